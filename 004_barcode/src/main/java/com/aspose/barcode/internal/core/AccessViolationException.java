package com.aspose.barcode.internal.core;

/**
 * Raised when there is an attempt to read or write protected memory.
 */
public class AccessViolationException extends BaseException {

    /**
     * Fixed serialization id; changing it makes previously serialized instances unreadable by this
     * class.
     */
    private static final long serialVersionUID = 940686292534665546L;

    /**
     * An internal message.
     */
    public static final String DEFAULT_MESSAGE =
            "Attempted to read or write protected memory. This is often an indication that other memory is corrupt.";

    /**
     * Constructs a new access violation exception.
     */
    public AccessViolationException() {
        // Uses the shared default text so callers that need no detail still get a descriptive
        // message.
        super(DEFAULT_MESSAGE);
    }

    /**
     * Constructs a new access violation exception with the specified message.
     *
     * @param message the internal message.
     */
    public AccessViolationException(String message) {
        // The message is passed through unchanged; a null message is handled by the base class.
        super(message);
    }

    /**
     * Constructs a new access violation exception with the specified message and the specified cause.
     *
     * @param message the internal message.
     * @param cause   the cause of this exception.
     */
    public AccessViolationException(String message, Throwable cause) {
        super(message, cause);
    }
}
