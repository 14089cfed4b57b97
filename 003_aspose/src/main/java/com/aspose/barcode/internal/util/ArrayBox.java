package com.aspose.barcode.internal.util;

/**
 * The array helpers of ms.System's ArrayUtils (wrap: the array as a .NET Array, ...) under the
 * name these callers use.
 */
public class ArrayBox extends com.aspose.barcode.internal.ms.System.ArrayUtils {
}
