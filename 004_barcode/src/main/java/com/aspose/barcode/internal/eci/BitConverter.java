package com.aspose.barcode.internal.eci;

import com.aspose.barcode.internal.encoding2.BitUtils;

/**
 * The bit helpers (encoding2.BitUtils) under the name these callers use.
 */
public class BitConverter extends BitUtils {
}
