package com.aspose.barcode.internal.ms.System;

import com.aspose.barcode.internal.core.ArrayBase;

/**
 * Array helpers under the name these callers use; the work is ArrayBase's.
 */
public class ArrayUtils
{
    /** The array as a fixed-size list over the same elements; null gives null. */
    public static <T> Iterable<T> asEnumerable(T[] array)
    {
        return ArrayBase.asList(array);
    }

    /** A new Integer array holding the same values. */
    public static Integer[] boxed(int[] array)
    {
        Integer[] result = new Integer[array.length];
        for (int i = 0; i < array.length; i++)
        {
            result[i] = array[i];
        }
        return result;
    }

    /** Sorts the array in place in ascending order. */
    public static <T> void sortArray(T[] array)
    {
        ArrayBase.sort(array);
    }
}
