package com.aspose.barcode.internal.core;

import com.aspose.barcode.internal.globalization.CultureInfo;

/**
 * The exception that is thrown when an attempt to access a non-existing method
 * is made.
 * 
 */
public class MissingMethodException extends MissingMemberException {

    /**
     * Initializes a new instance of the <b>MissingMethodException</b> class.
     */
    public MissingMethodException() {
        // The no-argument form uses a fixed message and no type name.
        super("Attempted to access a missing method.");
    }

    /**
     * Initializes a new instance of the <b>MissingMethodException</b> class
     * with a specified message.
     * 
     * @param message
     *            The error message that indicates the reason why this exception
     *            was thrown.
     */
    public MissingMethodException(String message) {
        super(message);
    }

    /**
     * Initializes a new instance of the <b>MissingMethodException</b> class
     * with a specified message and the exception that is the cause of this
     * exception.
     * 
     * @param message
     *            The error message that indicates the reason why this exception
     *            was thrown.
     * @param inner
     *            The exception that is the cause of the current exception.
     */
    public MissingMethodException(String message, Throwable inner) {
        super(message, inner);
    }

    /**
     * Initializes a new instance of the <b>MissingMethodException</b> class
     * with the specified type name and member name.
     * 
     * @param typeName
     *            The name of the type where the attempt was made to access a
     *            non-existent method.
     * @param methodName
     *            The name of the non-existent method.
     */
    public MissingMethodException(String typeName, String methodName) {
        // This constructor leaves the base message unset, so getMessage builds the text from
        // typeName and memberName.
        this.typeName = typeName;
        memberName = methodName;
    }

    /**
     * Gets the error message.
     * 
     * @return The error message, naming the missing method when the type name
     *         is known.
     */
    @Override
    public String getMessage() {
        // Without a type name the base message is used, which covers every constructor except the
        // type-and-method one.
        if (this.typeName == null)
            return super.getMessage();
        // The text is formatted with the current culture, for example typeName "A" and memberName
        // "b" give "Method 'A.b' not found."; a null memberName leaves "{0}" with no argument.
        return StringHelper.formatWith(CultureInfo.getCurrentCulture(), "Method '{0}' not found.", typeName != null && memberName != null ? new Object[] { this.typeName + "." + memberName } : new Object[0]);
    }
}
