package com.aspose.barcode.internal.symbology3;

/**
 * Holds two size constants and a nested loader that fills a caller's pattern list.
 */
public class SymbolDetector {
    /**
	 * The size equal to 6
	 */
    public static final int SIZE_SMALL = 6;

    /**
	 * The size equal to 10
	 */
    public static final int SIZE_LARGE = 10;

    /**
	 * Fills a list with row patterns
	 */
    public static class PatternLoader {
        /**
         * Starts as null and must be assigned before any load method runs. Patterns are added to
         * this list, which belongs to the caller.
         */
        public RowPatternList sink = null;

        // Adds the eight-element width patterns with ids 800 to 899
        public final void loadClusterPatterns() {
            // Ids come from position, so each pattern's id is 800 plus its place in this list.
            // Inserting, removing or reordering a line shifts the id of every later pattern, so
            // keep the order fixed and add new entries only at the end.
            int idx = 800;

            // Every array has eight widths that sum to 17, for example 1+1+4+4+1+1+4+1 = 17 and
            // 4+5+1+1+1+1+1+3 = 17. A new entry that breaks this sum would not match the others in
            // the list.
            sink.add(new RowPattern(idx++, 3, new int[]{1, 1, 4, 4, 1, 1, 4, 1}));
            sink.add(new RowPattern(idx++, 3, new int[]{4, 5, 1, 1, 1, 1, 1, 3}));
            sink.add(new RowPattern(idx++, 3, new int[]{4, 5, 1, 1, 1, 2, 1, 2}));
            sink.add(new RowPattern(idx++, 3, new int[]{4, 5, 1, 1, 1, 3, 1, 1}));
            sink.add(new RowPattern(idx++, 3, new int[]{3, 5, 1, 1, 2, 1, 1, 3}));

            sink.add(new RowPattern(idx++, 3, new int[]{4, 5, 1, 1, 2, 1, 2, 1}));
            sink.add(new RowPattern(idx++, 3, new int[]{3, 5, 1, 1, 2, 2, 1, 2}));
            sink.add(new RowPattern(idx++, 3, new int[]{3, 5, 1, 1, 2, 3, 1, 1}));
            sink.add(new RowPattern(idx++, 3, new int[]{2, 5, 1, 1, 3, 1, 1, 3}));
            sink.add(new RowPattern(idx++, 3, new int[]{3, 5, 1, 1, 3, 1, 2, 1}));

            sink.add(new RowPattern(idx++, 3, new int[]{2, 5, 1, 1, 3, 2, 1, 2}));
            sink.add(new RowPattern(idx++, 3, new int[]{2, 5, 1, 1, 3, 3, 1, 1}));
            sink.add(new RowPattern(idx++, 3, new int[]{1, 5, 1, 1, 4, 1, 1, 3}));
            sink.add(new RowPattern(idx++, 3, new int[]{2, 5, 1, 1, 4, 1, 2, 1}));
            sink.add(new RowPattern(idx++, 3, new int[]{1, 5, 1, 1, 4, 2, 1, 2}));

            sink.add(new RowPattern(idx++, 3, new int[]{1, 5, 1, 1, 4, 3, 1, 1}));
            sink.add(new RowPattern(idx++, 3, new int[]{1, 5, 1, 1, 5, 1, 2, 1}));
            sink.add(new RowPattern(idx++, 3, new int[]{5, 4, 2, 1, 1, 1, 1, 2}));
            sink.add(new RowPattern(idx++, 3, new int[]{1, 4, 2, 1, 1, 1, 6, 1}));
            sink.add(new RowPattern(idx++, 3, new int[]{5, 4, 2, 1, 1, 2, 1, 1}));

            sink.add(new RowPattern(idx++, 3, new int[]{4, 5, 1, 2, 1, 1, 1, 2}));
            sink.add(new RowPattern(idx++, 3, new int[]{4, 4, 2, 1, 2, 1, 1, 2}));
            sink.add(new RowPattern(idx++, 3, new int[]{4, 5, 1, 2, 1, 2, 1, 1}));
            sink.add(new RowPattern(idx++, 3, new int[]{4, 4, 2, 1, 2, 2, 1, 1}));
            sink.add(new RowPattern(idx++, 3, new int[]{3, 5, 1, 2, 2, 1, 1, 2}));

            sink.add(new RowPattern(idx++, 3, new int[]{3, 4, 2, 1, 3, 1, 1, 2}));
            sink.add(new RowPattern(idx++, 3, new int[]{3, 5, 1, 2, 2, 2, 1, 1}));
            sink.add(new RowPattern(idx++, 3, new int[]{3, 4, 2, 1, 3, 2, 1, 1}));
            sink.add(new RowPattern(idx++, 3, new int[]{2, 5, 1, 2, 3, 1, 1, 2}));
            sink.add(new RowPattern(idx++, 3, new int[]{2, 4, 2, 1, 4, 1, 1, 2}));

            sink.add(new RowPattern(idx++, 3, new int[]{2, 5, 1, 2, 3, 2, 1, 1}));
            sink.add(new RowPattern(idx++, 3, new int[]{2, 4, 2, 1, 4, 2, 1, 1}));
            sink.add(new RowPattern(idx++, 3, new int[]{1, 5, 1, 2, 4, 1, 1, 2}));
            sink.add(new RowPattern(idx++, 3, new int[]{1, 4, 2, 1, 5, 1, 1, 2}));
            sink.add(new RowPattern(idx++, 3, new int[]{1, 5, 1, 2, 4, 2, 1, 1}));

            sink.add(new RowPattern(idx++, 3, new int[]{1, 4, 2, 1, 5, 2, 1, 1}));
            // This entry and the one at 45 start with large first widths (6 and 5). Widths in this
            // list range from 1 to 6, and the sum of 17 still holds.
            sink.add(new RowPattern(idx++, 3, new int[]{6, 3, 3, 1, 1, 1, 1, 1}));
            sink.add(new RowPattern(idx++, 3, new int[]{1, 3, 3, 1, 1, 1, 5, 2}));
            sink.add(new RowPattern(idx++, 3, new int[]{1, 3, 3, 1, 1, 2, 5, 1}));
            sink.add(new RowPattern(idx++, 3, new int[]{5, 4, 2, 2, 1, 1, 1, 1}));

            sink.add(new RowPattern(idx++, 3, new int[]{5, 3, 3, 1, 2, 1, 1, 1}));
            sink.add(new RowPattern(idx++, 3, new int[]{4, 5, 1, 3, 1, 1, 1, 1}));
            sink.add(new RowPattern(idx++, 3, new int[]{4, 4, 2, 2, 2, 1, 1, 1}));
            sink.add(new RowPattern(idx++, 3, new int[]{4, 3, 3, 1, 3, 1, 1, 1}));
            sink.add(new RowPattern(idx++, 3, new int[]{3, 5, 1, 3, 2, 1, 1, 1}));

            sink.add(new RowPattern(idx++, 3, new int[]{3, 4, 2, 2, 3, 1, 1, 1}));
            sink.add(new RowPattern(idx++, 3, new int[]{3, 3, 3, 1, 4, 1, 1, 1}));
            sink.add(new RowPattern(idx++, 3, new int[]{2, 5, 1, 3, 3, 1, 1, 1}));
            sink.add(new RowPattern(idx++, 3, new int[]{2, 4, 2, 2, 4, 1, 1, 1}));
            sink.add(new RowPattern(idx++, 3, new int[]{2, 3, 3, 1, 5, 1, 1, 1}));

            sink.add(new RowPattern(idx++, 3, new int[]{1, 5, 1, 3, 4, 1, 1, 1}));
            sink.add(new RowPattern(idx++, 3, new int[]{1, 4, 2, 2, 5, 1, 1, 1}));
            sink.add(new RowPattern(idx++, 3, new int[]{1, 3, 3, 1, 6, 1, 1, 1}));
            sink.add(new RowPattern(idx++, 3, new int[]{1, 2, 4, 1, 1, 1, 4, 3}));
            sink.add(new RowPattern(idx++, 3, new int[]{2, 2, 4, 1, 1, 1, 5, 1}));

            sink.add(new RowPattern(idx++, 3, new int[]{1, 2, 4, 1, 1, 2, 4, 2}));
            sink.add(new RowPattern(idx++, 3, new int[]{1, 2, 4, 1, 1, 3, 4, 1}));
            sink.add(new RowPattern(idx++, 3, new int[]{1, 3, 3, 2, 1, 1, 5, 1}));
            sink.add(new RowPattern(idx++, 3, new int[]{1, 2, 4, 1, 2, 1, 5, 1}));
            sink.add(new RowPattern(idx++, 3, new int[]{1, 1, 5, 1, 1, 1, 3, 4}));

            sink.add(new RowPattern(idx++, 3, new int[]{2, 1, 5, 1, 1, 1, 4, 2}));
            sink.add(new RowPattern(idx++, 3, new int[]{1, 1, 5, 1, 1, 2, 3, 3}));
            sink.add(new RowPattern(idx++, 3, new int[]{2, 1, 5, 1, 1, 2, 4, 1}));
            sink.add(new RowPattern(idx++, 3, new int[]{1, 1, 5, 1, 1, 3, 3, 2}));
            sink.add(new RowPattern(idx++, 3, new int[]{1, 1, 5, 1, 1, 4, 3, 1}));

            sink.add(new RowPattern(idx++, 3, new int[]{1, 2, 4, 2, 1, 1, 4, 2}));
            sink.add(new RowPattern(idx++, 3, new int[]{1, 1, 5, 1, 2, 1, 4, 2}));
            sink.add(new RowPattern(idx++, 3, new int[]{1, 2, 4, 2, 1, 2, 4, 1}));
            sink.add(new RowPattern(idx++, 3, new int[]{1, 1, 5, 1, 2, 2, 4, 1}));
            sink.add(new RowPattern(idx++, 3, new int[]{1, 1, 5, 2, 1, 1, 3, 3}));

            sink.add(new RowPattern(idx++, 3, new int[]{2, 1, 5, 2, 1, 1, 4, 1}));
            sink.add(new RowPattern(idx++, 3, new int[]{1, 1, 5, 2, 1, 2, 3, 2}));
            sink.add(new RowPattern(idx++, 3, new int[]{1, 1, 5, 2, 1, 3, 3, 1}));
            sink.add(new RowPattern(idx++, 3, new int[]{1, 2, 4, 3, 1, 1, 4, 1}));
            sink.add(new RowPattern(idx++, 3, new int[]{1, 1, 5, 2, 2, 1, 4, 1}));

            sink.add(new RowPattern(idx++, 3, new int[]{1, 1, 5, 3, 1, 1, 3, 2}));
            sink.add(new RowPattern(idx++, 3, new int[]{1, 1, 5, 3, 1, 2, 3, 1}));
            sink.add(new RowPattern(idx++, 3, new int[]{1, 1, 5, 4, 1, 1, 3, 1}));
            sink.add(new RowPattern(idx++, 3, new int[]{3, 6, 1, 1, 2, 1, 1, 2}));
            sink.add(new RowPattern(idx++, 3, new int[]{3, 6, 1, 1, 2, 2, 1, 1}));

            sink.add(new RowPattern(idx++, 3, new int[]{2, 6, 1, 1, 3, 1, 1, 2}));
            sink.add(new RowPattern(idx++, 3, new int[]{2, 6, 1, 1, 3, 2, 1, 1}));
            sink.add(new RowPattern(idx++, 3, new int[]{1, 6, 1, 1, 4, 1, 1, 2}));
            sink.add(new RowPattern(idx++, 3, new int[]{1, 6, 1, 1, 4, 2, 1, 1}));
            sink.add(new RowPattern(idx++, 3, new int[]{4, 5, 2, 1, 2, 1, 1, 1}));

            sink.add(new RowPattern(idx++, 3, new int[]{3, 6, 1, 2, 2, 1, 1, 1}));
            sink.add(new RowPattern(idx++, 3, new int[]{3, 5, 2, 1, 3, 1, 1, 1}));
            sink.add(new RowPattern(idx++, 3, new int[]{2, 6, 1, 2, 3, 1, 1, 1}));
            sink.add(new RowPattern(idx++, 3, new int[]{2, 5, 2, 1, 4, 1, 1, 1}));
            sink.add(new RowPattern(idx++, 3, new int[]{1, 6, 1, 2, 4, 1, 1, 1}));

            sink.add(new RowPattern(idx++, 3, new int[]{1, 5, 2, 1, 5, 1, 1, 1}));
            sink.add(new RowPattern(idx++, 3, new int[]{1, 4, 3, 1, 1, 1, 5, 1}));
            sink.add(new RowPattern(idx++, 3, new int[]{1, 3, 4, 1, 1, 1, 4, 2}));
            sink.add(new RowPattern(idx++, 3, new int[]{1, 3, 4, 1, 1, 2, 4, 1}));
            sink.add(new RowPattern(idx++, 3, new int[]{1, 2, 5, 1, 1, 1, 3, 3}));

            sink.add(new RowPattern(idx++, 3, new int[]{2, 2, 5, 1, 1, 1, 4, 1}));
            sink.add(new RowPattern(idx++, 3, new int[]{1, 2, 5, 1, 1, 2, 3, 2}));
            sink.add(new RowPattern(idx++, 3, new int[]{1, 2, 5, 1, 1, 3, 3, 1}));
            sink.add(new RowPattern(idx++, 3, new int[]{1, 3, 4, 2, 1, 1, 4, 1}));
            // This is the last entry and gets id 899. Anything added after it would take id 900,
            // which is outside the 800 to 899 range named above.
            sink.add(new RowPattern(idx++, 3, new int[]{1, 2, 5, 1, 2, 1, 4, 1}));
        }
    }
}
