package com.aspose.barcode.internal.Exceptions;

import com.aspose.barcode.internal.core.InvalidStateException;

/**
 * The exception that is thrown when a method call is invalid for the object's current state.
 * The runtime's InvalidStateException is the same exception under another name, so handlers of
 * either type catch it.
 */
public class InvalidOperationException extends InvalidStateException {
    public InvalidOperationException() {
        super();
    }

    public InvalidOperationException(String message) {
        super(message);
    }

    public InvalidOperationException(String message, Throwable inner) {
        super(message, inner);
    }
}
