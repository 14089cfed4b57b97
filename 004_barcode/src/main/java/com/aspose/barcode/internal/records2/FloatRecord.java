/*
 * Fixed-size record carrying one float ratio, zero unless given to the second constructor.
 */
package com.aspose.barcode.internal.records2;

public class FloatRecord extends BaseRecord {
    public float ratio = 0;

    public FloatRecord() {
        super(58, 12);
    }

    public FloatRecord(float ratio) {
        this();
        this.ratio = ratio;
    }
}
