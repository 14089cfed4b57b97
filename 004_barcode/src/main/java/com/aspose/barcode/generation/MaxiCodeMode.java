/*
 * Integer constants for MaxiCode modes 2 through 6, where each value equals its mode number. The
 * static block registers each one under the names "Mode2" to "Mode6" with the shared Barcode enum
 * registry.
 */
package com.aspose.barcode.generation;

import com.aspose.barcode.internal.core.Barcode;

/**
 * Implements MaxiCode barcode mode
 */
public final class MaxiCodeMode extends Barcode
{
    /**
     * Mode2
     */
    public static final int MODE_2 = 2;

    /**
     * Mode3
     */
    public static final int MODE_3 = 3;

    /**
     * Mode4
     */
    public static final int MODE_4 = 4;

    /**
     * Mode5
     */
    public static final int MODE_5 = 5;

    /**
     * Mode6
     */
    public static final int MODE_6 = 6;

    static
    {
        register(new SequentialEnumInfo(MaxiCodeMode.class, Integer.class)
        {
            {
                addValue ("Mode2", MODE_2);
                addValue ("Mode3", MODE_3);
                addValue ("Mode4", MODE_4);
                addValue ("Mode5", MODE_5);
                addValue ("Mode6", MODE_6);
            }
        });
    }
}
