package com.aspose.barcode.internal.core;

/**
 * Extends OutOfMemoryError, an Error, so catch (Exception) blocks do not catch it.
 */
@Ported
public class OutOfMemoryException extends OutOfMemoryError
{
    private static final long serialVersionUID = 1;
    public static final String DEFAULT_MESSAGE
        = "There was not enough memory to continue the execution of " +
        "the program";

    /**
     * Default constructor.
     */
    public OutOfMemoryException()
    {
        super(DEFAULT_MESSAGE);
    }
    
    /**
     * Constructor.
     * 
     * @param message the exception message
     */
    public OutOfMemoryException(String message)
    {
        super(message);
    }
    
    /**
     * Constructor.
     * 
     * @param message the exception message
     * @param inner the causing exception
     */
    public OutOfMemoryException(String message, Throwable inner)
    {
        super(message);
        // OutOfMemoryError has no message-and-cause constructor, so the cause is attached with
        // initCause.
        super.initCause(inner);
    }

    /**
     * Gets the causing exception.
     * 
     * @return the causing exception
     */
    public Throwable getInnerCause()
    {
        return getCause();
    }
}
