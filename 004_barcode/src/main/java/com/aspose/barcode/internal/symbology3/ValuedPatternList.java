/*
 * A list of pattern entries that can find a value by its column and pattern contents.
 */
package com.aspose.barcode.internal.symbology3;

import com.aspose.barcode.internal.collections.ObjectList;

public class ValuedPatternList extends ObjectList<PatternEntry> {

    /**
     * An entry matches only when its column equals column and every element equals pattern's.
     * Returns the first match's value, or -1 when nothing matches.
     */
    public int findValue(int[] pattern, int column) {
        for (PatternEntry pe : this)
        {
            if (pe.getColumn() != column || pe.getPattern().length != pattern.length)
                continue;

            boolean flag = true;
            for (int i = 0; i < pattern.length; i++) {
                if (pattern[i] != pe.getPattern()[i]) {
                    flag = false;
                    break;
                }
            }

            if (flag) {
                return pe.getValue();
            }
        }

        return -1;
    }

    /**
     * Identical to getPattern; both return the element at that list position.
     */
    public PatternEntry getEntry(int index) {
        return this.get(index);
    }

    public PatternEntry getPattern(int index) {
        return this.get(index);
    }
}
