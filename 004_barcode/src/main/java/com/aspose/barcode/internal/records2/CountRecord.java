/*
 * Record with three counters; total is derived when the object is built, from the length of 20
 * just set by super, through NumberUtil.roundUp with 9.
 */
package com.aspose.barcode.internal.records2;

public class CountRecord extends BaseRecord {
    public long first = 0;
    public long second = 0;
    public long total = 0;

    public CountRecord() {
        super(14, 20);
        this.total = com.aspose.barcode.internal.math.NumberUtil.roundUp(length, 9);
    }
}
