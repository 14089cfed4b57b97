/*
 * Holds one TIFF directory entry of type 1 (one byte per unit) as a byte array. readValueAt loads
 * it, writeValue emits the inline four-byte field, and readValue writes the out-of-line bytes when
 * there are more than four, following the TIFF rule that values of up to four bytes sit in the
 * entry itself.
 */
package com.aspose.barcode.internal.ccitt;

import com.aspose.barcode.internal.core.ArgumentNullException;
import com.aspose.barcode.internal.ms.System.MemoryStream;
import com.aspose.barcode.internal.raster.ArrayCopies;

final class ByteDataItem extends TiffSizedDataType {
    private byte[] data;

    public ByteDataItem(final int tag) {
        super(tag);
    }

    public void setData(final byte[] array) {
        data = array;
    }

    @Override
    public MemoryStream getValues() {
        if (this.data == null) {
            return null;
        }

        return MemoryStream.wrap(this.data);
    }

    @Override
    public long getUnitSize() {
        return 1L;
    }

    @Override
    public int getType() {
        return 1;
    }

    @Override
    public Object getValue() {
        return data;
    }

    @Override
    public void readValue(final DecodeContext dataStream) {
        if (dataStream == null) {
            throw new ArgumentNullException("dataStream");
        }
        if (this.data != null && this.data.length > 4) {
            dataStream.writeBytes(this.data);
        }
    }

    @Override
    protected void readValueAt(DecodeContext dcs, final long count) {
        // count is read as unsigned 32 bits; up to 4 bytes are stored inline, so a count of 3
        // reads 3 bytes right here.
        if ((count & 0xFFFFFFFFL) <= 4) {
            data = new byte[(int) (count & 0xFFFFFFFFL)];
            dcs.read(data);
        } else {
            // Otherwise the field holds an unsigned offset; the stream seeks there and then reads
            // count bytes.
            dcs.seek(dcs.readUnsignedInt() & 0xFFFFFFFFL, 0);
            data = dcs.readBytes(count);
        }
    }

    @Override
    protected TiffDataType newInstance() {
        return new ByteDataItem(getTag());
    }

    @Override
    protected void copyTagInto(final TiffDataType tiffDataType) {
        ((ByteDataItem) tiffDataType).data = ArrayCopies.copy(this.data);
        super.copyTagInto(tiffDataType);
    }

    @Override
    protected void writeValue(final DecodeContext dcs) {
        dcs.writeBytes(this.data);
        // Pads the inline field with zeros to 4 bytes, so data must hold at most 4 bytes or the
        // padding size is negative and the allocation throws.
        dcs.writeBytes(new byte[4 - this.data.length]);
    }
}
