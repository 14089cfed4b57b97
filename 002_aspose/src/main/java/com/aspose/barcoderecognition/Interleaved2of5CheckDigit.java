package com.aspose.barcoderecognition;

class Interleaved2of5CheckDigit extends EanCheckDigit {
    /**
     * Carries only the text, passed unchanged to the superclass.
     */
    public Interleaved2of5CheckDigit(String text) {
        super(text);
    }
}
