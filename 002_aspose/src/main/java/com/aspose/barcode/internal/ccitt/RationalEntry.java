/*
 * Holds a TIFF RATIONAL field's values as an array of LongRational and moves them through a
 * DecodeContext. readValueAt seeks to the offset stored in the entry and reads count pairs.
 * readValue writes the pairs out of line, and writeValue fills the entry's field when there is
 * nothing to point at. copyTagInto gives the copy its own array but shares the LongRational
 * elements, whose fields are final.
 */
package com.aspose.barcode.internal.ccitt;

import com.aspose.barcode.internal.core.ArgumentNullException;
import com.aspose.barcode.internal.ms.System.MemoryStream;

/**
 * TIFF type 5 (RATIONAL) field. Each value takes 8 bytes, so the values never fit the entry's
 * 4-byte inline field and are always written at an offset.
 */
public final class RationalEntry extends TiffSizedDataType
{
    private LongRational[] data;

    public RationalEntry(final int tag) {
        super(tag);
    }

    public LongRational[] getLongRationals() {
        return this.data;
    }

    public void setValues(final LongRational[] values) {
        this.data = values;
    }

    @Override
    public MemoryStream getValues() {
        // With no values set, there is no stream of values to give.
        if (this.data == null) {
            return null;
        }
        return MemoryStream.fromArray(this.data);
    }

    @Override
    public long getUnitSize() {
        return 8L;
    }

    @Override
    public int getType() {
        return 5;
    }

    @Override
    public Object getValue() {
        return this.data;
    }

    @Override
    public void readValue(final DecodeContext stream) {
        if (stream == null) {
            throw new ArgumentNullException("dataStream");
        }
        // A null or empty array writes nothing.
        if (this.data != null && this.data.length > 0) {
            stream.writeLongRationals(this.data);
        }
    }

    @Override
    protected void readValueAt(final DecodeContext stream, final long count) {
        // The offset is read as unsigned 32-bit, and count 8-byte pairs are read from there.
        stream.seek(stream.readUnsignedInt() & 0xFFFFFFFFL, 0);
        this.data = stream.readLongRationals(count);
    }

    @Override
    protected TiffDataType newInstance() {
        return new RationalEntry(this.getTag());
    }

    @Override
    protected void copyTagInto(final TiffDataType target) {
        ((RationalEntry) target).data = this.data == null ? null : this.data.clone();
        super.copyTagInto(target);
    }

    /**
     * Reached only with no values: the inline field is 4 zero bytes.
     */
    @Override
    protected void writeValue(final DecodeContext stream) {
        stream.write(new byte[4]);
    }
}
