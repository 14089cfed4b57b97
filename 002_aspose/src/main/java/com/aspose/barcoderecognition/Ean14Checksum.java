package com.aspose.barcoderecognition;

/**
 * Check character calculator for EAN-14 (symbology 1024), the GS1 Code 128 calculation.
 */
class Ean14Checksum extends Gs1Code128Checksum
{
    public Ean14Checksum(String text)
    {
        super(text);
    }
}
