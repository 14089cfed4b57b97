package com.aspose.barcode.internal.core;

/**
 * The exception that is thrown when a call is not valid for the object's current state.
 */
public class InvalidStateException extends BaseException {

    public static final String DEFAULT_MESSAGE = "Operation is not valid due to the current state of the object.";

    public InvalidStateException() {
        super(DEFAULT_MESSAGE);
    }

    public InvalidStateException(String message) {
        super(message);
    }

    public InvalidStateException(String message, Throwable innerException) {
        super(message, innerException);
    }
}
