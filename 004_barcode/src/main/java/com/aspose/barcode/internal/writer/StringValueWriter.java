/*
 * Serialises a FlagRecord. The record goes through RecordWriter.write, then its flag field is
 * written straight to the stream after it.
 */
package com.aspose.barcode.internal.writer;

import com.aspose.barcode.internal.filesystem.BinaryWriter;
import com.aspose.barcode.internal.records2.BaseRecord;
import com.aspose.barcode.internal.records2.FlagRecord;
import com.aspose.barcode.internal.math.NumberUtil;

public class StringValueWriter extends ObjectWriter2 {
    @Override
    public void write(BaseRecord sourceObject, BinaryWriter stream) {
        FlagRecord flagRecord = NumberUtil.castAs(sourceObject, FlagRecord.class);

        RecordWriter.write(flagRecord, stream);
        stream.write(flagRecord.flag);
    }
}
