package com.aspose.barcode.internal.micropdf417;

/**
 * The Alpha table for the Lower submode: 0 to 25 are the letters a to z and 26 is a space.
 */
public class SymbolTableCopy extends SymbolTable {
    public SymbolTableCopy() {
        super('a');
    }
}
