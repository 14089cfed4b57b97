package com.aspose.barcode.internal.handles;

/**
 * Any primitive value slice base class
 */
public abstract class PrimitiveSlice extends ObjectSlice<Object>
{
    /**
     * Checks on data, key and offset come from ObjectSlice, and subclasses report size as array
     * length times elementSize.
     */
    public PrimitiveSlice(Object data, int key, int offset)
    {
        super(data, key, offset);
    }

    /**
     * Obtains number of bytes in the underlying array.
     * @return size in bytes
     */
    @Override
    public abstract long size();

    /**
     * Obtains the size of an array element in bytes
     * @return array element size
     */
    public abstract int elementSize();
}
