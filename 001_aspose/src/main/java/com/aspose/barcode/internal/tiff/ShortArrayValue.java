/*
 * Holds the values of a TIFF tag of field type 3, unsigned 16-bit SHORT, in an int array so that
 * values up to 65535 stay non-negative. Up to two values fit the 4-byte entry field and are read
 * from it and written to it directly. Longer arrays are read from the offset stored in that field
 * and written through writeInline. ShortArrayValueFactory creates instances for type 3 in
 * TagValueRegistry.
 */
package com.aspose.barcode.internal.tiff;

import com.aspose.barcode.internal.core.ArgumentNullException;
import com.aspose.barcode.internal.core.ArrayBase.ArrayWrapper;
import com.aspose.barcode.internal.core.ArrayCopier;

public final class ShortArrayValue extends AbstractTiffBlock
{
    private int[] values;
    
    public ShortArrayValue(int tagId)
    {
        super(tagId);
    }
    
    public final int[] getValues()
    {
        return this.values;
    }
    
    public final void setValues(int[] value)
    {
        values = value;
    }
    
    public long getLength()
    {
        // Gives the bytes taken by one element of this type, not the number of values.
        return 2;
    }
    
    public ArrayWrapper getSource()
    {
        ArrayWrapper temp;
        if (values != null)
        {
            temp = ArrayWrapper.wrap(values);
        }
        else
        {
            temp = null;
        }
        
        
        return temp;
    }
    
    public int getType()
    {
        return 3;
    }
    
    public Object getValue()
    {
        return values;
    }
    
    public void writeInline(final TiffDataReader dataStream)
    {
        if (dataStream == null)
        {
            throw new ArgumentNullException("dataStream");
        }
        
        // Only arrays of three or more values, which exceed the 4-byte field, are written here; a
        // null or shorter array writes nothing.
        if (values != null && values.length > 2)
        {
            dataStream.writeUnsignedShorts(values);
        }
    }
    
    protected void readValue(final TiffDataReader reader, final long length)
    {
        // The count is treated as unsigned 32-bit; one or two values are read in place from the
        // entry field.
        if ((length & 0xffffffffL) <= 2)
        {
            values = reader.readUnsignedShortArray(length);
        }
        else
        {
            // Values that do not fit inline are stored at the offset that follows
            reader.seek(reader.readUnsignedInt() & 0xffffffffL, 0);
            values = reader.readUnsignedShortArray(length);
        }
    }
    
    protected TiffDataType createCopy()
    {
        return new ShortArrayValue(getTagId());
    }
    
    protected void copyTo(final TiffDataType target)
    {
        ((ShortArrayValue) target).values = ArrayCopier.copyOf(values);
        super.copyTo(target);
    }
    
    protected void writeContent(final TiffDataReader writer)
    {
        writer.writeUnsignedShorts(values);
        // Pads the 4-byte field with zeros: one value writes 2 data bytes and 2 zero bytes, and
        // two values write 4 bytes with no padding.
        writer.write(new byte[4 - values.length * 2]);
    }
}
