package com.aspose.barcode.complexbarcode;

/**
 * Base class for encoding and decoding second message for MaxiCode barcode.
 */
public abstract class MaxiCodeSecondMessage
{
    /**
     * Gets constructed second message
     *
     * @return Constructed second message
     */
    public abstract String getMessage();
}
