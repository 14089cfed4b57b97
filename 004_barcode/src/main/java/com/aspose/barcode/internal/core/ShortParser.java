/*
 * Static helpers for 16-bit signed values: ordering, equality against boxed objects, packing into
 * an int, and parsing and formatting that forward to Int16Parser and FloatFormatter. Overloads
 * without a format provider use the current culture's NumberFormatInfo, and tryParse turns any
 * parse failure into a false return.
 */
package com.aspose.barcode.internal.core;

import com.aspose.barcode.internal.arrays.FloatFormatter;
import com.aspose.barcode.internal.arrays.Int16Parser;
import com.aspose.barcode.internal.globalization.NumberFormatInfo;
import com.aspose.barcode.internal.math.TypeAnnotation;

@TypeAnnotation
public final class ShortParser {

    public static final short MIN_VALUE = Short.MIN_VALUE;
    public static final short MAX_VALUE = Short.MAX_VALUE;

    public static int compare(short x, short y) {
        if (x < y) return -1;
        if (x > y) return 1;
        return 0;
    }

    public static int compare(short x, Object y) {
        // A null object ranks below every short; only an object whose class is exactly Short is
        // compared, and any other type throws ArgumentException.
        if (y == null) {
            return 1;
        } else {
            if (y.getClass() == Short.class) {
                short rv = Converter.toInt16(y);
                if (x < rv) return -1;
                if (x > rv) return 1;
                return 0;
            }
            throw new ArgumentException("Object must be of type Int16");
        }
    }

    public static boolean areEqual(short x, short y) {
        return x == y;
    }

    public static boolean areEqual(short x, Object y) {
        // Null or a non-Short object counts as unequal rather than throwing.
        if (y == null || y.getClass() != Short.class) {
            return false;
        }
        short rv = Converter.toInt16(y);
        return rv == x;
    }

    public static int packToInt32(short sh) {
        // Since & binds tighter than |, the low half holds the short's 16 bits and the high half
        // holds sh shifted left 16; for 1 this gives 0x00010001, and for -1 sign extension sets
        // all 32 bits.
        return sh & 0xFFFF | (sh << 16);
    }

    public static int getDigitCount() {
        return 7;
    }

    public static short parse(String value) {
        return Int16Parser.parse(value);
    }

    public static short parse(String value, int numberStyle) {
        return Int16Parser.parse(value, numberStyle);
    }

    public static short parse(String s, NumberStyle sn) {
        return Int16Parser.parse(s, sn);
    }

    public static short parse(String value, int allowedFormats, NumberStyle numberFormat) {
        return Int16Parser.parse(value, allowedFormats, numberFormat);
    }

    public static String format(short sh) {
        // A null format string is passed, which leaves the choice of default format to
        // FloatFormatter.
        return FloatFormatter.formatInt16(null, sh, NumberFormatInfo.getCurrent());
    }

    public static String format(short sh, NumberStyle nf) {
        return FloatFormatter.formatInt16(null, sh, nf);
    }

    public static String format(short sh, String format) {
        return FloatFormatter.formatInt16(format, sh, NumberFormatInfo.getCurrent());
    }

    public static String format(short sh, String format, NumberStyle nf) {
        return FloatFormatter.formatInt16(format, sh, nf);
    }

    public static boolean tryParse(String str, int test, NumberStyle numberFormat, short[] result) {
        int zeroArrIdx = 0;
        try {
            // Any exception from parsing is caught, not only format errors; on failure result[0]
            // is set to 0.
            result[zeroArrIdx] = parse(str, test, numberFormat);
            return true;
        } catch (Exception e) {
            result[0] = 0;
            return false;
        }
    }

    public static boolean tryParse(String s, short[] result) {
        // Passes the style value 7 and the current culture's number format.
        return tryParse(s, 7, NumberFormatInfo.getCurrent(), result);
    }
}
