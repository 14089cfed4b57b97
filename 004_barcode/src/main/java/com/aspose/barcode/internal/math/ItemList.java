/*
 * Synchronized list of named objects in which names act as keys. addUnique skips an item whose
 * name is already present, removeByKey drops the last item with a matching name, and replace
 * leaves exactly one item. The backing SnapshotList iterates over a copy, so changes made during a
 * for-each loop over items are not seen by that loop.
 */
package com.aspose.barcode.internal.math;

import com.aspose.barcode.internal.core.NamedObject;

import java.util.ArrayList;
import java.util.Iterator;

public abstract class ItemList<T extends NamedObject>
{
    public final ArrayList<T> items = new SnapshotList<T>();

    public final synchronized void replace(T item)
    {
        items.clear();
        items.add(item);
    }

    /**
     * An item with a null name is always appended, because the duplicate check runs only for
     * non-null names.
     */
    public synchronized void addUnique(T item)
    {
        T i;
        final String key = item.getName();
        if (key != null)
        {
            for (int size = items.size() - 1; size >= 0; size--)
            {
                i = items.get(size);
                if (key.equals(i.getName()))
                {
                    return;
                }
            }
        }
        items.add(item);
    }

    /**
     * A null name, or a name with no match, falls back to removing the first element that equals
     * the item.
     */
    public synchronized void removeByKey(T item)
    {
        T i;
        final String key = item.getName();
        if (key != null)
        {
            for (int size = items.size() - 1; size >= 0; size--)
            {
                i = items.get(size);
                if (key.equals(i.getName()))
                {
                    items.remove(size);
                    return;
                }
            }
        }
        items.remove(item);
    }

    public synchronized boolean isEmpty()
    {
        return items.isEmpty();
    }

    public static final class SnapshotList<T> extends ArrayList<T>
    {
        @Override
        public Iterator<T> iterator()
        {
            return new ArrayList<>(this).iterator();
        }
    }
}
