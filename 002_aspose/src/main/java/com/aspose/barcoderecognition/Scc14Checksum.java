package com.aspose.barcoderecognition;

/**
 * Check character calculator for SCC-14, created with the given text.
 */
class Scc14Checksum extends Gs1Code128Checksum
{
    /// Initializes a new instance of class
    public Scc14Checksum(String text)
    {
        // The text goes unchanged to the Gs1Code128Checksum constructor.
        super(text);
    }
}
