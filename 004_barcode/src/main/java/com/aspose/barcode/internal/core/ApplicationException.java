package com.aspose.barcode.internal.core;

/**
 * Application-level exception; the no-argument form uses the fixed text "ApplicationException".
 */
public class ApplicationException extends SystemException {

    // Creates the exception with the default message.
    public ApplicationException() {
        super(DEFAULT_MESSAGE2);
    }

    public static final String DEFAULT_MESSAGE2 = "ApplicationException";

    // Creates the exception with the given message.
    public ApplicationException(String message) {
        super(message);
    }

    // Creates the exception with the given message and the exception that caused it.
    public ApplicationException(String message, Throwable innerException) {
        super(message, innerException);
    }

}
