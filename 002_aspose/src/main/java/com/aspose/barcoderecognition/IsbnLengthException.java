package com.aspose.barcoderecognition;

/**
 * Exception type carrying only a message, passed to WrappedStringValue.
 */
class IsbnLengthException extends WrappedStringValue
{

    public IsbnLengthException(String s)
    {
        super(s);
    }
}
