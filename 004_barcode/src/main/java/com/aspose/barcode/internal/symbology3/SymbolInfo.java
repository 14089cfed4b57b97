/*
 * Pairs a grid's Dimensions with its codeword array; both fields start null until set.
 */
package com.aspose.barcode.internal.symbology3;

public class SymbolInfo {
    public Dimensions dimensions;

    /**
     * Stored and returned as the same array reference.
     */
    public int[] codewords;

    public Dimensions getDimensions() {
        return dimensions;
    }

    public void setDimensions(Dimensions dimensions) {
        this.dimensions = dimensions;
    }

    public int[] getCodewords() {
        return codewords;
    }

    public void setCodewords(int[] codewords) {
        this.codewords = codewords;
    }
}
