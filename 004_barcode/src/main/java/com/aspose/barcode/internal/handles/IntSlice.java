package com.aspose.barcode.internal.handles;

/**
 * Represents a primitive integer buffer slice
 */
public class IntSlice extends PrimitiveSlice
{
    /**
     * Creates instance of the primitive integer buffer slice
     * @param ints - data instance of the slice
     * @param key - handle of the data
     * @param offset - data offset
     */
    public IntSlice(int[] ints, int key, int offset)
    {
        super(ints, key, offset);
    }

    /**
     * Retrieves integer array container of the slices data
     * @return the int[] object used to create the slice
     */
    public int[] getInts()
    {
        return  (int[])getData();
    }

    /**
     * Obtains number of bytes in the underlying int array.
     * @return array size
     */
    @Override
    public long size()
    {
        // The product is int arithmetic before being widened to long. Example: 10 ints give 40
        // bytes. The offset is not subtracted.
        return getInts().length * elementSize();
    }

    /**
     * Obtains the size of an array element in bytes
     * @return 4
     */
    @Override
    public int elementSize()
    {
        // Integer.SIZE is 32 bits, so each element is 4 bytes.
        return (Integer.SIZE / 8);
    }
}
