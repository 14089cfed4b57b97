/*
 * Exception type created with or without a message for its parent.
 */
package com.aspose.barcode;

class BarCodeException2 extends com.aspose.barcode.internal.Exceptions.Exception
{
    public BarCodeException2()
    {

    }

    public BarCodeException2(String message)
    {
        super(message);
    }

}
