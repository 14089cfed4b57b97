package com.aspose.barcode.internal.core;

/**
 * A fault met while copying or storing array elements; ArrayTypeMismatchException is one.
 */
public class ArrayException extends BaseException {

    public ArrayException(String message) {
        super(message);
    }

    public ArrayException(String message, Throwable innerException) {
        super(message, innerException);
    }
}
