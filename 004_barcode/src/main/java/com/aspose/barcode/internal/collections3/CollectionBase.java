/*
 * Base class for object collections that keep their items in a lazily created StringList and route
 * each add, insert, set, remove and clear through overridable hooks around the list operation.
 * onValidate runs first and by default rejects null; each onX hook runs before the change and each
 * onXComplete after it. For add, insert and setItem, a RuntimeException from the completion hook
 * undoes the list change and is rethrown; removal and clear do no such rollback. Reads such as
 * size, contains, indexOf, getItem and copyTo go straight to the list.
 */
package com.aspose.barcode.internal.collections3;

import com.aspose.barcode.internal.collections.Collection2;
import com.aspose.barcode.internal.collections.IEnumerator;
import com.aspose.barcode.internal.collections.IList;
import com.aspose.barcode.internal.core.Annotation2;
import com.aspose.barcode.internal.core.ArgumentException;
import com.aspose.barcode.internal.core.ArgumentNullException;
import com.aspose.barcode.internal.core.ArgumentOutOfRangeException;
import com.aspose.barcode.internal.core.ArrayBase;
import com.aspose.barcode.internal.nongeneric.ObjectList;

@Annotation2
public abstract class CollectionBase implements ObjectList, Collection2, IList
{
    /**
     * Stays null until getList, getCapacity or setCapacity first creates it, unless the capacity
     * constructor set it.
     */
    public StringList list;

    public CollectionBase()
    {
    }

    public CollectionBase(int capacity)
    {
        this.list = new StringList(capacity);
    }

    @Override
    public int size()
    {
        return this.getList().size();
    }

    @Override
    public IEnumerator iterator()
    {
        return IEnumerator.of(this.getList().iterator());
    }

    public void onClear()
    {
    }

    /**
     * onClear and onClearComplete bracket the clear; no element-level hooks run for the removed
     * items.
     */
    @Override
    public void clear()
    {
        this.onClear();
        this.getList().clear();
        this.onClearComplete();
    }

    /**
     * Hook that runs before every add, insert, set and remove; subclasses can override it to
     * restrict element types, and the default only rejects null.
     */
    public void onValidate(Object value)
    {
        if (value == null)
        {
            throw new ArgumentNullException("CollectionBase.OnValidate: Invalid parameter value passed to method: null");
        }
    }

    public void onSet(int index, Object oldValue, Object newValue)
    {
    }

    public void onInsert(int index, Object value)
    {
    }

    public void onClearComplete()
    {
    }

    public void onInsertComplete(int index, Object value)
    {
    }

    public void onRemove(int index, Object value)
    {
    }

    public void onRemoveComplete(int index, Object value)
    {
    }

    /**
     * Validates the stored element, so an override can reject it before onRemove runs; an
     * exception from onRemoveComplete leaves the element removed.
     */
    @Override
    public void removeAt(int index)
    {

        Object value = this.getList().getItem(index);
        this.onValidate(value);
        this.onRemove(index, value);
        this.getList().removeAt(index);
        this.onRemoveComplete(index, value);
    }

    public int getCapacity()
    {
        if (this.list == null)
        {
            this.list = new StringList();
        }
        return this.getList().getCapacity();

    }

    public void setCapacity(int value)
    {
        if (this.list == null)
        {
            this.list = new StringList();
        }
        this.getList().setCapacity(value);

    }

    @Override
    public void copyTo(ArrayBase array, int index)
    {
        this.getList().copyTo(array, index);
    }

    @Override
    public Object getSyncRoot()
    {
        return this.getList().getSyncRoot();
    }

    @Override
    public boolean isSynchronized()
    {
        return this.getList().isSynchronized();
    }

    /**
     * Returns the position the value was appended at, which is the size before the add; for
     * example, 3 items give index 3.
     */
    @Override
    public int add(Object value)
    {

        this.onValidate(value);
        int i = this.getList().size();
        this.onInsert(i, value);
        this.getList().add(value);

        try
        {
            this.onInsertComplete(i, value);
        }
        catch (RuntimeException ex)
        {
            // Undoes the append so a failing completion hook leaves the list as it was.
            this.getList().removeAt(i);
            throw ex;
        }
        return i;
    }

    @Override
    public boolean contains(Object value)
    {
        return this.getList().contains(value);
    }

    @Override
    public int indexOf(Object value)
    {
        return this.getList().indexOf(value);
    }

    @Override
    public void insert(int index, Object value)
    {
        this.onValidate(value);
        this.onInsert(index, value);
        this.getList().insert(index, value);
        try
        {
            this.onInsertComplete(index, value);
        }
        catch (RuntimeException ex)
        {
            this.getList().removeAt(index);
            throw ex;
        }
    }

    /**
     * A null value fails in onValidate before any search; a value not in the list raises
     * ArgumentException.
     */
    @Override
    public void remove(Object value)
    {
        this.onValidate(value);
        int index = this.getList().indexOf(value);
        if (index != -1)
        {
            this.onRemove(index, value);
            this.getList().remove(value);
            this.onRemoveComplete(index, value);
        }
        else
        {
            throw new ArgumentException("The element cannot be found.", "value");
        }
    }

    @Override
    public boolean isFixedSize()
    {
        return this.getList().isFixedSize();
    }

    @Override
    public boolean isReadOnly()
    {
        return this.getList().isReadOnly();
    }

    @Override
    public Object getItem(int index)
    {
        return this.getList().getItem(index);
    }

    /**
     * Range is checked before validation, so an index out of range raises
     * ArgumentOutOfRangeException even when the value is null.
     */
    @Override
    public void setItem(int index, Object value)
    {

        if (index >= 0 && index < this.getList().size())
        {
            this.onValidate(value);
            Object previous = this.getList().getItem(index);
            this.onSet(index, previous, value);
            this.getList().setItem(index, value);
            try
            {
                this.onSetComplete(index, previous, value);
            }
            catch (RuntimeException ex)
            {
                // Restores the old element when onSetComplete throws.
                this.getList().setItem(index, previous);
                throw ex;
            }
        }
        else
        {
            throw new ArgumentOutOfRangeException("index");
        }
    }

    public void onSetComplete(int index, Object oldValue, Object newValue)
    {
    }

    /**
     * Creates the list on first use so the default constructor needs no allocation.
     */
    public StringList getList()
    {
        if (this.list == null)
        {
            this.list = new StringList();
        }
        return this.list;
    }

    public ObjectList getSelf()
    {
        return this;
    }
}
