/*
 * Holds signed Rational values for one tag, registered under type code 10 with 8 bytes per unit.
 * One value already exceeds the entry's 4-byte inline field, so data is always out of line.
 * readValueAt reads an offset and seeks before reading, readValue writes the whole array to the
 * given stream, and writeValue, the inline path, throws.
 */
package com.aspose.barcode.internal.ccitt;

import com.aspose.barcode.internal.core.ArgumentNullException;
import com.aspose.barcode.internal.core.NotImplementedException;
import com.aspose.barcode.internal.ms.System.MemoryStream;

final class RationalTagValue extends TiffSizedDataType
{
    private Rational[] _data;
    
    public RationalTagValue(final int tag) {
        super(tag);
    }
    
    @Override
    public MemoryStream getValues() {
        if (this._data == null) {
            return null;
        }
        return MemoryStream.fromArray((Object)this._data);
    }
    
    @Override
    public long getUnitSize() {
        return 8L;
    }
    
    @Override
    public int getType() {
        return 10;
    }
    
    @Override
    public Object getValue() {
        return this._data;
    }
    
    @Override
    public void readValue(final DecodeContext stream) {
        if (stream == null) {
            throw new ArgumentNullException("dataStream");
        }
        // A missing or empty array is replaced by a single 0/0 entry, so 8 bytes are still
        // written.
        Rational[] data = this._data;
        if (this._data == null || this._data.length == 0) {
            data = new Rational[] { new Rational() };
        }
        stream.writeRationals(data);
    }
    
    @Override
    protected void readValueAt(final DecodeContext stream, final long count) {
        // The 4-byte field holds an unsigned offset. The stream moves there, then count rationals
        // of 8 bytes each are read.
        stream.seek(stream.readUnsignedInt() & 0xFFFFFFFFL, 0);
        this._data = stream.readRationals(count);
    }
    
    @Override
    protected TiffDataType newInstance() {
        return new RationalTagValue(this.getTag());
    }
    
    @Override
    protected void copyTagInto(final TiffDataType target) {
        ((RationalTagValue)target)._data = copyRationals(this._data);
        super.copyTagInto(target);
    }
    
    @Override
    protected void writeValue(final DecodeContext stream) {
        // Inline storage is refused because one 8-byte unit cannot fit the 4-byte field.
        throw new NotImplementedException("The tag value cannot fit 4 bytes.");
    }
    
    /**
     * The new array holds the same Rational instances, not copies of them; a null source gives
     * null.
     */
    private static Rational[] copyRationals(final Rational[] source) {
        Rational[] result = null;
        if (source != null) {
            result = new Rational[source.length];
            for (long i = 0L; (i & 0xFFFFFFFFL) < source.length; ++i) {
                result[(int)i] = source[(int)i];
            }
        }
        return result;
    }
}
