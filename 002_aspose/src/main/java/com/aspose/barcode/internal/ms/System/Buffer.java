package com.aspose.barcode.internal.ms.System;

import com.aspose.barcode.internal.core.ArrayBase;
import com.aspose.barcode.internal.core.ArrayCopier;

/**
 * The .NET Buffer (core.ArrayCopier) under the name these callers use: offsets and count are in
 * bytes.
 */
public class Buffer extends ArrayCopier
{
    public static void blockCopy(ArrayBase src, int srcOffset, ArrayBase dst, int dstOffset, int count)
    {
        copyArrays(src, srcOffset, dst, dstOffset, count);
    }

    public static void copy(ArrayBase src, int srcOffset, ArrayBase dst, int dstOffset, int count)
    {
        copyArrays(src, srcOffset, dst, dstOffset, count);
    }
}
