/*
 * Adds no behavior; the value goes straight to the EanCheckDigit constructor.
 */
package com.aspose.barcoderecognition;

class RecognitionException4 extends EanCheckDigit {
    public RecognitionException4(String value) {
        super(value);
    }
}
