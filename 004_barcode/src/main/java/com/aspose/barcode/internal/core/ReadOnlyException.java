package com.aspose.barcode.internal.core;

/**
 * The exception that is thrown when a read-only value is changed.
 */
public class ReadOnlyException extends BaseException {

    public static final String DEFAULT_MESSAGE = "The value is read-only.";

    public ReadOnlyException() {
        super(DEFAULT_MESSAGE);
    }

    public ReadOnlyException(String message) {
        super(message);
    }

    public ReadOnlyException(String message, Throwable innerException) {
        super(message, innerException);
    }
}
