package com.aspose.barcode.internal.core;

import com.aspose.barcode.internal.arrays.FloatFormatter;

/**
 * .NET's Byte (an unsigned 8-bit value) as the callers use it: a Java byte is read as 0..255, so
 * (byte) 0x8E formats as "142", or "8E" with "X2".
 */
public final class ByteUtils {
    private ByteUtils() {
    }

    public static int toUnsigned(byte value) {
        return value & 0xFF;
    }

    public static String toString(byte value) {
        return Integer.toString(value & 0xFF);
    }

    public static String toString(byte value, String format) {
        return toString(value, format, null);
    }

    public static String toString(byte value, NumberStyle provider) {
        return toString(value, null, provider);
    }

    public static String toString(byte value, String format, NumberStyle provider) {
        return FloatFormatter.formatInt32(format, value & 0xFF, provider);
    }

    /**
     * Byte.Parse: an integer in 0..255 (styles Integer: white space and a leading sign).
     */
    public static byte parseByte(String value) {
        return parseByte(value, 7, null);
    }

    public static byte parseByte(String value, NumberStyle provider) {
        return parseByte(value, 7, provider);
    }

    public static byte parseByte(String value, int style) {
        return parseByte(value, style, null);
    }

    public static byte parseByte(String value, int style, NumberStyle provider) {
        long parsed = UInt32Helper.parse(value, style, provider);
        if (parsed > 255) {
            throw new OverflowException("Value was either too large or too small for an unsigned byte.");
        }
        return (byte) parsed;
    }
}
