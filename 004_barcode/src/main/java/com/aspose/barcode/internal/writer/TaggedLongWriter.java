/*
 * Serialises a PathRecord2 in fixed order: the record, its bounds, its count converted by
 * NumberUtil.convert, then its points. source and pathRecord refer to the same object.
 */
package com.aspose.barcode.internal.writer;

import com.aspose.barcode.internal.filesystem.BinaryWriter;
import com.aspose.barcode.internal.records2.BaseRecord;
import com.aspose.barcode.internal.records2.PathRecord2;
import com.aspose.barcode.internal.math.NumberUtil;

public class TaggedLongWriter extends ObjectWriter2 {
    @Override
    public void write(BaseRecord sourceObject, BinaryWriter stream) {
        PathRecord2 pathRecord = NumberUtil.castAs(sourceObject, PathRecord2.class);

        PathRecord2 source = pathRecord;
        RecordWriter.write(source, stream);
        RecordWriter.write(pathRecord.bounds, stream);
        stream.write(NumberUtil.convert(Long.valueOf(pathRecord.count), 10));
        RecordWriter.write(pathRecord.points, stream);
    }
}
