/*
 * Lays out the indexed, non-generic list calls an implementer supplies on top of ICollection: item
 * get and set, add, insert, remove by value or index, and size flags.
 */
package com.aspose.barcode.internal.collections;

/**
 * .NET-style non-generic IList: an indexed collection of objects.
 */
public interface IList extends ICollection {
    Object getItem(int index);

    void setItem(int index, Object value);

    int add(Object value);

    void clear();

    boolean contains(Object value);

    int indexOf(Object value);

    void insert(int index, Object value);

    void remove(Object value);

    void removeAt(int index);

    boolean isFixedSize();

    boolean isReadOnly();
}
