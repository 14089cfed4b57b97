package com.aspose.barcoderecognition;

/**
 * Forwards the text to CheckDigitCalculator and adds no behavior.
 */
class Ean13CheckDigit extends CheckDigitCalculator {
    public Ean13CheckDigit(String text) {
        super(text);
    }
}
