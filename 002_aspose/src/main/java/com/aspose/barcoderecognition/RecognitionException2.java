package com.aspose.barcoderecognition;

/**
 * Check digit calculator for DataBar omni-directional and truncated: the EAN weighting of CheckDigitCalculator.
 */
class RecognitionException2 extends CheckDigitCalculator
{
    public RecognitionException2(String text)
    {
        super(text);
    }
}
