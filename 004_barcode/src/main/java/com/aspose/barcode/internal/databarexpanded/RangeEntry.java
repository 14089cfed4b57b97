package com.aspose.barcode.internal.databarexpanded;

/**
 * One row of the DataBar Expanded character value table: the value range of a group, its offset,
 * the module counts and widest elements of the odd and even halves, and the number of odd and even
 * width combinations. A value is split into its odd and even parts by the even count.
 */
public class RangeEntry {
    public final int group;
    public final int minValue;
    public final int maxValue;
    public final int offset;
    public final int oddModules;
    public final int evenModules;
    public final int oddMaxWidth;
    public final int evenMaxWidth;
    public final int oddCombinations;
    public final int evenCombinations;

    public RangeEntry(int group, int minValue, int maxValue, int offset, int oddModules, int evenModules,
                      int oddMaxWidth, int evenMaxWidth, int oddCombinations, int evenCombinations) {
        this.group = group;
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.offset = offset;
        this.oddModules = oddModules;
        this.evenModules = evenModules;
        this.oddMaxWidth = oddMaxWidth;
        this.evenMaxWidth = evenMaxWidth;
        this.oddCombinations = oddCombinations;
        this.evenCombinations = evenCombinations;
    }

    public int getOddValue(int value) {
        return (value - offset) / evenCombinations;
    }

    public int getEvenValue(int value) {
        return (value - offset) % evenCombinations;
    }
}
