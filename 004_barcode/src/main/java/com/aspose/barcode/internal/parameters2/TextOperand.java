/*
 * Operand carrying one text value, stored as given without checks.
 */
package com.aspose.barcode.internal.parameters2;

public class TextOperand extends Operand
{
    public String text;

    public TextOperand(String text)
    {
        this.text = text;
    }
}
