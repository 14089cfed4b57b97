/*
 * Represents a TIFF ASCII field as a Java string and moves it through a DecodeContext. readValueAt
 * fills the text from the entry's inline bytes or from the offset those bytes hold. writeValueAt
 * writes the entry's 4-byte field, and readValue writes the out-of-line bytes when the text is too
 * long for that field. The count, and with it the inline-or-offset choice, is worked out from the
 * current text each time it is asked for.
 */
package com.aspose.barcode.internal.ccitt;

import com.aspose.barcode.internal.core.ArgumentNullException;

import java.nio.charset.StandardCharsets;

/**
 * TIFF type 2 (ASCII) field: Latin-1 text ended by a zero byte, which the count includes. Up to
 * 4 bytes are held inline in the entry, longer text at an offset.
 */
final class AsciiTagValue extends TiffDataType
{
    private String text;

    public AsciiTagValue(final int tag) {
        super(tag);
    }

    public String getText() {
        return this.text;
    }

    public void setText(final String value) {
        this.text = value;
    }

    @Override
    public long getCount() {
        // Latin-1 gives one byte per char, plus one for the terminator: "ABC" gives 4 and fits
        // inline, "ABCD" gives 5 and needs an offset, and null gives 0.
        return this.text == null ? 0L : this.text.getBytes(StandardCharsets.ISO_8859_1).length + 1L;
    }

    @Override
    public int getType() {
        return 2;
    }

    @Override
    public long getByteSize() {
        long count = this.getCount();
        // A byte size of 0 marks a value held inline.
        return count <= 4L ? 0L : count;
    }

    @Override
    public Object getValue() {
        return this.text;
    }

    @Override
    public void readValue(final DecodeContext stream) {
        if (stream == null) {
            throw new ArgumentNullException("dataStream");
        }
        // Only text over 4 bytes is written here; inline text is written by writeValueAt instead.
        if (this.getCount() > 4L) {
            this.writeText(stream);
        }
    }

    @Override
    protected void readValueAt(final DecodeContext stream, final long count) {
        byte[] bytes;
        // The count is taken as unsigned 32-bit. Above 4, the field holds the offset of the text,
        // which is then read count bytes long; otherwise the 4 field bytes are the text.
        if ((count & 0xFFFFFFFFL) > 4L) {
            stream.seek(stream.readUnsignedInt() & 0xFFFFFFFFL, 0);
            bytes = stream.readBytes(count);
        } else {
            bytes = new byte[4];
            stream.read(bytes);
        }
        // The text ends at the first zero byte, or after count - 1 bytes.
        int length = (int) Math.max(0L, Math.min(bytes.length, (count & 0xFFFFFFFFL) - 1L));
        // With count 5 and bytes "AB", zero, "CD", length starts at 4 and stops at 2, giving "AB".
        for (int i = 0; i < length; i++) {
            if (bytes[i] == 0) {
                length = i;
                break;
            }
        }
        this.text = new String(bytes, 0, length, StandardCharsets.ISO_8859_1);
    }

    @Override
    protected void writeValueAt(final DecodeContext stream, final long referenceOffset) {
        if (this.getCount() > 4L) {
            // Text over 4 bytes leaves only its offset in the field; null text gives 4 zero bytes.
            stream.writeUInt32(referenceOffset);
        } else if (this.text == null) {
            stream.write(new byte[4]);
        } else {
            this.writeText(stream);
        }
    }

    @Override
    protected TiffDataType newInstance() {
        return new AsciiTagValue(this.getTag());
    }

    @Override
    protected void copyTagInto(final TiffDataType target) {
        ((AsciiTagValue) target).text = this.text;
        super.copyTagInto(target);
    }

    /**
     * The text, its zero terminator and, inline, zero padding up to 4 bytes.
     */
    private void writeText(final DecodeContext stream) {
        byte[] bytes = this.text.getBytes(StandardCharsets.ISO_8859_1);
        stream.writeBytes(bytes);
        // At least one zero byte always follows, so the text keeps its terminator: "AB" gets 2
        // zero bytes, filling the field, and "ABCD" gets 1.
        stream.write(new byte[Math.max(1, 4 - bytes.length)]);
    }
}
