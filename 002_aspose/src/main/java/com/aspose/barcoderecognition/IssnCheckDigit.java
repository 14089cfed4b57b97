package com.aspose.barcoderecognition;

/**
 * Check digit calculator for ISSN, passing the text to Ean13CheckDigit.
 */
class IssnCheckDigit extends Ean13CheckDigit
{

    public IssnCheckDigit(String s)
    {
        super(s);
    }
}
