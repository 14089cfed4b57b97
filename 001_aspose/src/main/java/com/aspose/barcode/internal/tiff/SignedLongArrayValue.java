/*
 * Holds the values of a TIFF tag of field type 9, signed 32-bit SLONG, in an int array. Only a
 * single value fits the 4-byte entry field. For any other count the field holds an offset where
 * readValue finds the data, and writeInline writes arrays longer than one value.
 * SignedLongArrayValueFactory supplies instances for type 9.
 */
package com.aspose.barcode.internal.tiff;

import com.aspose.barcode.internal.core.ArgumentNullException;
import com.aspose.barcode.internal.core.ArrayBase.ArrayWrapper;
import com.aspose.barcode.internal.core.ArrayCopier;

final class SignedLongArrayValue extends AbstractTiffBlock
{
    private int[] values;
    
    public SignedLongArrayValue(int tagId)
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
        return 4;
    }
    
    public int getType()
    {
        return 9;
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
        
        // Two or more values take more than 4 bytes, so only those arrays are written here.
        if (values != null && values.length > 1)
        {
            dataStream.writeIntArray(values);
        }
    }
    
    protected void readValue(final TiffDataReader reader, final long length)
    {
        // Exactly one value is read in place; any other count, zero included, is read as an offset
        // followed by a seek.
        if ((length & 0xffffffffL) == 1)
        {
            values = reader.readInts(1);
        }
        else
        {
            // Values that do not fit inline are stored at the offset that follows
            reader.seek(reader.readUnsignedInt() & 0xffffffffL, 0);
            values = reader.readIntArray(length);
        }
    }
    
    protected TiffDataType createCopy()
    {
        return new SignedLongArrayValue(getTagId());
    }
    
    protected void copyTo(final TiffDataType target)
    {
        ((SignedLongArrayValue) target).values = ArrayCopier.copyOf(values);
        super.copyTo(target);
    }
    
    protected void writeContent(final TiffDataReader writer)
    {
        writer.writeIntArray(values);
        // One value fills all 4 bytes, so the padding array has length zero.
        writer.write(new byte[4 - values.length * 4]);
    }
}
