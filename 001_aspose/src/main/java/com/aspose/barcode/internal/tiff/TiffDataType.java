/*
 * Base type of a TIFF directory entry: a 16-bit tag id plus a typed value that subclasses hold.
 * read parses an entry from a TiffDataReader, asks TagValueRegistry for the subclass matching the
 * field type and lets it read its values, falling back to UnknownField. write emits the tag, type
 * and count, then defers to writeValue. copy runs createCopy and then copyTo, and entries sort by
 * tag id. Failures in read and write are rethrown as IllegalStateException carrying the tag or
 * type name.
 */
package com.aspose.barcode.internal.tiff;

import com.aspose.barcode.internal.core.ArgumentNullException;
import com.aspose.barcode.internal.enums.EnumRegistry;
import com.aspose.barcode.internal.text.TextBuilder;
import com.aspose.barcode.internal.core.ArrayBase.ArrayWrapper;
import com.aspose.barcode.internal.ms.System.StringFormatter;
import net.sf.retrotranslator.runtime.java.lang._Long;

abstract public class TiffDataType implements Comparable {
    /**
     * Lazily cached Class objects, used to look up TiffTag and TiffFieldType names in
     * EnumRegistry.
     */
    static Class tiffTagClass;
    static Class tiffFieldTypeClass;
    private int tag;

    protected TiffDataType(int tag) {
        this.tag = tag;
    }

    public abstract int getType();

    public abstract long getCount();

    public abstract Object getValue();

    public abstract long getOffset();

    public int getTagId() {
        // Only the low 16 bits form the id, so a stored tag of 0x10100 reads as 256.
        return this.tag & 0xffff;
    }

    /** The tag id under the name Ifd reads it. */
    public int getTagCode() {
        return getTagId();
    }

    public int getTag() {
        return this.tag;
    }

    /**
     * The name the IFD writer uses for getOffset: the bytes the values take outside their entry
     * (0 when they fit inline).
     */
    public long getDataSize() {
        return getOffset();
    }

    public boolean hasValues() {
        // The count is treated as unsigned 32-bit, so only a zero count means no values.
        return (getCount() & 0xffffffffL) > 0L;
    }

    public static TiffDataType read(TiffDataReader tiffDataReader) {
        if (tiffDataReader == null) {
            throw new ArgumentNullException("dataStream");
        }
        int tag = 0;
        try {
            tag = tiffDataReader.readInt();
            int type = tiffDataReader.readInt();
            long count = tiffDataReader.readUnsignedInt();
            TiffDataType value = TagValueRegistry.createTagValue(type, tag);
            if (value == null) {
                // Tags without a registered value type keep their raw offset.
                value = new UnknownField(tiffDataReader, type, tag, count, tiffDataReader.readUnsignedInt());
            }
            // The tag is reassigned after creation, so every path, UnknownField included, carries
            // the tag as read.
            value.tag = tag;
            // UnknownField already consumed its offset in its constructor call, so readValue is
            // skipped for it.
            if (!(value instanceof UnknownField)) {
                value.readValue(tiffDataReader, count);
            }
            return value;
        } catch (RuntimeException e) {
            if (tiffTagClass == null) {
                tiffTagClass = (Class) new TiffTag[]{null}.getClass().getComponentType();
            }
            // Any runtime failure is rewrapped with the tag name and keeps the original message
            // text.
            throw new IllegalStateException(StringFormatter.concat(new String[]{"Unable to read values for ", EnumRegistry.getName(tiffTagClass, tag & 0xffff), " tag. Message : ", e.getMessage()}));
        }
    }

    @Override // java.lang.Comparable
    public int compareTo(Object obj) {
        if (obj instanceof TiffDataType) {
            // Both ids lie in 0..65535, so the difference cannot overflow; tags 256 and 257 give
            // -1.
            return (this.tag & 0xffff) - (((TiffDataType) obj).tag & 0xffff);
        }
        throw new IllegalArgumentException("Expected TiffDataType type.");
    }

    public TiffDataType copy() {
        // createCopy must return the same subclass, because each copyTo casts its target to its
        // own type.
        TiffDataType createCopy = createCopy();
        copyTo(createCopy);
        return createCopy;
    }

    public TiffDataType deepClone() {
        return copy();
    }

    public int getTagType() {
        return getType();
    }

    public void write(TiffDataReader tiffDataReader, long valueOffset) {
        if (tiffDataReader == null) {
            throw new ArgumentNullException("dataStream");
        }
        try {
            tiffDataReader.writeUnsignedShort(this.tag);
            tiffDataReader.writeUnsignedShort(getType());
            // The entry header goes out in the order tag, type and count, followed by the value
            // part from writeValue.
            tiffDataReader.writeLong(getCount());
            writeValue(tiffDataReader, valueOffset);
        } catch (RuntimeException e) {
            if (tiffFieldTypeClass == null) {
                tiffFieldTypeClass = (Class) new TiffFieldType[]{null}.getClass().getComponentType();
            }
            throw new IllegalStateException(StringFormatter.concat(new String[]{"Unable to Write values for ", EnumRegistry.getName(tiffFieldTypeClass, getType()), " Message : ", e.getMessage()}));
        }
    }

    public abstract void writeInline(TiffDataReader tiffDataReader);

    protected abstract void readValue(TiffDataReader tiffDataReader, long count);

    protected void copyTo(TiffDataType tiffDataType) {
        tiffDataType.tag = this.tag;
    }

    protected abstract TiffDataType createCopy();

    protected abstract void writeValue(TiffDataReader tiffDataReader, long valueOffset);

    public String toString() {
        String str = null;
        Object value = getValue();
        if (value != null && value.getClass().isArray()) {
            TextBuilder textBuilder = new TextBuilder();
            textBuilder.append('{');
            ArrayWrapper wrap = ArrayWrapper.wrap(value);
            // Builds "{a, b, c}": every element except the last is followed by ", ", and the last
            // one closes the brace, so {1.0, 2.0} yields "{1.0, 2.0}".
            for (int index = 0; index < wrap.getLength(); index++) {
                if (index < wrap.getLength() - 1) {
                    textBuilder.appendFormat("{0}, ", new Object[]{wrap.get(index)});
                } else {
                    textBuilder.append(wrap.get(index));
                    textBuilder.append('}');
                }
            }
            // An empty array never reaches the closing branch, so the brace is closed here, giving
            // "{}".
            if (wrap.getLength() == 0) {
                textBuilder.append('}');
            }
            str = textBuilder.toString();
        } else if (getValue() != null) {
            str = getValue().toString();
        }
        if (tiffTagClass == null) {
            tiffTagClass = (Class) new TiffTag[]{null}.getClass().getComponentType();
        }
        String name = EnumRegistry.getName(tiffTagClass, getTagId());
        if (tiffFieldTypeClass == null) {
            tiffFieldTypeClass = (Class) new TiffFieldType[]{null}.getClass().getComponentType();
        }
        // The count is printed as an unsigned 32-bit number.
        return StringFormatter.concat(new Object[]{"Tag: ", name, " Type: ", EnumRegistry.getName(tiffFieldTypeClass, getType()), " Count: ", _Long.valueOf(getCount() & 0xffffffffL), " Value: ", str});
    }
}
