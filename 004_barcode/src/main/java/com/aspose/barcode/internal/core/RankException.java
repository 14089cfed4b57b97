package com.aspose.barcode.internal.core;

/**
 * Raised when an array with the wrong number of dimensions is passed to a method.
 */
public class RankException extends BaseException {

    /**
     * An internal message.
     */
    public static final String DEFAULT_MESSAGE = "Attempted to operate on an array with the incorrect number of dimensions.";

    /**
     * Constructs a new rank exception.
     */
    public RankException() {
        // Uses the shared default text when no detail is supplied.
        super(DEFAULT_MESSAGE);
    }

    /**
     * Constructs a new rank exception with the specified message.
     *
     * @param message the internal message.
     */
    public RankException(String message) {
        // The message is passed through unchanged to the base class.
        super(message);
    }

    /**
     * Constructs a new rank exception with the specified message and the specified cause.
     *
     * @param message the internal message.
     * @param cause   the cause of this exception.
     */
    public RankException(String message, Throwable cause) {
        // Keeps both the message and the cause so the underlying failure stays in the chain.
        super(message, cause);
    }

    /**
     * Constructs a new rank exception with the specified cause.
     *
     * @param cause the cause of this exception.
     */
    public RankException(Throwable cause) {
        // The message is left to the base class to derive from the cause.
        super(cause);
    }
}
