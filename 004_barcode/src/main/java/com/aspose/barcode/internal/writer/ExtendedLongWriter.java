/*
 * Serialises a PathPRecord in fixed order: the record, its bounds, its count converted by
 * NumberUtil.convert, then its corners. source and pathPRecord refer to the same object.
 */
package com.aspose.barcode.internal.writer;

import com.aspose.barcode.internal.filesystem.BinaryWriter;
import com.aspose.barcode.internal.records2.BaseRecord;
import com.aspose.barcode.internal.records2.PathPRecord;
import com.aspose.barcode.internal.math.NumberUtil;

public class ExtendedLongWriter extends ObjectWriter2 {
    @Override
    public void write(BaseRecord sourceObject, BinaryWriter stream) {
        PathPRecord pathPRecord = NumberUtil.castAs(sourceObject, PathPRecord.class);

        PathPRecord source = pathPRecord;
        RecordWriter.write(source, stream);
        RecordWriter.write(pathPRecord.bounds, stream);
        stream.write(NumberUtil.convert(Long.valueOf(pathPRecord.count), 10));
        RecordWriter.write(pathPRecord.corners, stream);
    }
}
