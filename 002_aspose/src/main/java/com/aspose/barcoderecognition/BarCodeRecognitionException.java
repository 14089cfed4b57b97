package com.aspose.barcoderecognition;

/**
 * Thrown either without a message or with text passed to the base exception.
 */
public class BarCodeRecognitionException extends com.aspose.barcode.internal.Exceptions.Exception {
    public BarCodeRecognitionException() {
    }

    /**
     * Creates the exception with the given message.
     *
     * @param messageText The message text to set.
     */
    public BarCodeRecognitionException(String messageText) {
        super(messageText);
    }
}
