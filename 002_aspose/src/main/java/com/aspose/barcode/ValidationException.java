package com.aspose.barcode;

/**
 * Adds nothing of its own; it only passes the text to the Code128Checksum constructor.
 */
class ValidationException extends Code128Checksum {
    public ValidationException(String text) {
        super(text);
    }
}
