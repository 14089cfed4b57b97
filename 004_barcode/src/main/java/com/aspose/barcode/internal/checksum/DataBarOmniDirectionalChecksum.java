package com.aspose.barcode.internal.checksum;

/**
 * Adds no behaviour to Mod10ReversedChecksum.
 */
public class DataBarOmniDirectionalChecksum extends Mod10ReversedChecksum {
    public DataBarOmniDirectionalChecksum(String data) {
        super(data);
    }
}
