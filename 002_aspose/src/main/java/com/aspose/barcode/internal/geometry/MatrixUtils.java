package com.aspose.barcode.internal.geometry;

/**
 * Scale of a 2-D affine matrix given by its elements {m11, m12, m21, m22, dx, dy}.
 */
public final class MatrixUtils
{
    private MatrixUtils()
    {
    }

    /**
     * The uniform scale: the square root of the area factor |m11 * m22 - m12 * m21|.
     */
    public static float getScale(float[] elements)
    {
        return (float) Math.sqrt(Math.abs((double) elements[0] * elements[3] - (double) elements[1] * elements[2]));
    }
}
