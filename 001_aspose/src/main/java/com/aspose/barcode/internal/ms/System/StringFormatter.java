package com.aspose.barcode.internal.ms.System;

/**
 * The string helpers (.NET System.String) under the name these callers use; the pads are Strings'
 * .NET ones (leading padding for padLeft), which every caller here wants.
 */
public class StringFormatter extends Strings
{
    /** String.IndexOf(value, comparisonType): the same as indexOf(s, value, comparisonType). */
    public static int indexOfString(String s, String value, short comparisonType)
    {
        return indexOf(s, value, comparisonType);
    }
}
