package com.aspose.barcoderecognition;

/**
 * Check digit calculator for UPC-A (symbology 8192): the EAN weighting of CheckDigitCalculator.
 */
class MessageException extends CheckDigitCalculator
{
    public MessageException(String text)
    {
        super(text);
    }
}
