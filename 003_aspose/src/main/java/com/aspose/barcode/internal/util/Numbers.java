package com.aspose.barcode.internal.util;

/**
 * The int helpers (.NET System.Int32: toText, parse, ...) under the name these callers use.
 */
public class Numbers extends com.aspose.barcode.internal.core.Int32Helper
{
    /** Int32.Parse of the six-digit ECI number a Han Xin encodation mode gives. */
    public static int parseEci(String s)
    {
        return parse(s);
    }
}
