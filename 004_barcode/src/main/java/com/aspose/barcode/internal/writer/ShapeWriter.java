/*
 * Writes a MatrixRecord as tag and length, then its matrix through the writeBase overload for
 * matrix's declared type, then index.
 */
package com.aspose.barcode.internal.writer;

import com.aspose.barcode.internal.filesystem.BinaryWriter;
import com.aspose.barcode.internal.math.NumberUtil;
import com.aspose.barcode.internal.records2.BaseRecord;
import com.aspose.barcode.internal.records2.MatrixRecord;

public class ShapeWriter extends ObjectWriter2 {
    public ShapeWriter() {
    }

    @Override
    public void write(BaseRecord record, BinaryWriter writer) {
        MatrixRecord object = NumberUtil.castTo(record, MatrixRecord.class);
        ObjectWriter.writeBase(object, writer);
        ObjectWriter.writeBase(object.matrix, writer);
        // index comes last, directly after the matrix fields.
        writer.write(object.index);
    }
}
