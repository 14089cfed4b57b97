/*
 * Base unchecked exception that adds a stored HResult integer, a RuntimeType view of its own class
 * and a toString laid out as class name, message, nested cause and stack frames.
 */
package com.aspose.barcode.internal.core;

import com.aspose.barcode.internal.math.NumberUtil;

public class SystemException extends RuntimeException {

    /**
     * The default SystemException detail message, passed to super by the no-arg
     * constructor.
     */
    public static final String DEFAULT_MESSAGE = "Exception of type System.Exception was thrown.";

    public SystemException() {
        super(DEFAULT_MESSAGE);
    }

    public SystemException(String message) {
        super(message);
    }

    public SystemException(String message, Throwable innerException) {
        super(message, innerException);
    }

    public SystemException(Throwable innerException) {
        super(innerException);
    }

    public Throwable getInnerException() {
        return getCause();
    }

    public RuntimeType getType() {
        return NumberUtil.toRuntimeType(getClass());
    }

    public void setHResult(int value) {
        setHResult2(value);
    }

    public int getHResult() {
        return hResult;
    }

    /**
     * Stays 0 until setHResult or setHResult2 stores a value.
     */
    public int hResult;

    public void setHResult2(int value) {
        hResult = value;
    }

    public String toString() {

        String message = getMessage();
        // With message "bad", this starts with the fully qualified class name followed by ": bad";
        // a null or empty message leaves only the class name.
        String ret = (message == null || message.length() <= 0) ? getClass().getName()
                : getClass().getName() + ": " + message;

        if (getCause() != null) {
            // The cause's own toString is nested after " ---> ", so chained SystemExceptions nest
            // in turn, each one closed by the end-of-inner-trace marker.
            ret += " ---> " + getCause().toString() + SystemEnvironment.NEW_LINE
                    + "   --- End of inner exception stack trace ---";
        }
        if (getStackTrace() != null && getStackTrace().length > 0) {
            // Each stack frame is appended on its own line after the message and the cause.
            for (StackTraceElement ste : getStackTrace()) {
                ret += SystemEnvironment.NEW_LINE + ste.toString();
            }
        }

        return ret;
    }
}
