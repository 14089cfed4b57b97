/*
 * Holds signed 16-bit values for one tag, registered under type code 8 with 2 bytes per unit. Up
 * to two values fit the entry's 4-byte field and are written there by writeValue with zero
 * padding. Three or more are read through an offset and written separately by readValue.
 */
package com.aspose.barcode.internal.ccitt;

import com.aspose.barcode.internal.core.ArgumentNullException;
import com.aspose.barcode.internal.ms.System.MemoryStream;
import com.aspose.barcode.internal.raster.ArrayCopies;

final class SShortTagValue extends TiffSizedDataType
{
    private short[] _data;
    
    public SShortTagValue(final int tag) {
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
        return 2L;
    }
    
    @Override
    public int getType() {
        return 8;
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
        // One or two values are written inline by writeValue. Only three or more go out of line.
        if (this._data != null && this._data.length > 2) {
            stream.writeShorts(this._data);
        }
    }
    
    @Override
    protected void readValueAt(final DecodeContext stream, final long count) {
        // Counts 0, 1 and 2 fit the 4-byte field. Both branches read count shorts; the second
        // first seeks to the stored offset.
        if ((count & 0xFFFFFFFFL) <= 2L) {
            this._data = stream.readShorts(count);
        }
        else {
            stream.seek(stream.readUnsignedInt() & 0xFFFFFFFFL, 0);
            this._data = stream.readShorts(count);
        }
    }
    
    @Override
    protected TiffDataType newInstance() {
        return new SShortTagValue(this.getTag());
    }
    
    @Override
    protected void copyTagInto(final TiffDataType target) {
        ((SShortTagValue)target)._data = ArrayCopies.copy(this._data);
        super.copyTagInto(target);
    }
    
    @Override
    protected void writeValue(final DecodeContext stream) {
        stream.writeShorts(this._data);
        // Pads to 4 bytes: one short is followed by 2 zero bytes, and two shorts by none.
        stream.write(new byte[4 - this._data.length * 2]);
    }
}
