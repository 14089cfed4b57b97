/*
 * Copies the caller's records, appends a CountRecord and puts a CompositeRecord summarising all of
 * them in front. Each record is then written through the shared WriterRegistry, and the buffered
 * bytes reach the stream in one write.
 */
package com.aspose.barcode.internal.writer;

import com.aspose.barcode.internal.collections.ObjectList;
import com.aspose.barcode.internal.drawing.SizeInt;
import com.aspose.barcode.internal.filesystem.BinaryWriter;
import com.aspose.barcode.internal.filesystem.ByteBuffer2;
import com.aspose.barcode.internal.filesystem.FileStream;
import com.aspose.barcode.internal.filesystem.StreamBase;
import com.aspose.barcode.internal.layout3.Geometry;
import com.aspose.barcode.internal.math.NumberUtil;
import com.aspose.barcode.internal.records.RectRecord;
import com.aspose.barcode.internal.records.SizeRecord;
import com.aspose.barcode.internal.records2.BaseRecord;
import com.aspose.barcode.internal.records2.CompositeRecord;
import com.aspose.barcode.internal.records2.CountRecord;

public class PdfSerializer {
    /**
     * Static, so every instance shares one registry and its writers.
     */
    public static WriterRegistry writers = new WriterRegistry();

    public PdfSerializer() {
    }

    public void serialize(StreamBase stream, WriterContext settings, ObjectList<BaseRecord> items) {
        ObjectList<BaseRecord> all = new ObjectList<BaseRecord>();
        all.addAll(items);
        // Added before createDocumentRecord runs, so its length and count are included in the
        // totals.
        all.add(new CountRecord());
        // Inserted at index 0 so the document record is written first; it is built from all, which
        // does not yet contain itself.
        all.insert(0, createDocumentRecord(settings, all));
        ByteBuffer2 buffer = new ByteBuffer2();
        BinaryWriter writer = new BinaryWriter(buffer);
        for (BaseRecord item : all) {
            writers.writeObject(item, writer);
        }
        // Flushing first ensures nothing the writer still holds is missing from toByteArray.
        writer.flush();
        byte[] bytes = buffer.toByteArray();
        if (stream instanceof FileStream) {
            stream.setLength(bytes.length);
        }
        stream.write(bytes, 0, bytes.length);
    }

    public CompositeRecord createDocumentRecord(WriterContext settings, ObjectList<BaseRecord> items) {
        SizeInt device = new SizeInt(7680, 4320);
        SizeInt physical = new SizeInt(Geometry.unitsToMm(device.getWidth(), settings.dpi), Geometry.unitsToMm(device.getHeight(), settings.dpi));
        // Physical size times 1000: a physical width of 203 becomes 203000.
        SizeInt compressed = new SizeInt(physical.getWidth() * 1000, physical.getHeight() * 1000);
        CompositeRecord composite = new CompositeRecord();
        // Inclusive bounds: a 200 by 100 page gives right 199 and bottom 99.
        composite.nameTable.bounds = new RectRecord(0, 0, settings.width - 1, settings.height - 1);
        composite.nameTable.frame = new RectRecord(0, 0, Geometry.scaledToMm(settings.width - 1, device.getWidth(), compressed.getWidth()), Geometry.scaledToMm(settings.height - 1, device.getHeight(), compressed.getHeight()));
        // totalSize adds this record's length to those of all other records, so it covers the
        // whole output. recordCount is items.size() plus one for itself: 3 caller records plus the
        // CountRecord give 5.
        composite.nameTable.totalSize = NumberUtil.toFixedWidth(composite.length + sumLengths(items), 9);
        composite.nameTable.recordCount = NumberUtil.toFixedWidth(items.size() + 1, 9);
        composite.nameTable.handleCount = NumberUtil.toFixedWidthInt(settings.pageCount, 9);
        composite.nameTable.deviceSize = new SizeRecord(device.copy());
        composite.nameTable.millimeterSize = new SizeRecord(physical.copy());
        composite.dataTable.micrometersX = NumberUtil.toFixedWidth(compressed.getWidth(), 9);
        composite.dataTable.micrometersY = NumberUtil.toFixedWidth(compressed.getHeight(), 9);
        return composite;
    }

    public int sumLengths(ObjectList<BaseRecord> list) {
        int lengthSum = 0;
        for (BaseRecord record : list) {
            lengthSum += record.length;
        }
        return lengthSum;
    }
}
