/*
 * Holds the values of one TIFF entry of field type 12, which TiffFieldType registers as Double, in
 * a double array. readValue fills the array from the offset stored in the entry, and getValue and
 * getSource expose it. writeInline emits the array, and copy duplicates the entry through
 * createCopy and then copyTo. A double takes 8 bytes, so it can never sit inside the entry itself,
 * and writeContent refuses.
 */
package com.aspose.barcode.internal.tiff;

import com.aspose.barcode.internal.core.ArgumentNullException;
import com.aspose.barcode.internal.core.NotImplementedException;
import com.aspose.barcode.internal.core.ArrayCopier;
import com.aspose.barcode.internal.core.ArrayBase.ArrayWrapper;

final class DoubleDataType extends AbstractTiffBlock {
    private double[] values;

    public DoubleDataType(int tag) {
        super(tag);
    }

    @Override // com.aspose.barcode.internal.tiff.AbstractTiffBlock
    public ArrayWrapper getSource() {
        if (this.values == null) {
            return null;
        }
        return ArrayWrapper.wrap(this.values);
    }

    @Override // com.aspose.barcode.internal.tiff.TiffDataType
    public int getType() {
        return 12;
    }

    @Override // com.aspose.barcode.internal.tiff.AbstractTiffBlock
    public long getLength() {
        // Byte size of one double, which is larger than the 4 bytes an entry can hold inline.
        return 8;
    }

    @Override // com.aspose.barcode.internal.tiff.TiffDataType
    public Object getValue() {
        return this.values;
    }

    @Override // com.aspose.barcode.internal.tiff.TiffDataType
    public void writeInline(TiffDataReader tiffDataReader) {
        double[] written;
        if (tiffDataReader == null) {
            throw new ArgumentNullException("dataStream");
        } else if (this.values == null || this.values.length == 0) {
            // An entry with no values still writes a single 0.0, so this write never emits
            // nothing.
            written = new double[]{0.0d};
        } else {
            written = this.values;
        }
        tiffDataReader.writeDoubles(written);
    }

    @Override // com.aspose.barcode.internal.tiff.TiffDataType, com.aspose.barcode.internal.tiff.AbstractTiffBlock
    protected void readValue(TiffDataReader tiffDataReader, long count) {
        // The entry holds a 32-bit offset, and masking keeps it unsigned before the seek, so a
        // stored 0xFFFFFFF0 means 4294967280 rather than -16.
        tiffDataReader.seek(tiffDataReader.readUnsignedInt() & 0xffffffffL, 0);
        this.values = tiffDataReader.readDoubles(count);
    }

    @Override // com.aspose.barcode.internal.tiff.TiffDataType
    protected TiffDataType createCopy() {
        return new DoubleDataType(getTagId());
    }

    @Override // com.aspose.barcode.internal.tiff.TiffDataType
    protected void copyTo(TiffDataType tiffDataType) {
        ((DoubleDataType) tiffDataType).values = ArrayCopier.copy(this.values);
        super.copyTo(tiffDataType);
    }

    @Override // com.aspose.barcode.internal.tiff.AbstractTiffBlock
    protected void writeContent(TiffDataReader tiffDataReader) {
        // A double needs 8 bytes, more than the 4-byte inline field, so writing the content here
        // always throws.
        throw new NotImplementedException("The tag value cannot fit 4 bytes.");
    }
}
