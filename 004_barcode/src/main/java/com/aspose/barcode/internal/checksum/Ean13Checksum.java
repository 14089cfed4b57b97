package com.aspose.barcode.internal.checksum;

/**
 * Adds no behaviour to Mod10ReversedChecksum.
 */
public class Ean13Checksum extends Mod10ReversedChecksum {
    public Ean13Checksum(String data) {
        super(data);
    }
}
