package com.aspose.barcode.internal.core;


/**
 * The exception that is thrown when an arithmetic operation results in an
 * overflow or an underflow.
 * 
 */
@Ported
public class ArithmeticOverflowException extends ArithmeticException {

    /**
     * The default error message.
     */
    public static final String overflowMessage = "Overflow or underflow in the arithmetic operation.";

    /**
     * Initializes a new instance of the <b>ArithmeticOverflowException</b>
     * class.
     */
    public ArithmeticOverflowException() {
        super(overflowMessage);
    }

    /**
     * Initializes a new instance of the <b>ArithmeticOverflowException</b>
     * class, with the given error message.
     * 
     * @param message
     */
    public ArithmeticOverflowException(String message) {
        super(message);
    }

    /**
     * Initializes a new instance of the <b>ArithmeticOverflowException</b>
     * class with a specified error message and a reference to the inner
     * exception that is the cause of this exception.
     * 
     * @param message
     * @param cause
     */
    public ArithmeticOverflowException(String message, Throwable cause) {
        // The base class takes only a message, so the cause is attached through initCause; this
        // can be done only once.
        super(message);
        super.initCause(cause);
    }

    /**
     * Returns <code>Throwable</code> that caused this
     * <code>ArithmeticOverflowException</code> to get thrown.
     * 
     * @return cause of this <code>ArithmeticOverflowException</code> or null
     *         if the cause is nonexistent or unknown.
     */
    public Throwable getInnerCause() {
        // Returns the same value as getCause.
        return getCause();
    }
}
