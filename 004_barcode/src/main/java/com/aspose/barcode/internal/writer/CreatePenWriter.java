package com.aspose.barcode.internal.writer;

import com.aspose.barcode.internal.filesystem.BinaryWriter;
import com.aspose.barcode.internal.math.NumberUtil;
import com.aspose.barcode.internal.records2.BaseRecord;
import com.aspose.barcode.internal.records2.CreatePenRecord;

/**
 * Writes a CreatePenRecord: its base tag and length, then its settings record's.
 */
public class CreatePenWriter extends ObjectWriter2 {
    public CreatePenWriter() {
    }

    @Override
    public void write(BaseRecord record, BinaryWriter writer) {
        ObjectWriter.writeBase(NumberUtil.castTo(record, CreatePenRecord.class), writer);
        ObjectWriter.writeBase((NumberUtil.castTo(record, CreatePenRecord.class)).settings, writer);
    }
}
