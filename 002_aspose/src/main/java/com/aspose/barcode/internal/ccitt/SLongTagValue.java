/*
 * Holds signed 32-bit ints for one tag, registered under type code 9 with 4 bytes per unit.
 * Exactly one value fills the entry's 4-byte field and is read and written inline. Every other
 * count, including 0, is read through an offset, and arrays longer than one are written out of
 * line by readValue.
 */
package com.aspose.barcode.internal.ccitt;

import com.aspose.barcode.internal.core.ArgumentNullException;
import com.aspose.barcode.internal.ms.System.MemoryStream;
import com.aspose.barcode.internal.raster.ArrayCopies;

final class SLongTagValue extends TiffSizedDataType
{
    private int[] _data;
    
    public SLongTagValue(final int tag) {
        super(tag);
    }
    
    @Override
    public MemoryStream getValues() {
        if (this._data == null) {
            return null;
        }
        return MemoryStream.fromArray(this._data);
    }
    
    @Override
    public long getUnitSize() {
        return 4L;
    }
    
    @Override
    public int getType() {
        return 9;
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
        // A one-element array is written inline by writeValue. Only longer arrays go out of line.
        if (this._data != null && this._data.length > 1) {
            stream.writeInts(this._data);
        }
    }
    
    @Override
    protected void readValueAt(final DecodeContext stream, final long count) {
        // Only a count of exactly 1 is inline; a count of 0, or of 2 or more, takes the offset
        // branch.
        if ((count & 0xFFFFFFFFL) == 1L) {
            this._data = stream.readInts(1);
        }
        else {
            stream.seek(stream.readUnsignedInt() & 0xFFFFFFFFL, 0);
            this._data = stream.readIntArray(count);
        }
    }
    
    @Override
    protected TiffDataType newInstance() {
        return new SLongTagValue(this.getTag());
    }
    
    @Override
    protected void copyTagInto(final TiffDataType target) {
        ((SLongTagValue)target)._data = ArrayCopies.copy(this._data);
        super.copyTagInto(target);
    }
    
    @Override
    protected void writeValue(final DecodeContext stream) {
        stream.writeInts(this._data);
        // With one value the padding is 4 - 4 = 0 bytes, so exactly the 4-byte field is written.
        stream.write(new byte[4 - this._data.length * 4]);
    }
}
