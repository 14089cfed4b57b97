/*
 * Operand pairing an integer code with a text label, both stored as passed.
 */
package com.aspose.barcode.internal.parameters2;

public class PairOperand extends Operand
{
    public int code;
    public String label;

    public PairOperand(int code, String label)
    {
        this.code = code;
        this.label = label;
    }
}
