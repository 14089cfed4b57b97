/*
 * TIFF tag holding 8-byte doubles, type code 12. Values are loaded by seeking to the unsigned
 * 32-bit offset stored in the entry and reading count doubles there. readValue sends the array
 * back out to the stream. The inline write path always throws, because even one double exceeds the
 * 4-byte value field.
 */
package com.aspose.barcode.internal.ccitt;

import com.aspose.barcode.internal.core.ArgumentNullException;
import com.aspose.barcode.internal.core.NotImplementedException;
import com.aspose.barcode.internal.ms.System.MemoryStream;
import com.aspose.barcode.internal.raster.ArrayCopies;

final class DoubleTag extends TiffSizedDataType {
    private double[] values;

    public DoubleTag(int rawTag) {
        super(rawTag);
    }

    @Override
    protected TiffDataType newInstance() {
        return new DoubleTag(getTag());
    }

    @Override
    protected void copyTagInto(TiffDataType other) {
        ((DoubleTag) other).values = ArrayCopies.copy(values);
        super.copyTagInto(other);
    }

    @Override
    public MemoryStream getValues() {
        return values == null ? null : MemoryStream.wrap(values);
    }

    @Override
    public int getType() {
        return 12;
    }

    @Override
    public long getUnitSize() {
        return 8L;
    }

    @Override
    public Object getValue() {
        return values;
    }

    @Override
    public void readValue(DecodeContext dataStream) {
        if (dataStream == null) {
            throw new ArgumentNullException("dataStream");
        }

        // An absent or empty array is written as a single 0.0, so the stream still gets one 8-byte
        // unit.
        double[] data = values;
        if (values == null || values.length == 0) {
            data = new double[]{(double) 0.0F};
        }

        dataStream.writeDoubles(data);
    }

    @Override
    protected void readValueAt(DecodeContext dataStream, long count) {
        // The entry's value field holds a file offset. The mask keeps offsets above 2^31 positive
        // before seeking.
        dataStream.seek(dataStream.readUnsignedInt() & 4294967295L, 0);
        values = dataStream.readDoubles(count);
    }

    @Override
    protected void writeValue(DecodeContext dataStream) {
        throw new NotImplementedException("The tag value cannot fit 4 bytes.");
    }
}
