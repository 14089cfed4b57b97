package com.aspose.barcode.internal.ms.System;

/**
 * The char helpers (.NET System.Char) under the name these callers use.
 */
public class CharExtensions extends com.aspose.barcode.internal.core.CharHelper
{
    /** Char.ToString(IFormatProvider): the char itself; no culture changes it. */
    public static String format(char value, com.aspose.barcode.internal.core.FormatProvider provider)
    {
        return toString(value);
    }
}
