package com.aspose.barcode.internal.ms.System;

/**
 * The .NET System.Array helpers (MemoryStream) under the name these callers use.
 */
public abstract class ArrayCopy extends MemoryStream
{
    private ArrayCopy() {
        super(null, 1, false);
    }
}
