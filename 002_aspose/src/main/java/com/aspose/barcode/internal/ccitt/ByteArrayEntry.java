/*
 * Holds the raw bytes of a TIFF directory entry of field type 7. Payloads of up to four bytes sit
 * inline in the entry's value slot, and larger ones are stored elsewhere. readValueAt fills the
 * array from the stream, and writeValueAt writes either the inline bytes or the offset. readValue
 * writes only out-of-line bytes, and getByteSize counts only bytes outside the slot.
 */
package com.aspose.barcode.internal.ccitt;

import com.aspose.barcode.internal.core.ArgumentNullException;
import com.aspose.barcode.internal.raster.ArrayCopies;

/**
 Represents a byte array data value.
 */
final class ByteArrayEntry extends TiffDataType
{
    private byte[] data;

    public ByteArrayEntry(int tag)
    {
        super(tag);
    }

    @Override
    public long getCount()
    {
        long count = 0;

        if (data != null)
        {
            count = data.length;
        }

        return count;
    }

    @Override
    public int getType()
    {
        return 7;
    }

    @Override
    public long getByteSize()
    {
        long count = getCount();

        // Inline payloads add no outside bytes: a 3-byte array gives 0, and a 10-byte array gives
        // 10.
        if ((count & 0xffffffffL) <= 4)
        {
            count = 0;
        }

        return count;
    }

    @Override
    public Object getValue()
    {
        return data;
    }

    @Override
    public void readValue(DecodeContext context)
    {
        if (context == null)
        {
            throw new ArgumentNullException("dataStream");
        }

        if (data != null && data.length > 4)
        {
            context.write(data);
        }
    }

    @Override
    protected void readValueAt(DecodeContext context, long offset)
    {
        // The offset argument carries the count here. For larger counts, the next unsigned int
        // gives the data's position, so the stream seeks there first.
        if ((offset & 0xffffffffL) <= 4)
        {
            data = new byte[(int)(offset & 0xffffffffL)];
            context.read(data);
        }
        else
        {
            context.seek(context.readUnsignedInt() & 0xffffffffL, 0);
            data = context.readBytes(offset);
        }
    }

    @Override
    protected void writeValueAt(DecodeContext context, long offset)
    {
        if ((getCount() & 0xffffffffL) > 4)
        {
            context.writeUnsignedIntValue(offset);
        }
        else if (data != null)
        {
            context.write(data);
            // Pads inline data to the four-byte slot, so 3 bytes get one zero byte.
            context.write(new byte[4 - data.length]);
        }
        else
        {
            context.write(new byte[4]);
        }
    }

    @Override
    protected TiffDataType newInstance()
    {
        return new ByteArrayEntry(getTag());
    }

    @Override
    protected void copyTagInto(TiffDataType tag)
    {
        ((ByteArrayEntry)tag).data = ArrayCopies.copy(data);
        super.copyTagInto(tag);
    }
}
