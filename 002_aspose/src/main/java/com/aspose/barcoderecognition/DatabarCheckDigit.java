package com.aspose.barcoderecognition;

/**
 * Check digit calculator for DataBar omni-directional and truncated: the EAN weighting of CheckDigitCalculator.
 */
class DatabarCheckDigit extends CheckDigitCalculator
{
    public DatabarCheckDigit(String text)
    {
        super(text);
    }
}
