/*
 * Reads and writes 16-bit and 32-bit integers in byte arrays at a given index, most significant
 * byte first. Each method forwards to the BigEndianBytes helper of the same width.
 */
package com.aspose.barcode.internal.codec;

import com.aspose.barcode.internal.raster.BigEndianBytes;

/**
 * The big-endian number helpers (raster.BigEndianBytes) under the names the big-endian TIFF reader
 * uses: most significant byte first.
 */
public class ByteConverter extends BigEndianBytes {

    public static short readInt16(byte[] bytes, int index) {
        return readShort(bytes, index);
    }

    public static int readInt32(byte[] bytes, int index) {
        return readInt(bytes, index);
    }

    /**
     * Returns a long, the type a full unsigned 32-bit value needs.
     */
    public static long readUInt32(byte[] bytes, int index) {
        return readLong(bytes, index);
    }

    /**
     * Returns an int, which holds any unsigned 16-bit value.
     */
    public static int readUInt16(byte[] bytes, int index) {
        return readUnsignedShort(bytes, index);
    }

    public static void writeInt16(short value, byte[] bytes, int index) {
        writeShort(value, bytes, index);
    }

    public static void writeUInt16(int value, byte[] bytes, int index) {
        writeUnsignedShort(value, bytes, index);
    }

    public static void writeInt32(int value, byte[] bytes, int index) {
        writeInt(value, bytes, index);
    }

    /**
     * Takes a long so that the whole unsigned 32-bit range can be passed.
     */
    public static void writeUInt32(long value, byte[] bytes, int index) {
        writeLong(value, bytes, index);
    }
}
