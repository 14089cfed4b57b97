package com.aspose.barcode.internal.ms.System;

/**
 * The string helpers (.NET System.String) under the name these callers use.
 */
public class StringFormatter extends com.aspose.barcode.internal.core.StringHelper
{
    /**
     * .NET String.PadLeft, as Strings has it ("7" padded to 2 with '0' is "07"); the inherited
     * core helper pads on the right, while every caller here wants leading padding.
     */
    public static String padLeft(final String value, final int totalWidth, final char paddingChar)
    {
        return Strings.padLeft(value, totalWidth, paddingChar);
    }

    /**
     * .NET String.PadRight, as Strings has it.
     */
    public static String padRight(final String value, final int totalWidth, final char paddingChar)
    {
        return Strings.padRight(value, totalWidth, paddingChar);
    }
}
