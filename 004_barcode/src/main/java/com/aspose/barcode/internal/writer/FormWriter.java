/*
 * Writes a DataRecord as its tag and length, then its layout as a FullFontRecord: font fields,
 * three extra face names and the header extent.
 */
package com.aspose.barcode.internal.writer;

import com.aspose.barcode.internal.filesystem.BinaryWriter;
import com.aspose.barcode.internal.math.NumberUtil;
import com.aspose.barcode.internal.records.FullFontRecord;
import com.aspose.barcode.internal.records2.BaseRecord;
import com.aspose.barcode.internal.records2.DataRecord;

public class FormWriter extends ObjectWriter2 {
    public FormWriter() {
    }

    @Override
    public void write(BaseRecord record, BinaryWriter writer) {
        DataRecord object = NumberUtil.castTo(record, DataRecord.class);
        ObjectWriter.writeBase(object, writer);
        // The castTo call gives layout the type that the writeExtended overload takes.
        ObjectWriter.writeExtended(NumberUtil.castTo(object.layout, FullFontRecord.class), writer);
    }
}
