/*
 * Gives ArrayList the .NET List API, with most members forwarding to Java list methods under one
 * or more names. removeRange is redefined to take (index, count). subList is replaced by a view
 * that turns its own (from, to) ranges into that form, so clearing a sub-list still removes the
 * right items. iterator returns an enumerator that checks the modification count on each call, can
 * be reset and disposed, and allows removal through itself.
 */
package com.aspose.barcode.internal.collections;

import com.aspose.barcode.internal.core.ArrayBase;
import com.aspose.barcode.internal.core.RuntimeType;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collections;
import java.util.ConcurrentModificationException;
import java.util.NoSuchElementException;
import java.util.Objects;

/**
 * .NET-style List: an ArrayList that keeps insertion order, with the .NET member names
 * (addItem, getItem, addRange, insert, removeAt, removeRange(index, count), ...). A bad index
 * throws IndexOutOfBoundsException.
 */
public class GenericList<T> extends ArrayList<T> implements GenericEnumerable<T> {
    public GenericList() {
    }

    public GenericList(int capacity) {
        super(capacity);
    }

    /**
     * Copies the items in through addRange, so a subclass's overridden add runs for each item
     * during construction.
     */
    public GenericList(Iterable<? extends T> items) {
        addRange(items);
    }

    public void addItem(T item) {
        add(item);
    }

    public T getItem(int index) {
        return get(index);
    }

    public T get_Item(int index) {
        return get(index);
    }

    public void setItem(int index, T value) {
        set(index, value);
    }

    public void addRange(Iterable<? extends T> items) {
        for (T item : items) {
            add(item);
        }
    }

    public void addRange(T[] items) {
        Collections.addAll(this, items);
    }

    public void insert(int index, T item) {
        add(index, item);
    }

    /**
     * Advancing index after each insert keeps the items in source order: inserting [x, y] at 1
     * into [a, b] gives [a, x, y, b].
     */
    public void insertRange(int index, Iterable<? extends T> items) {
        for (T item : items) {
            add(index++, item);
        }
    }

    public void removeAt(int index) {
        remove(index);
    }

    /**
     * Removes count items from index on (the .NET meaning, not java's from/to).
     */
    @Override
    public void removeRange(int index, int count) {
        // The check comes first because ArrayList.removeRange takes (from, to). For example, index
        // 2 and count 3 on 6 items becomes super.removeRange(2, 5) and removes items 2, 3 and 4,
        // while count 5 fails since 2 + 5 > 6.
        if (index < 0 || count < 0 || index + count > size()) {
            throw new IndexOutOfBoundsException("index " + index + ", count " + count + ", size " + size());
        }
        super.removeRange(index, index + count);
    }

    public GenericList<T> getRange(int index, int count) {
        // Goes through the overridden subList, so a bad range throws IndexOutOfBoundsException
        // before anything is copied; the result is a separate list.
        return new GenericList<T>(subList(index, index + count));
    }

    public boolean containsItem(T item) {
        return contains(item);
    }

    public void copyTo(T[] array) {
        copyTo(array, 0);
    }

    public void copyTo(T[] array, int arrayIndex) {
        // The array needs arrayIndex + size() slots, or ArrayIndexOutOfBoundsException is thrown
        // part way, after the earlier items were written.
        for (int i = 0; i < size(); i++) {
            array[arrayIndex + i] = get(i);
        }
    }

    /** Runs the action on each item in order, as .NET's List.ForEach does. */
    public void forEach(com.aspose.barcode.internal.core.AsyncConsumer<? super T> action) {
        // size() is read at every step, so items the action appends to the list are visited too.
        for (int i = 0; i < size(); i++) {
            action.invoke(get(i));
        }
    }

    /** Copies count items starting at index into array from arrayIndex on. */
    public void copyTo(int index, T[] array, int arrayIndex, int count) {
        for (int i = 0; i < count; i++) {
            array[arrayIndex + i] = get(index + i);
        }
    }

    /** Removes every item the predicate matches; returns how many were removed. */
    public int removeAll(java.util.function.Predicate<? super T> match) {
        // Counts removals by comparing sizes: 5 items with 2 matches leave 3, so 2 is returned.
        int count = size();
        removeIf(match);
        return count - size();
    }

    /** The first item the predicate accepts, or null. */
    public T find(com.aspose.barcode.internal.core.Predicate<T> match) {
        // A matching null item returns null just as a miss does; findIndex tells the two apart.
        int index = findIndex(match);
        return index < 0 ? null : get(index);
    }

    /** The index of the first item the predicate accepts, or -1. */
    public int findIndex(com.aspose.barcode.internal.core.Predicate<T> match) {
        for (int i = 0; i < size(); i++) {
            if (match.accept(get(i))) {
                return i;
            }
        }
        return -1;
    }

    public void reverse() {
        Collections.reverse(this);
    }

    public void reverse(int index, int count) {
        // Reverses only count items from index, through the view: reverse(1, 2) on [a, b, c, d]
        // gives [a, c, b, d].
        Collections.reverse(subList(index, index + count));
    }

    /**
     * Sorts by the items' natural order.
     */
    public void sort() {
        // Passing null to List.sort means natural order, so every item must be Comparable or a
        // ClassCastException is thrown.
        sort(null);
    }

    /** Sorts by the given comparison. */
    public void sortWith(java.util.Comparator<? super T> comparison) {
        sort(comparison);
    }

    public void trimExcess() {
        trimToSize();
    }

    public boolean isReadOnly() {
        return false;
    }

    public boolean isFixedSize() {
        return false;
    }

    public boolean isSynchronized() {
        return false;
    }

    public Object getSyncRoot() {
        return this;
    }

    /**
     * Searches the list, sorted by the items' natural order; a miss returns the bitwise complement
     * of the insertion point.
     */
    @SuppressWarnings("unchecked")
    public int binarySearch(T item) {
        // The list must already be in natural order. Searching for 5 in [1, 3, 7] misses with
        // insertion point 2 and returns ~2, that is -3.
        return Collections.binarySearch((java.util.List<? extends Comparable<? super T>>) this, item);
    }

    /**
     * A read-only view of this list.
     */
    public java.util.List<T> freeze() {
        // The view is live: later changes to this list show through it, and only changes made
        // through the view are refused.
        return Collections.unmodifiableList(this);
    }

    /**
     * The items in a new array of the given element type, in list order.
     */
    public ArrayBase toArray(RuntimeType elementType) {
        // Makes an array of elementType sized to the list, then stores each item at its own index.
        ArrayBase array = ArrayBase.createArrayOfLength(elementType, size());
        for (int i = 0; i < size(); i++) {
            array.setValueAt(get(i), i);
        }
        return array;
    }

    /**
     * Both factories return an ObjectList copy of the items rather than a GenericList.
     */
    public static <T> ObjectList<T> copyOf(Iterable<? extends T> items) {
        return new ObjectList<T>(items);
    }

    public static <T> ObjectList<T> fromList(Iterable<? extends T> items) {
        return new ObjectList<T>(items);
    }

    // The same members under the other names callers use.

    public void append(T item) {
        add(item);
    }

    public void appendAll(Iterable<? extends T> items) {
        addRange(items);
    }

    public void addItems(T[] items) {
        Collections.addAll(this, items);
    }

    public T itemAt(int index) {
        return get(index);
    }

    public T getAt(int index) {
        return get(index);
    }

    public T item(int index) {
        return get(index);
    }

    public void setAt(int index, T value) {
        set(index, value);
    }

    public void copyInto(T[] array, int arrayIndex) {
        copyTo(array, arrayIndex);
    }

    public void copyToAt(T[] array, int arrayIndex) {
        copyTo(array, arrayIndex);
    }

    public boolean removeItem(T item) {
        return remove(item);
    }

    public boolean removeElement(T item) {
        return remove(item);
    }

    public void insertItem(int index, T item) {
        add(index, item);
    }

    public void insertAt(int index, T item) {
        add(index, item);
    }

    public void removeItemAt(int index) {
        remove(index);
    }

    public void removeItems(int index, int count) {
        removeRange(index, count);
    }

    public void reverseRange(int index, int count) {
        reverse(index, count);
    }

    public void sortItems() {
        sort(null);
    }

    public void sortAscending() {
        sort(null);
    }

    public GenericEnumerator<T> enumerator() {
        return iterator();
    }

    public GenericEnumerator<T> getEnumerator() {
        return iterator();
    }

    public GenericEnumerator<T> getIterator() {
        return iterator();
    }

    public GenericEnumerator<T> typedIterator() {
        return iterator();
    }

    public GenericEnumerator<T> itemIterator() {
        return iterator();
    }

    public GenericEnumerator<T> iterate() {
        return iterator();
    }

    /**
     * A view whose removeRange keeps java's (from, to) meaning, as subList(..).clear() needs.
     */
    @Override
    public java.util.List<T> subList(final int fromIndex, final int toIndex) {
        // Requires 0 ≤ fromIndex ≤ toIndex ≤ size. The view keeps its own size, which follows only
        // the changes made through the view.
        if (fromIndex < 0 || toIndex > size() || fromIndex > toIndex) {
            throw new IndexOutOfBoundsException("from " + fromIndex + ", to " + toIndex + ", size " + size());
        }
        return new AbstractList<T>() {
            private int size = toIndex - fromIndex;

            public T get(int i) {
                return GenericList.this.get(fromIndex + Objects.checkIndex(i, size));
            }

            public T set(int i, T value) {
                return GenericList.this.set(fromIndex + Objects.checkIndex(i, size), value);
            }

            public void add(int i, T value) {
                // The bound is size + 1 so an insert can go one past the view's last item, which
                // lands at the view's end inside the parent.
                GenericList.this.add(fromIndex + Objects.checkIndex(i, size + 1), value);
                size++;
            }

            public T remove(int i) {
                T removed = GenericList.this.remove(fromIndex + Objects.checkIndex(i, size));
                size--;
                return removed;
            }

            // AbstractList's clear calls removeRange(0, size()); this turns the view's (from, to)
            // into the parent's (index, count). For a 10-item list, subList(2, 6).clear() becomes
            // removeRange(2, 4) on the list, removing items 2 to 5.
            protected void removeRange(int from, int to) {
                GenericList.this.removeRange(fromIndex + from, to - from);
                size -= to - from;
            }

            public int size() {
                return size;
            }
        };
    }

    @Override
    public GenericEnumerator<T> iterator() {
        return new Enumerator();
    }

    /**
     * Walks the list in order; a change to the list made other than through remove() makes it throw.
     */
    private class Enumerator implements GenericEnumerator<T> {
        /**
         * Starts before the first item; next() moves forward and then reads.
         */
        private int index = -1;
        /**
         * Captured at creation; any structural change not made through this enumerator makes later
         * calls throw.
         */
        private int expectedModCount = modCount;

        public boolean hasNext() {
            checkModCount();
            return index + 1 < size();
        }

        public T next() {
            checkModCount();
            if (index + 1 >= size()) {
                throw new NoSuchElementException();
            }
            return get(++index);
        }

        public void remove() {
            checkModCount();
            if (index < 0) {
                throw new IllegalStateException();
            }
            // Stepping index back after the removal makes next() return the item that moved into
            // the freed slot. Over [a, b, c], next() gives a, remove() leaves [b, c] with index
            // -1, and the next next() gives b.
            GenericList.this.remove(index--);
            // Taking the count the removal raised means this enumerator's own removals are not
            // seen as outside changes.
            expectedModCount = modCount;
        }

        public void reset() {
            checkModCount();
            index = -1;
        }

        public void dispose() {
            // Moves the index to the end so hasNext is false afterwards; reset brings back the
            // start.
            index = size();
        }

        private void checkModCount() {
            if (expectedModCount != modCount) {
                throw new ConcurrentModificationException();
            }
        }
    }
}
