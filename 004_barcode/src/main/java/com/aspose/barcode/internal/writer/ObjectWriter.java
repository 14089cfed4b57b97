/*
 * Static helpers write records field by field into a BinaryWriter, most numeric fields directly
 * and some first through NumberUtil.toFixedWidth with width 9 or 10. Overloads such as writeBase,
 * writePoint and writeExtent route a record to the routine for its type. Java picks the overload
 * from the declared type at compile time, so an argument's static type decides the bytes produced.
 * Arrays are written element by element with no count in front, and the optional entries and
 * dashes arrays add nothing when empty.
 */
package com.aspose.barcode.internal.writer;

import com.aspose.barcode.internal.filesystem.BinaryWriter;
import com.aspose.barcode.internal.math.NumberUtil;
import com.aspose.barcode.internal.records.ArrayRecord;
import com.aspose.barcode.internal.records.BrushRecord;
import com.aspose.barcode.internal.records.ColorRecord;
import com.aspose.barcode.internal.records.ExtendedFontRecord;
import com.aspose.barcode.internal.records.FontRecord;
import com.aspose.barcode.internal.records.FullFontRecord;
import com.aspose.barcode.internal.records.PenRecord;
import com.aspose.barcode.internal.records.PenStyleRecord;
import com.aspose.barcode.internal.records.PointDataRecord;
import com.aspose.barcode.internal.records.RectRecord;
import com.aspose.barcode.internal.records.ShortPointRecord;
import com.aspose.barcode.internal.records.SizeRecord;
import com.aspose.barcode.internal.records.TextRecord;
import com.aspose.barcode.internal.records.TransformRecord;
import com.aspose.barcode.internal.records2.BaseRecord;
import com.aspose.barcode.internal.records2.HeaderRecord;

public class ObjectWriter {
    /**
     * Every record writer starts with this: the tag, then length passed through toFixedWidth with
     * width 9.
     */
    public static void writeBase(BaseRecord item, BinaryWriter writer) {
        writer.write(item.tag);
        writer.write(NumberUtil.toFixedWidth(item.length, 9));
    }

    /**
     * The parts a record holds are written with the same call as the record itself.
     */
    public static void writeBase(HeaderRecord item, BinaryWriter writer) {
        writeHeader(item, writer);
    }

    /**
     * This and the overloads down to writeExtent(ArrayRecord) only forward to the routine for
     * their type, e.g. writeBase(PenRecord) to writeEntry.
     */
    public static void writeBase(RectRecord item, BinaryWriter writer) {
        writeRect(item, writer);
    }

    public static void writeBase(PenRecord item, BinaryWriter writer) {
        writeEntry(item, writer);
    }

    public static void writeBase(PenStyleRecord item, BinaryWriter writer) {
        writeLayout(item, writer);
    }

    public static void writeBase(TransformRecord item, BinaryWriter writer) {
        writeCounts(item, writer);
    }

    public static void writeBase(TextRecord item, BinaryWriter writer) {
        writeBlock(item, writer);
    }

    public static void writePoint(RectRecord item, BinaryWriter writer) {
        writeRect(item, writer);
    }

    public static void writeHeader(BrushRecord item, BinaryWriter writer) {
        writeKey(item, writer);
    }

    /**
     * Resolves to writePoint(PointDataRecord), which writes x and y, not to
     * writePoint(RectRecord).
     */
    public static void writePoints(PointDataRecord item, BinaryWriter writer) {
        writePoint(item, writer);
    }

    public static void writeInts(long[] items, BinaryWriter writer) {
        writeLongs(items, writer);
    }

    public static void writeExtent(ArrayRecord item, BinaryWriter writer) {
        writeArray(item, writer);
    }

    public static void writeHeader(HeaderRecord object, BinaryWriter writer) {
        // The cast selects writeBase(BaseRecord); without it the call would resolve to
        // writeBase(HeaderRecord), which calls writeHeader again and recurses until the stack
        // overflows.
        writeBase((BaseRecord) object, writer);
        writer.write(NumberUtil.toFixedWidth(object.flags, 9));
    }

    /**
     * Channels go out in red, green, blue, alpha order; writeLayout, writeEntry and writeKey all
     * embed a color this way.
     */
    public static void writeMargins(ColorRecord object, BinaryWriter writer) {
        writer.write(object.red);
        writer.write(object.green);
        writer.write(object.blue);
        writer.write(object.alpha);
    }

    public static void writeLayout(PenStyleRecord object, BinaryWriter writer) {
        writer.write(object.style);
        // point goes to whichever writePoint overload matches its declared type: four values for a
        // RectRecord, two for a PointDataRecord.
        writePoint(object.point, writer);
        writeMargins(object.color, writer);
    }

    public static void writeEntry(PenRecord object, BinaryWriter writer) {
        writer.write(object.flag);
        writeMargins(object.color, writer);
        writer.write(object.penWidth);
    }

    public static void writePoint(PointDataRecord object, BinaryWriter writer) {
        writer.write(object.x);
        writer.write(object.y);
    }

    public static void writeSize(ShortPointRecord object, BinaryWriter writer) {
        writer.write(object.x);
        writer.write(object.y);
    }

    public static void writeRect(RectRecord object, BinaryWriter writer) {
        writer.write(object.left);
        writer.write(object.top);
        writer.write(object.right);
        writer.write(object.bottom);
    }

    public static void writeExtent(SizeRecord object, BinaryWriter writer) {
        writer.write(NumberUtil.toFixedWidth(object.width, 10));
        writer.write(NumberUtil.toFixedWidth(object.height, 10));
    }

    /**
     * The element count is not written; an empty array writes nothing.
     */
    public static void writeLongs(long[] object, BinaryWriter writer) {
        for (int i = 0; i < object.length; i++) {
            writer.write(object[i]);
        }
    }

    public static void writeInts(int[] object, BinaryWriter writer) {
        for (int i = 0; i < object.length; i++) {
            writer.write(object[i]);
        }
    }

    public static void writePoints(PointDataRecord[] object, BinaryWriter writer) {
        for (int i = 0; i < object.length; i++) {
            writePoint(object[i], writer);
        }
    }

    public static void writeSizes(ShortPointRecord[] object, BinaryWriter writer) {
        for (int i = 0; i < object.length; i++) {
            writeSize(object[i], writer);
        }
    }

    /**
     * Layout: the points array, two sized values, flags, bounding rect, reserved value, raw text
     * bytes, then padding zero bytes and the per-character widths.
     */
    public static void writeBlock(TextRecord object, BinaryWriter writer) {
        writePoints(object.points, writer);
        writer.write(NumberUtil.toFixedWidth(object.textLength, 10));
        writer.write(NumberUtil.toFixedWidth(object.dataSize, 10));
        writer.write(object.textFlags);
        writeRect(object.bounds, writer);
        writer.write(NumberUtil.toFixedWidth(object.reserved, 10));
        writer.write(object.textBytes);
        // A new byte array is zero-filled, so padding 3 appends three zero bytes between the text
        // and charWidths.
        writer.write(new byte[object.padding]);
        writeInts(object.charWidths, writer);
    }

    /**
     * signature and reserved are always written; entries only when it has elements, with no count
     * in front.
     */
    public static void writeArray(ArrayRecord object, BinaryWriter writer) {
        writer.write(NumberUtil.toFixedWidth(object.signature, 10));
        writer.write(NumberUtil.toFixedWidth(object.reserved, 10));
        if (object.entries.length > 0) {
            writeInts(object.entries, writer);
        }
    }

    /**
     * A FullFontRecord is written as an ExtendedFontRecord plus its header extent, and an
     * ExtendedFontRecord as a FontRecord plus three face names, so each layer appends to the one
     * below.
     */
    public static void writeExtended(FullFontRecord object, BinaryWriter writer) {
        writeFlagged(object, writer);
        writeExtent(object.header, writer);
    }

    public static void writeFlagged(ExtendedFontRecord object, BinaryWriter writer) {
        writeCore(object, writer);
        writer.write(object.faceNameBold);
        writer.write(object.faceNameItalic);
        writer.write(object.faceNameExtra);
    }

    public static void writeCore(FontRecord object, BinaryWriter writer) {
        writer.write(object.height);
        writer.write(object.offsetX);
        writer.write(object.offsetY);
        writer.write(object.charset);
        // weight is widened to long, so BinaryWriter's long overload writes it.
        writer.write((long) object.weight);
        writer.write(object.italic);
        writer.write(object.underline);
        writer.write(object.strikeOut);
        writer.write(object.outPrecision);
        writer.write(object.clipPrecision);
        writer.write(object.quality);
        writer.write(object.pitchAndFamily);
        writer.write(object.fontCaps.packedValue);
        writer.write(object.faceName);
    }

    /**
     * hatch and flags pass through toFixedWidth with width 10; dashes is appended only when it has
     * elements, with no count.
     */
    public static void writeKey(BrushRecord object, BinaryWriter writer) {
        writer.write(object.style);
        writer.write(NumberUtil.toFixedWidth(object.hatch, 10));
        writer.write(object.brushColor);
        writeMargins(object.color, writer);
        writer.write(object.pattern);
        writer.write(NumberUtil.toFixedWidth(object.flags, 10));
        if (object.dashes.length > 0) {
            writeLongs(object.dashes, writer);
        }
    }

    public static void writeCounts(TransformRecord object, BinaryWriter writer) {
        writer.write(object.m11);
        writer.write(object.m12);
        writer.write(object.m21);
        writer.write(object.m22);
        writer.write(object.offsetX);
        writer.write(object.offsetY);
    }
}
