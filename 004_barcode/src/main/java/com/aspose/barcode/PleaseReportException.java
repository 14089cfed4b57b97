package com.aspose.barcode;

/**
* This Exception is thrown if some unexpected inner error occur.
*/
public class PleaseReportException extends RuntimeException
{
    /**
     * Fixed serial version, so serialized instances stay compatible while the fields are
     * unchanged.
     */
    private static final long serialVersionUID = 1L;
    
    /**
     * Create the exception
     */
    public PleaseReportException(String message)
    {
        // Unchecked, so callers are not forced to declare or catch it.
        super(message);
    }
    
    /**
     * Create the exception
     */
    public PleaseReportException(String message, Throwable cause)
    {
        super(message, cause);
    }
    
    /**
     * create the exception
     */
    public PleaseReportException()
    {
        // The no-argument form still carries a message, so getMessage() is never null.
        super("error, please report");
    }
}
