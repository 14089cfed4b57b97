/*
 * Writes a LocationRecord: tag and length, origin, mode and the two offsets, then its content
 * record.
 */
package com.aspose.barcode.internal.writer;

import com.aspose.barcode.internal.filesystem.BinaryWriter;
import com.aspose.barcode.internal.math.NumberUtil;
import com.aspose.barcode.internal.records2.BaseRecord;
import com.aspose.barcode.internal.records2.LocationRecord;

public class TableWriter extends ObjectWriter2 {
    public TableWriter() {
    }

    @Override
    public void write(BaseRecord record, BinaryWriter writer) {
        LocationRecord object = NumberUtil.castTo(record, LocationRecord.class);
        ObjectWriter.writeBase(object, writer);
        // origin and content go through the writePoint and writeBase overloads matching their
        // declared types, so those types fix how many bytes each takes.
        ObjectWriter.writePoint(object.origin, writer);
        writer.write(object.mode);
        writer.write(object.offsetX);
        writer.write(object.offsetY);
        ObjectWriter.writeBase(object.content, writer);
    }
}
