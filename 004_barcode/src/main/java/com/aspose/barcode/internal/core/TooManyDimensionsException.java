package com.aspose.barcode.internal.core;

/**
 * The exception that is thrown when an array has more dimensions than the operation allows.
 */
public class TooManyDimensionsException extends RankException {

    public static final String DEFAULT_MESSAGE = "Array has too many dimensions.";

    public TooManyDimensionsException() {
        super(DEFAULT_MESSAGE);
    }

    public TooManyDimensionsException(String message) {
        super(message);
    }

    public TooManyDimensionsException(String message, Throwable innerException) {
        super(message, innerException);
    }
}
