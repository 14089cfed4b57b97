package com.aspose.barcode.internal.checksum;

/**
 * Adds no behaviour to DataBarOmniDirectionalChecksum.
 */
public class DataBarStackedChecksum extends DataBarOmniDirectionalChecksum {
    public DataBarStackedChecksum(String data) {
        super(data);
    }
}
