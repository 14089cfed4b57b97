/*
 * Adds no behaviour to ChecksumBase; the constructor only forwards the data.
 */
package com.aspose.barcode.internal.checksum;

public class ChecksumBaseVariantA extends ChecksumBase {
    public ChecksumBaseVariantA(String data) {
        super(data);
    }
}
