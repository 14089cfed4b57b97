/*
 * Holds the values of a TIFF tag of field type 10, SRATIONAL, as Rational2 pairs. Each element
 * takes 8 bytes, which is more than the 4-byte entry field. For that reason data is always read
 * from the stored offset, and writeContent, which would put the value in the field, throws.
 * writeInline always writes at least one rational. SignedRationalArrayValueFactory supplies
 * instances for type 10.
 */
package com.aspose.barcode.internal.tiff;

import com.aspose.barcode.internal.core.ArgumentNullException;
import com.aspose.barcode.internal.core.NotImplementedException;
import com.aspose.barcode.internal.core.ArrayBase.ArrayWrapper;

final class SignedRationalArrayValue extends AbstractTiffBlock
{
    private Rational2[] values;
    
    public SignedRationalArrayValue(int tagId)
    {
        super(tagId);
    }
    
    public ArrayWrapper getSource()
    {
        ArrayWrapper temp;
        if (values != null)
        {
            temp = ArrayWrapper.wrap((Object) values);
        }
        else
        {
            temp = null;
        }
        
        
        return temp;
    }
    
    public long getLength()
    {
        // Gives the bytes per element: a 4-byte numerator and a 4-byte denominator.
        return 8;
    }
    
    public int getType()
    {
        return 10;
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
        
        Rational2[] rationals = values;
        // A null or empty array is written as one 0/0 rational taking 8 bytes, not as nothing.
        if (values == null || values.length == 0)
        {
            rationals = new Rational2[]{new Rational2()};
        }
        dataStream.writeRationals(rationals);
    }
    
    protected void readValue(final TiffDataReader reader, final long length)
    {
        // There is no inline case: the entry field always holds the offset of the data, whatever
        // the count.
        reader.seek(reader.readUnsignedInt() & 0xffffffffL, 0);
        values = reader.readRationalArray(length);
    }
    
    protected TiffDataType createCopy()
    {
        return new SignedRationalArrayValue(getTagId());
    }
    
    protected void copyTo(final TiffDataType target)
    {
        ((SignedRationalArrayValue) target).values = cloneRationals(values);
        super.copyTo(target);
    }
    
    protected void writeContent(final TiffDataReader reader)
    {
        throw new NotImplementedException("The tag value cannot fit 4 bytes.");
    }
    
    /**
     * Returns null for null input; otherwise returns a new array holding the same Rational2
     * elements, which expose no setters.
     */
    private static Rational2[] cloneRationals(final Rational2[] value)
    {
        Rational2[] data = null;
        if (value != null)
        {
            data = new Rational2[value.length];
            // The index is a long masked to 32 bits and cast back to int for each access.
            for (long i = 0; (i & 0xffffffffL) < value.length; i++)
            {
                data[((int) i)] = value[((int) i)];
            }
        }
        return data;
    }
}
