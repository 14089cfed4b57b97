/*
 * Pairs an inclusive range of symbol counts with its ordered list of finder values.
 */
package com.aspose.barcode.internal.databarexpanded;

public class SymbolRange {
    public int minSymbols;
    public int maxSymbols;
    /**
     * Read by findCodeword at half the symbol character number, so its length limits which
     * characters are valid.
     */
    public int[] widths;

    public SymbolRange(int minSymbols, int maxSymbols, int[] widths) {
        this.minSymbols = minSymbols;
        this.maxSymbols = maxSymbols;
        this.widths = widths;
    }
}
