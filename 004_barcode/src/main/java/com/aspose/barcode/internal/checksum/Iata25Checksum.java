package com.aspose.barcode.internal.checksum;

/**
 * Adds no behaviour to Gs1Checksum.
 */
public class Iata25Checksum extends Gs1Checksum {
    public Iata25Checksum(String data) {
        super(data);
    }
}
