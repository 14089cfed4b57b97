package com.aspose.barcode.internal.checksum;

/**
 * Adds no behaviour to Ean13Checksum.
 */
public class IsmnChecksum extends Ean13Checksum {
    public IsmnChecksum(String data) {
        super(data);
    }
}
