/*
 * Adds no behaviour to ChecksumBase; the constructor only forwards the data.
 */
package com.aspose.barcode.internal.checksum;

public class ChecksumBaseVariantB extends ChecksumBase {
    public ChecksumBaseVariantB(String data) {
        super(data);
    }
}
