package com.aspose.barcode;

/**
 * Adds no behaviour and forwards the text to Ean13Checksum.
 */
class IssnChecksum extends Ean13Checksum {
    public IssnChecksum(String _line) {
        super(_line);
    }
}
