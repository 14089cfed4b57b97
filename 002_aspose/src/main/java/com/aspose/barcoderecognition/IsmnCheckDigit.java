package com.aspose.barcoderecognition;

/**
 * Check digit calculator for ISMN, passing the text to Ean13CheckDigit.
 */
class IsmnCheckDigit extends Ean13CheckDigit
{

    public IsmnCheckDigit(String s)
    {
        super(s);
    }
}
