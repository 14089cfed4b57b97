package com.aspose.barcode.internal.core;

/**
 * The exception that is thrown when an element of the wrong type is stored into an array.
 */
public class ArrayTypeMismatchException extends ArrayException {

    public static final String DEFAULT_MESSAGE = "Attempted to access an element as a type incompatible with the array.";

    public ArrayTypeMismatchException() {
        super(DEFAULT_MESSAGE);
    }

    public ArrayTypeMismatchException(String message) {
        super(message);
    }

    public ArrayTypeMismatchException(String message, Throwable innerException) {
        super(message, innerException);
    }
}
