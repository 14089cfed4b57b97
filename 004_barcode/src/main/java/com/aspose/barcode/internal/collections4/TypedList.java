/*
 * Stores items in a growable Object array used as a stack. add and push append at the end, and
 * peek and pop read the last slot. Both copyTo overloads write the items in reverse, so the most
 * recently added item comes first. clear, pop, add and trimToSize bump a modification counter.
 * Each ObjectListIterator captures that counter, and its hasNext and reset throw once the list has
 * changed. The iterator reads the list through the static getters and walks from the last slot
 * down to slot 0, in the same order as the reversed copies.
 */
package com.aspose.barcode.internal.collections4;

import com.aspose.barcode.internal.collections.Enumerable;
import com.aspose.barcode.internal.collections.GenericEnumerator;
import com.aspose.barcode.internal.collections.Collection2;
import com.aspose.barcode.internal.collections.GenericCollection;
import com.aspose.barcode.internal.math.NumberUtil;
import com.aspose.barcode.internal.core.Annotation2;
import com.aspose.barcode.internal.core.ArgumentException;
import com.aspose.barcode.internal.core.ArgumentNullException;
import com.aspose.barcode.internal.core.ArgumentOutOfRangeException;
import com.aspose.barcode.internal.core.ArrayBase;
import com.aspose.barcode.internal.core.ArrayException;
import com.aspose.barcode.internal.core.ArrayUtil;
import com.aspose.barcode.internal.core.Disposable;
import com.aspose.barcode.internal.core.InvalidStateException;
import com.aspose.barcode.internal.core.NotImplementedException;
import com.aspose.barcode.internal.math.CloneableBase;
import com.aspose.barcode.internal.core.ObjectUtil;

import java.util.Arrays;
import java.util.Iterator;

@Annotation2
public class TypedList<T> implements Enumerable<T>, Collection2<T> {
    /**
     * Backing array. It stays null until a sized constructor or the first add runs, and only slots
     * below size hold items.
     */
    public Object[] items;
    /**
     * Number of items in use; the top of the stack is items[size - 1].
     */
    public int size;
    /**
     * Bumped on every structural change; iterators compare it with the value they captured to
     * detect that the list changed under them.
     */
    public int modCount;
    public static final int DEFAULT_CAPACITY = 16;

    public TypedList() {
    }

    /**
     * A negative capacity is rejected. Capacity 0 gives an empty array, which the first add
     * replaces with one of DEFAULT_CAPACITY.
     */
    public TypedList(int capacity) {
        if (capacity < 0) {
            throw new ArgumentOutOfRangeException("capacity");
        }
        this.items = new Object[capacity];
    }

    /**
     * Appends each element through add, so the enumerator's order becomes bottom-to-top order. An
     * empty collection leaves items null.
     */
    public TypedList(Enumerable<T> collection) {
        if (collection == null) {
            throw new ArgumentNullException("collection");
        }

        Iterator<T> iterator = collection.iterator();
        while (iterator.hasNext()) {
            add(iterator.next());
        }
    }

    /**
     * Sizes the array to exactly the collection's count and lets the collection fill it, so the
     * array is full and the next add doubles it.
     */
    public TypedList(GenericCollection<T> collection) {
        if (collection == null) {
            throw new ArgumentNullException("collection");
        }

        this.size = collection.size();
        final Object[] tmpArray = new Object[this.size];
        this.items = tmpArray;
        collection.copyTo((T[]) tmpArray, 0);
    }

    /**
     * Static accessors through which ObjectListIterator reads the list's counter, size and raw
     * array.
     */
    public static int getModCount(TypedList list) {
        return list.modCount;
    }

    public static int getSize(TypedList list) {
        return list.size;
    }

    public static Object[] getItems(TypedList list) {
        return list.items;
    }

    /**
     * Hands the whole backing array range, not just the used slots, to ArrayBase.setValue2D, then
     * resets size and bumps modCount so open iterators fail on their next hasNext.
     */
    public void clear() {
        Object[] tmpArr;
        if ((tmpArr = this.items) != null) {
            Object[] items = tmpArr;
            ArrayBase.setValue2D(items, 0, items.length);
        }
        this.size = 0;
        this.modCount++;
    }

    /**
     * Searches only the first size slots; a null items array means nothing is held.
     */
    public boolean contains(T value) {
        Object[] tmpArr;
        return (tmpArr = this.items) != null && ArrayBase.indexOf(tmpArr, value, 0, this.size) != -1;
    }

    /**
     * idx must lie strictly inside arr, so an empty arr is always rejected, and all size items
     * must fit from idx on. A list whose array was never allocated copies nothing.
     */
    public void copyTo(T[] arr, int idx) {
        if (arr == null) {
            throw new ArgumentNullException("array");
        }
        if (idx < 0) {
            throw new ArgumentOutOfRangeException("idx");
        }
        if (idx >= arr.length) {
            throw new ArgumentOutOfRangeException("idx");
        }
        if (this.size > arr.length - idx) {
            throw new ArgumentException("idx");
        }
        Object[] tmpArr;
        if ((tmpArr = this.items) != null) {
            // Example: with a, b, c added in that order and idx 1, arr[1..3] ends up holding c, b,
            // a.
            ArrayBase.copyArray(tmpArr, 0, arr, idx, this.size);
            // the copied range is reversed so the last added item comes first
            ArrayUtil.reverse(arr, idx, this.size);
        }
    }

    /**
     * Returns the last added item without removing it; an empty list throws InvalidStateException.
     */
    public T peek() {
        if (this.size == 0) {
            throw new InvalidStateException();
        }
        return (T) this.items[this.size - 1];
    }

    /**
     * Removes and returns the last item and clears its slot so the array keeps no reference to it;
     * the array never shrinks here.
     */
    public T pop() {
        if (this.size == 0) {
            throw new InvalidStateException();
        }
        ++this.modCount;
        T t;
        Object[] arr2;
        final Object[] items = arr2 = this.items;
        final int n;
        this.size = n = this.size - 1;
        t = (T) items[n];
        arr2[n] = null;
        return t;
    }

    public void add(T item) {
        Object[] tmpArr;
        // Grows when the array is missing or full. A missing array is created with
        // DEFAULT_CAPACITY and copied at that length. Otherwise the new length is size * 2 (16
        // full slots become 32), or DEFAULT_CAPACITY when a zero-length array is full at size 0.
        if ((tmpArr = this.items) == null || this.size == tmpArr.length) {
            if (tmpArr == null) {
                this.items = new Object[DEFAULT_CAPACITY];
            }
            this.items = Arrays.copyOf(this.items, (this.size == 0 ? DEFAULT_CAPACITY : (this.size * 2)));
        }
        ++this.modCount;
        Object[] arr2 = this.items;
        final int n;
        this.size = (n = this.size) + 1;
        arr2[n] = item;
    }

    /**
     * Stack-style alias for add.
     */
    public void push(T item) {
        add(item);
    }

    /**
     * When arr is big enough, the items go into it from slot 0 in reverse order and arr itself is
     * returned, with slots after size left untouched. Otherwise a new array of arr's component
     * type with exactly size slots is filled the same way.
     */
    public <T> T[] toArray(T[] arr) {
        if (arr.length >= size) {
            copyTo(ArrayBase.wrapArray(arr), 0);
            return arr;
        }

        final ArrayBase array = ArrayBase.createArrayOfLength(NumberUtil.toRuntimeType(arr.getClass().getComponentType()), size);
        copyTo(array, 0);
        return (T[]) ArrayBase.getData(array);
    }


    /**
     * Shrinks only when under 90% of the array is used. For example, 10 items in 16 slots (10 <
     * 14.4) shrink to 10, while 15 in 16 stay. modCount is bumped even when nothing changes.
     */
    public void trimToSize() {
        Object[] tmpArr;
        if ((tmpArr = this.items) != null && this.size < tmpArr.length * 0.9) {
            this.items = Arrays.copyOf(this.items, this.size);
        }
        ++this.modCount;
    }

    @Override
    public int size() {
        return this.size;
    }

    @Override
    public boolean isSynchronized() {
        return false;
    }

    /**
     * The list itself serves as the lock object, and isSynchronized reports that no locking is
     * done internally.
     */
    @Override
    public Object getSyncRoot() {
        return this;
    }

    /**
     * Overload used by toArray. index may equal the target's length when no room is needed, array
     * failures surface as ArgumentException, and with items null only a null target is checked.
     */
    @Override
    public void copyTo(ArrayBase array, int index) {
        try {
            if (array == null) {
                throw new ArgumentNullException();
            }
            if (this.items != null) {
                if (index < 0) {
                    throw new ArgumentOutOfRangeException("idx");
                }
                final int cnt = this.size;
                // index must not exceed the target's length, and the target must have room for
                // every item from index on.
                if (index <= array.getLength()) {
                    if (cnt > array.getLength() - index) {
                        throw new ArgumentException("idx");
                    }
                    final ArrayBase items = ArrayBase.wrapArray(this.items);
                    ArrayBase.copyElements(items, 0, array, index, this.size);
                    // Reverses the copied range so the order matches the other copyTo and the
                    // iterator: last added first.
                    ArrayBase.reverseRange(array, index, this.size);
                    return;
                }
                throw new ArgumentOutOfRangeException("idx");
            }
        } catch (ArrayException e) {
            throw new ArgumentException();
        }
    }

    @Override
    public ObjectListIterator<T> iterator() {
        return new ObjectListIterator<T>(this);
    }

    /**
     * Walks a TypedList from its last item to its first. index holds BEFORE_START until the first
     * hasNext, then the current slot, and AFTER_END once the walk is over or disposed. version is
     * the list's modCount at creation.
     */
    @Annotation2
    public static class ObjectListIterator<T> extends CloneableBase<ObjectListIterator>
            implements GenericEnumerator<T>, Disposable {
        public TypedList<T> list;
        public int index;
        public int version;
        public static final int BEFORE_START = -2;
        public static final int AFTER_END = -1;

        /**
         * Leaves list null; Clone uses it and fills every field through CloneTo.
         */
        public ObjectListIterator() {
        }

        public static boolean isSameIterator(final ObjectListIterator left, final ObjectListIterator right) {
            return left.equals(right);
        }

        public ObjectListIterator(final TypedList<T> list) {
            this.list = list;
            this.index = BEFORE_START;
            this.version = TypedList.getModCount(list);
        }

        @Override
        public void dispose() {
            this.index = AFTER_END;
        }

        /**
         * The first call starts at size, and every call steps down one slot. Once a step reaches
         * AFTER_END it returns false, and it stays there. Example with 3 items: index becomes 2,
         * 1, 0 (true each time), then -1 (false). With 0 items the first call already returns
         * false.
         */
        @Override
        public boolean hasNext() {
            if (this.version != TypedList.getModCount(this.list)) {
                throw new IllegalStateException();
            }
            if (this.index == BEFORE_START) {
                this.index = TypedList.getSize(this.list);
            }
            this.index = this.index != AFTER_END && (--this.index != AFTER_END) ? this.index : AFTER_END;
            return this.index != AFTER_END;
        }

        /**
         * Reads the slot chosen by the last hasNext without checking modCount. It throws before
         * the first hasNext and after the end, because index is then negative.
         */
        @Override
        public T next() {
            if (this.index < 0) {
                throw new InvalidStateException();
            }
            return (T) TypedList.getItems(this.list)[this.index];
        }

        /**
         * Returns to before the first item so the next hasNext restarts at the top; a changed list
         * makes it throw instead.
         */
        @Override
        public void reset() {
            if (this.version != TypedList.getModCount(this.list)) {
                throw new IllegalStateException();
            }
            this.index = BEFORE_START;
        }

        @Override
        public void remove() {
            throw new NotImplementedException();
        }

        /**
         * Copies the list reference, so the clone walks the same list independently from the same
         * position.
         */
        @Override
        public void CloneTo(final ObjectListIterator other) {
            other.list = this.list;
            other.index = this.index;
            other.version = this.version;
        }

        @Override
        public ObjectListIterator Clone() {
            final ObjectListIterator other = new ObjectListIterator();
            this.CloneTo(other);
            return other;
        }

        @Override
        public Object clone() {
            return this.Clone();
        }

        @Override
        public boolean equals(final Object obj) {
            if (ObjectUtil.referenceEquals(null, obj)) {
                return false;
            }
            if (ObjectUtil.referenceEquals(this, obj)) {
                return true;
            }
            if (!(obj instanceof ObjectListIterator)) {
                return false;
            }
            return this.matches((ObjectListIterator) obj);
        }

        /**
         * Mixes the same three fields that matches compares, so equal iterators hash alike.
         */
        @Override
        public int hashCode() {
            return 31 * (31 * ((this.list != null) ? this.list.hashCode() : 0) + this.index) + this.version;
        }

        public final boolean matches(final ObjectListIterator other) {
            return ObjectUtil.objectEquals((Object) other.list, (Object) this.list) && other.index == this.index && other.version == this.version;
        }
    }
}
