package com.aspose.barcode.internal.checksum;

/**
 * Adds no behaviour to Gs1Checksum.
 */
public class Gs1ChecksumVariantB extends Gs1Checksum {
    public Gs1ChecksumVariantB(String data) {
        super(data);
    }
}
