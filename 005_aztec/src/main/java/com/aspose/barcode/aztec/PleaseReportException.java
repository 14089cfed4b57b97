package com.aspose.barcode.aztec;

/**
 * Signals that there is a bug in the barcode algorithm
*/
public class PleaseReportException extends BarCodeException
{

    /*
     * Public Constructor
     */
    public PleaseReportException( String message )
    {
        super( message );
    }//end: constructor(1)

    /*
     *Public Constructor(2)
     */
    public PleaseReportException()
    {
        // Uses a fixed message when no detail is given.
        super("error, please report");
    }//end: constructor(2)

}//end: class
