package com.aspose.barcode.internal.utils;

import com.aspose.barcode.internal.ms.System.Convert;

/**
 * Number-to-digits conversion in a given base (Convert.toBaseString) under the name the DataBar
 * Expanded processor uses.
 */
public class RadixConverter extends Convert {
}
