package com.aspose.barcode.internal.core;

/**
 * The exception that is thrown when one of the arguments provided
 * to a method is not valid.
 * 
 */
public class ArgumentException extends BaseException {
    private static final long serialVersionUID = 6998194733006622236L;

    /**
     * The default error message.
     */
    public static final String defaultMessage = "Value does not fall within the expected range.";

    /**
     * The error message format.
     */
    public static final String paramNameFormat = "Parameter name: {0}";

    /**
     * The name of the erroneous parameter.
     */
    public String paramName;

    /**
     * Constructor.
     */
    public ArgumentException() {
        // With no arguments the message is defaultMessage and paramName stays null.
        super(defaultMessage);
    }

    /**
     * Constructor.
     * 
     * @param message
     *            The error message.
     */
    public ArgumentException(String message) {
        super(message);
    }

    /**
     * Constructor.
     * 
     * @param message
     *            The error message.
     * @param cause
     *            The exception that caused the current exception.
     */
    public ArgumentException(String message, Throwable cause) {
        super(message, cause);
    }

    /**
     * Constructor.
     * 
     * @param message
     *            The error message.
     * @param paramName
     *            The name of the invalid parameter.
     */
    public ArgumentException(String message, String paramName) {
        super(message);
        // Stored after the base constructor so getMessage can append it; this overload keeps no
        // cause.
        this.paramName = paramName;
    }

    /**
     * Constructor.
     * 
     * @param message
     *            The error message.
     * @param paramName
     *            The name of the invalid parameter.
     * @param cause
     *            The exception that caused the current exception.
     */
    public ArgumentException(String message, String paramName, Throwable cause) {
        super(message, cause);
        // Same as the two-argument form, but the cause is also passed to the base.
        this.paramName = paramName;
    }

    /**
     * Gets the error message.
     */
    @Override
    public String getMessage() {
        // The parameter line is appended only for a non-empty name, so an empty or null name
        // yields the bare base message.
        if (this.paramName != null && (this.paramName.length() > 0)) {
            // The name sits on its own line after the message, for example "Value does not fall
            // within the expected range.\nParameter name: x".
            return super.getMessage() + "\n" + StringHelper.format(paramNameFormat, new Object[] { this.paramName });
        }
        return super.getMessage();
    }

    /**
     * Gets the name of the invalid parameter.
     * 
     * @return The name of the invalid parameter.
     */
    public String getParamName() {
        return this.paramName;
    }
}
