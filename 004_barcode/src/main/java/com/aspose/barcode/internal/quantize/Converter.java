/*
 * Two-way conversion between T1 and T2, each direction taking an abort check.
 */
package com.aspose.barcode.internal.quantize;

import com.aspose.barcode.internal.cancellation.AbortCheck;

public interface Converter<T1, T2>
{
    T2 convert(T1 x, AbortCheck abortCheck);
    T1 reverse(T2 x, AbortCheck abortCheck);
}
