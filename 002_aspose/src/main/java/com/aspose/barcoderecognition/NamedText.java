package com.aspose.barcoderecognition;

/**
 * Check character calculator for SCC-14, created with the given text.
 */
class NamedText extends BarcodeException
{
    /// Initializes a new instance of class
    public NamedText(String text)
    {
        // The text goes unchanged to the BarcodeException constructor.
        super(text);
    }
}
