package com.aspose.barcode.internal.core;

/**
 * Extends BaseException, so handlers must catch this type or BaseException. The no-argument
 * constructor supplies DEFAULT_MESSAGE.
 */
public class IndexOutOfRangeException extends BaseException
{
    /**
     * Serial version UID.
     */
    private static final long serialVersionUID = 1;

    /** Default Message **/
    public static final String DEFAULT_MESSAGE
            = "Index was outside the bounds of the array.";

    /**
     * Default Constructor.
     */
    public IndexOutOfRangeException()
    {
        super(DEFAULT_MESSAGE);
    }

    /**
     * Constructor.
     *
     * @param message exception message
     */
    public IndexOutOfRangeException(String message)
    {
        super(message);
    }

    /**
     * Constructor.
     *
     * @param message exception message
     * @param inner   inner exception
     */
    public IndexOutOfRangeException(String message, Throwable inner)
    {
        super(message, inner);
    }
}
