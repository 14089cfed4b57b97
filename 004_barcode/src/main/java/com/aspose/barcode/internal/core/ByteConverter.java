/*
 * Little-endian conversion between primitive values and byte arrays, built on ByteUtils. The read
 * methods take a byte index and turn it into the bit offset ByteUtils expects. The write methods
 * build a small array with the matching getBytes variant and copy it into the destination at
 * startIndex. The to* methods forward to the readers, and decode renders a slice of bytes as hex
 * text.
 */
package com.aspose.barcode.internal.core;

import com.aspose.barcode.internal.arrays.ByteUtils;

public class ByteConverter {
    /**
     * Every ByteUtils call in this class passes this flag, so all reads and writes put the least
     * significant byte first.
     */
    public static final boolean LITTLE_ENDIAN = true;

    public static char readChar(byte[] byteArray, int startIndex) {
        // Reads two bytes and keeps them as a UTF-16 code unit; for example bytes 0x41, 0x00 give
        // 'A'.
        return (char) readInt16(byteArray, startIndex);
    }

    // the reader methods take a bit offset, hence the shift by 3
    public static int readInt16(byte[] b, int startIndex) {
        return ByteUtils.readShort(b, startIndex << 3, LITTLE_ENDIAN);
    }

    public static int readUInt16(byte[] b, int startIndex) {
        // The mask turns the sign-extended short into 0..65535, so bytes 0xFF, 0xFF give 65535
        // rather than -1.
        return ByteUtils.readShort(b, startIndex << 3, LITTLE_ENDIAN) & 0xFFFF;
    }

    public static int readInt32(byte[] b, int startIndex) {
        return ByteUtils.readInt(b, startIndex << 3, LITTLE_ENDIAN);
    }

    public static long readUInt32(byte[] b, int startIndex) {
        // Masking with 0xFFFFFFFFL keeps the 32 bits unsigned in a long: four 0xFF bytes give
        // 4294967295 instead of -1.
        return ByteUtils.readInt(b, startIndex << 3, LITTLE_ENDIAN) & 0xFFFFFFFFL;
    }

    public static long readInt64(byte[] b, int startIndex) {
        return ByteUtils.readLong(b, startIndex << 3, LITTLE_ENDIAN);
    }

    public static long readUInt64(byte[] b, int startIndex) {
        return ByteUtils.readLong(b, startIndex << 3, LITTLE_ENDIAN);
    }

    public static boolean readBoolean(byte[] byteArray, int startIndex) {
        // Unlike the other readers, startIndex is used directly as a byte index with no shift; any
        // nonzero byte counts as true.
        return byteArray[startIndex] != 0;
    }

    public static float readFloat(byte[] b, int startIndex) {
        return ByteUtils.readFloat(b, startIndex << 3, LITTLE_ENDIAN);
    }

    public static double readDouble(byte[] byteArray, int startIndex) {
        return ByteUtils.readDouble(byteArray, startIndex << 3, LITTLE_ENDIAN);
    }

    // The BitConverter members under the names the old callers use.

    public static short readShort(byte[] b, int startIndex) {
        return (short) readInt16(b, startIndex);
    }

    public static int toUInt16(byte[] b, int startIndex) {
        return readUInt16(b, startIndex);
    }

    public static float toSingle(byte[] b, int startIndex) {
        return readFloat(b, startIndex);
    }

    public static short toInt16(byte[] b, int startIndex) {
        return readShort(b, startIndex);
    }

    public static int toInt32(byte[] b, int startIndex) {
        return readInt32(b, startIndex);
    }

    public static long toUInt32(byte[] b, int startIndex) {
        return readUInt32(b, startIndex);
    }

    public static double toDouble(byte[] b, int startIndex) {
        return readDouble(b, startIndex);
    }

    public static void writeInt16(short value, byte[] b, int startIndex) {
        // The short goes through getBytes(short), producing two bytes that overwrite b[startIndex]
        // and b[startIndex + 1].
        put(getBytes(value), b, startIndex);
    }

    public static void writeUInt16(int value, byte[] b, int startIndex) {
        // getBytes(int) keeps only the low 16 bits, so this writes two bytes; for 0x12345 it
        // writes 0x45, 0x23.
        put(getBytes(value), b, startIndex);
    }

    public static void writeInt32(int value, byte[] b, int startIndex) {
        // Uses getBytes2(int) so all four bytes of the int are written, not the 16-bit form that
        // getBytes(int) gives.
        put(getBytes2(value), b, startIndex);
    }

    public static void writeUInt32(long value, byte[] b, int startIndex) {
        // getBytes(long) keeps only the low 32 bits, so this writes four bytes.
        put(getBytes(value), b, startIndex);
    }

    public static void writeFloat(float value, byte[] b, int startIndex) {
        put(getBytes(value), b, startIndex);
    }

    public static void writeDouble(double value, byte[] b, int startIndex) {
        put(getBytes(value), b, startIndex);
    }

    private static void put(byte[] source, byte[] b, int startIndex) {
        // Copies the whole source array; b needs source.length bytes of room from startIndex, or
        // arraycopy throws IndexOutOfBoundsException.
        System.arraycopy(source, 0, b, startIndex, source.length);
    }

    public static byte[] getBytes(double val) {
        return ByteUtils.toBytes(val, LITTLE_ENDIAN);
    }

    public static byte[] getBytes(float val) {
        return ByteUtils.toBytes(val, LITTLE_ENDIAN);
    }

    public static byte[] getBytes(int val) {
        // The int overload produces 16-bit output: masking and casting to short drop the upper 16
        // bits.
        return ByteUtils.toBytes((short) (val & 0xFFFF), LITTLE_ENDIAN);
    }

    public static byte[] getBytes2(int val) {
        return ByteUtils.toBytes(val, LITTLE_ENDIAN);
    }

    public static byte[] getBytes(long val) {
        // The long overload produces 32-bit output, while getBytes2(long) and getBytes3 keep all
        // 64 bits.
        return ByteUtils.toBytes((int) (val & 0xFFFFFFFFL), LITTLE_ENDIAN);
    }

    public static byte[] getBytes2(long val) {
        return ByteUtils.toBytes(val, LITTLE_ENDIAN);
    }

    public static byte[] getBytes(byte value) {
        return new byte[]{value};
    }

    public static byte[] getBytes(Boolean value) {
        // Writes one byte, 1 for true and 0 for false, matching readBoolean; a null Boolean throws
        // NullPointerException on unboxing.
        return new byte[]{(byte) (value.booleanValue() ? 1 : 0)};
    }

    public static byte[] getBytes(char value) {
        // A char is written as its 16-bit code unit through the short overload.
        return getBytes((short) value);
    }

    public static byte[] getBytes(short val) {
        return ByteUtils.toBytes(val, LITTLE_ENDIAN);
    }

    public static byte[] getBytes3(long val) {
        return ByteUtils.toBytes(val, LITTLE_ENDIAN);
    }

    public static String decode(byte[] bytes) {
        return decode(bytes, 0);
    }

    public static String decode(byte[] bytes, int offset) {
        // Without a length, the slice runs from offset to the end of the array.
        return decode(bytes, offset, bytes.length - offset);
    }

    public static String decode(byte[] out, int offset, int len) {
        // The slice is copied into a new array of exactly len bytes before formatting, so only
        // those bytes appear in the hyphen-separated hex text.
        byte[] result = new byte[len];
        System.arraycopy(out, offset, result, 0, len);
        return ByteUtils.formatBytes(result, ByteUtils.DisplayMode.plainHex, ByteUtils.Separator.HYPHEN, false,
                ByteUtils.FormatTemplate.NONE_TEMPLATE);
    }

    public static double toDouble(long value) {
        // Round-trips the long through its eight little-endian bytes and reads them back as a
        // double, so the bit pattern is reinterpreted rather than the number being converted.
        byte[] tok = getBytes2(value);
        return ByteConverter.readDouble(tok, 0);
    }

    public static long toInt64(double value) {
        byte[] tok = getBytes(value);
        return ByteConverter.readInt64(tok, 0);
    }
}
