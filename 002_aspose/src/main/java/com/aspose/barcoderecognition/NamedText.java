package com.aspose.barcoderecognition;

/**
 * Exception created with the given text.
 */
class NamedText extends BarcodeException
{
    /// Initializes a new instance of class
    public NamedText(String type)
    {
        // The text goes unchanged to the BarcodeException constructor.
        super(type);
    }
}
