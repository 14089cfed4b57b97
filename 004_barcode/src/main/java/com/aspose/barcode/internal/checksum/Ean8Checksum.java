package com.aspose.barcode.internal.checksum;

/**
 * Adds no behaviour to Mod10ReversedChecksum.
 */
public class Ean8Checksum extends Mod10ReversedChecksum {
    public Ean8Checksum(String data) {
        super(data);
    }
}
