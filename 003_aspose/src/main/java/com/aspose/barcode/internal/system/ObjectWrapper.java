package com.aspose.barcode.internal.system;

/**
 * The array helpers of ms.System's ArrayUtils (wrap: the array as a .NET Array, ...) under the
 * name these callers use.
 */
public class ObjectWrapper extends com.aspose.barcode.internal.ms.System.ArrayUtils {
}
