/*
 * Serialises an AnchorRecord with RecordWriter.write, then its anchor member the same way. The
 * source is narrowed with castAs separately for each call.
 */
package com.aspose.barcode.internal.writer;

import com.aspose.barcode.internal.filesystem.BinaryWriter;
import com.aspose.barcode.internal.records2.AnchorRecord;
import com.aspose.barcode.internal.records2.BaseRecord;
import com.aspose.barcode.internal.math.NumberUtil;

public class ChildWriter extends ObjectWriter2 {
    @Override
    public void write(BaseRecord sourceObject, BinaryWriter stream) {
        // The cast resolves RecordWriter.write against the static type BaseRecord rather than
        // AnchorRecord.
        RecordWriter.write((BaseRecord) NumberUtil.castAs(sourceObject, AnchorRecord.class), stream);
        RecordWriter.write(NumberUtil.castAs(sourceObject, AnchorRecord.class).anchor, stream);
    }
}
