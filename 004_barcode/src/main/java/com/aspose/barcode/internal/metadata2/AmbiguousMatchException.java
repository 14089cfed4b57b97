package com.aspose.barcode.internal.metadata2;

import com.aspose.barcode.internal.core.BaseException;

/**
 * Represents the exception that is thrown when binding to a member results in more than one member matching
 * the binding criteria.
 */

public class AmbiguousMatchException extends BaseException {

    /**
     * Initializes a new instance of the AmbiguousMatchException class.
     */
    public AmbiguousMatchException() {
        // The no-argument form uses a fixed default message, so callers that need detail should
        // pass their own.
        super("Ambiguous match found.");
    }

    /**
     * Initializes a new instance of the AmbiguousMatchException class with a specified error message.
     *
     * @param message The message that describes the error.
     */
    public AmbiguousMatchException(String message) {
        super(message);
    }

    /**
     * Initializes a new instance of the AmbiguousMatchException class with a specified error message and
     * a reference to the inner exception that is the cause of this exception.
     *
     * @param message The message that describes the error.
     * @param cause   The exception that is the cause of the current exception.
     */
    public AmbiguousMatchException(String message, Throwable cause) {
        // The cause is kept so the underlying failure stays visible in the stack trace.
        super(message, cause);
    }
}
