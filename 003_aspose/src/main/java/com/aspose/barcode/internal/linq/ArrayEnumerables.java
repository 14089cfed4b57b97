package com.aspose.barcode.internal.linq;

/**
 * The array helpers of core's ArrayBase (wrap, toIterable, ...) under the name these callers use.
 */
public abstract class ArrayEnumerables extends com.aspose.barcode.internal.core.ArrayBase {
}
