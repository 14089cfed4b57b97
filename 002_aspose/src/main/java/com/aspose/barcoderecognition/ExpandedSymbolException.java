package com.aspose.barcoderecognition;

/**
 * Check character calculator for EAN-14 (symbology 1024), the GS1 Code 128 calculation.
 */
class ExpandedSymbolException extends BarcodeException
{
    public ExpandedSymbolException(String text)
    {
        super(text);
    }
}
