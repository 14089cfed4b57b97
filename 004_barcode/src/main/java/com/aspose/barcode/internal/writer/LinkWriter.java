/*
 * Serialises an IntRecord. The record goes through RecordWriter.write, and its intValue is written
 * through RecordWriter.write as well rather than directly to the stream.
 */
package com.aspose.barcode.internal.writer;

import com.aspose.barcode.internal.filesystem.BinaryWriter;
import com.aspose.barcode.internal.records2.BaseRecord;
import com.aspose.barcode.internal.records2.IntRecord;
import com.aspose.barcode.internal.math.NumberUtil;

public class LinkWriter extends ObjectWriter2 {
    @Override
    public void write(BaseRecord sourceObject, BinaryWriter stream) {
        IntRecord intRecord = NumberUtil.castAs(sourceObject, IntRecord.class);

        RecordWriter.write(intRecord, stream);
        RecordWriter.write(intRecord.intValue, stream);
    }
}
