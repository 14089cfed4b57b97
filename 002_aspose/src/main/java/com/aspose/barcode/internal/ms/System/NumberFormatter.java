package com.aspose.barcode.internal.ms.System;

/**
 * The number formatter (arrays.FloatFormatter) under the name these callers use.
 */
public class NumberFormatter extends com.aspose.barcode.internal.arrays.FloatFormatter
{
}
