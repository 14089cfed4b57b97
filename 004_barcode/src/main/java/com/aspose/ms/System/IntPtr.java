package com.aspose.ms.System;

import com.aspose.barcode.internal.handles.BufferSlice;

/**
 * A pointer-sized handle: a slice of a registered buffer. As a number it is the slice's key and
 * offset packed into one long, so new IntPtr(p.toLong()) finds the same buffer while it stays
 * registered.
 */
public class IntPtr {
    public static final IntPtr Zero = new IntPtr(0L);

    private final BufferSlice slice;

    public IntPtr(long value) {
        this.slice = BufferSlice.unpack(value);
    }

    public IntPtr(BufferSlice slice) {
        this.slice = slice;
    }

    public BufferSlice getSlice() {
        return slice;
    }

    public long toLong() {
        return slice.packed();
    }

    public boolean isNull() {
        return slice.getData() == null;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof IntPtr && slice.equals(((IntPtr) obj).slice);
    }

    @Override
    public int hashCode() {
        return slice.hashCode();
    }
}
