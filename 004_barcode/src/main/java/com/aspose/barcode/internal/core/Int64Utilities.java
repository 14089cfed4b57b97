/*
 * Compares, hashes, parses and formats signed 64-bit values. compare uses ordinary signed order,
 * and the Object overloads accept only a boxed Long. Parsing goes to LongParser and formatting to
 * FloatFormatter.formatInt64. MaxValue and MinValue are Java's long limits.
 */
package com.aspose.barcode.internal.core;

import com.aspose.barcode.internal.arrays.FloatFormatter;
import com.aspose.barcode.internal.arrays.LongParser;
import com.aspose.barcode.internal.globalization.NumberFormatInfo;
import com.aspose.barcode.internal.math.TypeAnnotation;

@TypeAnnotation
public final class Int64Utilities
{
    /**
     * Signed order, so compare(-1, 1) is -1.
     */
    public static int compare(long num1, long num2)
    {
        if (num1 < num2)
            return -1;
        else if (num1 > num2)
            return 1;
        return 0;
    }

    /**
     * Null returns 1; a non-Long value, even an Integer, throws ArgumentException.
     */
    public static int compare(long num1, Object value)
    {
        if (value == null)
            return 1;
        if (value.getClass() == Long.class)
        {
            long num2 = Converter.toInt64(value);
            if (
                                        num1 < num2)
                return -1;
            else
                if (
                                        num1 > num2)
                return 1;

            return 0;
        }
        throw new ArgumentException("Object must be of type Int64");
    }

    public static boolean valueEquals(long num1, long num2)
    {
        return num1 == num2;
    }

    public static boolean valueEquals(long num, Object value)
    {
        // An Integer holding the same number is not equal, since only class Long passes.
        if (value != null && value.getClass() == Long.class)
            return Converter.toInt64(value) == num;
        else
            return false;
    }

    public static int hashOf(long num)
    {
        // Folds the high 32 bits onto the low 32 by XOR, so -1 hashes to -1 ^ -1 = 0.
        return (int)num ^ (int)(num >> 32);
    }

    public static int getTypeCode()
    {
        return 11;
    }

    public final static long MaxValue = Long.MAX_VALUE;
    public final static long MinValue = Long.MIN_VALUE;

    /**
     * result needs at least one element and is written only on success. Only SystemException is
     * caught, so any other exception from parsing reaches the caller.
     */
    public static boolean tryParse(String s, int radix, NumberStyle style, long[] result)
    {
        int index = 0;
        try
        {
            result[index] = Int64Utilities.parse(s, radix, style);
            return true;
        }
        catch (SystemException ex)
        {
            return false;
        }
    }

    public static boolean tryParseDefault(String s, long[] result)
    {
        return Int64Utilities.tryParse(s, 7, NumberFormatInfo.getCurrent(), result);
    }

    public static long parse(String s)
    {
        return LongParser.parseLong(s);
    }

    public static long parse(String s, NumberStyle style)
    {
        // Uses the default integer rules with the given style.
        return LongParser.parseLong(s, style);
    }

    public static long parse(String s, int radix)
    {
        return LongParser.parseLongWithStyle(s, radix);
    }

    public static long parse(String s, int radix, NumberStyle style)
    {
        return LongParser.parseLongWithStyle(s, radix, style);
    }

    public static String toText(long num)
    {
        return FloatFormatter.formatInt64(null, num, NumberFormatInfo.getCurrent());
    }

    public static String formatStyled(long num, NumberStyle style)
    {
        return FloatFormatter.formatInt64(null, num, style);
    }

    public static String format(long num, String format)
    {
        return FloatFormatter.formatInt64(format, num, NumberFormatInfo.getCurrent());
    }

    public static String formatFull(long num, String format, NumberStyle style)
    {
        return FloatFormatter.formatInt64(format, num, style);
    }
}
