/*
 * Holds a TIFF directory entry of type LONG, keeping its unsigned 32-bit values in a Java long
 * array. readValue fills the array from the stream: it reads one value in place, or follows the
 * stored offset to read several. writeInline and writeContent write the array back. A copy is made
 * by createCopy, which keeps the tag id, followed by copyTo, which gives the new tag the array
 * returned by ArrayCopier.copy.
 */
package com.aspose.barcode.internal.tiff;

import com.aspose.barcode.internal.core.ArgumentNullException;
import com.aspose.barcode.internal.core.ArrayCopier;
import com.aspose.barcode.internal.core.ArrayBase.ArrayWrapper;

public final class LongTag extends AbstractTiffBlock {

    public LongTag(int tag) {
        super(tag);
    }

    private long[] values;

    public long[] getValues() {
        return this.values;
    }

    public void setValues(long[] value) {
        this.values = value;
    }

    public ArrayWrapper getSource() {
        if (values == null) {
            return null;
        }
        return ArrayWrapper.wrap(values);
    }

    public long getLength() {
        return 4;
    }

    // TIFF field type LONG
    public int getType() {
        return 4;
    }

    public Object getValue()
    {
        return this.values;
    }

    public void writeInline(TiffDataReader dataStream) {
        if (dataStream == null) {
            throw new ArgumentNullException("dataStream");
        }

        // Only arrays of two or more values are written here; a null array or a single value
        // writes nothing.
        if (values != null && values.length > 1) {
            dataStream.writeLongArray(values);
        }
    }

    @Override
    protected void readValue(TiffDataReader dataStream, long count) {
        // Exactly one LONG fits in the entry's four-byte value field; any other count, zero
        // included, means the field holds an offset.
        if ((count & 0xFFFFFFFFL) == 1) {
            this.values = dataStream.readLongs(1);
        }
        else {
            // the entry holds the offset of the values
            dataStream.seek((dataStream.readUnsignedInt() & 0xFFFFFFFFL), 0);
            this.values = dataStream.readLongArray(count);
        }
    }

    protected TiffDataType createCopy() {
        return new LongTag(getTagId());
    }

    protected void copyTo(TiffDataType target) {
        ((LongTag)target).values = ArrayCopier.copy(values);
        super.copyTo(target);
    }

    protected void writeContent(TiffDataReader dataStream) {
        dataStream.writeLongArray(values);
        // With one value the padding is zero bytes, so the four-byte field is filled exactly.
        int countSize = 4 - values.length * 4;
        dataStream.writeBytes(new byte[countSize]);
    }
}
