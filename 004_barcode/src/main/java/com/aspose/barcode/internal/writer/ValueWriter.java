/*
 * Serialises a ValueLongRecord. The record goes through RecordWriter.write, then its value field
 * is written straight to the stream after it.
 */
package com.aspose.barcode.internal.writer;

import com.aspose.barcode.internal.filesystem.BinaryWriter;
import com.aspose.barcode.internal.records2.BaseRecord;
import com.aspose.barcode.internal.records2.ValueLongRecord;
import com.aspose.barcode.internal.math.NumberUtil;

public class ValueWriter extends ObjectWriter2 {
    @Override
    public void write(BaseRecord sourceObject, BinaryWriter stream) {
        ValueLongRecord valueRecord = NumberUtil.castAs(sourceObject, ValueLongRecord.class);

        RecordWriter.write(valueRecord, stream);
        stream.write(valueRecord.value);
    }
}
