package com.aspose.barcode.internal.core;

/**
 * The exception that is thrown when the format of an item is not valid.
 * 
 */
public class InvalidFormatException extends FormatException {
    /**
     * The default error message.
     */
    public static final String invalidFormatMessage = "One of the identified items was in an invalid format.";

    /**
     * Constructor.
     */
    public InvalidFormatException() {
        // The no-argument form uses invalidFormatMessage.
        super(invalidFormatMessage);

    }

    /**
     * Constructor.
     * 
     * @param message
     *            The error message.
     */
    public InvalidFormatException(String message) {
        super(message);
    }

    /**
     * Constructor.
     * 
     * @param message
     *            The error message.
     * @param cause
     *            The exception that caused the current exception.
     */
    public InvalidFormatException(String message, Throwable cause) {
        // The cause is passed on to the base.
        super(message, cause);
    }

}
