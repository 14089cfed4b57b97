package com.aspose.barcode.internal.checksum;

/**
 * Adds no behaviour to Mod10ReversedChecksum.
 */
public class UpcaChecksum extends Mod10ReversedChecksum {
    public UpcaChecksum(String data) {
        super(data);
    }
}
