package com.aspose.barcode.internal.ms.System;

/**
 * The .NET Convert under the name the Aztec decoder uses.
 */
public class ConvertUtils extends Convert
{
    /** The digits of value in the given base (2, 8, 10 or 16) as an int. */
    public static int fromBase(String value, int fromBase)
    {
        return toInt32(value, fromBase);
    }
}
