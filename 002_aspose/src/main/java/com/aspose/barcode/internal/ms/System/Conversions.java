package com.aspose.barcode.internal.ms.System;

/**
 * The .NET Convert (Convert, over core.Converter) under the name Mod10CheckDigit uses.
 */
public class Conversions extends Convert
{
    public static String toText(int value)
    {
        return toString(value);
    }
}
