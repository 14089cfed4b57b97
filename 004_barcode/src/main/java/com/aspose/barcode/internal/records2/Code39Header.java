/*
 * Header record with a fixed tag and length; flags go to HeaderRecord, the other arguments build
 * the PenRecord settings, and the default constructor passes zero flags.
 */
package com.aspose.barcode.internal.records2;

public class Code39Header extends HeaderRecord {
    public com.aspose.barcode.internal.records.PenRecord settings = new com.aspose.barcode.internal.records.PenRecord();

    public Code39Header() {
        super(39, 24, 0);
    }

    public Code39Header(int flags, int length, boolean enabled) {
        super(39, 24, flags);
        this.settings = new com.aspose.barcode.internal.records.PenRecord(length, enabled);
    }
}
