package com.aspose.barcode.internal.aes;

/**
 * The exception that is thrown when the padding of decrypted data is not valid.
 */
public class PaddingException extends CryptoException {
    public PaddingException(String message) {
        super(message);
    }
}
