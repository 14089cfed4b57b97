package com.aspose.barcode.internal.core;

/**
 * The FormatException met when a value read from settings text is not in the expected format.
 */
public class ValueFormatException extends FormatException {

    public ValueFormatException() {
        super();
    }

    public ValueFormatException(String message) {
        super(message);
    }

    public ValueFormatException(String message, Throwable innerException) {
        super(message, innerException);
    }
}
