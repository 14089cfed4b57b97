/*
 * Fixed-size record whose length equals the size constant 36; it holds a new TransformRecord built
 * from the given one plus an index that is 4 unless another is passed.
 */
package com.aspose.barcode.internal.records2;

public class MatrixRecord extends BaseRecord {
    public static final int size = 36;
    public com.aspose.barcode.internal.records.TransformRecord matrix = new com.aspose.barcode.internal.records.TransformRecord();
    public long index = 4;

    public MatrixRecord() {
        super(36, size);
    }

    public MatrixRecord(com.aspose.barcode.internal.records.TransformRecord matrix, long index) {
        this();
        this.matrix = new com.aspose.barcode.internal.records.TransformRecord(matrix);
        this.index = index;
    }
}
