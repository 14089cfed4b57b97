/*
 * Inherits everything through ChecksumBaseVariantA and only forwards the data upward.
 */
package com.aspose.barcode.internal.checksum;

public class ChecksumBaseVariantC extends ChecksumBaseVariantA {
    public ChecksumBaseVariantC(String data) {
        super(data);
    }
}
