package com.aspose.barcode.internal.util;

/**
 * A comparison of two items (.NET IComparer&lt;T&gt;) under the name these callers use: a
 * java.util.Comparator, so that lists sort with it.
 */
public interface Comparator2<T> extends java.util.Comparator<T> {
}
