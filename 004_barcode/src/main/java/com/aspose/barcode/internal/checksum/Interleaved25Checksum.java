/*
 * Interleaved 2 of 5 checksum, computed exactly as Gs1Checksum computes it.
 */
package com.aspose.barcode.internal.checksum;

public class Interleaved25Checksum extends Gs1Checksum {
    public Interleaved25Checksum(String barCodeText) {
        super(barCodeText);
    }
}
