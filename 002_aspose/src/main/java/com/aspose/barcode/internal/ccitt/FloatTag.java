/*
 * TIFF tag holding 4-byte floats, type code 11. A single float fits in the 4-byte entry value
 * field and is read in place. Longer arrays are read from the offset stored in that field.
 * readValue writes the out-of-line arrays, and writeValue writes the inline case padded to 4
 * bytes.
 */
package com.aspose.barcode.internal.ccitt;

import com.aspose.barcode.internal.core.ArgumentNullException;
import com.aspose.barcode.internal.ms.System.MemoryStream;
import com.aspose.barcode.internal.raster.ArrayCopies;

final class FloatTag extends TiffSizedDataType {
    private float[] values;

    public FloatTag(int tag) {
        super(tag);
    }

    @Override
    protected TiffDataType newInstance() {
        return new FloatTag(getTag());
    }

    @Override
    protected void copyTagInto(TiffDataType other) {
        ((FloatTag) other).values = ArrayCopies.copy(values);
        super.copyTagInto(other);
    }

    @Override
    public long getUnitSize() {
        return 4L;
    }

    @Override
    public MemoryStream getValues() {
        return values == null ? null : MemoryStream.wrap(values);
    }

    @Override
    public int getType() {
        return 11;
    }

    @Override
    public Object getValue() {
        return values;
    }

    @Override
    public void readValue(DecodeContext dataStream) {
        if (dataStream == null) {
            throw new ArgumentNullException("dataStream");
        } else {
            // Only arrays of more than one float are written here; one float is the inline case
            // that writeValue handles.
            if (values != null && values.length > 1) {
                dataStream.writeFloats(values);
            }

        }
    }

    @Override
    protected void readValueAt(DecodeContext dataStream, long count) {
        // The count is compared as unsigned 32-bit, and exactly one float is read straight from
        // the value field without seeking.
        if ((count & 4294967295L) == 1L) {
            values = dataStream.readFloats(1);
        } else {
            dataStream.seek(dataStream.readUnsignedInt() & 4294967295L, 0);
            values = dataStream.readFloatArray(count);
        }

    }

    @Override
    protected void writeValue(DecodeContext dataStream) {
        dataStream.writeFloats(values);
        // Pads the value field to 4 bytes. With one float the padding is 4 - 1 * 4 = 0 bytes.
        dataStream.writeBytes(new byte[4 - values.length * 4]);
    }
}
