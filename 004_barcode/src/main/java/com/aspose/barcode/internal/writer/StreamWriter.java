/*
 * Writes an ExtendedRecord: tag and length, four values each through toFixedWidth with width 10,
 * its header through writeHeader, then the raw payload.
 */
package com.aspose.barcode.internal.writer;

import com.aspose.barcode.internal.filesystem.BinaryWriter;
import com.aspose.barcode.internal.math.NumberUtil;
import com.aspose.barcode.internal.records2.BaseRecord;
import com.aspose.barcode.internal.records2.ExtendedRecord;

public class StreamWriter extends ObjectWriter2 {
    public StreamWriter() {
    }

    @Override
    public void write(BaseRecord record, BinaryWriter writer) {
        ExtendedRecord object = NumberUtil.castTo(record, ExtendedRecord.class);
        ObjectWriter.writeBase(object, writer);
        writer.write(NumberUtil.toFixedWidth(object.low, 10));
        writer.write(NumberUtil.toFixedWidth(object.mid, 10));
        writer.write(NumberUtil.toFixedWidth(object.high, 10));
        writer.write(NumberUtil.toFixedWidth(object.top, 10));
        // writeHeader is overloaded for HeaderRecord and BrushRecord, and header's declared type
        // picks which fields follow.
        ObjectWriter.writeHeader(object.header, writer);
        // An empty payload adds no bytes.
        if (object.payload.length > 0) {
            writer.write(object.payload);
        }
    }
}
