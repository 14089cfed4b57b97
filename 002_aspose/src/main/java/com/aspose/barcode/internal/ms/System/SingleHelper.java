/*
 * Static helpers for float values: infinity and NaN tests, hashing through FloatHelper, parsing
 * through FloatParser and formatting through NumberFormatter. The overloads that take a provider
 * resolve it to a NumberFormatInfo before formatting.
 */
package com.aspose.barcode.internal.ms.System;

import com.aspose.barcode.internal.globalization.NumberFormatInfo;
import com.aspose.barcode.internal.ms.System.NumberFormatter;
import com.aspose.barcode.internal.arrays.FloatParser;
import com.aspose.barcode.internal.core.FormatProvider;

public class SingleHelper
{
    public static boolean isInfinity(float l)
    {
        // NaN compares false with both infinities, so this returns false for NaN.
        return l == Float.POSITIVE_INFINITY || l == Float.NEGATIVE_INFINITY;
    }

    public static boolean isNaN(float l)
    {
        // The float is widened to double; a NaN stays NaN, so the double test gives the same
        // answer.
        return Double.isNaN(l);
    }

    public static boolean isPositiveInfinity(float l)
    {
        return l == Float.POSITIVE_INFINITY;
    }

    public static int getHashCode(float l)
    {
        return com.aspose.barcode.internal.core.FloatHelper.hashOf(l);
    }

    public static float parse(String strToParse, FormatProvider formatProvider)
    {
        return FloatParser.parseFloat(strToParse, formatProvider);
    }

    public static float parse(String strToParse, int numberStyle, FormatProvider formatProvider)
    {
        return FloatParser.parseFloatWithStyle(strToParse, numberStyle,formatProvider);
    }

    public static String toString(float val)
    {
        // Without a provider, the "G" format and the current culture are used, while the provider
        // overload below passes a null format.
        return NumberFormatter.format("G", val, NumberFormatInfo.getCurrentInfo());
    }

    public static String toString(float val, FormatProvider numberFormat)
    {
        // The provider is resolved to a NumberFormatInfo with getInstance before formatting.
        NumberFormatInfo format = NumberFormatInfo.getInstance(numberFormat);

        return NumberFormatter.format(null, val, format);
    }

    public static String toStringWithProvider(float val, FormatProvider numberFormat)
    {
        // Same result as toString(val, numberFormat), to which it delegates.
        return toString(val, numberFormat);
    }

    public static String toString(float val, String format, FormatProvider numberFormat)
    {
        // An explicit format string is passed through together with the resolved NumberFormatInfo.
        NumberFormatInfo format1 = NumberFormatInfo.getInstance(numberFormat);
        return NumberFormatter.format(format, val, format1);
    }
}
