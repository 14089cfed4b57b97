/*
 * Overflow exception derived from ArithmeticOverflowException. The no-argument form uses
 * DEFAULT_MESSAGE, and UnsignedShort.checkRange throws it.
 */
package com.aspose.barcode.internal.core;

public class OverflowException extends ArithmeticOverflowException
{
    public static final String DEFAULT_MESSAGE
            = "Arithmetic operation resulted in an overflow.";

    public OverflowException()
    {
        super(DEFAULT_MESSAGE);
    }

    public OverflowException(String message)
    {
        super(message);
    }

    public OverflowException(String message, Throwable inner)
    {
        super(message, inner);
    }
}
