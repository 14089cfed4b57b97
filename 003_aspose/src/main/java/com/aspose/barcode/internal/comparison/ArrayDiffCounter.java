/*
 * Counts the positions at which two equal-length arrays differ: for bytes by exact inequality, and
 * for ints and floats by a MathUtils.abs difference strictly above a threshold. Each method throws
 * ArgumentException before looping if the lengths differ, and returns 0 for two empty arrays.
 */
package com.aspose.barcode.internal.comparison;

import com.aspose.barcode.internal.core.ArgumentException;
import com.aspose.barcode.internal.util.MathUtils;

class ArrayDiffCounter
{
    public static int countDifferent(byte[] array1, byte[] array2)
    {
        if (array1.length != array2.length)
        {
            throw new ArgumentException("Arrays must be same size");
        }
        int ret = 0;
        for (int i = 0 ; i < array1.length ; i++)
        {
            if (array1[i] != array2[i])
            {
                ret++;
            }
        }
        return ret;
    }

    public static int countIntDiffsAbove(int[] a, int[] b, int maxDiff)
    {
        if (a.length != b.length)
        {
            throw new ArgumentException("Arrays must be same size");
        }
        int over = 0;
        for (int i = 0 ; i < a.length ; i++)
        {
            int diff = a[i] - b[i];
            diff = MathUtils.abs(diff);
            // The test is strict: with maxDiff 2, elements 5 and 3 give a diff of 2 and are not
            // counted, while 5 and 2 give 3 and are counted.
            if (maxDiff < diff)
            {
                over++;
            }
        }
        return over;
    }

    public static int countFloatDiffsAbove(float[] a, float[] b, float maxDiff)
    {
        if (a.length != b.length)
        {
            throw new ArgumentException("Arrays must be same size");
        }
        int over = 0;
        for (int i = 0 ; i < a.length ; i++)
        {
            float diff = a[i] - b[i];
            diff = MathUtils.abs(diff);
            // If diff is NaN this comparison is false, so that position is not counted.
            if (maxDiff < diff)
            {
                over++;
            }
        }
        return over;
    }
}
