package com.aspose.barcode.internal.decoding2;

import com.aspose.barcode.internal.bitmap.IntBitmap;
import com.aspose.barcode.internal.decoding.ChecksumMath;

/**
 * The DataBar helpers of decoding's ChecksumMath (character values from element widths, checksum
 * weights) under the names the DataBar processors use.
 */
public class DataBarUtils extends ChecksumMath
{
    /** The value of a group of element widths with the given widest element; see countCombinations. */
    public static int getValue(int[] widths, int maxWidth, boolean noNarrow)
    {
        return countCombinations(widths, maxWidth, noNarrow);
    }

    public static int rssValue(int[] widths, int maxWidth, boolean noNarrow)
    {
        return countCombinations(widths, maxWidth, noNarrow);
    }

    /** The elements weighted by row index - 1 of the weights table; see symbolChecksumWeight. */
    public static int getChecksumWeight(byte[] elements, IntBitmap weights, int index)
    {
        return symbolChecksumWeight(elements, weights, index);
    }

    public static int weightedSum(byte[] elements, IntBitmap weights, int index)
    {
        return symbolChecksumWeight(elements, weights, index);
    }
}
