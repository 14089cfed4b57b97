package com.aspose.barcode;

/**
 * Only passes the text on to Mod10CheckDigit.
 */
class Matrix2of5Checksum extends Mod10CheckDigit {
    public Matrix2of5Checksum(String text) {
        super(text);
    }
}
