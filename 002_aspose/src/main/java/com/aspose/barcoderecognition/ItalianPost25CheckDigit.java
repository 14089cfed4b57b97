package com.aspose.barcoderecognition;

/**
 * Carries only the text, passed unchanged to the superclass.
 */
class ItalianPost25CheckDigit extends Interleaved2of5CheckDigit {
    public ItalianPost25CheckDigit(String text) {
        super(text);
    }
}
