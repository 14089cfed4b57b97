package com.aspose.barcode.internal.Exceptions;

import com.aspose.barcode.internal.globalization.CultureInfo;
import com.aspose.barcode.internal.core.StringHelper;

/**
 * The exception that is thrown when there is an attempt to access a method
 * that doesn't exist.
 */
public class MissingMethodException extends MissingMemberException {
    /**
     * Initializes a new instance of the {@code MissingMethodException}
     * class with the default message.
     * 
     */
    public MissingMethodException() {
        super("Attempted to access a missing method.");
    }

    /**
     * Initializes a new instance of the {@code MissingMethodException}
     * class with the specified error message.
     * 
     * @param message
     *            The message that identifies the exception.
     */
    public MissingMethodException(String message) {
        super(message);
    }

    /**
     * Initializes a new instance of the {@code MissingMethodException}
     * class with a specified error message and a reference to the inner
     * exception that is the cause of this exception.
     * 
     * @param message
     *            The message that identifies the exception.
     * @param inner
     *            The exception that is the cause of the current exception, or a
     *            null reference if no inner exception is specified.
     */
    public MissingMethodException(String message, Throwable inner) {
        super(message, inner);
    }

    /**
     * Initializes a new instance of the {@code MissingMethodException}
     * class with the name of the class and method.
     * 
     * @param className
     *            The name of the class where the exception occurred.
     * @param methodName
     *            The name of the method that caused the exception.
     */
    public MissingMethodException(String className, String methodName) {
        // The implicit base call supplies the default member message. getMessage uses it only
        // while className is null.
        this.className = className;
        this.memberName = methodName;
    }

    /**
     * Gets the text string showing the class name and the method name.
     * 
     * @return The text string showing the class name and the method name.
     */
    public String getMessage() {
        // Without a class name the stored message is returned, so the message-only constructors
        // keep their text.
        if (this.className == null) {
            return super.getMessage();
        }
        // The name is joined as className.methodName. For example, Foo and bar give "Method
        // 'Foo.bar' not found." A null method name supplies no format arguments.
        return StringHelper.format(CultureInfo.getCurrentCulture(), "Method '{0}' not found.",
                className != null && memberName != null ? new Object[] { className
                        + "." + memberName }
                        : new Object[0]);
    }
}
