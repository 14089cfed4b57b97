/*
 * Links an index and a count to an int pattern array.
 */
package com.aspose.barcode.internal.symbology3;

public class RowPattern {
    /**
     * Returned by RowPatternList.findPatternIndex on a match, so it need not equal the entry's
     * position in the list.
     */
    public int index;
    public int count;
    public int[] pattern;

    public RowPattern(int index, int count, int[] pattern) {
        setIndex(index);
        setCount(count);
        setPattern(pattern);
    }

    public int getIndex() {
        return index;
    }

    public int getCount() {
        return count;
    }

    public int[] getPattern() {
        return pattern;
    }

    public final void setIndex(int index) {
        this.index = index;
    }

    public final void setCount(int count) {
        this.count = count;
    }

    public final void setPattern(int[] pattern) {
        this.pattern = pattern;
    }
}
