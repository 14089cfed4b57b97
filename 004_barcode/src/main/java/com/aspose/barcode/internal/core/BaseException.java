package com.aspose.barcode.internal.core;

/**
 * Common base of the runtime's exceptions; a SystemException, so handlers of SystemException
 * also catch it.
 */
public class BaseException extends SystemException {

    public BaseException() {
        super();
    }

    public BaseException(String message) {
        super(message);
    }

    public BaseException(String message, Throwable innerException) {
        super(message, innerException);
    }

    public BaseException(Throwable innerException) {
        super(innerException);
    }
}
