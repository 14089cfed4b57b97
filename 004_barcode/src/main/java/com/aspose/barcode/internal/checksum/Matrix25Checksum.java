/*
 * Matrix 2 of 5 checksum, computed exactly as Gs1Checksum computes it.
 */
package com.aspose.barcode.internal.checksum;

public class Matrix25Checksum extends Gs1Checksum {
    public Matrix25Checksum(String barCodeText) {
        super(barCodeText);
    }
}
