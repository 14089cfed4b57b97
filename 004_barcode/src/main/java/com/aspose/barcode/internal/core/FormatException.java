package com.aspose.barcode.internal.core;

/**
 * The exception that is thrown when the format of an argument is invalid. InvalidFormatException,
 * which the parsers throw, is one, so handlers of FormatException catch it.
 */
public class FormatException extends BaseException {

    public FormatException() {
        super(InvalidFormatException.invalidFormatMessage);
    }

    public FormatException(String message) {
        super(message);
    }

    public FormatException(String message, Throwable innerException) {
        super(message, innerException);
    }
}
