package com.aspose.barcoderecognition;

/**
 * Adds no behaviour; the value goes unchanged to EanCheckDigit.
 */
class Matrix2of5CheckDigit extends EanCheckDigit {
    public Matrix2of5CheckDigit(String value) {
        super(value);
    }
}
