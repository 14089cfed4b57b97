/*
 * Names the engine's list type and adds a read-only copy. asReadOnly builds a ReadOnlyObjectList
 * from this list's items. That class overrides ArrayList's adding, setting, removing, sorting and
 * clearing methods so that changes are refused once it is built. GenericList's .NET-named methods
 * such as addItem, insert and removeAt forward to those methods, so they are refused too.
 */
package com.aspose.barcode.internal.collections;

import com.aspose.barcode.internal.core.NotSupportedException;
import com.aspose.barcode.internal.enumerable.EnumerableCollection;

/**
 * The .NET-style List under the name most of the engine uses; see {@link GenericList}.
 */
public class ObjectList<T> extends GenericList<T> implements EnumerableCollection<T> {
    public ObjectList() {
    }

    public ObjectList(int capacity) {
        super(capacity);
    }

    public ObjectList(Iterable<? extends T> items) {
        super(items);
    }

    /**
     * Returns an ObjectList instead of the GenericList the base method builds, copying through the
     * bounds-checked subList.
     */
    @Override
    public ObjectList<T> getRange(int index, int count) {
        return new ObjectList<T>(subList(index, index + count));
    }

    /**
     * A read-only list of this list's items (.NET AsReadOnly): isReadOnly is true and every
     * change throws NotSupportedException. It holds a copy, so later changes to this list do not
     * show in it.
     */
    public GenericList<T> asReadOnly() {
        return new ReadOnlyObjectList<T>(this);
    }

    static class ReadOnlyObjectList<T> extends ObjectList<T> {
        // false while the constructor copies the items in, true afterwards
        private final boolean frozen;

        ReadOnlyObjectList(Iterable<? extends T> items) {
            // super(items) copies through addRange, which calls the overridden add. A final field
            // reads its default until it is assigned, so frozen is still false at that point and
            // check lets the copy through.
            super(items);
            frozen = true;
        }

        /**
         * Each overridden mutator calls this before changing anything, so a refused change leaves
         * the list untouched.
         */
        private void check() {
            if (frozen) {
                throw new NotSupportedException("Collection is read-only.");
            }
        }

        @Override
        public boolean isReadOnly() {
            return true;
        }

        @Override
        public boolean add(T item) {
            check();
            return super.add(item);
        }

        @Override
        public void add(int index, T item) {
            check();
            super.add(index, item);
        }

        @Override
        public boolean addAll(java.util.Collection<? extends T> items) {
            check();
            return super.addAll(items);
        }

        @Override
        public boolean addAll(int index, java.util.Collection<? extends T> items) {
            check();
            return super.addAll(index, items);
        }

        @Override
        public T set(int index, T item) {
            check();
            return super.set(index, item);
        }

        @Override
        public T remove(int index) {
            check();
            return super.remove(index);
        }

        @Override
        public boolean remove(Object item) {
            check();
            return super.remove(item);
        }

        /**
         * Also reached from removeItems and from clearing a sub-list view, so those are refused as
         * well.
         */
        @Override
        public void removeRange(int index, int count) {
            check();
            super.removeRange(index, count);
        }

        @Override
        public boolean removeAll(java.util.Collection<?> items) {
            check();
            return super.removeAll(items);
        }

        @Override
        public boolean retainAll(java.util.Collection<?> items) {
            check();
            return super.retainAll(items);
        }

        /**
         * GenericList.removeAll with a predicate forwards here, so it is refused too.
         */
        @Override
        public boolean removeIf(java.util.function.Predicate<? super T> filter) {
            check();
            return super.removeIf(filter);
        }

        @Override
        public void replaceAll(java.util.function.UnaryOperator<T> operator) {
            check();
            super.replaceAll(operator);
        }

        @Override
        public void sort(java.util.Comparator<? super T> comparison) {
            // Refusing sort also blocks GenericList's sort(), sortWith, sortItems and
            // sortAscending, which all forward here.
            check();
            super.sort(comparison);
        }

        @Override
        public void clear() {
            check();
            super.clear();
        }
    }
}
