package com.aspose.barcoderecognition;

class RecognitionException3 extends EanCheckDigit {
    /**
     * Carries only the text, passed unchanged to the superclass.
     */
    public RecognitionException3(String text) {
        super(text);
    }
}
