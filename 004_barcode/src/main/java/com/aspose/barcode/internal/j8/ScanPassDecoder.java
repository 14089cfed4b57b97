package com.aspose.barcode.internal.j8;

import com.aspose.barcode.internal.core.SystemException;

/**
 * The error of the deflate engine and its stream (a bad setting, corrupt compressed data).
 */
public class ScanPassDecoder extends SystemException {
    public ScanPassDecoder() {
    }

    public ScanPassDecoder(String message) {
        super(message);
    }

    public ScanPassDecoder(String message, Throwable innerException) {
        super(message, innerException);
    }
}
