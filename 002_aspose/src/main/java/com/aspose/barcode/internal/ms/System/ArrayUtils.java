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
}
