package com.aspose.barcode.internal.ms.System;

/**
 * The number conversions (Convert) under the name these callers use.
 */
public class LongConverter extends Convert
{
    public static long toLong(String value)
    {
        return toInt64(value);
    }

    public static String toString(long value)
    {
        return Int64Helper.toString(value);
    }
}
