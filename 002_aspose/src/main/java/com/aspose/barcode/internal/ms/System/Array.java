package com.aspose.barcode.internal.ms.System;

import com.aspose.barcode.internal.core.ArrayBase;

/**
 * The .NET System.Array: a Java array of any rank wrapped as a fixed-size list (core's ArrayBase
 * wrappers are of this type, through MemoryStream). The helpers that hand back a wrapper give it
 * under this name.
 */
public abstract class Array extends ArrayBase.ArrayWrapper
{
    /** Array.Length, read as a field by some callers. */
    public final int length;

    public Array(Object a, ArrayBase.ArrayShape s) {
        super(a, s);
        this.length = getLength();
    }

    public Array(Object a, int rank, boolean jagged) {
        super(a, rank, jagged);
        this.length = getLength();
    }

    public static Array wrap(Object array) {
        return (Array) ArrayBase.wrap(array);
    }

    public static Array boxing(Object array) {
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

    /** Array.CreateInstance typed by the element class. */
    @SuppressWarnings("unchecked")
    public static <T> T[] create(Class<T> elementType, int length) {
        return (T[]) java.lang.reflect.Array.newInstance(elementType, length);
    }

    public static int[] newIntArray(int length) {
        return new int[length];
    }

    public static int[] createIntArray(int length) {
        return new int[length];
    }

    // BarcodeCandidate names the string helpers under this name.

    public static String format(String format, Object... args) {
        return com.aspose.barcode.internal.core.StringHelper.format(format, args);
    }

    public static String fromChars(char[] value) {
        return com.aspose.barcode.internal.core.StringHelper.fromChars(value);
    }

    public static char[] toCharArray(String value) {
        return com.aspose.barcode.internal.core.StringHelper.toCharArray(value);
    }
}
