package com.aspose.barcode.internal.collections;

/**
 * .NET-style enumerable: an Iterable whose iterator is a {@link GenericEnumerator}.
 */
public interface GenericEnumerable<T> extends Enumerable<T> {
    GenericEnumerator<T> iterator();
}
