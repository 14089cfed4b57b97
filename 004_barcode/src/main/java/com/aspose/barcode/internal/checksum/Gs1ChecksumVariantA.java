package com.aspose.barcode.internal.checksum;

/**
 * Adds no behaviour to Gs1Checksum.
 */
public class Gs1ChecksumVariantA extends Gs1Checksum {
    public Gs1ChecksumVariantA(String data) {
        super(data);
    }
}
