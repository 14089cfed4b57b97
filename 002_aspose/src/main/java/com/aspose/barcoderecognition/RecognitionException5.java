package com.aspose.barcoderecognition;

/**
 * Thrown either without a message or with text passed to the base exception.
 */
class RecognitionException5 extends com.aspose.barcode.internal.Exceptions.Exception {
    public RecognitionException5() {
    }

    /**
     * Creates the exception with the given message.
     *
     * @param messageText The message text to set.
     */
    public RecognitionException5(String messageText) {
        super(messageText);
    }
}
