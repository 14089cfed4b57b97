package com.aspose.barcoderecognition;

/**
 * Exception type carrying only a message, passed to WrappedStringValue.
 */
class IsbnFormatException extends WrappedStringValue
{

    public IsbnFormatException(String s)
    {
        super(s);
    }
}
