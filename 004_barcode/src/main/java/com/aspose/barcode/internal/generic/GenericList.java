/*
 * Implementers supply every member except get. get is a default that forwards to getItem, so an
 * index lookup under either name gives the same result.
 */
package com.aspose.barcode.internal.generic;

import com.aspose.barcode.internal.collections.GenericEnumerable;
import com.aspose.barcode.internal.collections.GenericEnumerator;

/**
 * .NET-style generic IList as the list wrappers (ReadOnlyList, SynchronizedList) implement it.
 */
public interface GenericList<T> extends GenericEnumerable<T> {
    int size();

    boolean isReadOnly();

    void add(T item);

    void clear();

    boolean contains2(T item);

    void copyTo(T[] array, int arrayIndex);

    boolean remove(T item);

    int indexOf2(T item);

    void insert(int index, T item);

    void removeAt(int index);

    T getItem(int index);

    /**
     * Bounds checking and the result for a bad index are whatever getItem does.
     */
    default T get(int index) {
        return getItem(index);
    }

    void setItem(int index, T value);

    GenericEnumerator<T> iterator();
}
