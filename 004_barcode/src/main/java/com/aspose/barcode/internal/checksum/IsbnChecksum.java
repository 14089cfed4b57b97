package com.aspose.barcode.internal.checksum;

/**
 * Adds no behaviour to Ean13Checksum.
 */
public class IsbnChecksum extends Ean13Checksum {
    public IsbnChecksum(String data) {
        super(data);
    }
}
