/*
 * Static helpers for long values. Hashing folds the two 32-bit halves together, parsing goes to
 * the LongParser imported from the arrays package, and formatting goes to NumberFormatter.
 */
package com.aspose.barcode.internal.ms.System;

import com.aspose.barcode.internal.globalization.NumberFormatInfo;
import com.aspose.barcode.internal.arrays.LongParser;
import com.aspose.barcode.internal.core.FormatProvider;
import com.aspose.barcode.internal.ms.System.NumberFormatter;

public class Int64Helper
{
    public static int longHashCode(long l)
    {
        // XORs the low and high 32-bit halves, so 0x1_00000002 hashes to 2 ^ 1 = 3.
        return (((int)l) ^ ((int)(l >> 32)));
    }

    public static long parse(String strToParse)
    {
        return LongParser.parseLong(strToParse);
    }

    public static long parse(String strToParse, int numberStyle, FormatProvider formatProvider)
    {
        return LongParser.parseLongWithStyle(strToParse, numberStyle,formatProvider);
    }

    public static String toString(long val)
    {
        // Passes a null format string and uses the current culture's NumberFormatInfo.
        return NumberFormatter.format(null, val, NumberFormatInfo.getCurrentInfo());
    }

    public static String toString(long val, FormatProvider provider)
    {
        // Here the provider is handed straight to the formatter, while the two-argument overload
        // above resolves the current culture itself.
        return NumberFormatter.format(null, val, provider);
    }

    public static String toString(long val, String format, FormatProvider provider)
    {
        return NumberFormatter.format(format, val, provider);
    }
}
