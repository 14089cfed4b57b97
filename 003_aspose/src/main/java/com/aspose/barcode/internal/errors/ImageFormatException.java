package com.aspose.barcode.internal.errors;

/**
 * Raised when image data does not have the structure its format requires, for example a missing
 * end-of-image marker.
 */
public class ImageFormatException extends com.aspose.barcode.internal.Exceptions.Exception {
    public ImageFormatException(String message) {
        super(message);
    }
}
