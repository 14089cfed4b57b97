package com.aspose.barcode;

/**
 * Adds no behaviour and passes the text straight to Mod10CheckDigit.
 */
class Iata2of5Checksum extends Mod10CheckDigit {
    public Iata2of5Checksum(String text) {
        super(text);
    }
}
