/*
 * Static helpers for unsigned 32-bit values kept in a long. Each compare, areEqual and toInt32
 * overload first passes its long arguments through validate, which throws OverflowException
 * outside 0..4294967295, so an out-of-range long fails before any comparison. Parsing delegates to
 * NumberParser and formatting to FloatFormatter, using the current culture's NumberFormatInfo when
 * no provider is given.
 */
package com.aspose.barcode.internal.core;

import com.aspose.barcode.internal.arrays.FloatFormatter;
import com.aspose.barcode.internal.arrays.NumberParser;
import com.aspose.barcode.internal.globalization.NumberFormatInfo;
import com.aspose.barcode.internal.math.TypeAnnotation;

@TypeAnnotation
public final class UInt32Helper {

    public static final long MIN_VALUE = 0;
    public static final long MAX_VALUE = 4_294_967_295L;

    public static int compare(long x, long y) {
        validate(x);
        validate(y);
        if (x < y) return -1;
        if (x > y) return 1;
        return 0;
    }

    public static int compare(long x, Object y) {
        validate(x);
        if (y == null) {
            return 1;
        } else if (y.getClass() == Long.class || y.getClass() == Integer.class) {
            long rv = Converter.toUInt32(y);
            if (x < rv) return -1;
            if (x > rv) return 1;
            return 0;
        }
        throw new ArgumentException("Object must be of type UInt32");
    }

    public static boolean areEqual(long x, long y) {
        validate(x);
        validate(y);
        return x == y;
    }

    public static boolean areEqual(long x, Object y) {
        validate(x);
        // Null, or an object that is neither Long nor Integer, counts as unequal instead of
        // throwing.
        if (y == null || (y.getClass() != Long.class && y.getClass() != Integer.class))
            return false;
        long rv = Converter.toUInt32(y);
        return rv == x;
    }

    public static int toInt32(long x) {
        validate(x);
        // After validation the cast keeps the same 32 bits, so values above Integer.MAX_VALUE come
        // out negative: 4294967295 gives -1.
        return (int) x;
    }

    public static int getDigitCount() {
        // Matches the digit count of MAX_VALUE, which has ten decimal digits.
        return 10;
    }

    public static boolean tryParse(String s, int allowedFormats, NumberStyle numberFormatProvider, long[] result) {
        try {
            int zeroArrIdx = 0;
            // On failure result[0] keeps its previous value, unlike ShortParser.tryParse, which
            // zeroes it; only SystemException and OverflowException are caught.
            result[zeroArrIdx] = parse(s, allowedFormats, numberFormatProvider);
            return true;
        } catch (SystemException e) {
            return false;
        } catch (OverflowException e1) {
            return false;
        }
    }

    public static boolean tryParse(String s, long[] result) {
        // Passes the style value 7 and the current culture's number format.
        return tryParse(s, 7, NumberFormatInfo.getCurrent(), result);
    }

    public static long parse(String str) {
        return NumberParser.parse(str);
    }

    public static long parse(String str, NumberStyle sn) {
        return NumberParser.parse(str, sn);
    }

    public static long parse(String str, int numberStyle) {
        return NumberParser.parse(str, numberStyle);
    }

    public static long parse(String value, int allowedFormats, NumberStyle numberFormat) {
        return NumberParser.parse(value, allowedFormats, numberFormat);
    }

    public static String format(long value) {
        return FloatFormatter.formatUInt32(null, value, NumberFormatInfo.getCurrent());
    }

    public static String format(long value, NumberStyle nf) {
        return FloatFormatter.formatUInt32(null, value, nf);
    }

    public static String format(long value, String format) {
        return FloatFormatter.formatUInt32(format, value, NumberFormatInfo.getCurrent());
    }

    public static String format(long value, String format, NumberStyle nf) {
        return FloatFormatter.formatUInt32(format, value, nf);
    }

    public static void validate(long value) {
        // MIN_VALUE is zero, so any negative long fails here, as does anything above 4294967295;
        // for example 4294967296 throws OverflowException.
        if (value > MAX_VALUE || value < MIN_VALUE) {
            throw new OverflowException();
        }
    }
}
