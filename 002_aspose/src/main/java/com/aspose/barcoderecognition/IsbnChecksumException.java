package com.aspose.barcoderecognition;

/**
 * Exception type carrying only a message, passed to WrappedStringValue.
 */
class IsbnChecksumException extends WrappedStringValue
{

    public IsbnChecksumException(String s)
    {
        super(s);
    }
}
