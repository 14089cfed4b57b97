package com.aspose.barcoderecognition;

/**
 * Check digit calculator for ISBN, passing the text to Ean13CheckDigit.
 */
class IsbnCheckDigit extends Ean13CheckDigit
{

    public IsbnCheckDigit(String s)
    {
        super(s);
    }
}
