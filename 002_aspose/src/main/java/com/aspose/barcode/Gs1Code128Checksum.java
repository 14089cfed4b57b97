package com.aspose.barcode;

/**
 * Adds nothing of its own; it only passes the text to the Code128Checksum constructor.
 */
class Gs1Code128Checksum extends Code128Checksum {
    public Gs1Code128Checksum(String text) {
        super(text);
    }
}
