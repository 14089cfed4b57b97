package com.aspose.barcode.internal.utils;

/**
 * The int helpers (.NET System.Int32: format with "D3", "X2", ...) under the name these callers use.
 */
public class IntFormat extends com.aspose.barcode.internal.core.Int32Helper
{
    /** Int32.ToString(): the value in decimal. */
    public static String toDecimal(int value)
    {
        return toText(value);
    }
}
