/*
 * Seven units of measure carry the int codes 0 to 6 that getValue returns, and getAll lists them
 * in declaration order.
 */
package com.aspose.barcode.generation;

import com.aspose.barcode.internal.core.Barcode;
import com.aspose.barcode.internal.math.NumberUtil;

/**
 * Defines unit of measure of code caption.<br>
 */
public enum GraphicsUnit
{
    WORLD(0), DISPLAY(1), PIXEL(2), POINT(3), INCH(4), DOCUMENT(5), MILLIMETER(6);
    public final int value;


    @Deprecated
    public static String getGraphicsUnitName(int graphicsUnit)
    {
        long longValue;
        // Widens the int to long and asks the shared Barcode registry whether GraphicsUnit defines
        // it; if so, the registered name is returned, otherwise an IllegalArgumentException quotes
        // the passed value.
        if (Barcode.isDefined(NumberUtil.toType(GraphicsUnit.class), longValue = graphicsUnit))
        {
            return Barcode.getName(GraphicsUnit.class, longValue);
        }
        throw new IllegalArgumentException("Passed incorrect value \"" + graphicsUnit + "\"");
    }

    public static GraphicsUnit[] getAll()
    {
        return new GraphicsUnit[]
        {
            WORLD,
            DISPLAY,
            PIXEL,
            POINT,
            INCH,
            DOCUMENT,
            MILLIMETER,
        };
    }

    private GraphicsUnit(int value)
    {
        this.value = value;
    }
    public int getValue()
    {
        return this.value;
    }
}
