/*
 * Holds the values of one TIFF entry of field type 11 (Float) in a float array. readValue takes a
 * single float straight from the entry and reads larger counts from the offset the entry stores.
 * getValue and getSource expose the array, and copy duplicates the entry through createCopy and
 * copyTo. writeInline or writeContent emit the values.
 */
package com.aspose.barcode.internal.tiff;

import com.aspose.barcode.internal.core.ArgumentNullException;
import com.aspose.barcode.internal.core.ArrayCopier;
import com.aspose.barcode.internal.core.ArrayBase.ArrayWrapper;

final class FloatDataType extends AbstractTiffBlock {
    private float[] values;

    public FloatDataType(int tag) {
        super(tag);
    }

    @Override // com.aspose.barcode.internal.tiff.AbstractTiffBlock
    public long getLength() {
        // Byte size of one float, which exactly fills the 4-byte inline field of an entry.
        return 4;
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
        return 11;
    }

    @Override // com.aspose.barcode.internal.tiff.TiffDataType
    public Object getValue() {
        return this.values;
    }

    @Override // com.aspose.barcode.internal.tiff.TiffDataType
    public void writeInline(TiffDataReader tiffDataReader) {
        if (tiffDataReader == null) {
            throw new ArgumentNullException("dataStream");
        }
        // Only arrays of two or more values are written here, so a null, empty or single-value
        // array writes nothing.
        if (this.values != null && this.values.length > 1) {
            tiffDataReader.writeFloats(this.values);
        }
    }

    @Override // com.aspose.barcode.internal.tiff.TiffDataType, com.aspose.barcode.internal.tiff.AbstractTiffBlock
    protected void readValue(TiffDataReader tiffDataReader, long count) {
        // A single float fits the entry itself; more are stored at an offset.
        if ((count & 0xffffffffL) == 1L) {
            this.values = tiffDataReader.readFloats(1);
            return;
        }
        // The mask keeps the 32-bit offset unsigned before the seek.
        tiffDataReader.seek(tiffDataReader.readUnsignedInt() & 0xffffffffL, 0);
        this.values = tiffDataReader.readFloatArray(count);
    }

    @Override // com.aspose.barcode.internal.tiff.TiffDataType
    protected TiffDataType createCopy() {
        return new FloatDataType(getTagId());
    }

    @Override // com.aspose.barcode.internal.tiff.TiffDataType
    protected void copyTo(TiffDataType tiffDataType) {
        ((FloatDataType) tiffDataType).values = ArrayCopier.copy(this.values);
        super.copyTo(tiffDataType);
    }

    @Override // com.aspose.barcode.internal.tiff.AbstractTiffBlock
    protected void writeContent(TiffDataReader tiffDataReader) {
        tiffDataReader.writeFloats(this.values);
        // Pads the inline field to 4 bytes: one float already fills it, so the pad is zero-length,
        // and an empty array pads all 4 bytes.
        tiffDataReader.writeBytes(new byte[(4 - (this.values.length << 2))]);
    }
}
