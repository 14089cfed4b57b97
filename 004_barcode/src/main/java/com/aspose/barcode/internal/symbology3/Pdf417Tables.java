/*
 * Exposes static getters for lookup tables held by SymbolDetector: Dimensions entries, geometry
 * rules, two valued pattern lists and three row pattern lists from its DEFAULT instance. The
 * entry, rule and row pattern getters read SymbolDetector fields directly, so callers share those
 * lists rather than getting copies. EntryComparator orders Dimensions entries by row count, then
 * data count.
 */
package com.aspose.barcode.internal.symbology3;

import com.aspose.barcode.internal.collections.ObjectList;

import java.util.Comparator;

public class Pdf417Tables {

    public static final int MAX_COLUMNS = 21;

    public static final int SIZE_SMALL = 6;
    public static final int SIZE_MEDIUM = 8;
    public static final int SIZE_LARGE = 10;

    /**
     * The symbol sizes, the row address start numbers of each size, the two row address pattern
     * tables and the three codeword clusters (0, 3 and 6), all as SymbolDetector builds them.
     */
    public static ObjectList<Dimensions> getElements() {
        return SymbolDetector.ELEMENT_TABLE.entries;
    }

    public static ObjectList<SymbolGeometry> getPatternRules() {
        return SymbolDetector.PATTERN_RULES.entries;
    }

    public static ValuedPatternList getTableB() {
        return SymbolDetector.TABLE_SET.getTableB();
    }

    public static ValuedPatternList getTableC() {
        return SymbolDetector.TABLE_SET.getTableC();
    }

    public static RowPatternList getFinderA() {
        return SymbolDetector.DEFAULT.primaryPatterns;
    }

    public static RowPatternList getFinderB() {
        return SymbolDetector.DEFAULT.secondaryPatterns;
    }

    public static RowPatternList getFinderC() {
        return SymbolDetector.DEFAULT.tertiaryPatterns;
    }

    public static class EntryComparator implements Comparator {
        /**
         * Data count only breaks row ties: rows 5 against 7 give -1 whatever the data counts,
         * while rows 6 and 6 with data counts 3 and 2 give 1.
         */
        public int compareEntries(Dimensions e1, Dimensions e2) {
            int result;
            if (e1.getRows() > e2.getRows()) {
                result = 1;
            } else if (e1.getRows() == e2.getRows()) {
                result = 0;
            } else {
                result = -1;
            }
            if (result == 0) {
                if (e1.getDataCount() > e2.getDataCount()) {
                    result = 1;
                } else if (e1.getDataCount() == e2.getDataCount()) {
                    result = 0;
                } else {
                    result = -1;
                }
            }
            return result;
        }

        @Override
        public int compare(Object o, Object o1) {
            // This is a raw Comparator, so a non-Dimensions argument throws ClassCastException
            // here.
            return compareEntries((Dimensions) o, (Dimensions) o1);
        }
    }

}
