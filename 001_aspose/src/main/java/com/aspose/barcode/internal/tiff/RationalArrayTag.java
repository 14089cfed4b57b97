package com.aspose.barcode.internal.tiff;

import com.aspose.barcode.internal.core.ArgumentNullException;
import com.aspose.barcode.internal.core.NotImplementedException;
import com.aspose.barcode.internal.core.ArrayBase.ArrayWrapper;

/**
 * A tag for storing rational values.
 */
public final class RationalArrayTag extends AbstractTiffBlock
{
             

    /**                                                                     
            * Initializes a new instance of the <see cref="RationalArrayTag"/>.    
            *                                                                      
            * @param tagId Tag number                                              
            */
             public RationalArrayTag
                (int tagId)                                                        
             {                                                                      
                super                                                      
                (tagId);                                                              

             }
    private Rational[] values;

    /**
     * Gets the values.
     *
     * @return the values
     */
    public Rational[] getValues()
    {
        return values;
    }

    /**
     * Sets the values.
     *
     * @param values the values to set
     */
    public void setValues(Rational[] values)
    {
        this.values = values;
    }

    /**
     * Gets the data source.
     *
     * @return wrapped values, or <code>null</code> if there are none
     */
    public ArrayWrapper getSource()
    {
        if( values == null){return null;}
        return ArrayWrapper.of((Object) values);
    }

    /**
     * Gets length of data.
     *
     * @return integer value
     */
    public long getLength()
    {
        // 8 is the size of one rational, two 4-byte unsigned integers. It does not depend on how
        // many values are held.
        return 8L;
    }

    /**
     * Gets the type of this tag value.
     *
     * @return corresponding int constant
     */
    public int getType()
    {
        // Rational
        return 5;
    }

    /**
     * Gets the tag data.
     *
     * @return object value
     */
    public Object getValue()
    {
        return values;
    }

    /**
     * Writes the values to the data stream.
     *
     * @param dataStream output stream
     */
    public void writeInline( TiffDataReader dataStream)
    {
        if( dataStream == null)
        {
            throw new ArgumentNullException("dataStream");
        }

        Rational[] vals = values;
        if( values == null
            || values.length == 0)
        {
           // A null or empty array is written as a single 0/0 rational, so the entry always has
           // one value.
           vals = new Rational[]{new Rational()};
        }
        dataStream.writeURationals(vals);
    }

    protected void readValue(TiffDataReader dataStream, long tiffId)
    {
        // The 4-byte entry value is the unsigned offset of the rationals. It is passed to writeAt
        // before the array is read from there.
        dataStream.writeAt(dataStream.readUnsignedInt() & 0xffffffffL, 0);
        this.values = dataStream.readURationalArray(tiffId);
    }

    protected TiffDataType createCopy()
    {
        return new RationalArrayTag(getTagId());
    }

    /**
     * The copy gets its own array, so setValues on either tag does not affect the other.
     */
    protected void copyTo(TiffDataType tag )
    {
        ((RationalArrayTag) tag).values = cloneValues(values);
        super.copyTo(tag);
    }

    protected void writeContent(TiffDataReader dataStream)
    {
        // A rational takes 8 bytes and never fits the 4-byte entry slot, so the values are always
        // written out of line.
        throw new NotImplementedException("The tag value cannot fit 4 bytes.");
    }

    /**
     * This is a shallow copy: a new array holding the same Rational objects. Returns null for
     * null.
     */
    private static Rational[] cloneValues(Rational[] rationals)
    {
        Rational[] copy = null;

        if (rationals != null)
        {
            copy = new Rational[rationals.length];

            for (long i = 0; i < rationals.length; i++)
            {
                copy[(int) i] = rationals[(int) i];
            }
        }

        return copy;
    }
}
