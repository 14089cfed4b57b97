/*
 * ITF-14 checksum, computed exactly as Gs1Checksum computes it.
 */
package com.aspose.barcode.internal.checksum;

public class Itf14Checksum extends Gs1Checksum {

    public Itf14Checksum(String barCodeText) {
        super(barCodeText);
    }
}
