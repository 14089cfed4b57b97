/*
 * Holds the values of a TIFF tag of field type 6, signed 8-bit SBYTE, in a byte array. Up to four
 * values sit in the 4-byte entry field itself. More values are read from the offset stored there,
 * and writeInline writes them only when there are more than four. SignedByteArrayValueFactory
 * supplies instances for type 6.
 */
package com.aspose.barcode.internal.tiff;

import com.aspose.barcode.internal.core.ArgumentNullException;
import com.aspose.barcode.internal.core.ArrayBase.ArrayWrapper;
import com.aspose.barcode.internal.core.ArrayCopier;

final class SignedByteArrayValue extends AbstractTiffBlock
{
    private byte[] values;
    
    public SignedByteArrayValue(int tagId)
    {
        super(tagId);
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
    
    public long getLength()
    {
        // Gives the size in bytes of one element.
        return 1;
    }
    
    public int getType()
    {
        return 6;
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
        
        // Five or more bytes do not fit the entry field, so only those arrays are written here.
        if (values != null && values.length > 4)
        {
            dataStream.writeBytes(values);
        }
    }
    
    protected void readValue(final TiffDataReader reader, final long length)
    {
        // The count is masked to unsigned 32 bits; up to four bytes are read straight from the
        // entry field.
        if ((length & 0xffffffffL) <= 4)
        {
            values = reader.readByteArray(length);
        }
        else
        {
            // Values that do not fit inline are stored at the offset that follows
            reader.seek(reader.readUnsignedInt() & 0xffffffffL, 0);
            values = reader.readByteArray(length);
        }
    }
    
    protected TiffDataType createCopy()
    {
        return new SignedByteArrayValue(getTagId());
    }
    
    protected void copyTo(final TiffDataType target)
    {
        ((SignedByteArrayValue) target).values = ArrayCopier.copyOf(values);
        super.copyTo(target);
    }
    
    protected void writeContent(final TiffDataReader writer)
    {
        writer.writeBytes(values);
        // Fills the rest of the 4-byte field with zeros; three values leave one zero byte.
        writer.write(new byte[4 - values.length]);
    }
}
