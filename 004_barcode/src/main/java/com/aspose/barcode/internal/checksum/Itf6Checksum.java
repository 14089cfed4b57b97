/*
 * ITF-6 checksum, computed exactly as Gs1Checksum computes it.
 */
package com.aspose.barcode.internal.checksum;

public class Itf6Checksum extends Gs1Checksum {
    public Itf6Checksum(String barCodeText) {
        super(barCodeText);
    }
}
