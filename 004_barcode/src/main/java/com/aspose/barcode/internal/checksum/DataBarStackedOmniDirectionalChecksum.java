package com.aspose.barcode.internal.checksum;

/**
 * Adds no behaviour to DataBarOmniDirectionalChecksum.
 */
public class DataBarStackedOmniDirectionalChecksum extends DataBarOmniDirectionalChecksum {
    public DataBarStackedOmniDirectionalChecksum(String data) {
        super(data);
    }
}
