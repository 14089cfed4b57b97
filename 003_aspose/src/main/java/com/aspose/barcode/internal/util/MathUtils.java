package com.aspose.barcode.internal.util;

/**
 * The math helpers (.NET System.Math) under the name these callers use.
 */
public class MathUtils extends com.aspose.barcode.internal.core.MathUtil
{
    /** Math.Min of two floats. */
    public static float lesser(float a, float b)
    {
        return Math.min(a, b);
    }

    /** Math.Max of two doubles. */
    public static double greater(double a, double b)
    {
        return Math.max(a, b);
    }
}
