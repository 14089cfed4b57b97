/*
 * A BarcodeResult built from a text (string or char array) and a key only.
 */
package com.aspose.barcoderecognition;

class TextSymbol extends BarcodeResult
{

    TextSymbol(char[] pattern, long key)
    {
        super(pattern, key);
    }

    TextSymbol(String text, long key)
    {
        super(text, key);
    }

}
