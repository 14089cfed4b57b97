/*
 * Fixed-size record that stores an int size in a ColorRecord, which stays default-constructed
 * unless a size is passed.
 */
package com.aspose.barcode.internal.records2;

public class SizeRecord extends BaseRecord {
    public com.aspose.barcode.internal.records.ColorRecord size = new com.aspose.barcode.internal.records.ColorRecord();

    public SizeRecord() {
        super(25, 12);
    }

    public SizeRecord(int size) {
        this();
        this.size = new com.aspose.barcode.internal.records.ColorRecord(size);
    }
}
