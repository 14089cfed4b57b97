package com.aspose.barcode.internal.aes;

/**
 * The exception that is thrown when a signature cannot be checked.
 */
public class SignatureException extends CryptoException {
    public SignatureException(String message) {
        super(message);
    }
}
