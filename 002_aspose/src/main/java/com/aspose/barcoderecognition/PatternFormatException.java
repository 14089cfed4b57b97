package com.aspose.barcoderecognition;

/**
 * Exception type carrying only a message, passed unchanged to EanCheckDigit.
 */
class PatternFormatException extends EanCheckDigit
{

    public PatternFormatException(String s)
    {
        super(s);
    }
}
