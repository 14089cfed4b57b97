package com.aspose.barcoderecognition;

/**
 * Check character calculator for GS1 Code 128 (symbology 128): the Code 128 calculation.
 */
class Gs1Code128Checksum extends Code128Checksum
{
    public Gs1Code128Checksum(String text)
    {
        super(text);
    }
}
