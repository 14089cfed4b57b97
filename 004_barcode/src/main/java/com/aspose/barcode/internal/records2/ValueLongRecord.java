/*
 * Fixed-size record holding one long value, which is 1 unless another is passed.
 */
package com.aspose.barcode.internal.records2;

public class ValueLongRecord extends BaseRecord {
    public long value = 1;

    public ValueLongRecord() {
        super(17, 12);
    }

    public ValueLongRecord(long value) {
        this();
        this.value = value;
    }
}
