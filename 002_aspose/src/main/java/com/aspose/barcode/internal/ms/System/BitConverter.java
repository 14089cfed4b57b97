package com.aspose.barcode.internal.ms.System;

import com.aspose.barcode.internal.core.ByteConverter;

/**
 * The .NET BitConverter (core.ByteConverter) under the name these callers use. As there,
 * getBytes(int) writes an unsigned 16-bit value and getBytes(long) an unsigned 32-bit one.
 */
public class BitConverter extends ByteConverter {
}
