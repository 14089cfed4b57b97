package com.aspose.barcode.internal.checksum;

/**
 * Adds no behaviour to Ean14Checksum.
 */
public class Sscc18Checksum extends Ean14Checksum {
    public Sscc18Checksum(String data) {
        super(data);
    }
}
