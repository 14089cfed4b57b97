/*
 * Serialises a RegionPRecord in fixed order: the record, its bounds, its count converted by
 * NumberUtil.convert, then its corners. The count comes before the corners. source and
 * regionRecord are the same object.
 */
package com.aspose.barcode.internal.writer;

import com.aspose.barcode.internal.filesystem.BinaryWriter;
import com.aspose.barcode.internal.records2.BaseRecord;
import com.aspose.barcode.internal.records2.RegionPRecord;
import com.aspose.barcode.internal.math.NumberUtil;

public class SizedLongWriter extends ObjectWriter2 {
    @Override
    public void write(BaseRecord sourceObject, BinaryWriter stream) {
        RegionPRecord regionRecord = NumberUtil.castAs(sourceObject, RegionPRecord.class);

        RegionPRecord source = regionRecord;
        RecordWriter.write(source, stream);
        RecordWriter.write(regionRecord.bounds, stream);
        stream.write(NumberUtil.convert(Long.valueOf(regionRecord.count), 10));
        RecordWriter.write(regionRecord.corners, stream);
    }
}
