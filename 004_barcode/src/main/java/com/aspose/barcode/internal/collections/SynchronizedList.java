/*
 * Wraps a GenericList and forwards each operation to it, taking no lock around those calls.
 * Appends, removals by value and indexed writes go through insert, removeAt and assignAt, so a
 * subclass that overrides those three sees every change made through these methods. Two adapter
 * views, a non-generic Collection2 and an ObjectList, act on the inner list directly. The sync
 * root is resolved lazily and shared by both views.
 */
package com.aspose.barcode.internal.collections;

import com.aspose.barcode.internal.core.ArgumentNullException;
import com.aspose.barcode.internal.core.Annotation2;
import com.aspose.barcode.internal.core.ArrayBase;
import com.aspose.barcode.internal.generic.GenericArrayList;
import com.aspose.barcode.internal.collections.GenericEnumerator;
import com.aspose.barcode.internal.generic.GenericList;
import com.aspose.barcode.internal.math.NumberUtil;
import com.aspose.barcode.internal.collections.Collection2;
import com.aspose.barcode.internal.collections.IEnumerator;
import com.aspose.barcode.internal.nongeneric.ObjectList;

@Annotation2
public class SynchronizedList<T> implements GenericList<T> {
    /**
     * Never null: the no-argument constructor makes a GenericArrayList and the other constructor
     * rejects null.
     */
    public GenericList<T> innerList;
    /**
     * Guards only the lazy creation of a fallback sync root in ensureSyncRoot.
     */
    public final Object syncLock = new Object();
    public static GenericList innerListOf(SynchronizedList synchronizedList) {
        return synchronizedList.innerList;
    }
    public static Object syncRootOf(SynchronizedList synchronizedList) {
        return synchronizedList.ensureSyncRoot();
    }

    /**
     * The sync root is taken from the new backing list here rather than resolved later.
     */
    public SynchronizedList() {
        GenericArrayList list;
        this.syncRoot = (list = new GenericArrayList<T>()).getSyncRoot();
        this.innerList = list;
    }
    /**
     * Wraps the given list.
     *
     * @param list The list to wrap.
     */
    public SynchronizedList(GenericList<T> list) {
        // Leaves syncRoot null, so it is resolved on first request.
        if (list == null) {
            throw new ArgumentNullException("list");
        }
        this.innerList = list;
    }
    /**
     * Appends by inserting at the current size, so an overriding insert also governs add.
     */
    public void add(T item) {
        insert(innerList.size(), item);
    }
    public void clear() {
        innerList.clear();
    }

    public boolean contains2(T item) {
        return innerList.contains2(item);
    }
    public void copyTo(T[] array, int arrayIndex) {
        innerList.copyTo(array, arrayIndex);
    }
    public GenericEnumerator<T> iterator() {
        return innerList.iterator();
    }
    /**
     * Gets the wrapped list.
     *
     * @return The wrapped list.
     */
    public GenericList<T> getList() {
        return innerList;
    }


    /**
     * Finds the index and then calls removeAt, so an overriding removeAt also governs removal by
     * value; returns false when the item is absent.
     */
    public boolean remove(T item) {
        int index;
        if ((index = indexOf2(item)) == -1)
            return false;
        removeAt(index);
        return true;
    }
    public int indexOf2(T item) {
        return innerList.indexOf2(item);
    }

    public void insert(int index, T item) {
        innerList.insert(index, item);
    }
    public void removeAt(int index) {
        innerList.removeAt(index);
    }
    public int size() {
        return innerList.size();
    }
    public T getItem(int index) {
        return innerList.getItem(index);
    }
    /**
     * Goes through assignAt so subclasses can intercept writes.
     */
    public void setItem(int index, T value) {
        assignAt(index, value);
    }

    public void assignAt(int index, T value) {
        innerList.setItem(index, value);
    }
    public boolean isReadOnly() {
        return innerList.isReadOnly();
    }
    /**
     * Reads through innerListOf on every call, so the view follows later changes and skips any
     * subclass overrides.
     */
    public Collection2 asCollection() {
        return new Collection2() {
            public int size() {
                return SynchronizedList.innerListOf(SynchronizedList.this).size();
            }
            public boolean isSynchronized() {
                return false;
            }
            public Object getSyncRoot() {
                return SynchronizedList.syncRootOf(SynchronizedList.this);
            }
            public void copyTo(ArrayBase array, int index) {
                SynchronizedList.innerListOf(SynchronizedList.this).copyTo((Object[]) ArrayBase.getData(array), index);
            }
            public IEnumerator iterator() {
                return IEnumerator.of(SynchronizedList.innerListOf(SynchronizedList.this).iterator());
            }
        };
    }
    /**
     * Changes made through this view go straight to the inner list and skip subclass overrides of
     * insert, removeAt and assignAt. Only copyTo goes through this object's own copyTo.
     */
    public ObjectList asObjectList() {
        return new ObjectList() {
            public boolean isFixedSize() {
                return false;
            }
            public boolean isReadOnly() {
                return SynchronizedList.innerListOf(SynchronizedList.this).isReadOnly();
            }
            public Object getItem(int index) {
                return SynchronizedList.innerListOf(SynchronizedList.this).getItem(index);
            }
            public void setItem(int index, Object value) {
                SynchronizedList.innerListOf(SynchronizedList.this).setItem(index, value);
            }
            // Returns the size before the add as the new element's index, for example 3 for a list
            // that held three items.
            public int add(Object value) {
                int size = SynchronizedList.innerListOf(SynchronizedList.this).size();
                SynchronizedList.innerListOf(SynchronizedList.this).add(value);
                return size;
            }
            public void remove(Object value) {
                SynchronizedList.innerListOf(SynchronizedList.this).remove(value);
            }
            public void insert(int index, Object item) {
                SynchronizedList.innerListOf(SynchronizedList.this).insert(index, item);
            }
            public void removeAt(int index) {
                SynchronizedList.innerListOf(SynchronizedList.this).removeAt(index);
            }
            public void clear() {
                SynchronizedList.innerListOf(SynchronizedList.this).clear();
            }
            public boolean contains(Object value) {
                return SynchronizedList.innerListOf(SynchronizedList.this).contains2(value);
            }
            public int indexOf(Object value) {
                return SynchronizedList.innerListOf(SynchronizedList.this).indexOf2(value);
            }
            public int size() {
                return SynchronizedList.innerListOf(SynchronizedList.this).size();
            }
            public boolean isSynchronized() {
                return false;
            }
            public Object getSyncRoot() {
                return SynchronizedList.syncRootOf(SynchronizedList.this);
            }
            public void copyTo(ArrayBase array, int index) {
                SynchronizedList.this.copyTo((T[]) ArrayBase.getData(array), index);
            }
            public IEnumerator iterator() {
                return IEnumerator.of(SynchronizedList.innerListOf(SynchronizedList.this).iterator());
            }
        };
    }

    /**
     * Null until ensureSyncRoot resolves it, unless the no-argument constructor already set it.
     */
    public Object syncRoot;
    /**
     * On first use, an inner list that is a Collection2 supplies its own root; otherwise a new
     * object is made. The second null check under syncLock lets racing callers get the same
     * object.
     */
    public final Object ensureSyncRoot() {
        if (syncRoot == null) {
            Collection2 collection;
            if ((collection = NumberUtil.castTo(innerList, Collection2.class)) != null) {
                syncRoot = collection.getSyncRoot();
            }
            else {
                synchronized (this.syncLock) {
                    if (syncRoot == null) {
                        syncRoot = new Object();
                    }
                }
            }
        }
        return syncRoot;
    }
    /**
     * Gets the object used to synchronize access to the list.
     */
    public Object getSyncRoot() {
        return this.ensureSyncRoot();
    }


}
