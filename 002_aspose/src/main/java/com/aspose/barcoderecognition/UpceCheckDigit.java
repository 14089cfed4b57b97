package com.aspose.barcoderecognition;

/**
 * Adds nothing. Values come from CheckDigitCalculator unchanged.
 */
class UpceCheckDigit extends CheckDigitCalculator
{
    public UpceCheckDigit(String text)
    {
        super(text);
    }
}
