package com.aspose.barcode.internal.Exceptions;

/**
 * The exception that is thrown when image metadata does not have the expected structure.
 */
public class MetadataException extends SystemException {
    public MetadataException(String message) {
        super(message);
    }

    public MetadataException(String message, Throwable inner) {
        super(message, inner);
    }
}
