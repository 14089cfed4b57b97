package com.aspose.barcode.generation;

/**
 * Helper class to group common parameters and the Unit factory in a single place
 */
public class UnitFactory {
    /**
     * Default resolution.
     */
    public static float defaultResolution = 96f;

    /**
     * Factory method to create type safe units. Equivalent to new Unit(value, unit).
     *
     * @param value     The numeric value of this Unit structure
     * @param unitsType The units this structure represents
     * @return Created Unit
     */
    public static Unit createUnit(float value, GraphicsUnit unitsType) {
        // Builds a new Unit on every call.
        return new Unit(value, unitsType);
    }
}
