/*
 * Wraps an ElementCollection and forwards contains, get, indexOf, size, copyTo and iteration to
 * it, while every mutator throws NotSupportedException. The wrapped collection is kept by
 * reference rather than copied, so reads always show its current contents.
 */
package com.aspose.barcode.internal.collections;

import com.aspose.barcode.internal.generic.ElementCollection;
import com.aspose.barcode.internal.generic.ElementIterator;
import com.aspose.barcode.internal.collections.Enumerator;
import com.aspose.barcode.internal.core.ArgumentNullException;
import com.aspose.barcode.internal.core.NotSupportedException;
import com.aspose.barcode.internal.util.Preserved;

import java.util.Iterator;

@Preserved
public class ReadOnlyCollection<T> implements ElementCollection<T>
{
    private ElementCollection<T> inner;

    /**
     * A null list throws ArgumentNullException, so every forwarded read can rely on inner being
     * set.
     */
    public ReadOnlyCollection(ElementCollection<T> list)
    {
        if (list == null)
        {
            throw new ArgumentNullException("list");
        }
        this.inner = list;
    }

    /**
     * This mutator and all the others below, including set and the object-typed variants, reject
     * the call with no effect on the inner collection.
     */
    public void addItem(T item)
    {
        throw new NotSupportedException();
    }

    public void clear()
    {
        throw new NotSupportedException();
    }

    public boolean contains(T item)
    {
        return inner.contains(item);
    }

    public void copyTo(T[] array, int arrayIndex)
    {
        inner.copyTo(array, arrayIndex);
    }

    public ElementIterator<T> elementIterator()
    {
        return inner.elementIterator();
    }

    public int indexOf(T item)
    {
        return inner.indexOf(item);
    }

    public void insert(int index, T item)
    {
        throw new NotSupportedException();
    }

    public boolean remove(T item)
    {
        throw new NotSupportedException();
    }

    public void removeAt(int index)
    {
        throw new NotSupportedException();
    }

    public int size()
    {
        return inner.size();
    }

    protected ElementCollection<T> getInner()
    {
        return inner;
    }
    
    public T get(int index)
    {
        return inner.get(index);
    }

    public void set(int index, T value)
    {
        throw new NotSupportedException();
    }

    /**
     * Reports true whatever the inner collection reports.
     */
    public boolean isReadOnly()
    {
        return true;
    }

    public int addObject(Object value)
    {
        throw new NotSupportedException();
    }

    public void insertObject(int index, Object value)
    {
        throw new NotSupportedException();
    }

    public void removeObject(Object value)
    {
        throw new NotSupportedException();
    }
    
    /**
     * Not synchronized. This wrapper itself serves as the sync root rather than the inner
     * collection's root.
     */
    public boolean isSynchronized()
    {
        return false;
    }
    
    public Object getSyncRoot()
    {
        return this;
    }

    /**
     * Reported as fixed size because no add or remove is accepted.
     */
    public boolean isFixedSize()
    {
        return true;
    }

    /**
     * Both enumeration entry points hand out the inner collection's own element iterator.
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
