package com.aspose.barcode.internal.ccitt;

import com.aspose.barcode.internal.core.ArgumentNullException;
import com.aspose.barcode.internal.raster.ArrayCopies;

/**
 * The field is an array of unsigned 4-byte integers.
 */
public final class LongEntry extends TiffSizedDataType {
    /**
     * 32-bit (4-byte) unsigned integer.
     */
    private long[] values;

    /**
     * Initializes a new instance of the {@link LongEntry} class.
     *
     * @param tag The TIFF tag.
     */
    public LongEntry(int tag) {
        super(tag);
    }

    //region Properties
    public long[] getValues2() {
        return values;
    }

    public void setValues(long[] value) {
        this.values = value;
    }

    /**
     * Gets the values wrapped as an array object, or null if there are none.
     */
    public com.aspose.barcode.internal.ms.System.MemoryStream getValues() {
        if (values == null) {
            return null;
        } else {
            return com.aspose.barcode.internal.ms.System.MemoryStream.wrap(values);
        }
    }

    /**
     * Gets the size of one unit.
     */
    @Override
    public long getUnitSize() {
        return 4L;
    }
    //endregion

    /**
     * Gets the type identifier.
     */
    @Override
    public int getType() {
        return 4;
    }

    /**
     * Gets the value stored in tag.
     */
    @Override
    public Object getValue() {
        return values;
    }

    /**
     * Writes the values to the stream when there is more than one.
     *
     * @param data TIFF strip data.
     */
    @Override
    public void readValue(DecodeContext data) {
        if (data == null) {
            throw new ArgumentNullException("dataStream");
        }

        if (values != null && values.length > 1) {
            data.writeUnsignedInts(values);
        }
    }

    /**
     * Reads values of strip.
     *
     * @param data       Image file directory data.
     * @param valueCount Count of values to read.
     */
    @Override
    protected void readValueAt(DecodeContext data, long valueCount) {
        if ((valueCount & 0xFFFFFFFFL) == 1L) {
            values = data.readUnsignedInts(1);
        } else {
            data.seek(data.readUnsignedInt() & 0xFFFFFFFFL, 0);
            values = data.readUnsignedIntArray(valueCount);
        }
    }

    @Override
    protected TiffDataType newInstance() {
        return new LongEntry(getTag());
    }

    /**
     * Copies object data into specified tag.
     *
     * @param tag The tag to copy data to.
     */
    @Override
    protected void copyTagInto(TiffDataType tag) {
        ((LongEntry) tag).values = ArrayCopies.copy(values);

        super.copyTagInto(tag);
    }

    /**
     * Writes value of IFD tag.
     *
     * @param stream TIFF data.
     */
    @Override
    protected void writeValue(DecodeContext stream) {
        stream.writeUnsignedInts(values);
        stream.writeBytes(new byte[4 - values.length * 4]);
    }
}
