package com.aspose.barcode.internal.network;

import com.aspose.barcode.internal.collections.GenericCollection;
import com.aspose.barcode.internal.collections.GenericEnumerable;
import com.aspose.barcode.internal.collections.GenericEnumerator;
import com.aspose.barcode.internal.collections.GenericList;
import com.aspose.barcode.internal.collections.ObjectList;
import com.aspose.barcode.internal.core.NotSupportedException;
import com.aspose.barcode.internal.http.IpAddress;

/**
 * Provides a collection of {@link com.aspose.barcode.internal.http.IpAddress} instances.
 */
public class UnicastAddressCollection implements GenericCollection<IpAddress>, GenericEnumerable<IpAddress>
{
    /**
     * Starts writable; makeReadOnly swaps in a read-only view, after which mutators throw.
     */
    public GenericList<IpAddress> items = new ObjectList<IpAddress>();
    
    /**
     * Idempotent: a second call sees the flag already set and keeps the current view. The cast
     * assumes items is still an ObjectList, which holds only before the first conversion.
     */
    public void makeReadOnly()
    {
        if (!isReadOnly())
        {
            items = ((ObjectList<IpAddress>)items).asReadOnly();
        }
    }
    
    /**
     * Adds a {@link com.aspose.barcode.internal.http.IpAddress} to the collection.
     * 
     * @param item The {@link com.aspose.barcode.internal.http.IpAddress} to add.
     * 
     * @throws NotSupportedException The collection is read-only.
     */
    @Override
    public void add(IpAddress item)
    {
        // Allowed only before makeReadOnly has been called.
        if (!isReadOnly())
        {
            items.add(item);
        }
        else
        {
            throw new NotSupportedException("The collection is read-only.");
        }
    }
    
    /**
     * Removes all items from the collection.
     * 
     * @throws NotSupportedException The collection is read-only.
     */
    @Override
    public void clear()
    {
        // Allowed only before makeReadOnly has been called.
        if (!isReadOnly())
        {
            items.clear();
        }
        else
        {
            throw new NotSupportedException("The collection is read-only.");
        }
    }
    
    /**
     * Determines whether the collection contains an element.
     * 
     * @param item The element to locate.
     * 
     * @return True if the item is found in the collection; otherwise, false.
     */
    @Override
    public boolean contains(IpAddress item)
    {
        return items.contains(item);
    }
    
    /**
     * Copies the elements of the collection to an array, starting at a
     * particular index.
     * 
     * @param array The destination array.
     * @param arrayIndex The index in the destination array at which copying
     * begins.
     */
    @Override
    public void copyTo(IpAddress[] array, int arrayIndex)
    {
        items.copyTo(array, arrayIndex);
    }
    
    /**
     * Gets an enumerator that can iterate through the collection.
     * 
     * @return An enumerator that can be used to iterate through the collection.
     */
    @Override
    public GenericEnumerator<IpAddress> iterator()
    {
        return items.iterator();
    }
    
    /**
     * Removes the first occurrence of a particular item from the collection.
     * 
     * @param item The item to remove.
     * 
     * @return true if item was successfully removed from the collection;
     * otherwise, false. This method also returns false if item is not found in the original collection.
     * 
     * @throws NotSupportedException The collection is read-only.
     */
    @Override
    public boolean remove(IpAddress item)
    {
        // Throws once the collection is read-only, even if the item is absent.
        if (!isReadOnly())
        {
            return items.remove(item);
        }
        else
        {
            throw new NotSupportedException("The collection is read-only.");
        }
    }
    
    /**
     * Gets the number of items contained in the collection.
     * 
     * @return The number of items contained in the collection.
     */
    @Override
    public int size()
    {
        return items.size();
    }
    
    /**
     * Gets a value that indicates whether the collection is read-only.
     * 
     * @return true if the collection is read-only; otherwise, false.
     */
    @Override
    public boolean isReadOnly()
    {
        // Takes its answer from the backing list, so it flips to true after makeReadOnly.
        return items.isReadOnly();
    }
    
    public IpAddress get(int index)
    {
        return items.get(index);
    }
    
}
