package com.aspose.barcoderecognition;

/**
 * Check digit calculator for IATA 2 of 5, passing the text unchanged to EanCheckDigit.
 */
class Iata2of5CheckDigit extends EanCheckDigit
{

    public Iata2of5CheckDigit(String s)
    {
        super(s);
    }
}
