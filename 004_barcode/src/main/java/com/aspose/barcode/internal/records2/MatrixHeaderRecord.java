/*
 * Fixed-size record holding a TransformRecord; the second constructor stores a new TransformRecord
 * built from the argument, not the argument itself.
 */
package com.aspose.barcode.internal.records2;

public class MatrixHeaderRecord extends BaseRecord {
    public static final int headerSize = 32;
    public com.aspose.barcode.internal.records.TransformRecord matrix = new com.aspose.barcode.internal.records.TransformRecord();

    public MatrixHeaderRecord() {
        super(35L, 32);
    }

    public MatrixHeaderRecord(com.aspose.barcode.internal.records.TransformRecord matrix) {
        this();
        this.matrix = new com.aspose.barcode.internal.records.TransformRecord(matrix);
    }
}
