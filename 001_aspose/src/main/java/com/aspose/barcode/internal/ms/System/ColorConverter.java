package com.aspose.barcode.internal.ms.System;

/**
 * The .NET BitConverter under the name 001's GIF and TIFF codecs use; toLong, toUnsignedShort and
 * toBytes are its toUInt32, toUInt16 and getBytes.
 */
public class ColorConverter extends BitConverter {

    public static long toLong(byte[] value, int startIndex) {
        return toUInt32(value, startIndex);
    }

    public static int toUnsignedShort(byte[] value, int startIndex) {
        return toUInt16(value, startIndex);
    }

    public static byte[] toBytes(long value) {
        return getBytes(value);
    }

    public static byte[] toBytes(int value) {
        return getBytes(value);
    }
}
