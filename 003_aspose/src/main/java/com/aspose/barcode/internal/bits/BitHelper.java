package com.aspose.barcode.internal.bits;

/**
 * The bit helpers (see {@link BitUtils}) under the name these callers use.
 */
public class BitHelper extends BitUtils {
}
