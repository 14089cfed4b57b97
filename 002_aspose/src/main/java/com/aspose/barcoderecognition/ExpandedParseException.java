package com.aspose.barcoderecognition;

/**
 * Check digit calculator for EAN-8 (symbology 256): the EAN weighting of CheckDigitCalculator.
 */
class ExpandedParseException extends CheckDigitCalculator
{
    public ExpandedParseException(String text)
    {
        super(text);
    }
}
