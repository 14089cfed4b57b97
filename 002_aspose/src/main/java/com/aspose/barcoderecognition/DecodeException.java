package com.aspose.barcoderecognition;

/**
 * Carries only a message; no cause is attached.
 */
class DecodeException extends RecognitionException3 {
    public DecodeException(String message) {
        super(message);
    }
}
