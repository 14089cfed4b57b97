/*
 * Adds nothing: computes the same weighted check digit as Mod10CheckDigit.
 */
package com.aspose.barcoderecognition;

class Mod10CheckDigitVariant extends Mod10CheckDigit {
    public Mod10CheckDigitVariant(String text) {
        super(text);
    }
}
