/*
 * Common base holding each record's tag and byte length; subclasses set both through the
 * two-argument constructor.
 */
package com.aspose.barcode.internal.records2;

public class BaseRecord {
    public long tag = 0;
    public int length = 0;

    public BaseRecord() {
    }

    public BaseRecord(long tag, int length) {
        this.tag = tag;
        this.length = length;
    }
}
