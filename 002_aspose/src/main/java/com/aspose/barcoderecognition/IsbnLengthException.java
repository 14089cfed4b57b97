package com.aspose.barcoderecognition;

/**
 * Check digit calculator for ISSN, passing the text to WrappedStringValue.
 */
class IsbnLengthException extends WrappedStringValue
{

    public IsbnLengthException(String s)
    {
        super(s);
    }
}
