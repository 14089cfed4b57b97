package com.aspose.barcode.internal.utils;

import java.util.List;

/**
 * The byte array helpers of ms.System's ArrayUtils (box, toList) under the names these callers use.
 */
public class ByteArrays extends com.aspose.barcode.internal.ms.System.ArrayUtils {
    /** A new Byte array holding the same values. */
    public static Byte[] toObjectArray(byte[] array) {
        return box(array);
    }

    /** A new list of the values in order. */
    public static List<Byte> asList(Byte[] values) {
        return toList(values);
    }

    /** A copy of the array. */
    public static byte[] toArray(byte[] array) {
        return array.clone();
    }
}
