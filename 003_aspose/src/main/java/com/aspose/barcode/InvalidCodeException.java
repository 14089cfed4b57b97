package com.aspose.barcode;

/**
 * The exception thrown when generating barcode with invalid code
 */
public class InvalidCodeException extends BarCodeException {
    /**
     * Initialize new instance of the InvalidCodeException class.
     */
    public InvalidCodeException() {
    }

    /**
     * Initialize new instance of the InvalidCodeException class.
     *
     * @param message Exception message
     */
    public InvalidCodeException(String message) {
        // This type extends BarCodeException, so handlers catching BarCodeException also catch it.
        super(message);
    }
}
