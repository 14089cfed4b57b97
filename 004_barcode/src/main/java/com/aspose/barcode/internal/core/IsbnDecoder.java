/*
 * Compares, parses and formats 32-bit int values. The Object overloads accept only a boxed
 * Integer. Parsing delegates to Int32Helper and formatting to FloatFormatter.formatInt32, and
 * tryParse returns the number through a one-element array.
 */
package com.aspose.barcode.internal.core;

import com.aspose.barcode.internal.arrays.FloatFormatter;
import com.aspose.barcode.internal.globalization.NumberFormatInfo;
import com.aspose.barcode.internal.math.TypeAnnotation;

@TypeAnnotation
public final class IsbnDecoder
{
    public static int compare(int num1, int num2)
    {
        if (num1 < num2)
            return -1;
        else if (num1 > num2)
            return 1;
        return 0;
    }

    /**
     * Null returns 1; a value of any class other than Integer, including Long, throws
     * ArgumentException.
     */
    public static int compare(int num1, Object value)
    {
        if (value == null)
            return 1;
        if (value.getClass() == Integer.class)
        {
            int num2 = Converter.toInt32(value);
            if (
                                        num1 < num2)
                return -1;
            else
                if (
                                        num1 > num2)
                return 1;

            return 0;
        }
        throw new ArgumentException("Object must be of type Int32");
    }

    public static boolean valueEquals(int num1, int num2)
    {
        return num1 == num2;
    }

    public static boolean valueEquals(int num, Object value)
    {
        // An equal number in another box type, such as a Long, gives false.
        if (value != null && value.getClass() == Integer.class)
            return Converter.toInt32(value) == num;
        else
            return false;
    }

    public static int identity(int num)
    {
        return num;
    }

    public static int getTypeCode()
    {
        return 9;
    }

    /**
     * These equal Integer.MAX_VALUE and Integer.MIN_VALUE.
     */
    public final static int MaxValue = 2147483647;
    public final static int MinValue = -2147483648;

    public static int parse(String s)
    {
        return Int32Helper.parse(s);
    }

    public static int parseRadix(String s, int radix)
    {
        return Int32Helper.parse(s, radix);
    }

    public static int parseStyled(String s, NumberStyle style)
    {
        return Int32Helper.parse(s, 7, style);
    }

    public static int parseFull(String s, int radix, NumberStyle style)
    {
        return Int32Helper.parse(s, radix, style);
    }

    /**
     * result needs at least one element; any Exception from parsing sets result[0] to 0 and
     * returns false.
     */
    public static boolean tryParse(String s, int radix, NumberStyle style, int[] result)
    {
        int index = 0;
        try
        {
            result[index] = parseFull(s, radix, style);
            return true;
        }
        catch (Exception ex)
        {
            result[index] = 0;
            return false;
        }
    }

    public static boolean tryParseDefault(String s, int[] result)
    {
        return tryParse(s, 7, NumberFormatInfo.getCurrent(), result);
    }

    public static String toText(int num)
    {
        return FloatFormatter.formatInt32(null, num, NumberFormatInfo.getCurrent());
    }

    public static String formatStyled(int num, NumberStyle style)
    {
        return FloatFormatter.formatInt32(null, num, style);
    }

    public static String format(int num, String format)
    {
        return FloatFormatter.formatInt32(format, num, NumberFormatInfo.getCurrent());
    }

    public static String formatFull(int num, String format, NumberStyle style)
    {
        return FloatFormatter.formatInt32(format, num, style);
    }
}
