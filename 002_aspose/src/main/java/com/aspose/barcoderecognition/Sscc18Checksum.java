package com.aspose.barcoderecognition;

/**
 * Check character calculator for SSCC-18, created with the given text.
 */
class Sscc18Checksum extends Ean14Checksum
{
    /// Initializes a new instance of class
    public Sscc18Checksum(String text)
    {
        // The text goes unchanged to the Ean14Checksum constructor.
        super(text);
    }
}
