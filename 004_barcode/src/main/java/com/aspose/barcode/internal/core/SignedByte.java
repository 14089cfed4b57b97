/*
 * Static helpers for Java byte values that cover arithmetic, comparison, hashing, parsing through
 * ByteParser2 and formatting through FloatFormatter. Calls that do not pass a style fall back to
 * NumberFormatInfo.getCurrent(). tryParse turns any parse exception into a false result and a
 * zeroed output.
 */
package com.aspose.barcode.internal.core;

import com.aspose.barcode.internal.arrays.ByteParser2;
import com.aspose.barcode.internal.arrays.FloatFormatter;
import com.aspose.barcode.internal.globalization.NumberFormatInfo;
import com.aspose.barcode.internal.math.TypeAnnotation;

@TypeAnnotation
public final class SignedByte {
    public static final byte MinValue = -128;
    public static final byte MaxValue = 127;

    /**
     * Returns an int, so the difference cannot wrap: -128 minus 127 gives -255.
     */
    public static int subtract(byte n1, byte n2) {
        return n1 - n2;
    }

    /**
     * Null ranks below any byte, so it returns 1; otherwise the result is the plain difference, so
     * 5 against 3 gives 2.
     */
    public static int compareTo(byte that, Object value) {
        if (value == null) {
            return 1;
        }
        // The class must be exactly Byte; an Integer holding the same value throws
        // ArgumentException.
        if (value.getClass() != Byte.class) {
            throw new ArgumentException("Object must be of type System.SByte");
        }
        return that - Converter.toSByte(value);
    }

    public static boolean equals(byte n1, byte n2) {
        return n1 == n2;
    }

    public static boolean equalsValue(byte that, Object value) {
        if (value == null || value.getClass() != Byte.class) {
            return false;
        }

        return Converter.toSByte(value) == that;
    }

    public static int getHash(byte that) {
        // Shift binds tighter than XOR, so this computes that ^ (that << 8): 1 gives 257 and -1
        // gives 255.
        return that ^ that << 8;
    }

    public static int getSize() {
        return 5;
    }

    public static byte parse(String s) {
        return ByteParser2.parseByte(s);
    }

    public static byte parseWithRadix(String s, int radix) {
        return ByteParser2.parseByteWithStyle(s, radix);
    }

    public static byte parseWithCulture(String s, NumberStyle style) {
        return ByteParser2.parseByte(s, style);
    }

    public static byte parseWithRadixCulture(String s, int radix, NumberStyle style) {
        return ByteParser2.parseByteWithStyle(s, radix, style);
    }

    public static String format(byte that) {
        return FloatFormatter.format(null, that, NumberFormatInfo.getCurrent());
    }

    public static String formatWithCulture(byte that, NumberStyle style) {
        return FloatFormatter.format(null, that, style);
    }

    public static String formatWithFormat(byte that, String provider) {
        return FloatFormatter.format(provider, that, NumberFormatInfo.getCurrent());
    }

    public static String formatWithFormatCulture(byte that, String provider, NumberStyle style) {
        return FloatFormatter.format(provider, that, style);
    }

    public static boolean tryParse(String s, int numberStyle, NumberStyle parserInfo, byte[] output) {
        // Any exception thrown during parsing is caught, and output[0] is set to 0 so that a
        // failed parse leaves 0 there.
        try {
            output[0] = parseWithRadixCulture(s, numberStyle, parserInfo);
            return true;
        } catch (Exception ex) {
            output[0] = 0;
            return false;
        }
    }

    public static boolean tryParse(String s, byte[] output) {
        // Passes 7 to the radix parameter of parseWithRadixCulture, with the current
        // NumberFormatInfo as the style.
        return tryParse(s, 7, NumberFormatInfo.getCurrent(), output);
    }
}
