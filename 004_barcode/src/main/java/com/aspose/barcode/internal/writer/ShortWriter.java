/*
 * Serialises an OffsetRecord. The record goes through RecordWriter.write, then its offset field is
 * written straight to the stream after it.
 */
package com.aspose.barcode.internal.writer;

import com.aspose.barcode.internal.filesystem.BinaryWriter;
import com.aspose.barcode.internal.records2.BaseRecord;
import com.aspose.barcode.internal.records2.OffsetRecord;
import com.aspose.barcode.internal.math.NumberUtil;

public class ShortWriter extends ObjectWriter2 {
    @Override
    public void write(BaseRecord sourceObject, BinaryWriter stream) {
        OffsetRecord offsetRecord = NumberUtil.castAs(sourceObject, OffsetRecord.class);

        RecordWriter.write(offsetRecord, stream);
        stream.write(offsetRecord.offset);
    }
}
