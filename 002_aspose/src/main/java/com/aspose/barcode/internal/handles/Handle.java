package com.aspose.barcode.internal.handles;

/**
 * The value behind an IntPtrValue: a 64-bit number kept as a high and a low word. A plain handle
 * points at no array; ElementHandle adds the array it points into, with the low word as the byte
 * offset.
 */
public class Handle
{
    public static final Handle EMPTY = new Handle(0, 0);

    private final int high;
    private final int low;

    protected Handle(int high, int low)
    {
        this.high = high;
        this.low = low;
    }

    public static Handle ofLong(long value)
    {
        return value == 0 ? EMPTY : new Handle((int)(value >>> 32), (int)value);
    }

    public int getHigh()
    {
        return high;
    }

    public int getLow()
    {
        return low;
    }

    public Object getArray()
    {
        return null;
    }

    @Override
    public boolean equals(Object obj)
    {
        if (!(obj instanceof Handle))
        {
            return false;
        }
        Handle other = (Handle)obj;
        return high == other.high && low == other.low && getArray() == other.getArray();
    }

    @Override
    public int hashCode()
    {
        return high * 31 + low;
    }
}
