package com.aspose.barcode.internal.handles;

/**
 * Represents a primitive byte buffer slice
 */
public class ByteSlice extends PrimitiveSlice
{
    /**
     * Creates instance of the primitive byte buffer slice
     * @param bytes - data instance of the slice
     * @param key - handle of the data
     * @param offset - data offset
     */
    public ByteSlice(byte[] bytes, int key, int offset)
    {
        super(bytes, key, offset);
    }

    /**
     * Retrieves byte array object of the slice
     * @return byte array object of the slice
     */
    public byte[] getBytes()
    {
        return (byte[])getData();
    }

    /**
     * Obtains number of bytes in the underlying array.
     * @return array size
     */
    @Override
    public long size()
    {
        // The result is the byte count of the whole array and ignores offset. With 1 byte per
        // element it equals the length.
        return getBytes().length * elementSize();
    }

    /**
     * Obtains the size of an array element in bytes
     * @return 1
     */
    @Override
    public int elementSize()
    {
        // Byte.SIZE is 8 bits, so each element is 1 byte.
        return Byte.SIZE / 8;
    }
}
