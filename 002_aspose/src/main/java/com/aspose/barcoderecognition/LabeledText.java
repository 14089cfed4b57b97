package com.aspose.barcoderecognition;

/**
 * Exception created with the given text.
 */
class LabeledText extends ExpandedSymbolException
{
    /// Initializes a new instance of class
    public LabeledText(String type)
    {
        // The text goes unchanged to the ExpandedSymbolException constructor.
        super(type);
    }
}
