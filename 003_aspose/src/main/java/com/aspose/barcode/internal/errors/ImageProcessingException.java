package com.aspose.barcode.internal.errors;

/**
 * Raised when image data cannot be processed, for example when the buffer for a whole frame cannot
 * be allocated.
 */
public class ImageProcessingException extends com.aspose.barcode.internal.Exceptions.Exception {
    public ImageProcessingException(String message, Throwable cause) {
        super(message, cause);
    }
}
