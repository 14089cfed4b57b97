/*
 * Serialises a ShortHeaderRecord by passing it to RecordWriter.write alone. Nothing is written
 * beyond what that call produces.
 */
package com.aspose.barcode.internal.writer;

import com.aspose.barcode.internal.filesystem.BinaryWriter;
import com.aspose.barcode.internal.records2.BaseRecord;
import com.aspose.barcode.internal.records2.ShortHeaderRecord;
import com.aspose.barcode.internal.math.NumberUtil;

public class ParentWriter extends ObjectWriter2 {
    @Override
    public void write(BaseRecord sourceObject, BinaryWriter stream) {
        RecordWriter.write(NumberUtil.castAs(sourceObject, ShortHeaderRecord.class), stream);
    }
}
