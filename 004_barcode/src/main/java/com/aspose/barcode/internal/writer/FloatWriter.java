/*
 * Serialises a FloatRecord. The record goes through RecordWriter.write, then its ratio, boxed as a
 * Float, is converted by NumberUtil.convert and the result written to the stream.
 */
package com.aspose.barcode.internal.writer;

import com.aspose.barcode.internal.filesystem.BinaryWriter;
import com.aspose.barcode.internal.records2.BaseRecord;
import com.aspose.barcode.internal.records2.FloatRecord;
import com.aspose.barcode.internal.math.NumberUtil;

public class FloatWriter extends ObjectWriter2 {
    @Override
    public void write(BaseRecord sourceObject, BinaryWriter stream) {
        FloatRecord floatRecord = NumberUtil.castAs(sourceObject, FloatRecord.class);

        RecordWriter.write(floatRecord, stream);
        stream.write(NumberUtil.convert(Float.valueOf(floatRecord.ratio), 13));
    }
}
