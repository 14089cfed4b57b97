/*
 * Application exception for a failure thrown by the target of an invocation. Its constructors take
 * a message, a cause, or both, and fall back to DEFAULT_MESSAGE4 when no message is given.
 */
package com.aspose.barcode.internal.metadata2;

import com.aspose.barcode.internal.core.ApplicationException;

public class TargetInvocationException extends ApplicationException {
    /**
     * The default message used by the class when creating a new instance of the
     * TargetInvocationException.
     */
    public static final String DEFAULT_MESSAGE4 = "Exception has been thrown by the target of an invocation.";

    public TargetInvocationException() {
        super(DEFAULT_MESSAGE4);
    }

    public TargetInvocationException(String paramString) {
        super(paramString);
    }

    /**
     * Keeps the wrapped exception as cause but uses the fixed default text, not the cause's own
     * message.
     */
    public TargetInvocationException(Throwable paramThrowable) {
        super(DEFAULT_MESSAGE4, paramThrowable);
    }

    public TargetInvocationException(String paramString, Throwable paramThrowable) {
        super(paramString, paramThrowable);
    }
}
