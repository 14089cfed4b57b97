package com.aspose.barcode.internal.handles;

import com.aspose.ms.System.IntPtr;

/**
 * Base class for buffer slice.
 * Slice is an abstract view of a buffer.
 * It contains a link to buffer data, data handle and data offset.
 * The data handle is the key of the data object in the {@link HandleTable}.
 */
public abstract class BufferSlice
{
    /**
     * Defines empty buffer slice instance
     */
    public static final BufferSlice EMPTY = BufferSlice.wrap(null);

    /**
     * Data object which is represented by the slice.
     */
    public final Object data;

    /**
     * Handle to access the data object in the table of object slices
     */
    public final int key;

    /**
     * Initial offset of data.
     */
    public final int offset;

    /*
     * Constructor
     * @param data - data instance of the slice
     * @param key - handle of the data
     * @param offset - data offset
     */
    public BufferSlice(Object data, int key, int offset)
    {
        super();
        this.data = data;
        this.key = key;
        this.offset = offset;
    }

    /**
     * Packs key and offset to single long value
     * @param key is a handle of data object
     * @param offset is an element offset
     * @return long (int, int) value
     */
    public static long pack(int key, int offset)
    {
        // The offset is not masked, so a negative offset would sign-extend and overwrite the key
        // bits; this stays lossless only for offset >= 0. Example: key 3, offset 5 gives
        // 0x0000000300000005.
        return ((long) key << 32) | offset;
    }

    /**
     * Unpacks buffer slice from long value
     * @param packed is a concatenation of data object key and offset values
     * @return {@link BufferSlice} object
     */
    public static BufferSlice unpack(long packed)
    {
        // The arithmetic shift recovers the key, and the (int) cast below keeps the low 32 bits as
        // the offset.
        int key = (int)(packed >> 32);
        // If the object has been collected or unregistered, data is null and the factory returns
        // an EmptySlice that still carries the key and offset.
        Object data = HandleTable.lookup(key);
        return SliceFactory.create(data, key, (int)packed);
    }

    /**
     * Wraps object in buffer slice without index
     * @param data object to be registered in buffer slice
     * @return {@link BufferSlice} object
     */
    public static BufferSlice wrap(Object data)
    {
        return wrap(data, 0);
    }

    /**
     * Wraps object in buffer slice with provided index
     * @param data object to be registered in buffer slice
     * @param offset is an element offset
     * @return {@link BufferSlice} object
     */
    public static BufferSlice wrap(Object data, int offset)
    {
        // Null is never registered; it takes key 0, which can also be a real key after advanceKey
        // wraps.
        int key = data == null ? 0 : HandleTable.register(data);
        return SliceFactory.create(data, key, offset);
    }

    /**
     * Retrieves data object of the slice
     * @return data object of the slice
     */
    public Object getData()
    {
        return data;
    }

    /**
     * Retrieves key of the data object
     * @return key of the data object
     */
    public int getKey()
    {
        return key;
    }

    /**
     * Retrieves offset of the data object
     * @return offset of the data object
     */
    public int getOffset()
    {
        return offset;
    }

    /**
     * Packs slice into a single long value
     * @return long (int, int) value
     */
    public long packed()
    {
        return BufferSlice.pack(getKey(), getOffset());
    }

    /**
     * Obtains number of bytes in the underlying collection.
     * @return size in bytes
     */
    public abstract long size();

    /**
     * Tests two slices for equality.
     * Slices are equals if their datas and offsets are identical.
     * @param obj is another slice
     * @return true if the slices are equal
     */
    @Override
    public boolean equals(Object obj)
    {
        if (this == obj)
            return true;
        if (obj == null || getClass() != obj.getClass())
            return false;
        BufferSlice that = (BufferSlice)obj;
        // Data is compared by reference, not with equals, and the key is ignored. Two wraps of the
        // same array therefore compare equal even though their keys differ.
        return this.offset == that.offset && (this.data == null ? that.data == null : this.data == that.data);
    }

    /**
     * Defines {@link #equals(Object)} contract for Java
     */
    @Override
    public int hashCode()
    {
        // The hash uses the data identity and the offset, the same fields that equals compares.
        return 31 * System.identityHashCode(this.data) + this.offset;
    }

    /**
     * Converts BufferSlice object to IntPtr object
     * @return {@link com.aspose.ms.System.IntPtr} type
     */
    public IntPtr toIntPtr()
    {
        return new IntPtr(this);
    }

    /**
     * Removes slice from the {@link HandleTable#table}.
     * Erases link to the data by the handle.
     */
    public void release()
    {
        // Only the table entry is removed; data stays reachable through this slice's field.
        HandleTable.unregister(key);
    }
}
