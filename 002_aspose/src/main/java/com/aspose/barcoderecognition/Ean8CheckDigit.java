package com.aspose.barcoderecognition;

/**
 * Check digit calculator for EAN-8 (symbology 256): the EAN weighting of CheckDigitCalculator.
 */
class Ean8CheckDigit extends CheckDigitCalculator
{
    public Ean8CheckDigit(String text)
    {
        super(text);
    }
}
