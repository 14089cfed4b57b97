package com.aspose.barcode.internal.ms.System;

/**
 * The number conversions (Convert) under the name these callers use.
 */
public class IntConverter extends Convert
{
    public static int toInt(double value)
    {
        return toInt32(Double.valueOf(value));
    }

    public static String toText(int value)
    {
        return toString(value);
    }

    public static int parse(String s)
    {
        return Integer.parseInt(s);
    }

    public static String format(int value)
    {
        return toString(value);
    }
}
