/*
 * Header record with a fixed tag and length in which only the flags vary.
 */
package com.aspose.barcode.internal.records2;

public class ShortHeaderRecord extends HeaderRecord {
    public ShortHeaderRecord(int flags) {
        super(37, 12, flags);
    }
}
