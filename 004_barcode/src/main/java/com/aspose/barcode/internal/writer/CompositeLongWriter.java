/*
 * Serialises a RegionRecord in fixed order: the record, its bounds, its count converted by
 * NumberUtil.convert, then its points. The count is written before the points it precedes. source
 * and regionRecord name the same object.
 */
package com.aspose.barcode.internal.writer;

import com.aspose.barcode.internal.filesystem.BinaryWriter;
import com.aspose.barcode.internal.records2.BaseRecord;
import com.aspose.barcode.internal.records2.RegionRecord;
import com.aspose.barcode.internal.math.NumberUtil;

public class CompositeLongWriter extends ObjectWriter2 {
    @Override
    public void write(BaseRecord sourceObject, BinaryWriter stream) {
        RegionRecord regionRecord = NumberUtil.castAs(sourceObject, RegionRecord.class);

        RegionRecord source = regionRecord;
        RecordWriter.write(source, stream);
        RecordWriter.write(regionRecord.bounds, stream);
        stream.write(NumberUtil.convert(Long.valueOf(regionRecord.count), 10));
        RecordWriter.write(regionRecord.points, stream);
    }
}
