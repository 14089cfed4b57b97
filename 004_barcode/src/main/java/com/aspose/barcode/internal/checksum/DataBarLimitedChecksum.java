package com.aspose.barcode.internal.checksum;

/**
 * Adds no behaviour to Mod10ReversedChecksum.
 */
public class DataBarLimitedChecksum extends Mod10ReversedChecksum {
    public DataBarLimitedChecksum(String data) {
        super(data);
    }
}
