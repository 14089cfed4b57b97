package com.aspose.barcode.internal.core;

/**
 * The exception that is thrown when the key given for accessing an element of a collection does
 * not match any key in the collection.
 */
public class KeyNotFoundException extends BaseException {

    public static final String DEFAULT_MESSAGE = "The given key was not present in the dictionary.";

    public KeyNotFoundException() {
        super(DEFAULT_MESSAGE);
    }

    public KeyNotFoundException(String message) {
        super(message);
    }

    public KeyNotFoundException(String message, Throwable innerException) {
        super(message, innerException);
    }
}
