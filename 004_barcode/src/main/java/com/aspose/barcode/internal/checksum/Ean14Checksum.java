package com.aspose.barcode.internal.checksum;

/**
 * Adds no behaviour to Gs1Code128Checksum.
 */
public class Ean14Checksum extends Gs1Code128Checksum {
    public Ean14Checksum(String data) {
        super(data);
    }
}
