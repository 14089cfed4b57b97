/*
 * Fixed-size record that wraps one int in a ColorRecord; the default constructor keeps a default
 * ColorRecord, and the other builds one from the value.
 */
package com.aspose.barcode.internal.records2;

public class IntRecord extends BaseRecord {
    public com.aspose.barcode.internal.records.ColorRecord intValue = new com.aspose.barcode.internal.records.ColorRecord();

    public IntRecord() {
        super(24, 12);
    }

    public IntRecord(int value) {
        this();
        this.intValue = new com.aspose.barcode.internal.records.ColorRecord(value);
    }
}
