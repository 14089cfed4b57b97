/*
 * Serialises a MatrixHeaderRecord with two RecordWriter.write calls in fixed order: the record
 * itself, then its matrix member, which therefore follows the record's own output.
 */
package com.aspose.barcode.internal.writer;

import com.aspose.barcode.internal.filesystem.BinaryWriter;
import com.aspose.barcode.internal.records2.BaseRecord;
import com.aspose.barcode.internal.records2.MatrixHeaderRecord;
import com.aspose.barcode.internal.math.NumberUtil;

public class ChainWriter extends ObjectWriter2 {
    @Override
    public void write(BaseRecord sourceObject, BinaryWriter stream) {
        MatrixHeaderRecord matrixRecord = NumberUtil.castAs(sourceObject, MatrixHeaderRecord.class);

        RecordWriter.write(matrixRecord, stream);
        RecordWriter.write(matrixRecord.matrix, stream);
    }
}
