/*
 * Adds no behaviour of its own and yields exactly the check digit CheckDigitCalculator computes.
 */
package com.aspose.barcoderecognition;

class CheckDigitVariant extends CheckDigitCalculator
{
    public CheckDigitVariant(String text)
    {
        super(text);
    }
}
