package com.aspose.barcoderecognition;

/**
 * Check character calculator for SSCC-18, created with the given text.
 */
class LabeledText extends ExpandedSymbolException
{
    /// Initializes a new instance of class
    public LabeledText(String text)
    {
        // The text goes unchanged to the ExpandedSymbolException constructor.
        super(text);
    }
}
