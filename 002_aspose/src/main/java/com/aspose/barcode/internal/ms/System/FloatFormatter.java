package com.aspose.barcode.internal.ms.System;

/**
 * The number formatter (arrays.FloatFormatter) under the name these callers use.
 */
public class FloatFormatter extends com.aspose.barcode.internal.arrays.FloatFormatter
{
    public static String formatInCulture(float value, com.aspose.barcode.internal.core.FormatProvider provider)
    {
        return SingleHelper.toString(value, provider);
    }
}
