package com.aspose.barcode.internal.util;

import com.aspose.barcode.internal.core.ByteUtils;

/**
 * The byte helpers (.NET System.Byte) under the name these callers use.
 */
public class ByteExtensions
{
    /**
     * .NET bytes are unsigned, so the hash is the value 0..255.
     */
    public static int hash(byte value) {
        return ByteUtils.toUnsigned(value);
    }
}
