package com.aspose.barcode.internal.system;

import com.aspose.barcode.internal.core.ByteUtils;

/**
 * The byte helpers under the name these callers use: .NET's BitConverter over 4-byte
 * little-endian values (core.ByteConverter) and Byte.ToString (0..255, core.ByteUtils).
 */
public class ByteConverter extends com.aspose.barcode.internal.core.ByteConverter
{
    /**
     * The 4 little-endian bytes of value.
     */
    public static byte[] toBytes(int value) {
        return getBytes2(value);
    }

    /**
     * The 4 little-endian bytes of an unsigned 32-bit value.
     */
    public static byte[] toBytes(long value) {
        return getBytes(value);
    }

    /**
     * The unsigned 32-bit value at startIndex.
     */
    public static long toLong(byte[] b, int startIndex) {
        return readUInt32(b, startIndex);
    }

    public static int toInt(byte[] b, int startIndex) {
        return readInt32(b, startIndex);
    }

    public static String toString(byte value) {
        return ByteUtils.toString(value);
    }
}
