/*
 * A list that refuses duplicates: tryAdd and add append only items not already contained, and
 * delete and removeItem remove only contained ones. Indexing, hashing, equality and enumeration
 * all delegate to the backing ObjectList, and dispose empties it.
 */
package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.collections.ISizedIterable;
import com.aspose.barcode.internal.collections.GenericEnumerator;

import java.util.Iterator;

final class UniqueItemCollection<T> implements ISizedIterable<T>, GenericEnumerator<T>
{
    private final com.aspose.barcode.internal.collections.ObjectList<T> items;
    
    public int size() {
        return this.items.size();
    }
    
    /**
     * Returns false and leaves the list unchanged when containsItem already reports the item, so
     * adding the same item twice keeps one entry.
     */
    public boolean tryAdd(final T t) {
        if (this.items.containsItem(t)) {
            return false;
        }
        this.items.addItem(t);
        return true;
    }
    
    /**
     * Deleting an absent item does nothing and raises no error.
     */
    public void delete(final T t) {
        if (this.items.containsItem(t)) {
            this.items.removeItem(t);
        }
    }
    
    public boolean add(final T t) {
        return this.tryAdd(t);
    }
    
    public void removeItem(final T t) {
        this.delete(t);
    }
    
    public T getItem(final int n) {
        return this.items.itemAt(n);
    }

    public T getAt(final int n) {
        return this.getItem(n);
    }
    
    public int hashCode() {
        return this.items.hashCode();
    }
    
    public void dispose() {
        this.items.clear();
    }
    
    public boolean equals(final Object o) {
        return this.items.equals(o);
    }
    
    public boolean hasNext() {
        return this.items.enumerator().hasNext();
    }
    
    public void reset() {
        this.items.enumerator().reset();
    }
    
    public T next() {
        return this.items.enumerator().next();
    }
    
    public GenericEnumerator<T> getEnumerator() {
        return this.items.enumerator();
    }
    
    /**
     * Removal through the iterator is not supported; delete or removeItem must be used instead.
     */
    public void remove() {
        throw new UnsupportedOperationException();
    }
    
    public Iterator iterator() {
        return this.getEnumerator();
    }
    
    public UniqueItemCollection() {
        this.items = new com.aspose.barcode.internal.collections.ObjectList<T>();
    }
}
