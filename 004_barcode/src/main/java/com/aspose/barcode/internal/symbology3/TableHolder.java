package com.aspose.barcode.internal.symbology3;

import com.aspose.barcode.internal.composite2.RssTables;

/**
 * Holds the two 52-entry row address pattern tables: table B (the parity 0 patterns, which open
 * and close a row) and table C (the parity 1 patterns, which stand between the codeword columns).
 * Both are the lists that RssTables builds.
 */
public class TableHolder {
    public ValuedPatternList getTableB() {
        return RssTables.getOddPatterns();
    }

    public ValuedPatternList getTableC() {
        return RssTables.getEvenPatterns();
    }
}
