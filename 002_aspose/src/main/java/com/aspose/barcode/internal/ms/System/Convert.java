package com.aspose.barcode.internal.ms.System;

import com.aspose.barcode.internal.core.Converter;

/**
 * The .NET Convert (core.Converter) under the name these callers use.
 */
public class Convert extends Converter
{
    /** The digits of value in the given base (2, 8, 10 or 16) as an int. */
    public static int toInt(String value, int fromBase)
    {
        return toInt32(value, fromBase);
    }

    public static String toString(int value)
    {
        return toStringValue(Integer.valueOf(value));
    }

    /** The digits of value in the given base (2, 8, 10 or 16). */
    public static String toString(int value, int toBase)
    {
        return toStringWithBase(value, toBase);
    }

    public static String toBaseString(int value, int toBase)
    {
        return toStringWithBase(value, toBase);
    }

    public static String toDecimalString(int value)
    {
        return toStringValue(Integer.valueOf(value));
    }

    public static String longToString(long value)
    {
        return toStringValue(Long.valueOf(value));
    }
}
