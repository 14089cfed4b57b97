package com.aspose.barcode.internal.symbology3;

import java.util.Comparator;

/*
 * Size constants, a comparator that orders dimensions by rows and then by data count,
 * and a loader that fills the row pattern list with the patterns of size 6.
 */

public class Pdf417Tables {
    /**
     * SIZE_SMALL equals the size argument 6 passed to every pattern added by loadSmallPatterns.
     */
    public static final int SIZE_SMALL = 6;
    public static final int SIZE_MEDIUM = 8;
    public static final int SIZE_LARGE = 10;

    /**
     * This is a raw Comparator, so the compiler does not check element types. Sorting any
     * collection whose elements are not Dimensions fails at run time with ClassCastException from
     * the cast in compare.
     */
    public static class EntryComparator implements Comparator {
        /**
         * Orders by row count ascending, then by data count ascending. It returns only -1, 0 or 1.
         * Two dimensions with equal rows and equal data count compare as 0, so a stable sort keeps
         * their input order.
         */
        public int compareDimensions(Dimensions first, Dimensions second) {
            // Explicit comparisons are used rather than subtraction, so extreme int values cannot
            // overflow and flip the sign. For example, rows 3 vs 5 gives -1, and data count is
            // never consulted.
            int result = first.getRows() > second.getRows() ? 1 : (first.getRows() == second.getRows() ? 0 : -1);
            // The data count only breaks ties. Rows 4 with data 10 sorts before rows 4 with data
            // 12, while rows 3 with any data count sorts before both.
            if (result == 0) {
                result = first.getDataCount() > second.getDataCount() ? 1 : (first.getDataCount() == second.getDataCount() ? 0 : -1);
            }

            return result;
        }

        @Override
        public int compare(Object first, Object second) {
            // Both arguments are cast without a null check. A null element throws
            // NullPointerException inside compareDimensions, not here.
            return this.compareDimensions((Dimensions)first, (Dimensions)second);
        }
    }

    public static class PatternLoader {
        /**
         * basePatterns is not touched by loadSmallPatterns. Only patterns is filled.
         */
        public RowPatternList basePatterns = null;
        /**
         * Callers must assign a list before loading. The loader never creates one itself.
         */
        public RowPatternList patterns = null;

        /**
         * Requires patterns to be set first; it starts as null, so calling this on a fresh loader
         * throws NullPointerException. Each call appends again and does not clear, so a second
         * call duplicates all hundred entries.
         */
        public final void loadSmallPatterns() {
            // Each entry takes its own index as the first argument (0 through 99, in order) and 6
            // as the size, matching SIZE_SMALL. Its eight widths always sum to 17, for example
            // 2+1+1+1+1+1+5+5 = 17. Keep that total and the count of eight when editing a row.
            this.patterns.add(new RowPattern(0, 6, new int[]{2, 1, 1, 1, 1, 1, 5, 5}));
            this.patterns.add(new RowPattern(1, 6, new int[]{3, 1, 1, 1, 1, 1, 6, 3}));
            this.patterns.add(new RowPattern(2, 6, new int[]{1, 1, 1, 1, 1, 2, 4, 6}));
            this.patterns.add(new RowPattern(3, 6, new int[]{2, 1, 1, 1, 1, 2, 5, 4}));
            this.patterns.add(new RowPattern(4, 6, new int[]{3, 1, 1, 1, 1, 2, 6, 2}));
            this.patterns.add(new RowPattern(5, 6, new int[]{1, 1, 1, 1, 1, 3, 4, 5}));
            this.patterns.add(new RowPattern(6, 6, new int[]{2, 1, 1, 1, 1, 3, 5, 3}));
            this.patterns.add(new RowPattern(7, 6, new int[]{3, 1, 1, 1, 1, 3, 6, 1}));
            this.patterns.add(new RowPattern(8, 6, new int[]{1, 1, 1, 1, 1, 4, 4, 4}));
            this.patterns.add(new RowPattern(9, 6, new int[]{2, 1, 1, 1, 1, 4, 5, 2}));
            this.patterns.add(new RowPattern(10, 6, new int[]{1, 1, 1, 1, 1, 5, 4, 3}));
            // The widths here are 6+1+1+1+2+1+1+4 = 17. A large first width still leaves the same
            // total as the rows above.
            this.patterns.add(new RowPattern(11, 6, new int[]{6, 1, 1, 1, 2, 1, 1, 4}));
            this.patterns.add(new RowPattern(12, 6, new int[]{1, 1, 1, 1, 2, 1, 5, 5}));
            this.patterns.add(new RowPattern(13, 6, new int[]{2, 1, 1, 1, 2, 1, 6, 3}));
            this.patterns.add(new RowPattern(14, 6, new int[]{6, 1, 1, 1, 2, 2, 1, 3}));
            this.patterns.add(new RowPattern(15, 6, new int[]{1, 1, 1, 1, 2, 2, 5, 4}));
            this.patterns.add(new RowPattern(16, 6, new int[]{2, 1, 1, 1, 2, 2, 6, 2}));
            this.patterns.add(new RowPattern(17, 6, new int[]{6, 1, 1, 1, 2, 3, 1, 2}));
            this.patterns.add(new RowPattern(18, 6, new int[]{1, 1, 1, 1, 2, 3, 5, 3}));
            this.patterns.add(new RowPattern(19, 6, new int[]{2, 1, 1, 1, 2, 3, 6, 1}));
            this.patterns.add(new RowPattern(20, 6, new int[]{6, 1, 1, 1, 2, 4, 1, 1}));
            this.patterns.add(new RowPattern(21, 6, new int[]{1, 1, 1, 1, 2, 4, 5, 2}));
            this.patterns.add(new RowPattern(22, 6, new int[]{5, 1, 1, 1, 3, 1, 1, 4}));
            this.patterns.add(new RowPattern(23, 6, new int[]{6, 1, 1, 1, 3, 1, 2, 2}));
            this.patterns.add(new RowPattern(24, 6, new int[]{1, 1, 1, 1, 3, 1, 6, 3}));
            this.patterns.add(new RowPattern(25, 6, new int[]{5, 1, 1, 1, 3, 2, 1, 3}));
            this.patterns.add(new RowPattern(26, 6, new int[]{6, 1, 1, 1, 3, 2, 2, 1}));
            this.patterns.add(new RowPattern(27, 6, new int[]{1, 1, 1, 1, 3, 2, 6, 2}));
            this.patterns.add(new RowPattern(28, 6, new int[]{5, 1, 1, 1, 3, 3, 1, 2}));
            this.patterns.add(new RowPattern(29, 6, new int[]{1, 1, 1, 1, 3, 3, 6, 1}));
            this.patterns.add(new RowPattern(30, 6, new int[]{5, 1, 1, 1, 3, 4, 1, 1}));
            this.patterns.add(new RowPattern(31, 6, new int[]{4, 1, 1, 1, 4, 1, 1, 4}));
            this.patterns.add(new RowPattern(32, 6, new int[]{5, 1, 1, 1, 4, 1, 2, 2}));
            this.patterns.add(new RowPattern(33, 6, new int[]{4, 1, 1, 1, 4, 2, 1, 3}));
            this.patterns.add(new RowPattern(34, 6, new int[]{5, 1, 1, 1, 4, 2, 2, 1}));
            this.patterns.add(new RowPattern(35, 6, new int[]{4, 1, 1, 1, 4, 3, 1, 2}));
            this.patterns.add(new RowPattern(36, 6, new int[]{4, 1, 1, 1, 4, 4, 1, 1}));
            this.patterns.add(new RowPattern(37, 6, new int[]{3, 1, 1, 1, 5, 1, 1, 4}));
            this.patterns.add(new RowPattern(38, 6, new int[]{4, 1, 1, 1, 5, 1, 2, 2}));
            this.patterns.add(new RowPattern(39, 6, new int[]{3, 1, 1, 1, 5, 2, 1, 3}));
            this.patterns.add(new RowPattern(40, 6, new int[]{4, 1, 1, 1, 5, 2, 2, 1}));
            this.patterns.add(new RowPattern(41, 6, new int[]{3, 1, 1, 1, 5, 3, 1, 2}));
            this.patterns.add(new RowPattern(42, 6, new int[]{3, 1, 1, 1, 5, 4, 1, 1}));
            this.patterns.add(new RowPattern(43, 6, new int[]{2, 1, 1, 1, 6, 1, 1, 4}));
            this.patterns.add(new RowPattern(44, 6, new int[]{3, 1, 1, 1, 6, 1, 2, 2}));
            this.patterns.add(new RowPattern(45, 6, new int[]{2, 1, 1, 1, 6, 2, 1, 3}));
            this.patterns.add(new RowPattern(46, 6, new int[]{3, 1, 1, 1, 6, 2, 2, 1}));
            this.patterns.add(new RowPattern(47, 6, new int[]{2, 1, 1, 1, 6, 3, 1, 2}));
            // From this entry on, the fourth width steps from 1 to 2, and later to 3. The rows
            // stay grouped by the leading widths, and the index keeps counting up by one with no
            // gaps.
            this.patterns.add(new RowPattern(48, 6, new int[]{1, 1, 1, 2, 1, 1, 4, 6}));
            this.patterns.add(new RowPattern(49, 6, new int[]{2, 1, 1, 2, 1, 1, 5, 4}));
            this.patterns.add(new RowPattern(50, 6, new int[]{3, 1, 1, 2, 1, 1, 6, 2}));
            this.patterns.add(new RowPattern(51, 6, new int[]{1, 1, 1, 2, 1, 2, 4, 5}));
            this.patterns.add(new RowPattern(52, 6, new int[]{2, 1, 1, 2, 1, 2, 5, 3}));
            this.patterns.add(new RowPattern(53, 6, new int[]{3, 1, 1, 2, 1, 2, 6, 1}));
            this.patterns.add(new RowPattern(54, 6, new int[]{1, 1, 1, 2, 1, 3, 4, 4}));
            this.patterns.add(new RowPattern(55, 6, new int[]{2, 1, 1, 2, 1, 3, 5, 2}));
            this.patterns.add(new RowPattern(56, 6, new int[]{1, 1, 1, 2, 1, 4, 4, 3}));
            this.patterns.add(new RowPattern(57, 6, new int[]{2, 1, 1, 2, 1, 4, 5, 1}));
            this.patterns.add(new RowPattern(58, 6, new int[]{1, 1, 1, 2, 1, 5, 4, 2}));
            this.patterns.add(new RowPattern(59, 6, new int[]{6, 1, 1, 2, 2, 1, 1, 3}));
            this.patterns.add(new RowPattern(60, 6, new int[]{1, 1, 1, 2, 2, 1, 5, 4}));
            this.patterns.add(new RowPattern(61, 6, new int[]{2, 1, 1, 2, 2, 1, 6, 2}));
            this.patterns.add(new RowPattern(62, 6, new int[]{6, 1, 1, 2, 2, 2, 1, 2}));
            this.patterns.add(new RowPattern(63, 6, new int[]{1, 1, 1, 2, 2, 2, 5, 3}));
            this.patterns.add(new RowPattern(64, 6, new int[]{2, 1, 1, 2, 2, 2, 6, 1}));
            this.patterns.add(new RowPattern(65, 6, new int[]{6, 1, 1, 2, 2, 3, 1, 1}));
            this.patterns.add(new RowPattern(66, 6, new int[]{1, 1, 1, 2, 2, 3, 5, 2}));
            this.patterns.add(new RowPattern(67, 6, new int[]{1, 1, 1, 2, 2, 4, 5, 1}));
            this.patterns.add(new RowPattern(68, 6, new int[]{5, 1, 1, 2, 3, 1, 1, 3}));
            this.patterns.add(new RowPattern(69, 6, new int[]{6, 1, 1, 2, 3, 1, 2, 1}));
            this.patterns.add(new RowPattern(70, 6, new int[]{1, 1, 1, 2, 3, 1, 6, 2}));
            this.patterns.add(new RowPattern(71, 6, new int[]{5, 1, 1, 2, 3, 2, 1, 2}));
            this.patterns.add(new RowPattern(72, 6, new int[]{1, 1, 1, 2, 3, 2, 6, 1}));
            this.patterns.add(new RowPattern(73, 6, new int[]{5, 1, 1, 2, 3, 3, 1, 1}));
            this.patterns.add(new RowPattern(74, 6, new int[]{4, 1, 1, 2, 4, 1, 1, 3}));
            this.patterns.add(new RowPattern(75, 6, new int[]{5, 1, 1, 2, 4, 1, 2, 1}));
            this.patterns.add(new RowPattern(76, 6, new int[]{4, 1, 1, 2, 4, 2, 1, 2}));
            this.patterns.add(new RowPattern(77, 6, new int[]{4, 1, 1, 2, 4, 3, 1, 1}));
            this.patterns.add(new RowPattern(78, 6, new int[]{3, 1, 1, 2, 5, 1, 1, 3}));
            this.patterns.add(new RowPattern(79, 6, new int[]{4, 1, 1, 2, 5, 1, 2, 1}));
            this.patterns.add(new RowPattern(80, 6, new int[]{3, 1, 1, 2, 5, 2, 1, 2}));
            this.patterns.add(new RowPattern(81, 6, new int[]{3, 1, 1, 2, 5, 3, 1, 1}));
            this.patterns.add(new RowPattern(82, 6, new int[]{2, 1, 1, 2, 6, 1, 1, 3}));
            this.patterns.add(new RowPattern(83, 6, new int[]{3, 1, 1, 2, 6, 1, 2, 1}));
            this.patterns.add(new RowPattern(84, 6, new int[]{2, 1, 1, 2, 6, 2, 1, 2}));
            this.patterns.add(new RowPattern(85, 6, new int[]{2, 1, 1, 2, 6, 3, 1, 1}));
            this.patterns.add(new RowPattern(86, 6, new int[]{1, 1, 1, 3, 1, 1, 4, 5}));
            this.patterns.add(new RowPattern(87, 6, new int[]{2, 1, 1, 3, 1, 1, 5, 3}));
            this.patterns.add(new RowPattern(88, 6, new int[]{3, 1, 1, 3, 1, 1, 6, 1}));
            this.patterns.add(new RowPattern(89, 6, new int[]{1, 1, 1, 3, 1, 2, 4, 4}));
            this.patterns.add(new RowPattern(90, 6, new int[]{2, 1, 1, 3, 1, 2, 5, 2}));
            this.patterns.add(new RowPattern(91, 6, new int[]{1, 1, 1, 3, 1, 3, 4, 3}));
            this.patterns.add(new RowPattern(92, 6, new int[]{2, 1, 1, 3, 1, 3, 5, 1}));
            this.patterns.add(new RowPattern(93, 6, new int[]{1, 1, 1, 3, 1, 4, 4, 2}));
            this.patterns.add(new RowPattern(94, 6, new int[]{1, 1, 1, 3, 1, 5, 4, 1}));
            this.patterns.add(new RowPattern(95, 6, new int[]{6, 1, 1, 3, 2, 1, 1, 2}));
            this.patterns.add(new RowPattern(96, 6, new int[]{1, 1, 1, 3, 2, 1, 5, 3}));
            this.patterns.add(new RowPattern(97, 6, new int[]{2, 1, 1, 3, 2, 1, 6, 1}));
            this.patterns.add(new RowPattern(98, 6, new int[]{6, 1, 1, 3, 2, 2, 1, 1}));
            // This is the last entry, so the list grows by exactly 100 patterns, indices 0 to 99.
            // Code that looks up a pattern by index depends on that order.
            this.patterns.add(new RowPattern(99, 6, new int[]{1, 1, 1, 3, 2, 2, 5, 2}));
        }
    }
}
