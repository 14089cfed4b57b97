/*
 * Read-only view over an IGenericList. It keeps the reference it is given, so later changes to the
 * wrapped list show through reads. Lookups, size, contains, copyTo and iteration all forward to
 * the wrapped list, and every mutator throws NotSupportedException.
 */
package com.aspose.barcode.internal.objectmodel;

import com.aspose.barcode.internal.collections.GenericEnumerator;
import com.aspose.barcode.internal.core.ArgumentNullException;
import com.aspose.barcode.internal.core.NotSupportedException;
import com.aspose.barcode.internal.generics.IGenericList;

/**
 * .NET-style ReadOnlyCollection&lt;T&gt;: a view that forwards reads to the wrapped list and
 * rejects every change with NotSupportedException.
 */
public class ReadOnlyCollection<T> implements IGenericList<T> {
    private final IGenericList<T> list;

    /**
     * A null list is rejected here, so no later forwarding call needs a null check.
     */
    public ReadOnlyCollection(IGenericList<T> list) {
        if (list == null) {
            throw new ArgumentNullException("list");
        }
        this.list = list;
    }

    public int indexOf(T item) {
        return list.indexOf(item);
    }

    public void insert(int index, T item) {
        throw new NotSupportedException("Collection is read-only.");
    }

    public void removeAt(int index) {
        throw new NotSupportedException("Collection is read-only.");
    }

    public T getItem(int index) {
        return list.getItem(index);
    }

    public void setItem(int index, T value) {
        throw new NotSupportedException("Collection is read-only.");
    }

    public int size() {
        return list.size();
    }

    public boolean isReadOnly() {
        return true;
    }

    public void add(T item) {
        throw new NotSupportedException("Collection is read-only.");
    }

    public void clear() {
        throw new NotSupportedException("Collection is read-only.");
    }

    public boolean contains(T item) {
        return list.contains(item);
    }

    public void copyTo(T[] array, int arrayIndex) {
        // Bounds and null checks on the array are left to the wrapped list's copyTo.
        list.copyTo(array, arrayIndex);
    }

    public boolean remove(T item) {
        // This throws instead of returning false, even when the item is absent.
        throw new NotSupportedException("Collection is read-only.");
    }

    public GenericEnumerator<T> iterator() {
        return list.iterator();
    }
}
