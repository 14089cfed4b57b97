package com.aspose.barcode.internal.metadata2;

import com.aspose.barcode.internal.core.ApplicationException;

/**
 * Thrown when an invocation target is invalid. The no-argument constructor uses DEFAULT_MESSAGE3.
 */
public class InvalidTargetException extends ApplicationException {
    /**
     * The default message used by the class when creating a new instance of the
     * InvalidTargetException.
     */
    public static final String DEFAULT_MESSAGE3 = "attempt to invoke an invalid target";

    public InvalidTargetException() {
        super(DEFAULT_MESSAGE3);
    }

    public InvalidTargetException(String message) {
        super(message);
    }

    public InvalidTargetException(String message, Throwable th) {
        super(message, th);
    }
}
