package com.aspose.barcode.internal.core;

/**
 * The exception that is thrown when there is an invalid attempt to access an
 * owner member, such as a field or class.
 * 
 */
public class FieldAccessException extends MemberAccessException {

    /**
     * Initializes a new instance of the <b>FieldAccessException</b> class.
     */
    public FieldAccessException() {
        // The no-argument form uses a fixed permission message.
        super("The caller does not have permission to access this field.");
    }

    /**
     * Initializes a new instance of the <b>FieldAccessException</b> class with
     * a specified error message.
     * 
     * @param message
     *            The error message that indicates the reason this exception is
     *            thrown
     */
    public FieldAccessException(String message) {
        // The caller's message replaces the fixed permission text.
        super(message);
    }

    /**
     * Initializes a new instance of the <b>FieldAccessException</b> class with
     * a specified error message and a reference to the inner exception that is
     * the cause of this exception.
     * 
     * @param message
     *            The error message that explains the reason for the exception
     * @param inner
     *            The exception that is the cause of the current exception, or
     *            <b>null</b> if no inner exception is specified
     */
    public FieldAccessException(String message, SystemException inner) {
        // The inner exception must be a SystemException, not just any Throwable.
        super(message, inner);
    }

}
