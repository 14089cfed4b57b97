/*
 * Wraps a public ObjectList, keeps items in insertion order and rejects duplicates on add using
 * the list's containsItem. It also acts as its own enumerator by forwarding hasNext, next and
 * reset to the wrapped list's iterator. hashCode and equality are delegated to that list.
 */
package com.aspose.barcode.internal.numeric;

import com.aspose.barcode.internal.collections.GenericEnumerable;
import com.aspose.barcode.internal.collections.GenericEnumerator;
import com.aspose.barcode.internal.collections.ObjectList;

public final class UniqueList<T> implements GenericEnumerator<T>, GenericEnumerable<T> {
    /**
     * Adding through this field directly skips the duplicate check that add performs.
     */
    public final ObjectList<T> items;

    public UniqueList() {
        this.items = new ObjectList<T>();
    }

    public final int size() {
        return this.items.size();
    }

    public final int getCount() {
        return this.items.size();
    }

    /**
     * Returns false and leaves the list unchanged when an equal item is already present.
     */
    public boolean add(T item) {
        if (this.items.containsItem(item)) {
            return false;
        }
        this.items.addItem(item);
        return true;
    }

    /**
     * Removing an item that is not present does nothing.
     */
    public final void removeItem(T item) {
        if (this.items.containsItem(item)) {
            this.items.removeElement(item);
        }
    }

    public final T itemAt(int index) {
        return this.items.getItem(index);
    }

    @Override
    public int hashCode() {
        return this.items.hashCode();
    }

    public void clearItems() {
        this.items.clear();
    }

    @Override
    public boolean equals(Object obj) {
        // Two UniqueList instances are compared by their wrapped lists.
        if (obj instanceof UniqueList) {
            return this.items.equals(((UniqueList<?>) obj).items);
        }
        // Any other object is compared against the wrapped list itself.
        return this.items.equals(obj);
    }

    @Override
    public boolean hasNext() {
        return this.items.iterator().hasNext();
    }

    @Override
    public void reset() {
        this.items.iterator().reset();
    }

    @Override
    public T next() {
        return this.items.iterator().next();
    }

    @Override
    public GenericEnumerator<T> iterator() {
        return this.items.iterator();
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException();
    }

    @Override
    public void dispose() {
    }
}
