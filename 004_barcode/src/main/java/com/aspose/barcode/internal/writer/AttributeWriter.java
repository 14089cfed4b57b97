package com.aspose.barcode.internal.writer;

import com.aspose.barcode.internal.filesystem.BinaryWriter;
import com.aspose.barcode.internal.math.NumberUtil;
import com.aspose.barcode.internal.records2.BaseRecord;
import com.aspose.barcode.internal.records2.Code39Header;

/**
 * Writes a Code39Header: its base tag and length, then the same for its settings record.
 */
public class AttributeWriter extends ObjectWriter2 {
    public AttributeWriter() {
    }

    @Override
    public void write(BaseRecord record, BinaryWriter writer) {
        // Record must be a Code39Header; registered under tag 39.
        ObjectWriter.writeBase(NumberUtil.castTo(record, Code39Header.class), writer);
        ObjectWriter.writeBase((NumberUtil.castTo(record, Code39Header.class)).settings, writer);
    }
}
