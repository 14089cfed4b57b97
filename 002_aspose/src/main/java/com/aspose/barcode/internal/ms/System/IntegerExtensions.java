package com.aspose.barcode.internal.ms.System;

/**
 * Int32 parsing (ms.System.Convert) under the name these callers use.
 */
public class IntegerExtensions extends Convert
{
    /** The digits of value in the given base (2, 8, 10 or 16) as an int. */
    public static int parse(String value, int fromBase)
    {
        return toInt32(value, fromBase);
    }
}
