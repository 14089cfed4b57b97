package com.aspose.barcode.internal.checksum;

/**
 * Adds no behaviour to Mod10ReversedChecksum.
 */
public class DataBarExpandedChecksum extends Mod10ReversedChecksum {
    public DataBarExpandedChecksum(String data) {
        super(data);
    }
}
