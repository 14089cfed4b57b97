package com.aspose.barcode.internal.util;

/**
 * The number formatter (arrays.FloatFormatter) under the name these callers use.
 */
public class FloatFormatter extends com.aspose.barcode.internal.arrays.FloatFormatter
{
}
