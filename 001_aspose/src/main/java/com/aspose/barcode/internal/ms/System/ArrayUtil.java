package com.aspose.barcode.internal.ms.System;

/**
 * The .NET System.Array helpers (MemoryStream) under the name these callers use.
 */
public abstract class ArrayUtil extends MemoryStream
{
    private ArrayUtil() {
        super(null, 1, false);
    }
}
