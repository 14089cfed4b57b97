package com.aspose.barcode;

/**
 * Adds nothing of its own; it only passes the message to the Mod10Checksum2 constructor.
 */
class EncodingException extends Mod10Checksum2 {
    public EncodingException(String message) {
        super(message);
    }
}
