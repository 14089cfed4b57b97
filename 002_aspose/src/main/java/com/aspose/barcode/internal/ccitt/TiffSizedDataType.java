/*
 * Base for entries whose value is a MemoryStream of fixed-size units. The count is the stream's
 * length, the byte size is units times count, and writing puts either an offset or the value
 * itself in the entry's value field.
 */
package com.aspose.barcode.internal.ccitt;

import com.aspose.barcode.internal.ms.System.MemoryStream;

abstract class TiffSizedDataType extends TiffDataType {
    protected TiffSizedDataType(int type) {
        super(type);
    }

    public abstract long getUnitSize();

    public abstract MemoryStream getValues();

    public final long getCount() {
        long result = 0L;
        if (this.getValues() != null) {
            result = this.getValues().getLength();
        }

        return result;
    }

    public final long getByteSize() {
        long result = this.getUnitSize() & 4294967295L;
        result *= this.getCount() & 4294967295L;
        // Values of 4 bytes or fewer report 0: two 2-byte units total 4 and give 0, while three
        // give 6.
        if ((result & 4294967295L) <= 4L) {
            result = 0L;
        }

        return result;
    }

    protected final void writeValueAt(DecodeContext dataStream, long referenceOffset) {
        // A nonzero byte size means only referenceOffset is written here. A null value writes a
        // zero word, and a small value is written inline by the subclass.
        if ((this.getByteSize() & 4294967295L) > 0L) {
            dataStream.writeUInt32(referenceOffset);
        } else if (this.getValues() == null) {
            dataStream.writeInt32(0);
        } else {
            this.writeValue(dataStream);
        }

    }

    protected abstract void writeValue(DecodeContext dataStream);
}
