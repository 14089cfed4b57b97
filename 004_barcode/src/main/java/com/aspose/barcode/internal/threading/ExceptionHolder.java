/*
 * Mutable holder for one Exception, exposed both as a public field and through a getter, so
 * callbacks can receive it by reference.
 */
package com.aspose.barcode.internal.threading;

public class ExceptionHolder
{
    public Exception exception;
    public ExceptionHolder (Exception ex)
    {
        this.exception =ex;
    }
    /**
     * @return the exception
     */
    public Exception getException()
    {
        return exception;
    }
}
