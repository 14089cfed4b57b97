package com.aspose.barcode.internal.aes;

import com.aspose.barcode.internal.Exceptions.CryptographicException;

/**
 * The exception that is thrown when encrypted data cannot be processed; padding and signature
 * failures are ones.
 */
public class CryptoException extends CryptographicException {
    public CryptoException(String message) {
        super(message);
    }
}
