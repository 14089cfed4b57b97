package com.aspose.barcode.internal.checksum;

/**
 * Adds Code128Checksum behaviour only through inheritance; nothing is overridden here.
 */
public class Gs1Code128Checksum extends Code128Checksum {
    public Gs1Code128Checksum(String data) {
        super(data);
    }
}
