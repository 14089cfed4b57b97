package com.aspose.barcode.internal.parameters2;

import com.aspose.barcode.generation.GraphicsUnit;
import com.aspose.barcode.generation.Unit;

/**
 * Provides support methods for constructing instances of Unit class.
 */
public class UnitFactory
{
    /* Default DPI. */
    public static float defaultDpi = 96;

    /**
     * Creates a new instance of Unit from a distance value and a unit type.
     *
     * @param value a distance value
     * @param unitType a measurement value
     * @return a new instance of Unit created using the specified parameters.
     */
    public static Unit createUnit(float value, GraphicsUnit unitType)
    {
        return new Unit(value, unitType);
    }

    /**
     * Gets the unit type of provided {@link Unit unit}.
     *
     * @param unit a {@link Unit unit}, for which type is determined
     * @return Type of the unit
     */
    public static int getUnitType(Unit unit)
    {
        return unit.getRoundedPixels();
    }

    /**
     * Gets the size of provided {@link Unit unit} in whole pixels.
     */
    public static int toPixels(Unit unit)
    {
        return unit.getRoundedPixels();
    }
}
