/*
 * Wraps a Handle as a pointer-like value whose field is never null. A null Handle becomes
 * Handle.EMPTY, and a long is turned into a Handle through Handle.ofLong. Equality, emptiness and
 * the 64-bit view are all derived from that handle. The add method keeps pointers into an array
 * inside that array and moves any other pointer as a plain number.
 */
package com.aspose.barcode.internal.ms.System;

import com.aspose.barcode.internal.globalization.CultureInfo;
import com.aspose.barcode.internal.handles.Handle;

public class IntPtrValue
{
    private final Handle value;

    public boolean isEmpty() 
    {
        // A handle counts as empty only when it equals Handle.EMPTY.
        return Handle.EMPTY.equals(value);
    }

    public IntPtrValue(long value)
    {
        this.value = Handle.ofLong(value);
    }

    public IntPtrValue(Handle value)
    {
        this.value = value != null ? value : Handle.EMPTY;
    }

    @Override
    public boolean equals(Object obj)
    {
        if (obj instanceof IntPtrValue)
        {
            IntPtrValue other = (IntPtrValue)obj;
            return valuesEqual(this, other);
        }

        return false;
    }

    public long toLong()
    {
        // The high part is shifted into the top 32 bits and ORed with the low part, so high 1 and
        // low 5 give 0x1_00000005.
        return (((long)value.getHigh()) << 32) | value.getLow();
    }

    @Override    public String toString()
    {
        // The invariant culture is used so the decimal text does not depend on the current
        // culture.
        return Int64Helper.toString(toLong(), CultureInfo.getInvariantCulture());
    }

    public static IntPtrValue of(long value)
    {
        return new IntPtrValue(value);
    }

    /**
     * The pointer moved by offset bytes (.NET IntPtr.Add). A pointer into an array stays in that
     * array; any other pointer is moved as a plain number.
     */
    public static IntPtrValue add(IntPtrValue pointer, long offset)
    {
        Handle h = pointer.getHandle();
        if (h instanceof com.aspose.barcode.internal.handles.ElementHandle)
        {
            com.aspose.barcode.internal.handles.ElementHandle eh = (com.aspose.barcode.internal.handles.ElementHandle)h;
            // A new ElementHandle on the same array and element size, with low moved by offset and
            // narrowed to int: low 8 plus offset 4 gives 12.
            return new IntPtrValue(new com.aspose.barcode.internal.handles.ElementHandle(eh.getArray(), eh.getElementSize(), (int)(eh.getLow() + offset)));
        }
        return of(pointer.toLong() + offset);
    }

    public static boolean valuesEqual(IntPtrValue firstValue, IntPtrValue secondValue)
    {
        // Both arguments must be non-null; their value fields never are, because the constructors
        // replace null.
        return firstValue.value.equals(secondValue.value);
    }

    public Handle getHandle()
    {
        return value;
    }

    /**
     * Empty is built on Handle.EMPTY, so its isEmpty returns true.
     */
    public static final IntPtrValue Empty = new IntPtrValue(Handle.EMPTY);
}
