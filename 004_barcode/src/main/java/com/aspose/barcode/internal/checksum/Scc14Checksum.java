package com.aspose.barcode.internal.checksum;

/**
 * Adds no behaviour to Gs1Code128Checksum.
 */
public class Scc14Checksum extends Gs1Code128Checksum {
    public Scc14Checksum(String data) {
        super(data);
    }
}
