/*
 * Parses Int32 text through LongParser into a long and narrows it in the private toInt32, which
 * throws OverflowException outside the Int32 range unless the hex-specifier style admits a 32-bit
 * pattern. Formatting goes to FloatFormatter.formatInt32 with either the current NumberFormatInfo
 * or the caller's provider. Base 2, 8 and 16 conversions use Java's Long and Integer radix
 * methods. Many members are other names for the same call.
 */
package com.aspose.barcode.internal.core;

import com.aspose.barcode.internal.arrays.FloatFormatter;
import com.aspose.barcode.internal.arrays.LongParser;
import com.aspose.barcode.internal.globalization.NumberFormatInfo;

/**
 * The .NET System.Int32 helpers the callers use: parse (through LongParser, with .NET's range
 * check), format (through FloatFormatter), compare and hash.
 */
public class Int32Helper
{
    public static final int MIN_VALUE = Integer.MIN_VALUE;
    public static final int MAX_VALUE = Integer.MAX_VALUE;

    public static int compare(int x, int y) {
        return Integer.compare(x, y);
    }

    public static boolean valueEquals(int x, int y) {
        return x == y;
    }

    /** Int32.GetHashCode: the value itself. */
    public static int identity(int value) {
        return value;
    }

    public static int hash(int value) {
        return value;
    }

    public static int hashCodeOf(int value) {
        return value;
    }

    public static int getHashCode(int value) {
        return value;
    }

    /**
     * The long is range-checked, so "2147483648" parses but then throws OverflowException.
     */
    public static int parse(String s) {
        return toInt32(LongParser.parseLong(s));
    }

    public static int parse(String s, int style) {
        return toInt32(LongParser.parseLongWithStyle(s, style, null), style);
    }

    public static int parse(String s, int style, NumberStyle provider) {
        // The provider is first resolved to a NumberFormatInfo; the style is used for parsing and
        // again for narrowing.
        return toInt32(LongParser.parseLongWithStyle(s, style, NumberFormatInfo.getInstance(provider)), style);
    }

    public static int parseRadix(String s, int style) {
        return parse(s, style);
    }

    /** Int32.TryParse: false (and 0) for text that is no Int32. */
    public static boolean tryParseDefault(String s, int[] result) {
        // One-element arrays serve as out parameters; text outside the range, such as
        // "3000000000", returns false with 0 instead of throwing.
        long[] value = { 0 };
        if (!LongParser.tryParseLong(s, value) || value[0] < MIN_VALUE || value[0] > MAX_VALUE) {
            result[0] = 0;
            return false;
        }
        result[0] = (int) value[0];
        return true;
    }

    public static boolean tryParse(String s, int[] result) {
        return tryParseDefault(s, result);
    }

    /** Convert.ToInt32(double): rounds half to even; out of range throws. */
    public static int toInt(double value) {
        // Math.rint rounds half to even: 2.5 gives 2, 3.5 gives 4. The range test follows
        // rounding, so 2147483647.4 passes while 2147483647.5 becomes 2147483648 and throws; NaN
        // needs its own test because every comparison with it is false.
        double rounded = Math.rint(value);
        if (Double.isNaN(value) || rounded < MIN_VALUE || rounded > MAX_VALUE) {
            throw new OverflowException("Value was either too large or too small for an Int32.");
        }
        return (int) rounded;
    }

    public static String toText(int value) {
        // A null format gives the general format in the current culture.
        return FloatFormatter.formatInt32(null, value, NumberFormatInfo.getCurrent());
    }

    public static String toString(int value) {
        return toText(value);
    }

    public static String toString(int value, String format) {
        return format(value, format);
    }

    public static String toString(int value, NumberStyle provider) {
        return formatStyled(value, provider);
    }

    /** Int32.ToString(IFormatProvider) under the name the XSLT exceptions and License call. */
    public static String compare(int value, NumberStyle provider) {
        return toString(value, provider);
    }

    public static String format(int value) {
        return toText(value);
    }

    public static String asString(int value) {
        return toText(value);
    }

    public static String format(int value, String format) {
        return FloatFormatter.formatInt32(format, value, NumberFormatInfo.getCurrent());
    }

    public static String formatStyled(int value, NumberStyle provider) {
        return FloatFormatter.formatInt32(null, value, provider);
    }

    /** Convert.ToInt32(value, fromBase): bases 2, 8 and 16 read the 32 bits, so they may give a negative. */
    public static int toInt32(String value, int fromBase) {
        // Base 10 goes through parse, so it is signed and range-checked; other bases use
        // Long.parseLong below.
        if (fromBase != 2 && fromBase != 8 && fromBase != 10 && fromBase != 16) {
            throw new ArgumentException("Invalid Base.");
        }
        if (fromBase == 10) {
            return parse(value);
        }
        // Only base 16 may carry a "0x" or "0X" prefix: "0x1F" gives 31.
        String digits = fromBase == 16 && (value.startsWith("0x") || value.startsWith("0X")) ? value.substring(2) : value;
        long result;
        try {
            result = Long.parseLong(digits, fromBase);
        } catch (NumberFormatException e) {
            throw new InvalidFormatException("Could not find any recognizable digits.");
        }
        // Long.parseLong accepts a minus sign, so negative results are refused here; up to
        // 0xFFFFFFFF the digits are a 32-bit pattern, so "FFFFFFFF" casts to -1 and "100000000"
        // overflows.
        if (result < 0 || result > 0xFFFFFFFFL) {
            throw new OverflowException("Value was either too large or too small for an Int32.");
        }
        return (int) result;
    }

    public static int parseInt(String value, int fromBase) {
        return toInt32(value, fromBase);
    }

    /** Convert.ToString(value, toBase): bases 2, 8 and 16 give the 32 bits of negative values. */
    public static String toRadixString(int value, int toBase) {
        // Java's binary, octal and hex forms read the bits as unsigned, so -1 gives "ffffffff" in
        // lower case; base 10 keeps the sign.
        switch (toBase) {
            case 2:
                return Integer.toBinaryString(value);
            case 8:
                return Integer.toOctalString(value);
            case 10:
                return Integer.toString(value);
            case 16:
                return Integer.toHexString(value);
            default:
                throw new ArgumentException("Invalid Base.");
        }
    }

    private static int toInt32(long value) {
        if (value < MIN_VALUE || value > MAX_VALUE) {
            throw new OverflowException("Value was either too large or too small for an Int32.");
        }
        return (int) value;
    }

    // With AllowHexSpecifier (512) the text gives the 32 bits, so "FFFFFFFF" is -1.
    private static int toInt32(long value, int style) {
        // A negative long skips the wrap and meets the signed range check.
        if ((style & 512) != 0 && value >= 0 && value <= 0xFFFFFFFFL) {
            return (int) value;
        }
        return toInt32(value);
    }
}
