package com.aspose.barcode.internal.generics;

import com.aspose.barcode.internal.collections.GenericCollection;

/**
 * .NET-style generic IList: a generic collection with indexed access.
 */
public interface IGenericList<T> extends GenericCollection<T> {
    int indexOf(T item);

    void insert(int index, T item);

    void removeAt(int index);

    T getItem(int index);

    void setItem(int index, T value);
}
