package com.aspose.barcode.internal.core;

/**
 * The exception that is thrown when an operation cannot be performed on a
 * delegate.
 * 
 */
public final class InvalidDelegateException extends BaseException {
    /**
     * Initializes a new instance of the <b>InvalidDelegateException</b> class.
     */
    public InvalidDelegateException() {
        // The no-argument form uses a fixed message.
        super("This operation cannot be performed with the specified delagates.");
    }

    /**
     * Initializes a new instance of the <b>InvalidDelegateException</b> class
     * with a specified error message.
     * 
     * @param message
     *            The error that explains the reason for the exception.
     */
    public InvalidDelegateException(String message) {
        super(message);
    }

    /**
     * Initializes a new instance of the <b>InvalidDelegateException</b> class
     * with a specified error message and a reference to the inner exception
     * that is the cause of this exception.
     * 
     * @param message
     *            The error that explains the reason for the exception.
     * @param inner
     *            The exception that is the cause of the current exception, or
     *            null if no inner exception is specified.
     */
    public InvalidDelegateException(String message, SystemException inner) {
        // The inner exception must be a SystemException.
        super(message, inner);
    }
}
