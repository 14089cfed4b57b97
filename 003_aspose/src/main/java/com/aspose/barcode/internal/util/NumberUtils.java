package com.aspose.barcode.internal.util;

/**
 * The int helpers (.NET System.Int32) under the name these callers use; parseInt(s, 2) is
 * Convert.ToInt32(s, 2).
 */
public class NumberUtils extends com.aspose.barcode.internal.core.Int32Helper
{
    /** Int32.Parse. */
    public static int parseInt(String s)
    {
        return parse(s);
    }
}
