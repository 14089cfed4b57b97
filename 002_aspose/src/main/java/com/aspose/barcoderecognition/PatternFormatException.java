package com.aspose.barcoderecognition;

/**
 * Check digit calculator for IATA 2 of 5, passing the text unchanged to EanCheckDigit.
 */
class PatternFormatException extends EanCheckDigit
{

    public PatternFormatException(String s)
    {
        super(s);
    }
}
