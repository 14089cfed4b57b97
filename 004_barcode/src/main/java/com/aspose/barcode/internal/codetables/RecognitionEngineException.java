/*
 * Recognition failure type. The no-argument form supplies a generic message, and the other takes
 * its message from the caller.
 */
package com.aspose.barcode.internal.codetables;

import com.aspose.barcode.barcoderecognition.BarCodeRecognitionException;

public class RecognitionEngineException extends BarCodeRecognitionException {
    public RecognitionEngineException(String message) {
        super(message);
    }

    public RecognitionEngineException() {
        super("Unknown exception from recognition engine.");
    }
}
