package com.aspose.barcode.internal.handles;

import com.aspose.barcode.internal.core.ArgumentException;
import com.aspose.barcode.internal.core.ArgumentNullException;

/**
 * Any object value slice wrapper
 * @param <T> Object container type of the slice
 */
public class ObjectSlice<T> extends BufferSlice
{
    /**
     * Creates instance of the object buffer slice
     * @param data     - object container of the slice
     * @param key      - handle of the object
     * @param offset   - object offset in the memory buffer
     */
    public ObjectSlice(T data, int key, int offset)
    {
        // The fields are assigned before validation runs, so a failing constructor throws after
        // super has already stored the values.
        super(data, key, offset);
        if (data != null)
        {
            // Zero is accepted for both key and offset even though the messages say positive; only
            // negative values are rejected.
            if (key >= 0)
            {
                if (offset < 0)
                {
                    throw new ArgumentException("offset should be positive");
                }
            }
            else
            {
                throw new ArgumentException("key should be positive");
            }
        }
        else
        {
            throw new ArgumentNullException("data");
        }
    }

    /**
     * Retrieves object of the slice
     * @return object of the slice
     */
    @SuppressWarnings("unchecked")
    public T getObject()
    {
        return (T)getData();
    }

    /**
     * Size is not calculated for object slices
     * @return 0
     */
    @Override
    public long size()
    {
        // Object slices never report a size, so callers get 0 for non-primitive data.
        return 0;
    }
}
