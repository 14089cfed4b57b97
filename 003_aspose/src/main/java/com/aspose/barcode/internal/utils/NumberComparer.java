package com.aspose.barcode.internal.utils;

/**
 * The number comparisons (see {@link Comparisons}) under the name these callers use.
 */
public class NumberComparer extends Comparisons {
}
