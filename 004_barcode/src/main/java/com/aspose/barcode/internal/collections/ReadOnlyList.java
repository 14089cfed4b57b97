/*
 * Shows another GenericList as read-only, keeping only a reference to it, so later changes made to
 * that list elsewhere show through. Reads such as size, getItem, contains2, indexOf2, copyTo and
 * iterator pass straight to the wrapped list. The other mutators, including the object-typed
 * indexOfObject, insertObject and removeObject, throw NotSupportedException.
 */
package com.aspose.barcode.internal.collections;

import com.aspose.barcode.internal.core.Annotation2;
import com.aspose.barcode.internal.core.ArgumentNullException;
import com.aspose.barcode.internal.core.NotSupportedException;
import com.aspose.barcode.internal.collections.GenericEnumerator;
import com.aspose.barcode.internal.generic.GenericList;

@Annotation2
public class ReadOnlyList<T> implements GenericList<T> {
    public GenericList<T> innerList;

    /**
     * A null list is rejected at once so every later forwarded call has a target.
     */
    public ReadOnlyList(GenericList<T> list) {
        if (list == null) {
            throw new ArgumentNullException("list");
        }
        this.innerList = list;
    }
    public void add(T item) {
        throw new NotSupportedException();
    }
    public void clear() {
        throw new NotSupportedException();
    }
    public boolean contains2(T item) {
        return this.innerList.contains2(item);
    }
    public void copyTo(T[] array, int arrayIndex) {
        this.innerList.copyTo(array, arrayIndex);
    }
    public GenericEnumerator<T> iterator() {
        return this.innerList.iterator();
    }
    public int indexOf2(T item) {
        return this.innerList.indexOf2(item);
    }
    public void insert(int index, T item) {
        throw new NotSupportedException();
    }
    public boolean remove(T item) {
        throw new NotSupportedException();
    }
    public void removeAt(int index) {
        throw new NotSupportedException();
    }
    public int size() {
        return innerList.size();
    }
    public GenericList<T> getInnerList() {
        return innerList;
    }

    public T getItem(int index) {
        return innerList.getItem(index);
    }
    public void setItem(int index, T value) {
        throw new NotSupportedException();
    }
    public boolean isReadOnly() {
        return true;
    }
    public int indexOfObject(Object value) {
        throw new NotSupportedException();
    }
    public void insertObject(int index, Object value) {
        throw new NotSupportedException();
    }
    public void removeObject(Object value) {
        throw new NotSupportedException();
    }
    /**
     * Reports no synchronization and uses the wrapper itself as sync root, apart from the wrapped
     * list's own root.
     */
    public boolean isSynchronized() {
        return false;
    }
    public Object getSyncRoot() {
        return this;
    }
    /**
     * Fixed size as well as read-only, since no call here can change the count.
     */
    public boolean isFixedSize() {
        return true;
    }
}
