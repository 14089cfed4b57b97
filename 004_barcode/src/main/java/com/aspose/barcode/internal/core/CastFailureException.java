package com.aspose.barcode.internal.core;

/**
 * The exception that is thrown for an invalid cast or conversion.
 */
public class CastFailureException extends BaseException {

    public static final String DEFAULT_MESSAGE = "Specified cast is not valid.";

    public CastFailureException() {
        super(DEFAULT_MESSAGE);
    }

    public CastFailureException(String message) {
        super(message);
    }

    public CastFailureException(String message, Throwable innerException) {
        super(message, innerException);
    }
}
