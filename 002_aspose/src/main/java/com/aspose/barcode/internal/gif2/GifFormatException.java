/*
 * Exception raised when GIF content cannot be decoded or used.
 */
package com.aspose.barcode.internal.gif2;

class GifFormatException extends com.aspose.barcode.internal.Exceptions.Exception {
    public GifFormatException(String message) {
        super(message);
    }
}
