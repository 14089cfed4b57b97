/*
 * Adds an int flags field to BaseRecord; the no-argument constructor leaves tag, length and flags
 * at zero.
 */
package com.aspose.barcode.internal.records2;

public class HeaderRecord extends BaseRecord {
    public int flags;

    public HeaderRecord() {
    }

    public HeaderRecord(long tag, int length, int flags) {
        super(tag, length);
        this.flags = flags;
    }
}
