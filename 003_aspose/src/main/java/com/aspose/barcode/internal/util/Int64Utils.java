package com.aspose.barcode.internal.util;

/**
 * The long helpers (.NET System.Int64: parse, toString) under the name these callers use.
 */
public class Int64Utils extends com.aspose.barcode.internal.ms.System.Int64Helper
{
    /** Int64.ToString(). */
    public static String format(long value)
    {
        return toString(value);
    }
}
