package com.aspose.barcode.internal.generic;

/**
 * .NET-style generic IList as the collection wrappers (ReadOnlyCollection, SyncedCollection) take
 * and implement it.
 */
public interface ElementCollection<T> {
    int size();

    boolean isReadOnly();

    void addItem(T item);

    void clear();

    boolean contains(T item);

    void copyTo(T[] array, int arrayIndex);

    boolean remove(T item);

    int indexOf(T item);

    void insert(int index, T item);

    void removeAt(int index);

    T get(int index);

    void set(int index, T value);

    ElementIterator<T> elementIterator();
}
