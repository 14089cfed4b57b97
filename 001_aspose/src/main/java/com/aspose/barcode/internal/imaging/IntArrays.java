package com.aspose.barcode.internal.imaging;

/**
 * The array helpers of raster's ArrayCopies (new int arrays, copies) under the name these callers
 * use.
 */
public class IntArrays extends com.aspose.barcode.internal.raster.ArrayCopies
{
    /** new int[length]. */
    public static int[] newArray(int length)
    {
        return createIntArray(length);
    }
}
