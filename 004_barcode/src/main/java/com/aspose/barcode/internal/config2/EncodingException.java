package com.aspose.barcode.internal.config2;

import com.aspose.barcode.internal.core.ArgumentException;

/**
 * The exception that is thrown when text cannot be encoded; EncoderFallbackException is one.
 */
public class EncodingException extends ArgumentException {
    public EncodingException(String message) {
        super(message);
    }
}
