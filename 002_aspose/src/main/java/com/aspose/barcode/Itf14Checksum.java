package com.aspose.barcode;

/**
 * Adds no behaviour and passes the text straight to Mod10CheckDigit.
 */
class Itf14Checksum extends Mod10CheckDigit {
    public Itf14Checksum(String text) {
        super(text);
    }
}
