package com.aspose.barcode.internal.checksum;

/**
 * Adds no behaviour to Mod10ReversedChecksum.
 */
public class UpceChecksum extends Mod10ReversedChecksum{
    public UpceChecksum(String data) {
        super(data);
    }
}
