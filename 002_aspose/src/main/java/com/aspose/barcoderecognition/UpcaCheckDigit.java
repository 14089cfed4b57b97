package com.aspose.barcoderecognition;

/**
 * Check digit calculator for UPC-A (symbology 8192): the EAN weighting of CheckDigitCalculator.
 */
class UpcaCheckDigit extends CheckDigitCalculator
{
    public UpcaCheckDigit(String text)
    {
        super(text);
    }
}
