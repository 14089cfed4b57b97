/*
 * Static helpers that write and read numbers at a given index of a byte array in big-endian order,
 * most significant byte first. The write methods do no checks, so a short array fails through
 * Java's own index check. The read methods first reject a null array and any index whose whole
 * span does not fit, throwing ArgumentOutOfRangeException. Float and double values go through
 * ByteConverter and have their byte order reversed, and each read method undoes exactly what its
 * write partner does.
 */
package com.aspose.barcode.internal.raster;

import com.aspose.barcode.internal.core.ArgumentNullException;
import com.aspose.barcode.internal.core.ArgumentOutOfRangeException;
import com.aspose.barcode.internal.core.ByteConverter;

/**
 * Contains helper method to work with big-endian numbers.
 */
public class BigEndianBytes {
    /**
     * Writes four bytes at index..index+3, so 0x12345678 becomes 12 34 56 78; if the span runs
     * past the end, bytes before the failing position are already written when the exception is
     * thrown.
     */
    public static void writeInt(int val, byte[] bytes, int index) {
        bytes[index] = (byte) ((val >> 24) & 0xFF);
        bytes[index + 1] = (byte) ((val >> 16) & 0xFF);
        bytes[index + 2] = (byte) ((val >> 8) & 0xFF);
        bytes[index + 3] = (byte) (val & 0xFF);
    }

    /**
     * Only the low 32 bits of val are written, as four bytes, matching readLong, which reads four
     * bytes back; 0x100000005L is written as 00 00 00 05.
     */
    public static void writeLong(long val, byte[] bytes, int index) {
        bytes[index] = (byte) ((int) ((val & 0xFFFFFFFFL) >> 24) & 0xFF);
        bytes[index + 1] = (byte) ((int) ((val & 0xFFFFFFFFL) >> 16) & 0xFF);
        bytes[index + 2] = (byte) ((int) ((val & 0xFFFFFFFFL) >> 8) & 0xFF);
        bytes[index + 3] = (byte) (int) (val & 0xFFFFFFFFL);
    }

    /**
     * Stores the four bytes from ByteConverter.getBytes in reverse order; readFloat reverses them
     * again before ByteConverter.toSingle.
     */
    public static void writeFloat(float val, byte[] bytes, int index) {
        byte[] temp = ByteConverter.getBytes(val);
        bytes[index] = temp[3];
        bytes[index + 1] = temp[2];
        bytes[index + 2] = temp[1];
        bytes[index + 3] = temp[0];
    }

    /**
     * Same reversal for the eight bytes of a double; readDouble undoes it.
     */
    public static void writeDouble(double val, byte[] bytes, int index) {
        byte[] temp = ByteConverter.getBytes(val);
        bytes[index + 0] = temp[7];
        bytes[index + 1] = temp[6];
        bytes[index + 2] = temp[5];
        bytes[index + 3] = temp[4];
        bytes[index + 4] = temp[3];
        bytes[index + 5] = temp[2];
        bytes[index + 6] = temp[1];
        bytes[index + 7] = temp[0];
    }

    /**
     * Each cast keeps only the low eight bits, so -2 (0xFFFE) is written as FF FE.
     */
    public static void writeShort(short val, byte[] bytes, int index) {
        bytes[index] = (byte) (val >> 8);
        bytes[index + 1] = (byte) val;
    }

    /**
     * The value is masked to 16 bits first, so bits above 0xFFFF are dropped; 70000 (0x11170) is
     * written as 11 70.
     */
    public static void writeUnsignedShort(int val, byte[] bytes, int index) {
        bytes[index] = (byte) ((val & 0xFFFF) >> 8);
        bytes[index + 1] = (byte) (val & 0xFFFF);
    }

    /**
     * Each byte is masked with 0xFF so a negative Java byte cannot sign-extend into the higher
     * bits; the combined result is signed, so FF FF FF FE gives -2.
     */
    public static int readInt(byte[] bytes, int index) {
        if (bytes == null) {
            throw new ArgumentNullException("bytes");
        }

        // The check covers the whole four-byte span, so a negative index or one closer than four
        // bytes to the end is rejected.
        if (0 <= index && index + 4 <= bytes.length) {
            return ((bytes[index] & 0xFF) << 24) | ((bytes[index + 1] & 0xFF) << 16) | ((bytes[index + 2] & 0xFF) << 8) | (bytes[index + 3] & 0xFF);
        }

        throw new ArgumentOutOfRangeException("index", "The index falls outside the bytes array.");
    }

    /**
     * Reverses the four bytes into a temporary array before ByteConverter.toSingle, mirroring
     * writeFloat.
     */
    public static float readFloat(byte[] bytes, int index) {
        if (bytes == null) {
            throw new ArgumentNullException("bytes");
        }

        if (0 <= index && index + 4 <= bytes.length) {
            byte[] temp = new byte[4];
            temp[0] = bytes[index + 3];
            temp[1] = bytes[index + 2];
            temp[2] = bytes[index + 1];
            temp[3] = bytes[index + 0];
            return ByteConverter.toSingle(temp, 0);
        }

        throw new ArgumentOutOfRangeException("index", "The index falls outside the bytes array.");
    }

    /**
     * Eight-byte counterpart of readFloat; index + 8 must not exceed the array length.
     */
    public static double readDouble(byte[] bytes, int index) {
        if (bytes == null) {
            throw new ArgumentNullException("bytes");
        }

        if (0 <= index && index + 8 <= bytes.length) {
            byte[] temp = new byte[8];
            temp[0] = bytes[index + 7];
            temp[1] = bytes[index + 6];
            temp[2] = bytes[index + 5];
            temp[3] = bytes[index + 4];
            temp[4] = bytes[index + 3];
            temp[5] = bytes[index + 2];
            temp[6] = bytes[index + 1];
            temp[7] = bytes[index + 0];
            return ByteConverter.toDouble(temp, 0);
        }

        throw new ArgumentOutOfRangeException("index", "The index falls outside the bytes array.");
    }

    /**
     * Reads four bytes, not eight, and returns them as an unsigned 32-bit value; the first byte is
     * widened to long before the shift, so FF 00 00 00 gives 4278190080 instead of a negative
     * number.
     */
    public static long readLong(byte[] buffer, int index) {
        if (buffer == null) {
            throw new ArgumentNullException("bytes");
        }

        if (0 <= index && index + 4 <= buffer.length) {
            return (((long) (buffer[index] & 0xFF)) << 24) | ((buffer[index + 1] & 0xFF) << 16) | ((buffer[index + 2] & 0xFF) << 8) | (buffer[index + 3] & 0xFF);
        }

        throw new ArgumentOutOfRangeException("index", "The index falls outside the bytes array.");
    }

    /**
     * Narrowing to short makes the result signed, so 80 00 gives -32768.
     */
    public static short readShort(byte[] bytes, int index) {
        if (bytes == null) {
            throw new ArgumentNullException("bytes");
        }

        if (0 <= index && index + 2 <= bytes.length) {
            return (short) (((bytes[index] & 0xFF) << 8) | (bytes[index + 1] & 0xFF));
        }

        throw new ArgumentOutOfRangeException("index", "The index falls outside the bytes array.");
    }

    /**
     * Reads the same two bytes as readShort but keeps them as an int in 0..65535, so 80 00 gives
     * 32768.
     */
    public static int readUnsignedShort(byte[] bytes, int index) {
        if (bytes == null) {
            throw new ArgumentNullException("bytes");
        }

        if (0 <= index && index + 2 <= bytes.length) {
            return ((bytes[index] & 0xFF) << 8) | ((bytes[index + 1]) & 0xFF);
        }

        throw new ArgumentOutOfRangeException("index", "The index falls outside the bytes array.");
    }

    public BigEndianBytes() {
    }
}
