package com.aspose.barcode.internal.checksum;

/**
 * Uses the same computation as the EAN-13 calculator.
 */
public class IssnChecksum extends Ean13Checksum {
    public IssnChecksum(String barCodeText) {
        super(barCodeText);
    }
}
