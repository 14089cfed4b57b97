package com.aspose.barcode.internal.symbology3;

/**
 * One row address pattern: its number (1 to 52, whose value less one, mod 3, picks the codeword
 * cluster of the row), its parity or column (0 or 1) and its six element widths. The widths array
 * is stored by reference, not copied.
 */
public class PatternEntry {
    public int number;
    public int parity;
    public int[] widths;

    public PatternEntry(int number, int parity, int[] widths) {
        this.number = number;
        this.parity = parity;
        this.widths = widths;
    }

    public int getNumber() {
        return number;
    }

    public int getValue() {
        return number;
    }

    public int getIndex() {
        return number;
    }

    public int getCluster() {
        return number;
    }

    public int getParity() {
        return parity;
    }

    public int getColumn() {
        return parity;
    }

    public int[] getWidths() {
        return widths;
    }

    public int[] getPattern() {
        return widths;
    }

    public int[] getValues() {
        return widths;
    }
}
