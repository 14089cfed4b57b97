/*
 * Writes a CountRecord as its tag and length followed by first, second and total.
 */
package com.aspose.barcode.internal.writer;

import com.aspose.barcode.internal.filesystem.BinaryWriter;
import com.aspose.barcode.internal.math.NumberUtil;
import com.aspose.barcode.internal.records2.BaseRecord;
import com.aspose.barcode.internal.records2.CountRecord;

public class ContainerWriter extends ObjectWriter2 {
    public ContainerWriter() {
    }

    @Override
    public void write(BaseRecord record, BinaryWriter writer) {
        CountRecord object = NumberUtil.castTo(record, CountRecord.class);
        ObjectWriter.writeBase(object, writer);
        // The three fields follow the base with no separator or count, so their order fixes the
        // byte layout.
        writer.write(object.first);
        writer.write(object.second);
        writer.write(object.total);
    }
}
