/*
 * Keeps the raw type, count and value word of a TIFF directory entry so it can be described and
 * duplicated. Every value and stream method throws NotImplementedException, so the entry cannot be
 * read or written. toString names the tag and type through EnumBase and prints count and value as
 * unsigned 32-bit numbers.
 */
package com.aspose.barcode.internal.ccitt;

import com.aspose.barcode.internal.core.NotImplementedException;
import com.aspose.barcode.internal.core.EnumBase;
import com.aspose.barcode.internal.core.StringHelper;

/**
 Represents an unknown tag.
 */
final class UnknownEntry extends TiffDataType
{
    private final DecodeContext dataStream;
    private final int type;
    private final long count;
    private final long undefinedValue;

    public UnknownEntry(DecodeContext dataStream, int type, int tag, long count,
                                        long undefinedValue)
    {
        super(tag);
        this.dataStream = dataStream;
        this.count = count;
        this.type = type;
        this.undefinedValue = undefinedValue;
    }

    @Override
    public long getCount()
    {
        return count;
    }

    @Override
    public int getType()
    {
        // Masks to 16 bits, since TIFF field types are unsigned shorts; a stored -1 reads as
        // 65535.
        return type & 0xffff;
    }

    @Override
    public long getByteSize()
    {
        throw new NotImplementedException();
    }

    @Override
    public Object getValue()
    {
        throw new NotImplementedException();
    }

    @Override
    public void readValue(DecodeContext context)
    {
        throw new NotImplementedException();
    }

    @Override
    public String toString()
    {
        return StringHelper.concatObjects(new Object[] {
            "Tag: ", EnumBase.getName(TiffTag.class, getTag()),
            " Type: ", EnumBase.getName(TiffFieldType.class, getType()),
            " Count: ", getCount() & 0xffffffffL,
            " Undefined value: ", undefinedValue & 0xffffffffL});
    }

    @Override
    protected void readValueAt(DecodeContext context, long offset)
    {
        throw new NotImplementedException();
    }

    @Override
    protected void writeValueAt(DecodeContext context, long offset)
    {
        throw new NotImplementedException();
    }

    @Override
    protected TiffDataType newInstance()
    {
        // The duplicate keeps the same stream reference and the same type, tag, count and value
        // word.
        return new UnknownEntry(dataStream, type, getTag(), count, undefinedValue);
    }
}
