/*
 * Gives callers one overloaded write name and forwards each record and writer to its own
 * ObjectWriter method. The record type picks the serializer, so callers never name ObjectWriter's
 * methods. Which overload runs is fixed at compile time from the argument's declared type, not its
 * runtime class.
 */
package com.aspose.barcode.internal.writer;

import com.aspose.barcode.internal.filesystem.BinaryWriter;
import com.aspose.barcode.internal.records.ColorRecord;
import com.aspose.barcode.internal.records.PointDataRecord;
import com.aspose.barcode.internal.records.RectRecord;
import com.aspose.barcode.internal.records.ShortPointRecord;
import com.aspose.barcode.internal.records.TransformRecord;
import com.aspose.barcode.internal.records2.BaseRecord;
import com.aspose.barcode.internal.records2.HeaderRecord;

/**
 * The record writers' one-name form of ObjectWriter: each overload writes its record type, little
 * endian, in the order ObjectWriter gives.
 */
public class RecordWriter {
    public static void write(BaseRecord item, BinaryWriter writer) {
        ObjectWriter.writeBase(item, writer);
    }

    public static void write(HeaderRecord item, BinaryWriter writer) {
        ObjectWriter.writeHeader(item, writer);
    }

    public static void write(RectRecord item, BinaryWriter writer) {
        ObjectWriter.writeRect(item, writer);
    }

    /**
     * Each overload is bound to one fixed ObjectWriter method here, whatever that method's name
     * suggests.
     */
    public static void write(ColorRecord item, BinaryWriter writer) {
        ObjectWriter.writeMargins(item, writer);
    }

    public static void write(TransformRecord item, BinaryWriter writer) {
        ObjectWriter.writeCounts(item, writer);
    }

    /**
     * The two array overloads pass the whole array in one call, so ObjectWriter walks the elements
     * itself.
     */
    public static void write(PointDataRecord[] items, BinaryWriter writer) {
        ObjectWriter.writePoints(items, writer);
    }

    public static void write(ShortPointRecord[] items, BinaryWriter writer) {
        ObjectWriter.writeSizes(items, writer);
    }
}
