package com.aspose.barcode;

/**
 * Represents exception thrown by Aspose BarCode API
 */
public class BarCodeException extends com.aspose.barcode.internal.Exceptions.Exception {

    /**
     * Creates BarCode exception without message
     */
    public BarCodeException() {
    }

    /**
     * Create BarCode exception with given message
     *
     * @param message Exception message
     */
    public BarCodeException(String message) {
        super(message);
    }

    /**
     * Creates BarCode exception with given message and inner exception
     *
     * @param message Exception message
     * @param innerException Inner exception
     */
    public BarCodeException(String message,
            com.aspose.barcode.internal.Exceptions.Exception innerException) {
        super(message, innerException);
    }

    /**
     * Creates BarCode exception with given message and the exception that caused it
     *
     * @param message Exception message
     * @param cause Exception that caused this one
     */
    public BarCodeException(String message, java.lang.Exception cause) {
        super(message, cause);
    }
}
