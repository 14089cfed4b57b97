/*
 * A list of row patterns that can look up a pattern's stored index by its contents.
 */
package com.aspose.barcode.internal.symbology3;

import com.aspose.barcode.internal.collections.ObjectList;

public class RowPatternList extends ObjectList<RowPattern> {
    /**
     * Scans in list order, skips entries whose length differs, and compares elements one by one.
     * Returns the index field of the first equal pattern, or -1 when none matches or the list is
     * empty.
     */
    public int findPatternIndex(int[] pattern) {
        for (RowPattern rowPattern : this) {
            if (rowPattern.getPattern().length != pattern.length)
                continue;

            boolean flag = true;
            for (int i = 0; i < pattern.length; i++) {
                if (pattern[i] != rowPattern.getPattern()[i]) {
                    flag = false;
                    break;
                }
            }
            if (flag) {
                return rowPattern.getIndex();
            }
        }

        return -1;
    }

}
