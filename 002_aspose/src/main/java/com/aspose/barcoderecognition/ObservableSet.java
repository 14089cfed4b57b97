/*
 * A list-backed collection that refuses duplicates and can be walked in two ways. Through hasNext
 * and next the object itself acts as an enumerator: both share one cursor that is made on first
 * use and dropped by reset. cursor and iterator instead hand out a fresh enumerator over the list
 * on each call.
 */
package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.collections.ArrayList2;
import com.aspose.barcode.internal.collections.Enumerable;
import com.aspose.barcode.internal.collections.Enumerator;
import com.aspose.barcode.internal.collections.GenericEnumerator;

import java.util.Iterator;

final class ObservableSet<T> implements Enumerable<T>, Enumerator<T>
{
    private final ArrayList2<T> items = new ArrayList2<>();
    /**
     * Created lazily by currentCursor and kept across hasNext and next calls; after reset, the
     * next call starts again from the first item. dispose empties the items but leaves this cursor
     * in place.
     */
    private GenericEnumerator<T> enumerator;

    public int size()
    {
        return items.size();
    }

    public ObservableSet()
    {
    }

    /**
     * The duplicate test is the list's contains, a linear scan. When the item is already present,
     * add returns false and leaves the set unchanged.
     */
    public boolean add(T item)
    {
        if (items.contains(item))
        {
            return false;
        }

        items.add(item);
        return true;
    }

    public void remove(T item)
    {
        if (items.contains(item))
        {
            items.remove(item);
        }
    }

    public T get(int index)
    {
        return items.get(index);
    }

    @Override
    public int hashCode()
    {
        return items.hashCode();
    }

    @Override
    public void dispose()
    {
        items.clear();
    }

    @Override
    public boolean equals(Object obj)
    {
        return obj == this || (obj instanceof ObservableSet && items.equals(((ObservableSet<?>) obj).items));
    }

    @Override
    public boolean hasNext()
    {
        GenericEnumerator<T> cursor = currentCursor();
        return cursor.hasNext();
    }

    @Override
    public void reset()
    {
        enumerator = null;
    }

    @Override
    public T next()
    {
        GenericEnumerator<T> cursor = currentCursor();
        return cursor.next();
    }

    private GenericEnumerator<T> currentCursor()
    {
        if (enumerator == null)
        {
            enumerator = items.getEnumerator();
        }
        return enumerator;
    }

    public GenericEnumerator<T> cursor()
    {
        return items.getEnumerator();
    }

    /**
     * Removal through the iterator is refused. Use remove(T) instead.
     */
    @Override
    public void remove()
    {
        throw new UnsupportedOperationException();
    }


    @Override
    public Iterator iterator()
    {
        return cursor();
    }
}
