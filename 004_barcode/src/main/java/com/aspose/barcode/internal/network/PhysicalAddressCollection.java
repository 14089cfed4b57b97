package com.aspose.barcode.internal.network;

import com.aspose.barcode.internal.collections.GenericCollection;
import com.aspose.barcode.internal.collections.GenericEnumerable;
import com.aspose.barcode.internal.collections.GenericEnumerator;
import com.aspose.barcode.internal.collections.ObjectList;
import com.aspose.barcode.internal.core.NotSupportedException;

/**
 * Provides a collection of {@link com.aspose.barcode.internal.network.RouteEntry} instances.
 */
public class PhysicalAddressCollection implements GenericCollection<RouteEntry>, GenericEnumerable<RouteEntry>
{
    /**
     * The list starts empty and isReadOnly is always true, so add, clear and remove always throw
     * and the collection stays empty through these methods.
     */
    public ObjectList<RouteEntry> items = new ObjectList<RouteEntry>();
    
    /**
     * Adds a {@link com.aspose.barcode.internal.network.RouteEntry} to the collection.
     * 
     * @param item The {@link com.aspose.barcode.internal.network.RouteEntry} to add.
     * 
     * @throws NotSupportedException The collection is read-only.
     */
    @Override
    public void add(RouteEntry item)
    {
        // Always takes the throwing branch, because isReadOnly returns true.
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
        // Always throws for the same reason as add.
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
    public boolean contains(RouteEntry item)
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
    public void copyTo(RouteEntry[] array, int arrayIndex)
    {
        items.copyTo(array, arrayIndex);
    }
    
    /**
     * Gets an enumerator that can iterate through the collection.
     * 
     * @return An enumerator that can be used to iterate through the collection.
     */
    @Override
    public GenericEnumerator<RouteEntry> iterator()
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
    public boolean remove(RouteEntry item)
    {
        // Always throws, so it never returns false.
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
        // Hard-coded; unlike UnicastAddressCollection this collection has no writable state.
        return true;
    }
    
    /**
     * Reads by position directly from the backing list.
     */
    public RouteEntry get(int index)
    {
        return items.get(index);
    }
    
}
