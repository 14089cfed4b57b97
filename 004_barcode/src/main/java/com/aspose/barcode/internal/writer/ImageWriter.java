/*
 * Writes a PathRecord as its own tag and length followed by its lineInfo.
 */
package com.aspose.barcode.internal.writer;

import com.aspose.barcode.internal.filesystem.BinaryWriter;
import com.aspose.barcode.internal.math.NumberUtil;
import com.aspose.barcode.internal.records2.BaseRecord;
import com.aspose.barcode.internal.records2.PathRecord;

public class ImageWriter extends ObjectWriter2 {
    public ImageWriter() {
    }

    @Override
    public void write(BaseRecord record, BinaryWriter writer) {
        PathRecord item = NumberUtil.castTo(record, PathRecord.class);
        ObjectWriter.writeBase(item, writer);
        // The writeBase overload is chosen at compile time by lineInfo's declared type, so
        // changing that type changes which fields are written.
        ObjectWriter.writeBase(item.lineInfo, writer);
    }
}
