package com.aspose.barcode;

/**
 * Adds no behaviour and forwards the text to Ean13Checksum.
 */
class IsbnChecksum extends Ean13Checksum {
    public IsbnChecksum(String text) {
        super(text);
    }
}
