package com.aspose.barcode.internal.writer;

import com.aspose.barcode.internal.filesystem.BinaryWriter;
import com.aspose.barcode.internal.math.NumberUtil;
import com.aspose.barcode.internal.records2.BaseRecord;
import com.aspose.barcode.internal.records2.CreateBrushIndirectRecord;

/**
 * Writes a CreateBrushIndirectRecord: its base tag and length, then the same for its settings record.
 */
public class CreateBrushIndirectWriter extends ObjectWriter2 {
    public CreateBrushIndirectWriter() {
    }

    @Override
    public void write(BaseRecord record, BinaryWriter writer) {
        // Record must be a CreateBrushIndirectRecord; registered under tag 39.
        ObjectWriter.writeBase(NumberUtil.castTo(record, CreateBrushIndirectRecord.class), writer);
        ObjectWriter.writeBase((NumberUtil.castTo(record, CreateBrushIndirectRecord.class)).settings, writer);
    }
}
