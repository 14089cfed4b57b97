package com.aspose.barcode.internal.handles;

/**
 * Represents 0-sized buffer slice
 */
public class EmptySlice extends BufferSlice
{
    // Data instance used by the slice
    public static final Object NO_DATA = new Object();

    /**
     * Creates instance of 0-sized buffer slice
     * @param key - registry key of data object
     * @param offset - offset within the object
     */
    public EmptySlice(int key, int offset)
    {
        // The shared NO_DATA sentinel stands in for data, so equals treats two empty slices with
        // the same offset as equal whatever their key.
        super(NO_DATA, key, offset);
    }

    /**
     * Returns size of the empty slice
     * @return 0
     */
    @Override
    public long size()
    {
        // Always 0, even though the key may still name a live object in HandleTable.
        return 0;
    }
}
