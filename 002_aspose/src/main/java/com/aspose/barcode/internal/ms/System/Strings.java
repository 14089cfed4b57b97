package com.aspose.barcode.internal.ms.System;

import com.aspose.barcode.internal.core.ArgumentOutOfRangeException;
import com.aspose.barcode.internal.core.NullReferenceException;

/**
 * The string helpers (.NET System.String) under the name these callers use.
 */
public class Strings extends com.aspose.barcode.internal.core.StringHelper
{
    /**
     * .NET String.PadLeft: right-aligns value by adding paddingChar on the left up to totalWidth,
     * so "7" padded to 5 with '0' is "00007".
     */
    public static String padLeft(final String value, final int totalWidth, final char paddingChar)
    {
        if (value == null)
        {
            throw new NullReferenceException();
        }
        if (totalWidth < 0)
        {
            throw new ArgumentOutOfRangeException("totalWidth", "< 0");
        }
        final int count = totalWidth - value.length();
        return count <= 0 ? value : repeat(paddingChar, count).concat(value);
    }

    public static String padLeft(final String value, final int totalWidth)
    {
        return padLeft(value, totalWidth, ' ');
    }

    /**
     * .NET String.PadRight: left-aligns value by adding paddingChar on the right up to totalWidth.
     */
    public static String padRight(final String value, final int totalWidth, final char paddingChar)
    {
        if (value == null)
        {
            throw new NullReferenceException();
        }
        if (totalWidth < 0)
        {
            throw new ArgumentOutOfRangeException("totalWidth", "< 0");
        }
        final int count = totalWidth - value.length();
        return count <= 0 ? value : value.concat(repeat(paddingChar, count));
    }

    public static String padRight(final String value, final int totalWidth)
    {
        return padRight(value, totalWidth, ' ');
    }
}
