package com.aspose.barcode.internal.ms.System;

/**
 * The .NET System.Array helpers (MemoryStream) under the name these callers use.
 */
public abstract class SystemArray extends MemoryStream
{
    private SystemArray() {
        super(null, 1, false);
    }
}
