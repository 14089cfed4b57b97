package com.aspose.barcode.internal.collections;

/**
 * .NET-style collection of items: counted, and changed through add, remove and clear unless it is
 * read-only.
 */
public interface GenericCollection<T> extends GenericEnumerable<T> {
    int size();

    boolean isReadOnly();

    void add(T item);

    void clear();

    boolean contains(T item);

    void copyTo(T[] array, int arrayIndex);

    boolean remove(T item);
}
