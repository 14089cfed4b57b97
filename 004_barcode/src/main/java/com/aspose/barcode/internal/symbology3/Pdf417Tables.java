package com.aspose.barcode.internal.symbology3;

import java.util.Comparator;

public class Pdf417Tables {

    /**
     * Upper bound on data columns per row; callers sizing a symbol are expected to stay within it.
     */
    public static final int MAX_COLUMNS = 21;

    public static final int SIZE_SMALL = 6;
    public static final int SIZE_MEDIUM = 8;
    public static final int SIZE_LARGE = 10;

    public static class PatternLoader {
        public RowPatternList clusterZero = null;
        public RowPatternList sink = null;
        public RowPatternList table = null;

        // Registers the bar/space widths of the codewords 900 to 928.
        public final void fillClusterZero() {
            clusterZero.add(new RowPattern(900, 0, new int[]{1, 4, 2, 3, 2, 2, 1, 2}));
            clusterZero.add(new RowPattern(901, 0, new int[]{1, 5, 1, 4, 1, 3, 1, 1}));
            clusterZero.add(new RowPattern(902, 0, new int[]{1, 2, 4, 1, 4, 1, 1, 3}));
            clusterZero.add(new RowPattern(903, 0, new int[]{1, 3, 3, 2, 3, 2, 1, 2}));
            clusterZero.add(new RowPattern(904, 0, new int[]{1, 4, 2, 3, 2, 3, 1, 1}));
            clusterZero.add(new RowPattern(905, 0, new int[]{1, 2, 4, 1, 4, 2, 1, 2}));
            clusterZero.add(new RowPattern(906, 0, new int[]{1, 3, 3, 2, 3, 3, 1, 1}));
            clusterZero.add(new RowPattern(907, 0, new int[]{1, 5, 1, 4, 2, 1, 2, 1}));
            clusterZero.add(new RowPattern(908, 0, new int[]{1, 4, 2, 3, 3, 1, 2, 1}));
            clusterZero.add(new RowPattern(909, 0, new int[]{1, 3, 3, 2, 4, 1, 2, 1}));
            clusterZero.add(new RowPattern(910, 0, new int[]{1, 2, 4, 1, 5, 1, 2, 1}));
            clusterZero.add(new RowPattern(911, 0, new int[]{5, 1, 5, 1, 1, 1, 1, 2}));
            clusterZero.add(new RowPattern(912, 0, new int[]{5, 1, 5, 1, 1, 2, 1, 1}));
            clusterZero.add(new RowPattern(913, 0, new int[]{4, 2, 4, 2, 1, 1, 1, 2}));
            clusterZero.add(new RowPattern(914, 0, new int[]{4, 1, 5, 1, 2, 1, 1, 2}));
            clusterZero.add(new RowPattern(915, 0, new int[]{4, 2, 4, 2, 1, 2, 1, 1}));
            clusterZero.add(new RowPattern(916, 0, new int[]{4, 1, 5, 1, 2, 2, 1, 1}));
            clusterZero.add(new RowPattern(917, 0, new int[]{3, 3, 3, 3, 1, 1, 1, 2}));
            clusterZero.add(new RowPattern(918, 0, new int[]{3, 2, 4, 2, 2, 1, 1, 2}));
            clusterZero.add(new RowPattern(919, 0, new int[]{3, 3, 3, 3, 1, 2, 1, 1}));
            clusterZero.add(new RowPattern(920, 0, new int[]{3, 1, 5, 1, 3, 1, 1, 2}));
            clusterZero.add(new RowPattern(921, 0, new int[]{3, 2, 4, 2, 2, 2, 1, 1}));
            clusterZero.add(new RowPattern(922, 0, new int[]{3, 1, 5, 1, 3, 2, 1, 1}));
            clusterZero.add(new RowPattern(923, 0, new int[]{2, 4, 2, 4, 1, 1, 1, 2}));
            clusterZero.add(new RowPattern(924, 0, new int[]{2, 3, 3, 3, 2, 1, 1, 2}));
            clusterZero.add(new RowPattern(925, 0, new int[]{2, 4, 2, 4, 1, 2, 1, 1}));
            clusterZero.add(new RowPattern(926, 0, new int[]{2, 2, 4, 2, 3, 1, 1, 2}));
            clusterZero.add(new RowPattern(927, 0, new int[]{2, 3, 3, 3, 2, 2, 1, 1}));
            clusterZero.add(new RowPattern(928, 0, new int[]{2, 1, 5, 1, 4, 1, 1, 2}));
        }

        /**
         * Replaces sink with a fresh empty list on every call, so repeated initialization does not
         * append to earlier patterns. fillTables runs before the pattern fills; clusterZero and
         * table are not created here and stay null unless set elsewhere.
         */
        public final void initialize() {
            sink = new RowPatternList();
            fillTables();
            fillPatterns3();
            fillPatterns4();
            fillPatterns5();
            fillPatterns6();
            fillPatterns7();
            fillPatterns8();
            fillPatterns9();
            fillPatterns10();
            fillPatterns11();
        }
    }

    /**
     * Orders Dimensions by row count first, then by data count, so sorting yields the shortest
     * layouts first and, among equal heights, the smaller capacity first.
     */
    public static class EntryComparator implements Comparator {
        /**
         * Returns 1, 0 or -1 rather than a subtraction, so large counts cannot overflow the
         * result. Two entries with equal rows and equal data count compare as equal.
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
            // Data count only breaks ties between equal row counts; it never overrides a row
            // difference.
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
            // Any element that is not a Dimensions fails here with ClassCastException, and a null
            // one fails with NullPointerException in compareEntries.
            return compareEntries((Dimensions) o, (Dimensions) o1);
        }
    }

}
