/*
 * Holds one string tag value as Latin1 bytes plus a terminating zero byte. The value sits in the
 * four-byte inline slot when the total is at most four bytes, and at a separate offset otherwise.
 * getCount decides which: readValue, writeValue, writeInline and getOffset all compare it with
 * four.
 */
package com.aspose.barcode.internal.tiff;

import com.aspose.barcode.internal.core.ArgumentNullException;
import com.aspose.barcode.internal.core.MathUtil;
import com.aspose.barcode.internal.text.Encoding;

public final class StringTagValue extends TiffDataType {
    private String value;

    public StringTagValue (int id) {
        super(id);
    }

    public String getValue2() {
        return value;
    }

    public long getCount() {
        // Counts the trailing zero byte: null gives 1, "AB" gives 3 and fits inline, and "ABCD"
        // gives 5 and does not.
        long size = 1;
        if (value != null)
            size += Encoding.getEncoding("Latin1").getByteCount(value) & 0xffffffffL;
        return size;
    }

    public int getType() {
        return 2;
    }

    public long getOffset() {
        long size = getCount();
        if (size <= 4)
            size = 0;
        return size;
    }

    public Object getValue() {
        return this.value;
    }

    @Override
    protected void readValue(TiffDataReader dataReader, long count) {
        byte[] bytes;
        if (count > 4) {
            long startOffset = dataReader.readUnsignedInt() & 0xffffffffL;
            dataReader.seek(startOffset, 0);
            bytes = dataReader.readBytes(count);
        }
        else {
            bytes = new byte [4];
            dataReader.read(bytes);
        }
        // Drops the terminator and never reads past the buffer: count 3 yields 2 characters of the
        // 4 inline bytes, and count 0 yields an empty string.
        int length = (int) Math.max(0L, Math.min((long) bytes.length, count - 1));
        this.value = Encoding.getEncoding("Latin1").getString(bytes, 0, length);
    }

    @Override
    public void writeInline(TiffDataReader dataStream) {
        if (dataStream == null)
            throw new ArgumentNullException("dataStream");
        // Only an out-of-line string has bytes to write here; an inline one is written by
        // writeValue instead.
        if (getCount() > 4)
            writeString(dataStream);
    }

    @Override
    protected void writeValue(TiffDataReader dataReader, long dataOffset) {
        if (getCount() > 4)
            dataReader.writeLong(dataOffset);
        else
            writeString(dataReader);
    }

    @Override
    protected TiffDataType createCopy() {
        return new StringTagValue(getTagId());
    }

    @Override
    protected void copyTo(TiffDataType target) {
        ((StringTagValue)target).value = this.value;
        super.copyTo(target);
    }

    private void writeString(TiffDataReader dataReader) {
        if (this.value != null) {
            byte[] bytes = Encoding.getEncoding("Latin1").getBytes(this.value);
            dataReader.writeBytes(bytes);
            // Pad to four bytes, always ending with at least one zero byte
            dataReader.writeBytes(new byte[MathUtil.max(1, 4 - bytes.length)]);
        }
        else
            dataReader.writeBytes(new byte [4]);
    }
}
