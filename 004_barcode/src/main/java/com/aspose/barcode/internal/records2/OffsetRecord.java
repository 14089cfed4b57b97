/*
 * Fixed-size record holding one offset, which is zero unless passed to the second constructor.
 */
package com.aspose.barcode.internal.records2;

public class OffsetRecord extends BaseRecord {
    public long offset = 0;

    public OffsetRecord() {
        super(22, 12);
    }

    public OffsetRecord(long offset) {
        this();
        this.offset = offset;
    }
}
