package com.aspose.barcode;

/**
 * Adds no behaviour and forwards the text to Ean13Checksum.
 */
class IsmnChecksum extends Ean13Checksum {
    public IsmnChecksum(String _line) {
        super(_line);
    }
}
