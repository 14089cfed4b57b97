package com.aspose.barcode.internal.j8;

import com.aspose.barcode.internal.core.SystemException;

/**
 * The error of the deflate engine and its stream (a bad setting, corrupt compressed data).
 */
public class DeflateException extends SystemException {
    public DeflateException() {
    }

    public DeflateException(String message) {
        super(message);
    }

    public DeflateException(String message, Throwable innerException) {
        super(message, innerException);
    }
}
