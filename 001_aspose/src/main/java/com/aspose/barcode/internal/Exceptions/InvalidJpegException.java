package com.aspose.barcode.internal.Exceptions;

/**
 * The exception that is thrown when JPEG data cannot be read.
 */
public class InvalidJpegException extends SystemException {
    public InvalidJpegException(String message) {
        super(message);
    }

    public InvalidJpegException(String message, Throwable inner) {
        super(message, inner);
    }
}
