package com.aspose.barcode.internal.core;

/**
 * The exception that is thrown when a null object reference is used.
 */
public class NullReferenceException extends BaseException {

    public static final String DEFAULT_MESSAGE = "Object reference not set to an instance of an object.";

    public NullReferenceException() {
        super(DEFAULT_MESSAGE);
    }

    public NullReferenceException(String message) {
        super(message);
    }

    public NullReferenceException(String message, Throwable innerException) {
        super(message, innerException);
    }
}
