/*
 * Fixed-size record holding one mode value, which is 2 unless another is passed.
 */
package com.aspose.barcode.internal.records2;

public class ModeRecord extends BaseRecord {
    public long mode = 2;

    public ModeRecord() {
        super(19, 12);
    }

    public ModeRecord(long mode) {
        this();
        this.mode = mode;
    }
}
