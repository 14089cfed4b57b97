package com.aspose.barcode.internal.util;

/**
 * The number comparisons (utils' Comparisons: Double.CompareTo, ...) under the name these callers
 * use.
 */
public class Doubles extends com.aspose.barcode.internal.utils.Comparisons {
}
