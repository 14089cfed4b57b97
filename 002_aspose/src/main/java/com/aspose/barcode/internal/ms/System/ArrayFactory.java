package com.aspose.barcode.internal.ms.System;

/**
 * The .NET System.Array helpers (MemoryStream) under the name these callers use.
 */
public abstract class ArrayFactory extends MemoryStream
{
    private ArrayFactory() {
        super(null, 1, false);
    }

    public static <T> T[] createArray(Class<T> elementType, int length) {
        return create(elementType, length);
    }
}
