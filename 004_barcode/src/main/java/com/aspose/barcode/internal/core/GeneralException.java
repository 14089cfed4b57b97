/*
 * InvalidFormatException subtype whose constructors forward message and cause unchanged to the
 * parent.
 */
package com.aspose.barcode.internal.core;

public class GeneralException extends InvalidFormatException {

    /**
     * Sets no message of its own.
     */
    public GeneralException() {
    }

    public GeneralException(String message) {
        super(message);
    }

    public GeneralException(String message, Throwable innerException) {
        super(message, innerException);
    }
}
