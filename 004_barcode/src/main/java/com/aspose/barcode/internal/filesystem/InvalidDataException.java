/*
 * Exception for data found invalid while decoding. The no-argument form uses defaultMessage; the
 * other forms take a message and optionally a cause, and all pass them on to BaseException.
 */
package com.aspose.barcode.internal.filesystem;

import com.aspose.barcode.internal.core.BaseException;

public class InvalidDataException extends BaseException {
    public static final String genericInvalidDataKey = "GenericInvalidData";
    public static final String defaultMessage = "Found invalid data while decoding";

    public InvalidDataException() {
        super(defaultMessage);
    }

    public InvalidDataException(String message) {
        super(message);
    }

    public InvalidDataException(String message, Throwable innerException) {
        super(message, innerException);
    }

}
