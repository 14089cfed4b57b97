package com.aspose.barcode.internal.handles;

/**
 * Represents a primitive long value buffer slice
 */
public class LongSlice extends PrimitiveSlice
{
    /**
     * Creates instance of the primitive long value buffer slice
     * @param longs - data instance of the slice
     * @param key - handle of the data
     * @param offset - data offset
     */
    public LongSlice(long[] longs, int key, int offset)
    {
        super(longs, key, offset);
    }

    /**
     * Retrieves long array object of the slice
     * @return long array object of the slice
     */
    public long[] getLongs()
    {
        return (long[])getData();
    }

    /**
     * Obtains number of bytes in the underlying long array.
     * @return array size
     */
    @Override
    public long size()
    {
        // The multiply is done in int before widening to long. Example: 3 longs give 24 bytes. The
        // offset is ignored.
        return getLongs().length * elementSize();
    }

    /**
     * Obtains the size of an array element in bytes
     * @return 8
     */
    @Override
    public int elementSize()
    {
        // Long.SIZE is 64 bits, so each element is 8 bytes.
        return Long.SIZE / 8;
    }
}
