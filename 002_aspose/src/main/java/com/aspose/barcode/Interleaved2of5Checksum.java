package com.aspose.barcode;

/**
 * Only passes the text on to Mod10CheckDigit.
 */
class Interleaved2of5Checksum extends Mod10CheckDigit {
    public Interleaved2of5Checksum(String text) {
        super(text);
    }
}
