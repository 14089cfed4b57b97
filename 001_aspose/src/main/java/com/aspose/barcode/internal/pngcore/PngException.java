package com.aspose.barcode.internal.pngcore;

/**
 * Raised when a PNG chunk cannot be built or read.
 */
public class PngException extends com.aspose.barcode.internal.Exceptions.Exception {
    public PngException(String message) {
        super(message);
    }
}
