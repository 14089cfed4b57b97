package com.aspose.barcode.internal.core;

/**
 * Represents the exception that is thrown when an argument to a method is null.
 * 
 */
public class ArgumentNullException extends ArgumentException {
    private static final long serialVersionUID = 5987983183809659938L;

    public static final String nullMessage = "Value cannot be null.";

    /**
     * Initializes a new instance of the <b>ArgumentNullException</b> class.
     */
    public ArgumentNullException() {
        super(nullMessage);
    }

    /**
     * Initializes a new instance of the <b>ArgumentNullException</b> class with
     * the name of the parameter that causes this exception.
     * 
     * @param paramName
     *            The name of the parameter that causes the exception.
     */
    public ArgumentNullException(String paramName) {
        // A single string is taken as the parameter name, not as the message; the fixed null
        // message is used.
        super(nullMessage, paramName);
    }

    /**
     * Initializes a new instance of the <b>ArgumentNullException</b> class with
     * a custom error message.
     * 
     * @param message
     *            The error message that explains the reason for the exception.
     * @param cause
     *            The cause.
     */
    public ArgumentNullException(String message, Throwable cause) {
        // The two-string form is (paramName, message), so a cause must be passed to give a custom
        // message alone.
        super(message, cause);
    }

    /**
     * Initializes a new instance of the <b>ArgumentNullException</b> class with
     * the name of the parameter that causes this exception and a custom error
     * message.
     * 
     * @param paramName
     *            The name of the parameter that causes the exception.
     * @param message
     *            The error message that explains the reason for the exception.
     */
    public ArgumentNullException(String paramName, String message) {
        // The parameter order is (paramName, message), the reverse of the base class (message,
        // paramName).
        super(message, paramName);
    }
}
