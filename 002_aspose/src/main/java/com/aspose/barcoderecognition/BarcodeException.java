package com.aspose.barcoderecognition;

/**
 * Check character calculator for GS1 Code 128 (symbology 128): the Code 128 calculation.
 */
class BarcodeException extends Code128Checksum
{
    public BarcodeException(String text)
    {
        super(text);
    }
}
