package com.aspose.barcode.internal.collections;

/**
 * The counted iterable of a graph under the name 001's graphs use (002's graphs name it
 * ISizedIterable).
 */
public interface CloneableEnumerable<T> extends ISizedIterable<T> {
}
