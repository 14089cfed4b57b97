package com.aspose.barcode;

/**
 * The EAN-13 check digit (and so that of ISBN, ISSN and ISMN); all checksum logic comes from
 * Mod10Checksum2.
 */
class BarcodeTextRenderer extends Mod10Checksum2 {
    public BarcodeTextRenderer(String text) {
        super(text);
    }
}
