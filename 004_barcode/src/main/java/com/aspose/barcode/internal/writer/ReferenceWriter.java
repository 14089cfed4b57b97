/*
 * Serialises a SizeRecord. The record goes through RecordWriter.write, then its size member is
 * passed through RecordWriter.write right after.
 */
package com.aspose.barcode.internal.writer;

import com.aspose.barcode.internal.filesystem.BinaryWriter;
import com.aspose.barcode.internal.records2.BaseRecord;
import com.aspose.barcode.internal.records2.SizeRecord;
import com.aspose.barcode.internal.math.NumberUtil;

public class ReferenceWriter extends ObjectWriter2 {
    @Override
    public void write(BaseRecord sourceObject, BinaryWriter stream) {
        SizeRecord sizeRecord = NumberUtil.castAs(sourceObject, SizeRecord.class);

        RecordWriter.write(sizeRecord, stream);
        RecordWriter.write(sizeRecord.size, stream);
    }
}
