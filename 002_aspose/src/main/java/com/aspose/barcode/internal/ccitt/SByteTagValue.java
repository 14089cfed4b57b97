/*
 * Holds signed bytes for one tag, registered under type code 6 with 1 byte per unit. Up to 4
 * values live in the entry's 4-byte field, where writeValue writes them padded with zeros. Longer
 * data is reached through an offset when reading, and readValue writes it separately.
 */
package com.aspose.barcode.internal.ccitt;

import com.aspose.barcode.internal.core.ArgumentNullException;
import com.aspose.barcode.internal.ms.System.MemoryStream;
import com.aspose.barcode.internal.raster.ArrayCopies;

final class SByteTagValue extends TiffSizedDataType
{
    private byte[] _data;
    
    public SByteTagValue(final int tag) {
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
        return 1L;
    }
    
    @Override
    public int getType() {
        return 6;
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
        // Only data longer than 4 bytes goes out of line here. Shorter data is written inline by
        // writeValue.
        if (this._data != null && this._data.length > 4) {
            stream.writeBytes(this._data);
        }
    }
    
    @Override
    protected void readValueAt(final DecodeContext stream, final long count) {
        // up to 4 values are stored inline, larger data is read from the offset
        if ((count & 0xFFFFFFFFL) <= 4L) {
            // Four or fewer bytes are read straight from the field at the current position.
            this._data = stream.readBytesLarge(count);
        }
        else {
            // Here the field holds an unsigned 32-bit offset; the stream seeks there before
            // reading count bytes.
            stream.seek(stream.readUnsignedInt() & 0xFFFFFFFFL, 0);
            this._data = stream.readBytesLarge(count);
        }
    }
    
    @Override
    protected TiffDataType newInstance() {
        return new SByteTagValue(this.getTag());
    }
    
    /**
     * The target gets its own array through ArrayCopies before the base class's copy runs.
     */
    @Override
    protected void copyTagInto(final TiffDataType target) {
        ((SByteTagValue)target)._data = ArrayCopies.copy(this._data);
        super.copyTagInto(target);
    }
    
    @Override
    protected void writeValue(final DecodeContext stream) {
        // Pads the field to 4 bytes: 3 data bytes are followed by 1 zero byte, and 4 by none.
        stream.writeBytes(this._data);
        stream.write(new byte[4 - this._data.length]);
    }
}
