package com.aspose.barcode.internal.ms.System;

import com.aspose.barcode.internal.core.ArrayBase;

/**
 * The .NET System.Array: a Java array of any rank wrapped as a fixed-size list (core's ArrayBase
 * wrappers are of this type). The helpers that hand back a wrapper give it under this name.
 */
public abstract class MemoryStream extends ArrayBase.ArrayWrapper
{
    /** Array.Length, read as a field by some callers. */
    public final int length;

    public MemoryStream(Object a, ArrayBase.ArrayShape s) {
        super(a, s);
        this.length = getLength();
    }

    public MemoryStream(Object a, int rank, boolean jagged) {
        super(a, rank, jagged);
        this.length = getLength();
    }

    public static MemoryStream wrap(Object array) {
        return (MemoryStream) ArrayBase.wrap(array);
    }

    public static MemoryStream wrap(Object array, int rank, boolean jagged) {
        return (MemoryStream) ArrayBase.wrap(array, rank, jagged);
    }

    public static MemoryStream box(Object array) {
        return wrap(array);
    }

    public static MemoryStream boxing(Object array) {
        return wrap(array);
    }

    public static MemoryStream fromArray(Object array) {
        return wrap(array);
    }

    public static MemoryStream fromJava(Object array) {
        return wrap(array);
    }

    public static MemoryStream fromJava(Object array, int rank, boolean jagged) {
        return wrap(array, rank, jagged);
    }

    public static MemoryStream fromObject(Object array) {
        return wrap(array);
    }

    public static Object toArray(ArrayBase array) {
        return unwrap(array);
    }

    public static Object toJava(ArrayBase array) {
        return unwrap(array);
    }

    public static Object unboxing(ArrayBase array) {
        return unwrap(array);
    }

    /** Array.Clear: sets the range to zero, false or null. */
    public static void fill(ArrayBase array, int index, int length) {
        clearRange(array, index, length);
    }

    public static int[] newIntArray(int length) {
        return new int[length];
    }

    public static int[] createIntArray(int length) {
        return new int[length];
    }
}
