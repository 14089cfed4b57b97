package com.aspose.barcode.internal.checksum;

/**
 * Adds no behaviour to Weighted49Checksum.
 */
public class DeutschePostLeitcodeChecksum extends Weighted49Checksum {
    public DeutschePostLeitcodeChecksum(String data) {
        super(data);
    }
}
