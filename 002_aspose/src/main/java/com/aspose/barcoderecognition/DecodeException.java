package com.aspose.barcoderecognition;

/**
 * Carries only the text, passed unchanged to the superclass.
 */
class DecodeException extends RecognitionException3 {
    public DecodeException(String text) {
        super(text);
    }
}
