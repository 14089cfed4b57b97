/*
 * Adds nothing: hands the text to CheckDigitCalculator and inherits all its behavior.
 */
package com.aspose.barcoderecognition;

class WrappedStringValue extends CheckDigitCalculator {
    public WrappedStringValue(String text) {
        super(text);
    }
}
