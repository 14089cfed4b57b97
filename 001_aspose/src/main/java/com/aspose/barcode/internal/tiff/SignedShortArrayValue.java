/*
 * Holds the values of a TIFF tag of field type 8, signed 16-bit SSHORT, in a short array. One or
 * two values occupy the 4-byte entry field. Longer arrays are read from the offset stored there
 * and written by writeInline. SignedShortArrayValueFactory supplies instances for type 8.
 */
package com.aspose.barcode.internal.tiff;

import com.aspose.barcode.internal.core.ArgumentNullException;
import com.aspose.barcode.internal.core.ArrayBase.ArrayWrapper;
import com.aspose.barcode.internal.core.ArrayCopier;

final class SignedShortArrayValue extends AbstractTiffBlock
{
    private short[] values;
    
    public SignedShortArrayValue(int tagId)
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
        // Gives the bytes per element.
        return 2;
    }
    
    public int getType()
    {
        return 8;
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
        
        // Three or more values need over 4 bytes, so only those arrays are written here.
        if (values != null && values.length > 2)
        {
            dataStream.writeShortArray(values);
        }
    }
    
    protected void readValue(final TiffDataReader reader, final long length)
    {
        // The count is masked to unsigned 32 bits; one or two values come straight from the entry
        // field.
        if ((length & 0xffffffffL) <= 2)
        {
            values = reader.readShortArray(length);
        }
        else
        {
            // Values that do not fit inline are stored at the offset that follows
            reader.seek(reader.readUnsignedInt() & 0xffffffffL, 0);
            values = reader.readShortArray(length);
        }
    }
    
    protected TiffDataType createCopy()
    {
        return new SignedShortArrayValue(getTagId());
    }
    
    protected void copyTo(final TiffDataType target)
    {
        ((SignedShortArrayValue) target).values = ArrayCopier.copyOf(values);
        super.copyTo(target);
    }
    
    protected void writeContent(final TiffDataReader writer)
    {
        writer.writeShortArray(values);
        // Adds zero padding up to the 4-byte field: one value gives 2 data bytes and 2 zero bytes.
        writer.write(new byte[4 - values.length * 2]);
    }
}
