/*
 * Exception for a canceled operation. The no-argument constructor uses DEFAULT_MESSAGE; the others
 * pass a message and optional cause to BaseException.
 */
package com.aspose.barcode.internal.core;

public class OperationCanceledException extends BaseException
{

    private static final long serialVersionUID = 6497548777785827418L;

    public static final String DEFAULT_MESSAGE = "The operation was canceled.";

    public OperationCanceledException()
    {
        super(DEFAULT_MESSAGE);
    }

    public OperationCanceledException(String message)
    {
        super(message);
    }

    public OperationCanceledException(String message, Throwable inner)
    {
        super(message, inner);
    }
}
