package com.aspose.barcode.internal.handles;

/**
 * Factory used to create slices.
 * It transparently returns correct slice type for primitive arrays and general objects.
 */
public class SliceFactory
{
    /**
     * Picks the slice subclass from the runtime array type. Null data or a negative key or offset
     * gives an EmptySlice instead of throwing, which is what unpack relies on when a lookup fails.
     */
    public static BufferSlice create(Object data, int key, int offset)
    {
        if (data != null && key >= 0 && offset >= 0)
        {
            if (data instanceof byte[])
                return new ByteSlice((byte[])data, key, offset);
            if (data instanceof short[])
                return new ShortSlice((short[])data, key, offset);
            if (data instanceof int[])
                return new IntSlice((int[])data, key, offset);
            if (data instanceof long[])
                return new LongSlice((long[])data, key, offset);
            // Arrays of any other type, such as char[] or Object[], fall through to a plain
            // ObjectSlice whose size is 0.
            return new ObjectSlice<Object>(data, key, offset);
        }
        return new EmptySlice(key, offset);
    }
}
