/*
 * Record with a fixed tag and length that holds one rectangle, lineInfo, built from a copy of an
 * integer or float rectangle.
 */
package com.aspose.barcode.internal.records2;

public class PathRecord extends BaseRecord {
    public com.aspose.barcode.internal.records.RectRecord lineInfo = new com.aspose.barcode.internal.records.RectRecord();

    public PathRecord() {
        super(42, 24);
    }

    public PathRecord(com.aspose.barcode.internal.drawing.RectFloat rectf) {
        this();
        this.lineInfo = new com.aspose.barcode.internal.records.RectRecord(rectf.copy());
    }

    public PathRecord(com.aspose.barcode.internal.drawing.IntRect rect) {
        this();
        this.lineInfo = new com.aspose.barcode.internal.records.RectRecord(rect.copy());
    }
}
