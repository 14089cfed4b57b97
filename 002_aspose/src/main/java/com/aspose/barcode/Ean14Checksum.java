package com.aspose.barcode;

/**
 * The EAN-14 check character; it only passes its text to Gs1Code128Checksum.
 */
class Ean14Checksum extends Gs1Code128Checksum {
    public Ean14Checksum(String text) {
        super(text);
    }
}
