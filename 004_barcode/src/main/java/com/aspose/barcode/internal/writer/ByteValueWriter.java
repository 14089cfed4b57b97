/*
 * Serialises a ModeRecord. The record is first passed to RecordWriter.write, and its mode field is
 * then written straight to the stream after it.
 */
package com.aspose.barcode.internal.writer;

import com.aspose.barcode.internal.filesystem.BinaryWriter;
import com.aspose.barcode.internal.records2.BaseRecord;
import com.aspose.barcode.internal.records2.ModeRecord;
import com.aspose.barcode.internal.math.NumberUtil;

public class ByteValueWriter extends ObjectWriter2 {
    @Override
    public void write(BaseRecord sourceObject, BinaryWriter stream) {
        ModeRecord modeRecord = NumberUtil.castAs(sourceObject, ModeRecord.class);

        RecordWriter.write(modeRecord, stream);
        stream.write(modeRecord.mode);
    }
}
