package com.aspose.barcode.barcoderecognition;

import com.aspose.barcode.BarCodeException;

/**
 * Thrown when barcode recognition cannot go on, for example when no image is set or a region or
 * data field is out of range.
 */
public class BarCodeRecognitionException extends BarCodeException {
    public BarCodeRecognitionException() {
    }

    public BarCodeRecognitionException(String message) {
        super(message);
    }
}
