/*
 * Compares, tests, hashes, parses and formats double values. compare and valueEquals give NaN a
 * fixed place, so NaN equals NaN and sorts below every other value; hashOf stays consistent with
 * that equality. Parsing delegates to DoubleParser, and formatting to FloatFormatter with a
 * NumberFormatInfo taken from the current setting or from a style. tryParse wraps parse and
 * returns the number through a one-element array.
 */
package com.aspose.barcode.internal.core;

import com.aspose.barcode.internal.arrays.DoubleParser;
import com.aspose.barcode.internal.arrays.FloatFormatter;
import com.aspose.barcode.internal.globalization.NumberFormatInfo;
import com.aspose.barcode.internal.math.TypeAnnotation;

@TypeAnnotation
public final class DoubleHelper
{
    /**
     * NaN equals NaN and is less than every other value, including negative infinity: compare(NaN,
     * 1.0) is -1 and compare(1.0, NaN) is 1. 0.0 and -0.0 compare equal, since neither > nor <
     * holds.
     */
    public static int compare(double num1, double num2)
    {
        if (isPositiveInfinity(num1) && isPositiveInfinity(num2))
            return 0;
        if (isNegativeInfinity(num1) && isNegativeInfinity(num2))
            return 0;
        if (Double.isNaN(num2))
        {
            if (Double.isNaN(num1))
                return 0;
            return 1;
        }
        if (Double.isNaN(num1) && !Double.isNaN(num2))
            return -1;
        if (num1 > num2)
            return 1;
        if (num1 < num2)
            return -1;
        return 0;
    }

    /**
     * A null value returns 1, as if smaller than any double. A value whose class is exactly Double
     * follows the same rules as the two-double overload; anything else throws ArgumentException.
     */
    public static int compare(double num1, Object value)
    {
        if (value == null)
            return 1;
        if (value.getClass() == Double.class)
        {
            double num2 = Converter.toDouble(value);
            if (isPositiveInfinity(num1) && isPositiveInfinity(num2))
                return 0;
            if (isNegativeInfinity(num1) && isNegativeInfinity(num2))
                return 0;
            if (Double.isNaN(num2))
            {
                if (Double.isNaN(num1))
                    return 0;
                return 1;
            }
            if (Double.isNaN(num1) && !Double.isNaN(num2))
                return -1;
            if (num1 > num2)
                return 1;
            if (num1 < num2)
                return -1;
            return 0;
        }
        throw new ArgumentException("Value is not a System.Double");
    }

    public static boolean valueEquals(double num1, double num2)
    {
        // Ordinary == decides, except that two NaNs, which == never matches, count as equal; 0.0
        // and -0.0 are equal here too.
        if (num2 != num1)
        {
            if (!Double.isNaN(num2) || !Double.isNaN(num1))
                return false;
        }
        return true;
    }

    public static boolean valueEquals(double num, Object value)
    {
        // Only a value whose class is exactly Double can be equal; a boxed Float holding the same
        // number gives false.
        if (value == null || value.getClass() != Double.class)
            return false;
        double num2 = Converter.toDouble(value);
        return DoubleHelper.valueEquals(num, num2);
    }

    public static int hashOf(double num)
    {
        // Double.hashCode hashes the bit pattern, so -0.0 is mapped to 0.0 first, matching
        // valueEquals which treats them as equal.
        return (new Double(num == 0.0 ? 0.0 : num)).hashCode();
    }

    public static int getTypeCode()
    {
        return 14;
    }

    public static boolean isInfinity(double d)
    {
        return d == Double.POSITIVE_INFINITY || d == Double.NEGATIVE_INFINITY;
    }

    public static boolean isNaN(double d)
    {
        return Double.isNaN(d);
    }

    public static boolean isNegativeInfinity(double d)
    {
        return d == Double.NEGATIVE_INFINITY;
    }

    public static boolean isPositiveInfinity(double d)
    {
        return d == Double.POSITIVE_INFINITY;
    }

    public final static double MaxValue = Double.MAX_VALUE; // 1.7976931348623157E+308

    /**
     * MinValue is the most negative finite double, the negation of MaxValue, not Java's
     * Double.MIN_VALUE.
     */
    public final static double MinValue = -MaxValue; // -1.7976931348623157E+308

    /**
     * Equals Java's Double.MIN_VALUE, the smallest positive subnormal double.
     */
    public final static double MinPositiveValue = 4.9E-324;
    public final static double NegativeInfinity = Double.NEGATIVE_INFINITY;
    public final static double PositiveInfinity = Double.POSITIVE_INFINITY;
    public final static double NaN = Double.NaN;

    public static double parse(String s)
    {
        return DoubleParser.parse(s);
    }

    public static double parse(String s, int radix)
    {
        return DoubleParser.parse(s, radix);
    }

    public static double parse(String s, NumberStyle style)
    {
        return DoubleParser.parse(s, style);
    }

    public static double parse(String s, int radix, NumberStyle style)
    {
        return DoubleParser.parse(s, radix, style);
    }

    public static String toText(double num)
    {
        return FloatFormatter.formatDouble("G", num, NumberFormatInfo.getCurrent());
    }

    public static String formatStyled(double num, NumberStyle style)
    {
        return FloatFormatter.formatDouble(null, num, NumberFormatInfo.getInstance(style));
    }

    public static String format(double num, String format)
    {
        return FloatFormatter.formatDouble(format, num, NumberFormatInfo.getCurrent());
    }

    public static String formatFull(double num, String format, NumberStyle style)
    {
        return FloatFormatter.formatDouble(format, num, NumberFormatInfo.getInstance(style));
    }

    /**
     * result must have at least one element. On success result[0] holds the parsed value; on any
     * Exception it is set to 0 and false is returned.
     */
    public static boolean tryParse(String s, int radix, NumberStyle style, double[] result)
    {
        int index = 0;
        try
        {
            result[index] = DoubleHelper.parse(s, radix, style);
            return true;
        }
        catch (Exception ex)
        {
            result[index] = 0;
            return false;
        }
    }

    public static boolean tryParseDefault(String s, double[] result)
    {
        return DoubleHelper.tryParse(s, 231, NumberFormatInfo.getCurrent(), result);
    }
}
