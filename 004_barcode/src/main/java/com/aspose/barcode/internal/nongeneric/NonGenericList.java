package com.aspose.barcode.internal.nongeneric;

/**
 * .NET-style non-generic IList, as the collection wrappers' list views implement it.
 */
public interface NonGenericList extends NonGenericCollection {
    boolean isFixedSize();

    boolean isReadOnly();

    Object get(int index);

    void set(int index, Object value);

    int add(Object value);

    void remove(Object value);

    void insert(int index, Object value);

    void removeAt(int index);

    void clear();

    boolean contains(Object value);

    int indexOf(Object value);
}
