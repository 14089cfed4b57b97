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

    /** The same as asEnumerable. */
    public static <T> Iterable<T> toIterable(T[] array)
    {
        return asEnumerable(array);
    }

    /** new List&lt;T&gt;(array): a new list holding the elements in order. */
    public static <T> java.util.List<T> toList(T[] array)
    {
        return new java.util.ArrayList<T>(java.util.Arrays.asList(array));
    }

    /** A new Byte array holding the same values. */
    public static Byte[] box(byte[] array)
    {
        Byte[] result = new Byte[array.length];
        for (int i = 0; i < array.length; i++)
        {
            result[i] = array[i];
        }
        return result;
    }

    public static Byte[] toBoxed(byte[] array)
    {
        return box(array);
    }

    /**
     * The array itself as a .NET Array (no copy), so that reverse(...) works on the caller's array,
     * as Array.Reverse(array) does.
     */
    public static MemoryStream wrap(Object array)
    {
        return MemoryStream.wrap(array);
    }

    public static MemoryStream asList(int[] array)
    {
        return wrap(array);
    }

    public static MemoryStream copyOf(char[] array)
    {
        return wrap(array);
    }

    /** Array.Reverse: reverses the elements in place. */
    public static void reverse(ArrayBase array)
    {
        ArrayBase.reverse(array);
    }

    /** Sorts the array in place in ascending order. */
    public static <T> void sortArray(T[] array)
    {
        ArrayBase.sort(array);
    }
}
