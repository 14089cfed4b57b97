package com.aspose.barcoderecognition;

/**
 * Check digit calculator for ISMN, passing the text to WrappedStringValue.
 */
class IsbnChecksumException extends WrappedStringValue
{

    public IsbnChecksumException(String s)
    {
        super(s);
    }
}
