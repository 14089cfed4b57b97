/*
 * Wraps one rectangle in a record with a fixed tag and length; the rectangle constructors call
 * this() first so tag and length are set, then replace the default rectangle with one built from a
 * copy of the argument.
 */
package com.aspose.barcode.internal.records2;

public class AnchorRecord extends BaseRecord {
    public com.aspose.barcode.internal.records.RectRecord anchor = new com.aspose.barcode.internal.records.RectRecord();

    public AnchorRecord() {
        super(43, 24);
    }

    public AnchorRecord(com.aspose.barcode.internal.drawing.IntRect rect) {
        this();
        this.anchor = new com.aspose.barcode.internal.records.RectRecord(rect.copy());
    }

    public AnchorRecord(com.aspose.barcode.internal.drawing.RectFloat rectf) {
        this();
        this.anchor = new com.aspose.barcode.internal.records.RectRecord(rectf.copy());
    }
}
