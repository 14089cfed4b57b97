package com.aspose.barcoderecognition;

class RecognitionException3 extends EanCheckDigit {
    /**
     * Carries only a message, passed unchanged to the superclass.
     */
    public RecognitionException3(String message) {
        super(message);
    }
}
