package com.aspose.barcoderecognition;

/**
 * Check digit calculator for ISBN, passing the text to WrappedStringValue.
 */
class IsbnFormatException extends WrappedStringValue
{

    public IsbnFormatException(String s)
    {
        super(s);
    }
}
