package com.aspose.barcode.internal.core;

/**
 * The exception that is thrown when the value of an argument is outside the
 * range of allowable values as defined by the invoked method.
 * 
 */
public class ArgumentOutOfRangeException extends ArgumentException {
    /**
     * The simple error message.
     */
    public static final String outOfRangeMessage = "Specified argument was out of the range of valid values.";

    /**
     * The error message format.
     */
    public static final String actualValueFormat = "Actual value was {0}.";

    /**
     * The invalid value.
     */
    public Object actualValue;

    /**
     * Constructor.
     */
    public ArgumentOutOfRangeException() {
        super(outOfRangeMessage);
    }

    /**
     * Constructor.
     * 
     * @param paramName
     *            The name of the invalid parameter.
     */
    public ArgumentOutOfRangeException(String paramName) {
        // A single string is taken as the parameter name, and the message is the fixed text.
        super(outOfRangeMessage, paramName);
    }

    /**
     * Constructor.
     * 
     * @param message
     *            The error message.
     * @param cause
     *            The exception that caused the current exception.
     */
    public ArgumentOutOfRangeException(String message, Throwable cause) {
        super(message, cause);
    }

    /**
     * Constructor.
     * 
     * @param paramName
     *            The name of the invalid parameter.
     * @param message
     *            The error message.
     */
    public ArgumentOutOfRangeException(String paramName, String message) {
        super(message, paramName);
    }

    /**
     * Constructor.
     * 
     * @param paramName
     *            The name of the invalid parameter.
     * @param actualValue
     *            The invalid value.
     * @param message
     *            The error message.
     */
    public ArgumentOutOfRangeException(String paramName, Object actualValue, String message) {
        // The argument order is (paramName, actualValue, message), and the message goes first to
        // the base.
        super(message, paramName);
        this.actualValue = actualValue;
    }

    /**
     * Gets the error message.
     */
    @Override
    public String getMessage() {
        String message = null;

        // Without an actual value, the message is the base text with any parameter line.
        if (this.actualValue == null) {
            message = super.getMessage();
        } else {
            String value = StringHelper.format(actualValueFormat, new Object[] { this.actualValue });
            // The value line is added after the parameter line, for example "...\nParameter name:
            // i\nActual value was 5.".
            message = super.getMessage() == null ? value : super.getMessage() + "\n" + value;
        }

        return message;
    }
}
