package com.aspose.barcode;

/**
 * Adds nothing of its own; it only passes the text to the Mod10Checksum2 constructor.
 */
class Ean8Checksum extends Mod10Checksum2 {
    public Ean8Checksum(String text) {
        super(text);
    }
}
