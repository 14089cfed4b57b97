/*
 * Adds no behaviour to Weighted49Checksum; the constructor only forwards the data.
 */
package com.aspose.barcode.internal.checksum;

public class Weighted49ChecksumVariant extends Weighted49Checksum {
    public Weighted49ChecksumVariant(String data) {
        super(data);
    }
}
