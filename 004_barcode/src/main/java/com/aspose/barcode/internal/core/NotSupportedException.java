package com.aspose.barcode.internal.core;

/**
 * The exception that is thrown when an invoked method is not supported.
 */
public class NotSupportedException extends BaseException {

    public static final String DEFAULT_MESSAGE = "Specified method is not supported.";

    public NotSupportedException() {
        super(DEFAULT_MESSAGE);
    }

    public NotSupportedException(String message) {
        super(message);
    }

    public NotSupportedException(String message, Throwable innerException) {
        super(message, innerException);
    }
}
