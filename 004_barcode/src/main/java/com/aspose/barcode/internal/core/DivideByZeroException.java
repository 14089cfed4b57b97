/*
 * Arithmetic exception for division by zero with a fixed default message; as an
 * ArithmeticOverflowException subtype, handlers for that type catch it too.
 */
package com.aspose.barcode.internal.core;

public class DivideByZeroException extends ArithmeticOverflowException {

    public static final String DEFAULT_MESSAGE = "Attempted to divide by zero.";

    public DivideByZeroException() {
        super(DEFAULT_MESSAGE);
    }

    public DivideByZeroException(String message) {
        super(message);
    }

    public DivideByZeroException(String message, Throwable cause) {
        super(message, cause);
    }

}
