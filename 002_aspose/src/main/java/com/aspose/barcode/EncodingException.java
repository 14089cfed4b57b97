package com.aspose.barcode;

/**
 * Adds nothing of its own; it only passes the text to the Mod10Checksum2 constructor.
 */
class EncodingException extends Mod10Checksum2 {
    public EncodingException(String text) {
        super(text);
    }
}
