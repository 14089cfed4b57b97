/*
 * Single-flag record: the boolean constructor stores 1 for true and 2 for false, and the default
 * is 1.
 */
package com.aspose.barcode.internal.records2;

public class FlagRecord extends BaseRecord {
    public long flag = 1;

    public FlagRecord() {
        super(18, 12);
    }

    public FlagRecord(boolean enabled) {
        this();
        this.flag = enabled ? 1 : 2;
    }
}
