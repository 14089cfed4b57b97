package com.aspose.barcode.internal.ms.System;

/**
 * The .NET System.Array helpers (MemoryStream) under the name these callers use.
 */
public abstract class Array extends MemoryStream
{
    private Array() {
        super(null, 1, false);
    }

    // BarcodeCandidate names the string helpers under this name.

    public static String format(String format, Object... args) {
        return com.aspose.barcode.internal.core.StringHelper.format(format, args);
    }

    public static String fromChars(char[] value) {
        return com.aspose.barcode.internal.core.StringHelper.fromChars(value);
    }

    public static char[] toCharArray(String value) {
        return com.aspose.barcode.internal.core.StringHelper.toCharArray(value);
    }
}
