package com.aspose.barcode.internal.collections;

/**
 * .NET-style IEnumerable: anything that can be iterated.
 */
public interface Enumerable<T> extends Iterable<T> {
}
