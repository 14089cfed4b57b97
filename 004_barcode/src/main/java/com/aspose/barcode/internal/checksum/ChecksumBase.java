/*
 * Subclasses Code128Checksum, passing the data straight to its constructor.
 */
package com.aspose.barcode.internal.checksum;

public class ChecksumBase extends Code128Checksum {
    public ChecksumBase(String data) {
        super(data);
    }
}
