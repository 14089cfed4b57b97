/*
 * Registers FloatRectangle's own Class with EnumRegistry as an enumeration whose five names, Tile
 * through Clamp, map to the long values 0 to 4, paired with Integer as the value type; this runs
 * once, when the class is first initialized.
 */
package com.aspose.barcode.internal.brush;

import com.aspose.barcode.internal.enums.EnumRegistry;

public final class FloatRectangle {

	    static Class floatRectangleClass;
	    static Class integerClass;

    // Registers the names and values of this enumeration.
    static
    {
    	Class c = floatRectangleClass;

        if (c == null)
        {
            // Takes the component type of an empty array to get the FloatRectangle Class object,
            // then caches it for the registration below.
            c = new FloatRectangle[0].getClass().getComponentType();
            floatRectangleClass = c;
        }

        Class _i = integerClass;

        if (_i == null)
        {
            _i = new Integer[0].getClass().getComponentType();
            integerClass = _i;
        }

        EnumRegistry.register(new EnumRegistry.EnumEntry(c, _i)
        {
            {
                addValue("Tile", 0L);
                addValue("TileFlipX", 1L);
                addValue("TileFlipY", 2L);
                addValue("TileFlipXY", 3L);
                addValue("Clamp", 4L);
            }

        });
    }
}
