/*
 * Exception for operations that are not implemented: the no-argument constructor uses
 * DefaultMessage, and the other constructors pass a caller's message and optional cause on to
 * BaseException.
 */
package com.aspose.barcode.internal.core;

public class NotImplementedException extends BaseException {
    private static final long serialVersionUID = 9058405329200982971L;
    public final static String MessageKey = "Arg_NotImplementedException";
    public final static String DefaultMessage = "The method or operation is not implemented";
    
    
    public NotImplementedException() {
        super(DefaultMessage);
    }

    public NotImplementedException(final String message) {
        super(message);
    }
    
    public NotImplementedException(String message, Throwable cause) {
        super(message, cause);
    }

}
