package com.aspose.barcode.internal.symbology3;

import java.util.Comparator;

public class SymbolDetector
{
    public static class PatternLoader
    {
        /**
         * Starts as null, so it must be assigned before addControlPatterns is called, or the first
         * add throws a NullPointerException.
         */
        public RowPatternList sink = null;
        public RowPatternList table = null;

        // Registers the element widths of codewords 900 through 928.
        public final void addControlPatterns()
        {
            // Each entry has eight element widths that add up to 17. For example, 1+1+6+1+1+1+2+4
            // = 17. Every entry here passes 3 as its second argument. A new entry should keep both
            // rules so it matches its neighbours.
            sink.add(new RowPattern(900, 3, new int[]
            { 1, 1, 6, 1, 1, 1, 2, 4 }));
            sink.add(new RowPattern(901, 3, new int[]
            { 2, 1, 6, 1, 1, 1, 3, 2 }));
            sink.add(new RowPattern(902, 3, new int[]
            { 1, 1, 6, 1, 1, 2, 2, 3 }));
            sink.add(new RowPattern(903, 3, new int[]
            { 2, 1, 6, 1, 1, 2, 3, 1 }));
            sink.add(new RowPattern(904, 3, new int[]
            { 1, 1, 6, 1, 1, 3, 2, 2 }));
            sink.add(new RowPattern(905, 3, new int[]
            { 1, 1, 6, 1, 1, 4, 2, 1 }));
            sink.add(new RowPattern(906, 3, new int[]
            { 1, 2, 5, 2, 1, 1, 3, 2 }));
            sink.add(new RowPattern(907, 3, new int[]
            { 1, 1, 6, 1, 2, 1, 3, 2 }));
            sink.add(new RowPattern(908, 3, new int[]
            { 1, 2, 5, 2, 1, 2, 3, 1 }));
            sink.add(new RowPattern(909, 3, new int[]
            { 1, 1, 6, 1, 2, 2, 3, 1 }));
            sink.add(new RowPattern(910, 3, new int[]
            { 1, 1, 6, 2, 1, 1, 2, 3 }));
            sink.add(new RowPattern(911, 3, new int[]
            { 2, 1, 6, 2, 1, 1, 3, 1 }));
            sink.add(new RowPattern(912, 3, new int[]
            { 1, 1, 6, 2, 1, 2, 2, 2 }));
            sink.add(new RowPattern(913, 3, new int[]
            { 1, 1, 6, 2, 1, 3, 2, 1 }));
            sink.add(new RowPattern(914, 3, new int[]
            { 1, 2, 5, 3, 1, 1, 3, 1 }));
            sink.add(new RowPattern(915, 3, new int[]
            { 1, 1, 6, 2, 2, 1, 3, 1 }));
            sink.add(new RowPattern(916, 3, new int[]
            { 1, 1, 6, 3, 1, 1, 2, 2 }));
            sink.add(new RowPattern(917, 3, new int[]
            { 1, 1, 6, 3, 1, 2, 2, 1 }));
            sink.add(new RowPattern(918, 3, new int[]
            { 1, 4, 4, 1, 1, 1, 4, 1 }));
            sink.add(new RowPattern(919, 3, new int[]
            { 1, 3, 5, 1, 1, 1, 3, 2 }));
            sink.add(new RowPattern(920, 3, new int[]
            { 1, 3, 5, 1, 1, 2, 3, 1 }));
            sink.add(new RowPattern(921, 3, new int[]
            { 1, 2, 6, 1, 1, 1, 2, 3 }));
            sink.add(new RowPattern(922, 3, new int[]
            { 2, 2, 6, 1, 1, 1, 3, 1 }));
            sink.add(new RowPattern(923, 3, new int[]
            { 1, 2, 6, 1, 1, 2, 2, 2 }));
            sink.add(new RowPattern(924, 3, new int[]
            { 1, 2, 6, 1, 1, 3, 2, 1 }));
            sink.add(new RowPattern(925, 3, new int[]
            { 1, 3, 5, 2, 1, 1, 3, 1 }));
            sink.add(new RowPattern(926, 3, new int[]
            { 1, 2, 6, 1, 2, 1, 3, 1 }));
            sink.add(new RowPattern(927, 3, new int[]
            { 1, 2, 6, 2, 1, 1, 2, 2 }));
            sink.add(new RowPattern(928, 3, new int[]
            { 1, 2, 6, 2, 1, 2, 2, 1 }));
        }

        public final void initialize()
        {
            // Each call replaces the table with a new list, so running initialize again discards
            // earlier contents instead of appending to them.
            table = new RowPatternList();
            fillPatterns5();
            loadPatterns4();
            populate8();
            fillPatterns();
            registerPatterns();
            populate();
            populate2();
            populatePatterns();
            populate3();
            fillCluster();
        }
    }

    // Orders entries by height first, then by width.
    public static class EntryComparator implements Comparator
    {
        @Override
        public int compare(Object x, Object y)
        {
            // Both arguments must be Dimensions. Any other type throws a ClassCastException, and
            // null throws a NullPointerException inside compareEntries.
            return compareEntries((Dimensions) x, (Dimensions) y);
        }

        /**
         * Returns only -1, 0 or 1. For example, 5x3 against 5x4 gives -1 from the width, while 6x1
         * against 5x9 gives 1 from the height alone.
         */
        public int compareEntries(Dimensions entry1, Dimensions entry2)
        {
            // Explicit comparisons rather than subtracting heights, so extreme values cannot
            // overflow into a wrong sign. Equal heights fall through to the width tie-break.
            int result = (entry1.getHeight() > entry2.getHeight()) ? 1 : ((entry1.getHeight() == entry2.getHeight()) ? 0 : -1);
            if (result == 0)
            {
                result = (entry1.getWidth() > entry2.getWidth()) ? 1 : ((entry1.getWidth() == entry2.getWidth()) ? 0 : -1);
            }
            return result;
        }
    }

    /**
     * These three sizes step by 2, from 6 through 10.
     */
    public final static int SIZE_SMALL = 6;
    public final static int SIZE_MEDIUM = 8;
    public final static int SIZE_LARGE = 10;

}
