/*
 * Holds unsigned 16-bit values for one tag as ints in 0..65535, registered under type code 3 with
 * 2 bytes per unit. Reading widens each 2-byte value through readShortsAsIntsLong, and writing
 * narrows it back through writeUnsignedShorts. Up to two values live in the entry's 4-byte field;
 * more are reached through an offset. The array is also exposed directly through getIntValues and
 * setValues, with no copy on either side.
 */
package com.aspose.barcode.internal.ccitt;

import com.aspose.barcode.internal.core.ArgumentNullException;
import com.aspose.barcode.internal.ms.System.MemoryStream;
import com.aspose.barcode.internal.raster.ArrayCopies;

public final class ShortTagValue extends TiffSizedDataType
{
    private int[] _data;
    
    public ShortTagValue(final int tag) {
        super(tag);
    }
    
    /**
     * Returns the held array itself, so a caller's changes affect this tag.
     */
    public int[] getIntValues() {
        return this._data;
    }

    /**
     * The values (getIntValues under the name the TIFF reader uses).
     */
    public int[] getValues3() {
        return getIntValues();
    }
    
    /**
     * Stores the reference as given; null is accepted and makes getValues return null.
     */
    public void setValues(final int[] value) {
        this._data = value;
    }
    
    @Override
    public long getUnitSize() {
        return 2L;
    }
    
    @Override
    public MemoryStream getValues() {
        if (this._data == null) {
            return null;
        }
        return MemoryStream.fromArray(this._data);
    }
    
    @Override
    public int getType() {
        return 3;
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
        // Up to two values are written inline by writeValue. Three or more go out of line.
        if (this._data != null && this._data.length > 2) {
            stream.writeUnsignedShorts(this._data);
        }
    }
    
    @Override
    protected void readValueAt(final DecodeContext stream, final long count) {
        if ((count & 0xFFFFFFFFL) <= 2L) {
            // Two or fewer values are read from the field itself; the other branch first seeks to
            // the unsigned offset stored there.
            this._data = stream.readShortsAsIntsLong(count);
        }
        else {
            stream.seek(stream.readUnsignedInt() & 0xFFFFFFFFL, 0);
            this._data = stream.readShortsAsIntsLong(count);
        }
    }
    
    @Override
    protected TiffDataType newInstance() {
        return new ShortTagValue(this.getTag());
    }
    
    @Override
    protected void copyTagInto(final TiffDataType target) {
        ((ShortTagValue)target)._data = ArrayCopies.copy(this._data);
        super.copyTagInto(target);
    }
    
    @Override
    protected void writeValue(final DecodeContext stream) {
        // Pads to the 4-byte field: one value is followed by 2 zero bytes, two values by none.
        stream.writeUnsignedShorts(this._data);
        stream.write(new byte[4 - this._data.length * 2]);
    }
}
