package com.aspose.barcode;

/**
 * The EAN-13 check digit (and so that of ISBN, ISSN and ISMN); all checksum logic comes from
 * Mod10Checksum2.
 */
class Ean13Checksum extends Mod10Checksum2 {
    public Ean13Checksum(String text) {
        super(text);
    }
}
