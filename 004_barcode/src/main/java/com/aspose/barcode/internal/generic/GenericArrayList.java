/*
 * Every GenericList member passes straight to an internal ObjectList, so bounds and equality
 * behaviour are ObjectList's. The class does no locking itself. It only hands out a private lock
 * object through getSyncRoot for callers to synchronize on.
 */
package com.aspose.barcode.internal.generic;

import com.aspose.barcode.internal.collections.GenericEnumerator;
import com.aspose.barcode.internal.collections.ObjectList;

/**
 * The plain growable list behind a SynchronizedList made with no list of its own.
 */
public class GenericArrayList<T> implements GenericList<T> {
    private final ObjectList<T> items = new ObjectList<T>();
    /**
     * This field is final and created with the list, so every call to getSyncRoot returns the same
     * lock for this instance.
     */
    private final Object syncRoot = new Object();

    public int size() {
        return items.size();
    }

    public boolean isReadOnly() {
        return false;
    }

    public void add(T item) {
        items.add(item);
    }

    public void clear() {
        items.clear();
    }

    public boolean contains2(T item) {
        return items.contains(item);
    }

    public void copyTo(T[] array, int arrayIndex) {
        items.copyTo(array, arrayIndex);
    }

    public boolean remove(T item) {
        return items.remove(item);
    }

    public int indexOf2(T item) {
        return items.indexOf(item);
    }

    public void insert(int index, T item) {
        items.insert(index, item);
    }

    public void removeAt(int index) {
        items.removeAt(index);
    }

    public T getItem(int index) {
        return items.getItem(index);
    }

    public void setItem(int index, T value) {
        items.setItem(index, value);
    }

    /**
     * The enumerator comes from ObjectList, and its behaviour when the list changes during
     * enumeration is ObjectList's.
     */
    public GenericEnumerator<T> iterator() {
        return items.iterator();
    }

    public Object getSyncRoot() {
        return syncRoot;
    }
}
