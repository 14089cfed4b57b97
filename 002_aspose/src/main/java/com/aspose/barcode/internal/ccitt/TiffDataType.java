/*
 * Models one directory entry of a TIFF stream: a 16-bit tag, a field type, a value count and the
 * value itself, with subclasses supplying the type code, the size and the value encoding.
 * readEntry reads the tag, type and count, asks TagValueRegistry for a typed subclass and lets
 * that subclass read its value. If the registry has none, it falls back to an UnknownEntry that
 * keeps only the value offset. writeEntry mirrors this, writing the same three header fields
 * before handing off to writeValueAt. Entries sort by tag, and copy clones through newInstance
 * plus copyTagInto.
 */
package com.aspose.barcode.internal.ccitt;

import com.aspose.barcode.internal.core.ArgumentNullException;
import com.aspose.barcode.internal.core.EnumBase;
import com.aspose.barcode.internal.ms.System.MemoryStream;
import com.aspose.barcode.internal.ms.System.Strings;
import com.aspose.barcode.internal.text.TextBuffer;

public abstract class TiffDataType implements Comparable {
    /**
     * Tag exactly as read from the stream; getTag, compareTo and the error messages use only its
     * low 16 bits.
     */
    private int rawTag;

    protected TiffDataType(int tag) {
        this.rawTag = tag;
    }

    public abstract long getCount();

    public int getRawTag() {
        return this.rawTag;
    }

    public int getTag() {
        return this.rawTag & '\uffff';
    }

    public abstract int getType();

    public abstract long getByteSize();

    /**
     * The name the JPEG codec's TIFF writer uses for getByteSize.
     */
    public long getDataSize() {
        return getByteSize();
    }

    public abstract Object getValue();

    public boolean hasValues() {
        // The count is treated as an unsigned 32-bit value, so any count whose low 32 bits are
        // zero reports no values.
        return (this.getCount() & 4294967295L) > 0L;
    }

    public static TiffDataType readEntry(DecodeContext dataStream) {
        if (dataStream == null) {
            throw new ArgumentNullException("dataStream");
        } else {
            int tag = 0;

            try {
                tag = dataStream.readUInt16();
                int type = dataStream.readUInt16();
                long count = dataStream.readUInt32();
                // A null result means the registry has no class for this type/tag pair; the entry
                // then reads its offset and becomes an UnknownEntry without reading the value.
                TiffDataType result = TagValueRegistry.create(type, tag);
                if (result == null) {
                    long referenceOffset = dataStream.readUInt32();
                    result = new UnknownEntry(dataStream, type, tag, count, referenceOffset);
                }

                // Set after creation so that entries made by the registry carry the tag exactly as
                // it was read.
                result.rawTag = tag;
                if (!(result instanceof UnknownEntry)) {
                    result.readValueAt(dataStream, count);
                }

                return result;
            } catch (RuntimeException e) {
                // Any runtime failure while reading becomes an IllegalStateException naming the
                // tag, so the caller learns which entry failed; the original exception is not
                // attached as the cause.
                throw new IllegalStateException(Strings.concat(new String[]{"Unable to read values for ", EnumBase.getName(TiffTag.class, tag & '\uffff'), " tag. Message : ", e.getMessage()}));
            }
        }
    }

    protected abstract void readValueAt(DecodeContext dataStream, long count);

    public int compareTo(Object obj) {
        if (!(obj instanceof TiffDataType)) {
            throw new IllegalArgumentException("Expected TiffDataType type.");
        } else {
            TiffDataType other = (TiffDataType)obj;
            // Both sides are masked to 0..65535, so the subtraction cannot overflow; tag 256
            // against 257 gives -1.
            return (this.rawTag & '\uffff') - (other.rawTag & '\uffff');
        }
    }

    public TiffDataType copy() {
        // Only the tag is copied here; anything else must be carried over by the subclass's
        // newInstance or an override of copyTagInto.
        TiffDataType result = this.newInstance();
        this.copyTagInto(result);
        return result;
    }

    protected abstract TiffDataType newInstance();

    public void writeEntry(DecodeContext dataStream, long referenceOffset) {
        if (dataStream == null) {
            throw new ArgumentNullException("dataStream");
        } else {
            try {
                dataStream.writeUInt16(this.rawTag);
                dataStream.writeUInt16(this.getType());
                dataStream.writeUInt32(this.getCount());
                this.writeValueAt(dataStream, referenceOffset);
            } catch (RuntimeException e) {
                // Unlike the read path, this message names the field type rather than the tag.
                throw new IllegalStateException(Strings.concat(new String[]{"Unable to Write values for ", EnumBase.getName(TiffFieldType.class, this.getType()), " Message : ", e.getMessage()}));
            }
        }
    }

    protected abstract void writeValueAt(DecodeContext dataStream, long referenceOffset);

    public abstract void readValue(DecodeContext dataStream);

    public String toString() {
        String valuesString = null;
        Object value = this.getValue();
        // Array values print as {a, b, c}: each element but the last is followed by a comma, the
        // last one closes the brace, and an empty array prints as {}.
        if (value != null && value.getClass().isArray()) {
            TextBuffer builder = new TextBuffer();
            builder.appendChar('{');
            MemoryStream stream = MemoryStream.wrap(value);

            for(int i = 0; i < stream.getLength(); ++i) {
                if (i < stream.getLength() - 1) {
                    builder.appendFormat("{0}, ", new Object[]{stream.get(i)});
                } else {
                    builder.append(stream.get(i));
                    builder.appendChar('}');
                }
            }
            if (stream.getLength() == 0) {
                builder.appendChar('}');
            }

            valuesString = builder.toString();
        } else if (this.getValue() != null) {
            valuesString = this.getValue().toString();
        }

        // The count is printed as an unsigned 32-bit value.
        return Strings.concatObjects(new Object[]{"Tag: ", EnumBase.getName(TiffTag.class, this.getTag()), " Type: ", EnumBase.getName(TiffFieldType.class, this.getType()), " Count: ", this.getCount() & 4294967295L, " Value: ", valuesString});
    }

    protected void copyTagInto(TiffDataType copy) {
        copy.rawTag = this.rawTag;
    }
}
