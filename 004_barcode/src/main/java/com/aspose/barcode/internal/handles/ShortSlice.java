package com.aspose.barcode.internal.handles;

/**
 * Represents a primitive short value buffer slice
 */
public class ShortSlice extends PrimitiveSlice
{
    /**
     * Creates instance of the primitive short value buffer slice
     * @param shorts - data instance of the slice
     * @param key - handle of the data
     * @param offset - data offset
     */
    public ShortSlice(short[] shorts, int key, int offset)
    {
        super(shorts, key, offset);
    }

    /**
     * Retrieves short array object of the slice
     * @return short array object of the slice
     */
    public short[] getShorts()
    {
        return (short[])getData();
    }

    /**
     * Obtains number of bytes in the underlying short array.
     * @return array size
     */
    @Override
    public long size()
    {
        // Int multiply widened to long. Example: 5 shorts give 10 bytes. The offset is not taken
        // into account.
        return getShorts().length * elementSize();
    }

    /**
     * Obtains the size of an array element in bytes
     * @return 2
     */
    @Override
    public int elementSize()
    {
        // Short.SIZE is 16 bits, so each element is 2 bytes.
        return Short.SIZE / 8;
    }
}
