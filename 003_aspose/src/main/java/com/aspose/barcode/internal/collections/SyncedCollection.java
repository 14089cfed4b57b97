/*
 * Forwards list operations to an inner ElementCollection, which defaults to a new ElementList.
 * Element changes are funnelled through insert, removeAt and setItem, so a subclass can override
 * those three to see every change made through addItem, remove and set; clear goes to the inner
 * collection directly. asCollection and asList return non-generic adapters over the same inner
 * collection. Their members call inner directly, except asList's copyTo. The sync root is shared
 * by this object and both views and is resolved lazily.
 */
package com.aspose.barcode.internal.collections;

import com.aspose.barcode.internal.generic.ElementCollection;
import com.aspose.barcode.internal.generic.ElementIterator;
import com.aspose.barcode.internal.collections.ElementList;
import com.aspose.barcode.internal.collections.Enumerator;
import com.aspose.barcode.internal.nongeneric.NonGenericCollection;
import com.aspose.barcode.internal.nongeneric.NonGenericList;
import com.aspose.barcode.internal.core.ArgumentNullException;
import com.aspose.barcode.internal.runtime.Iterators;
import com.aspose.barcode.internal.core.ArrayBase.ArrayWrapper;
import com.aspose.barcode.internal.util.Preserved;

import java.util.Iterator;

@Preserved
public class SyncedCollection<T> implements ElementCollection<T>
{
    /**
     * Backing store that every operation ultimately reads or changes.
     */
    private ElementCollection<T> inner;
    /**
     * Taken from the new ElementList in the default constructor. In the other constructor it stays
     * null until resolveSyncRoot fills it.
     */
    private Object syncRoot;
    /**
     * Used only to guard creation of a fresh sync root object.
     */
    private final Object lock = new Object();

    public SyncedCollection()
    {
        ElementList<T> temp = new ElementList<T>();
        this.syncRoot = temp.getSyncRoot();
        this.inner = temp;
    }

    /**
     * A null list throws ArgumentNullException. The sync root is left unresolved.
     */
    public SyncedCollection(ElementCollection<T> list)
    {
        if (list == null)
        {
            throw new ArgumentNullException("list");
        }
        this.inner = list;
    }

    /**
     * Appends by calling this.insert at the current size rather than inner.addItem, so an
     * overriding insert sees the addition.
     */
    public void addItem(T item)
    {
        this.insert(inner.size(), item);
    }

    public void clear()
    {
        inner.clear();
    }

    public boolean contains(T item)
    {
        return inner.contains(item);
    }

    @Override
    public void copyTo(T[] array, int arrayIndex)
    {
        inner.copyTo(array, arrayIndex);
    }

    public ElementIterator<T> elementIterator()
    {
        return inner.elementIterator();
    }

    protected ElementCollection<T> getInner()
    {
        return inner;
    }

    /**
     * Locates the item with indexOf and deletes it through the overridable removeAt. It returns
     * false, with no change, when indexOf gives -1.
     */
    public boolean remove(T item)
    {
        int index = this.indexOf(item);
        if (index == -1)
        {
            return false;
        }
        removeAt(index);
        return true;
    }

    public int indexOf(T item)
    {
        return inner.indexOf(item);
    }

    public void insert(int index, T item)
    {
        inner.insert(index, item);
    }

    public void removeAt(int index)
    {
        inner.removeAt(index);
    }

    public int size()
    {
        return inner.size();
    }

    public T get(int index)
    {
        return inner.get(index);
    }

    /**
     * Delegates to the protected setItem hook so subclasses can intercept replacement.
     */
    public void set(int index, T value)
    {
        setItem(index, value);
    }

    protected void setItem(int index, T value)
    {
        inner.set(index, value);
    }

    public boolean isReadOnly()
    {
        return inner.isReadOnly();
    }

    public Object getSyncRoot()
    {
        return resolveSyncRoot();
    }

    /**
     * Prefers the sync root of a NonGenericCollection that Iterators.findInstance finds for inner.
     * Otherwise it creates a plain Object, checking null again inside the lock so two racing
     * callers settle on one object.
     */
    private Object resolveSyncRoot()
    {
        if (syncRoot == null)
        {
            NonGenericCollection nonGeneric = Iterators.findInstance(inner, NonGenericCollection.class);
            if (nonGeneric != null)
            {
                syncRoot = nonGeneric.getSyncRoot();
            }
            else
            {
                synchronized (lock)
                {
                    if (syncRoot == null)
                    {
                        syncRoot = new Object();
                    }
                }
            }
        }
        return syncRoot;
    }

    /**
     * The view shares inner and the sync root. copyTo unwraps the ArrayWrapper and casts the
     * result to the element array type.
     */
    public NonGenericCollection asCollection()
    {
        return new NonGenericCollection()
        {
            public int size()
            {
                return inner.size();
            }

            public boolean isSynchronized()
            {
                return false;
            }

            public Object getSyncRoot()
            {
                return resolveSyncRoot();
            }

            public void copyTo(ArrayWrapper array, int arrayIndex)
            {
                inner.copyTo((T[]) ArrayWrapper.unwrap(array), arrayIndex);
            }

            public Enumerator getEnumerator()
            {
                return inner.elementIterator();
            }

            public Iterator iterator()
            {
                return getEnumerator();
            }
        };
    }

    /**
     * Apart from copyTo, each member calls inner directly rather than this object's insert,
     * removeAt or setItem. A subclass's overrides therefore do not run for changes made through
     * this view.
     */
    public NonGenericList asList()
    {
        return new NonGenericList()
        {

            public boolean isFixedSize()
            {
                return false;
            }

            public boolean isReadOnly()
            {
                return inner.isReadOnly();
            }

            public Object get(int index)
            {
                return inner.get(index);
            }

            public void set(int index, Object value)
            {
                inner.set(index, (T)value);
            }

            // Returns the size before appending, which is the new element's index; with 3 elements
            // the result is 3.
            public int add(Object value)
            {
                int index = inner.size();
                inner.addItem((T)value);
                return index;
            }

            public void remove(Object item)
            {
                inner.remove((T)item);
            }

            public void insert(int index, Object item)
            {
                inner.insert(index, (T)item);
            }

            public void removeAt(int index)
            {
                inner.removeAt(index);
            }

            public void clear()
            {
                inner.clear();
            }

            public boolean contains(Object value)
            {
                return inner.contains((T)value);
            }

            public int indexOf(Object value)
            {
                return inner.indexOf((T)value);
            }

            @Override
            public int size()
            {
                return inner.size();
            }

            public boolean isSynchronized()
            {
                return false;
            }

            public Object getSyncRoot()
            {
                return resolveSyncRoot();
            }

            // Unlike the other members, this goes through the outer copyTo, so an override of
            // copyTo applies here.
            public void copyTo(ArrayWrapper array, int arrayIndex)
            {
                SyncedCollection.this.copyTo((T[]) ArrayWrapper.unwrap(array), arrayIndex);
            }

            public Enumerator getEnumerator()
            {
                return inner.elementIterator();
            }

            public Iterator iterator()
            {
                return getEnumerator();
            }
        };
    }

    /**
     * Both enumeration entry points return the inner element iterator.
     */
    public Enumerator getEnumerator()
    {
        return this.elementIterator();
    }

    public Iterator iterator()
    {
        return this.elementIterator();
    }
}
