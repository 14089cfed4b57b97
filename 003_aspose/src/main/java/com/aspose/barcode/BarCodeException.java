package com.aspose.barcode;

/**
 * Barcode exception class
 */
public class BarCodeException extends RuntimeException {
    /**
     * Initialize new instance of the BarCodeException.
     */
    public BarCodeException() {
    }

    /**
     * Initialize new instance of the BarCodeException.
     *
     * @param message Exception message.
     */
    public BarCodeException(String message) {
        // The message is passed to RuntimeException, so it is returned by getMessage() and shows
        // in stack traces.
        super(message);
    }

    /**
     * Initialize new instance of the BarCodeException.
     *
     * @param message        Exception message.
     * @param innerException Inner exception.
     */
    public BarCodeException(String message, Exception innerException) {
        // The inner exception becomes the cause, so callers can read it back through getCause().
        super(message, innerException);
    }
}
