package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.collections.GenericList;

// Pattern table data and the lookup classes that search those patterns.
class RssTables {
    /**
     Table of width patterns, filled by PatternTableData.populate().
    */
    static PatternList patternIndex;

    /**
     * The lookup table for findIndex, searched by type and pattern. It is declared here but not
     * assigned in this class, so whoever uses it must create it first.
     */
    static ExtendedPatterns extraPatterns;

    /**
     * A list of Entry rows holding a code, widths and spaces. It is not assigned or filled in this
     * class.
     */
    static GenericList<Entry> entries;

    /**
     * Holds PatternSpec rows. It is private and not assigned in this class.
     */
    private static GenericList<PatternSpec> finderSpecs;

    /**
     * A list of Pattern rows that is searched by exact width sequence. findPatternIndex maps a
     * measured width sequence back to the code stored with it.
     */
    static class PatternList extends GenericList<Pattern> {
        /**
         Finds index of pattern p at pattern table.
         @param p Code pattern.
         @return Code, or -1 if no pattern matches.
        */
        public int findPatternIndex(Integer[] p) {
            // Linear scan in insertion order over every row populate() added, so each call walks
            // up to the whole table when nothing matches. The first row whose widths equal p wins,
            // and later rows with the same widths are never reached.
            for (Pattern r : this) {
                // A length mismatch skips the row before any element is read, so a shorter or
                // longer p can never match by prefix. An empty p matches only a row with an empty
                // widths array, and populate() adds none.
                if (r.getWidths().length != p.length)
                    continue;
                boolean match = true;
                // Compares element by element and stops at the first difference. An exact match is
                // required, with no tolerance for a width that is off by one.
                for (int k = 0; k < p.length; k++)
                    if (p[k].intValue() != r.getWidths()[k]) {
                        match = false;
                        break;
                    }

                // The match only tests widths. The row's offset is never compared, and it does not
                // affect the result.
                if (match)
                    return r.getCode();
            }

            // -1 is only returned after every row has been checked. Because no real code is
            // negative, callers can test for -1 to mean no match.
            return -1;
        }
    }

    /**
     * A list of SequenceEntry rows that is searched by type and then by exact pattern. Rows with a
     * different type are never compared, even if their patterns are equal.
     */
    static class ExtendedPatterns extends GenericList<SequenceEntry> {
        /**
         Finds index of pattern p, and type t, at pattern table.
         @param p Pattern.
         @param t Type.
         @return Code, or -1 if no pattern matches.
        */
        public int findIndex(Integer[] p, int t) {
            // Scans in insertion order, and the first row that matches both type and pattern wins.
            // Two rows with the same type and pattern would make the later one unreachable.
            for (SequenceEntry r : this) {
                // The type filter runs first, so the same pattern can map to different values
                // under different types.
                if (r.getType() != t)
                    continue;
                // A pattern length mismatch skips the row, so no prefix match is possible.
                if (r.getPattern().length != p.length)
                    continue;
                boolean match = true;
                // Each element must match exactly. A null element in p throws a
                // NullPointerException when intValue() is reached.
                for (int k = 0; k < p.length; k++)
                    if (p[k].intValue() != r.getPattern()[k]) {
                        match = false;
                        break;
                    }

                // Returns the stored value, not the list position.
                if (match)
                    return r.getValue();
            }

            // -1 means no row of type t has this exact pattern. It is only returned after the
            // whole list has been scanned.
            return -1;
        }
    }

    /**
     * Holds the literal rows for patternIndex. populate() only appends rows and never clears the
     * list. Calling it twice duplicates every row, which lookups tolerate only because the first
     * match wins.
     */
    private static class PatternTableData {
        /**
         * Writes into RssTables.patternIndex, so that field must be assigned a list before this
         * runs, or the first add throws a NullPointerException. Rows are added in ascending code
         * order, with offsets 0, 3 and 6 for each code. Since findPatternIndex returns the first
         * match, this order decides ties.
         */
        static void populate() {
            // Each row has eight widths. For this row, 3+1+1+1+1+1+3+6 = 17, and the rows that
            // follow also add up to 17, for example 5+1+1+1+1+1+2+5 = 17. A row with a different
            // length can only be matched by a query of that same length.
            RssTables.patternIndex.add(new Pattern(0, 0, new int[] { 3, 1, 1, 1, 1, 1, 3, 6 }));
            RssTables.patternIndex.add(new Pattern(0, 3, new int[] { 5, 1, 1, 1, 1, 1, 2, 5 }));
            RssTables.patternIndex.add(new Pattern(0, 6, new int[] { 2, 1, 1, 1, 1, 1, 5, 5 }));
            RssTables.patternIndex.add(new Pattern(1, 0, new int[] { 4, 1, 1, 1, 1, 1, 4, 4 }));
            RssTables.patternIndex.add(new Pattern(1, 3, new int[] { 6, 1, 1, 1, 1, 1, 3, 3 }));
            RssTables.patternIndex.add(new Pattern(1, 6, new int[] { 3, 1, 1, 1, 1, 1, 6, 3 }));
            RssTables.patternIndex.add(new Pattern(2, 0, new int[] { 5, 1, 1, 1, 1, 1, 5, 2 }));
            RssTables.patternIndex.add(new Pattern(2, 3, new int[] { 4, 1, 1, 1, 1, 2, 1, 6 }));
            RssTables.patternIndex.add(new Pattern(2, 6, new int[] { 1, 1, 1, 1, 1, 2, 4, 6 }));
            RssTables.patternIndex.add(new Pattern(3, 0, new int[] { 3, 1, 1, 1, 1, 2, 3, 5 }));
            RssTables.patternIndex.add(new Pattern(3, 3, new int[] { 5, 1, 1, 1, 1, 2, 2, 4 }));
            RssTables.patternIndex.add(new Pattern(3, 6, new int[] { 2, 1, 1, 1, 1, 2, 5, 4 }));
            RssTables.patternIndex.add(new Pattern(4, 0, new int[] { 4, 1, 1, 1, 1, 2, 4, 3 }));
            RssTables.patternIndex.add(new Pattern(4, 3, new int[] { 6, 1, 1, 1, 1, 2, 3, 2 }));
            RssTables.patternIndex.add(new Pattern(4, 6, new int[] { 3, 1, 1, 1, 1, 2, 6, 2 }));
            RssTables.patternIndex.add(new Pattern(5, 0, new int[] { 5, 1, 1, 1, 1, 2, 5, 1 }));
            RssTables.patternIndex.add(new Pattern(5, 3, new int[] { 4, 1, 1, 1, 1, 3, 1, 5 }));
            RssTables.patternIndex.add(new Pattern(5, 6, new int[] { 1, 1, 1, 1, 1, 3, 4, 5 }));
            RssTables.patternIndex.add(new Pattern(6, 0, new int[] { 2, 1, 1, 1, 1, 3, 2, 6 }));
            RssTables.patternIndex.add(new Pattern(6, 3, new int[] { 5, 1, 1, 1, 1, 3, 2, 3 }));
            RssTables.patternIndex.add(new Pattern(6, 6, new int[] { 2, 1, 1, 1, 1, 3, 5, 3 }));
            RssTables.patternIndex.add(new Pattern(7, 0, new int[] { 3, 1, 1, 1, 1, 3, 3, 4 }));
            RssTables.patternIndex.add(new Pattern(7, 3, new int[] { 6, 1, 1, 1, 1, 3, 3, 1 }));
            RssTables.patternIndex.add(new Pattern(7, 6, new int[] { 3, 1, 1, 1, 1, 3, 6, 1 }));
            RssTables.patternIndex.add(new Pattern(8, 0, new int[] { 2, 1, 1, 1, 1, 4, 2, 5 }));
            RssTables.patternIndex.add(new Pattern(8, 3, new int[] { 4, 1, 1, 1, 1, 4, 1, 4 }));
            RssTables.patternIndex.add(new Pattern(8, 6, new int[] { 1, 1, 1, 1, 1, 4, 4, 4 }));
            RssTables.patternIndex.add(new Pattern(9, 0, new int[] { 1, 1, 1, 1, 1, 5, 1, 6 }));
            RssTables.patternIndex.add(new Pattern(9, 3, new int[] { 5, 1, 1, 1, 1, 4, 2, 2 }));
            RssTables.patternIndex.add(new Pattern(9, 6, new int[] { 2, 1, 1, 1, 1, 4, 5, 2 }));
            RssTables.patternIndex.add(new Pattern(10, 0, new int[] { 2, 1, 1, 1, 1, 5, 2, 4 }));
            RssTables.patternIndex.add(new Pattern(10, 3, new int[] { 4, 1, 1, 1, 1, 5, 1, 3 }));
            RssTables.patternIndex.add(new Pattern(10, 6, new int[] { 1, 1, 1, 1, 1, 5, 4, 3 }));
            RssTables.patternIndex.add(new Pattern(11, 0, new int[] { 1, 1, 1, 1, 1, 6, 1, 5 }));
            RssTables.patternIndex.add(new Pattern(11, 3, new int[] { 5, 1, 1, 1, 1, 5, 2, 1 }));
            RssTables.patternIndex.add(new Pattern(11, 6, new int[] { 6, 1, 1, 1, 2, 1, 1, 4 }));
            RssTables.patternIndex.add(new Pattern(12, 0, new int[] { 2, 1, 1, 1, 2, 1, 3, 6 }));
            RssTables.patternIndex.add(new Pattern(12, 3, new int[] { 4, 1, 1, 1, 1, 6, 1, 2 }));
            RssTables.patternIndex.add(new Pattern(12, 6, new int[] { 1, 1, 1, 1, 2, 1, 5, 5 }));
            RssTables.patternIndex.add(new Pattern(13, 0, new int[] { 3, 1, 1, 1, 2, 1, 4, 4 }));
            RssTables.patternIndex.add(new Pattern(13, 3, new int[] { 4, 1, 1, 1, 2, 1, 2, 5 }));
            RssTables.patternIndex.add(new Pattern(13, 6, new int[] { 2, 1, 1, 1, 2, 1, 6, 3 }));
            RssTables.patternIndex.add(new Pattern(14, 0, new int[] { 4, 1, 1, 1, 2, 1, 5, 2 }));
            RssTables.patternIndex.add(new Pattern(14, 3, new int[] { 5, 1, 1, 1, 2, 1, 3, 3 }));
            RssTables.patternIndex.add(new Pattern(14, 6, new int[] { 6, 1, 1, 1, 2, 2, 1, 3 }));
            RssTables.patternIndex.add(new Pattern(15, 0, new int[] { 2, 1, 1, 1, 2, 2, 3, 5 }));
            RssTables.patternIndex.add(new Pattern(15, 3, new int[] { 6, 1, 1, 1, 2, 1, 4, 1 }));
            RssTables.patternIndex.add(new Pattern(15, 6, new int[] { 1, 1, 1, 1, 2, 2, 5, 4 }));
            RssTables.patternIndex.add(new Pattern(16, 0, new int[] { 3, 1, 1, 1, 2, 2, 4, 3 }));
            RssTables.patternIndex.add(new Pattern(16, 3, new int[] { 3, 1, 1, 1, 2, 2, 1, 6 }));
            RssTables.patternIndex.add(new Pattern(16, 6, new int[] { 2, 1, 1, 1, 2, 2, 6, 2 }));
            RssTables.patternIndex.add(new Pattern(17, 0, new int[] { 4, 1, 1, 1, 2, 2, 5, 1 }));
            RssTables.patternIndex.add(new Pattern(17, 3, new int[] { 4, 1, 1, 1, 2, 2, 2, 4 }));
            RssTables.patternIndex.add(new Pattern(17, 6, new int[] { 6, 1, 1, 1, 2, 3, 1, 2 }));
            RssTables.patternIndex.add(new Pattern(18, 0, new int[] { 1, 1, 1, 1, 2, 3, 2, 6 }));
            RssTables.patternIndex.add(new Pattern(18, 3, new int[] { 5, 1, 1, 1, 2, 2, 3, 2 }));
            RssTables.patternIndex.add(new Pattern(18, 6, new int[] { 1, 1, 1, 1, 2, 3, 5, 3 }));
            RssTables.patternIndex.add(new Pattern(19, 0, new int[] { 2, 1, 1, 1, 2, 3, 3, 4 }));
            RssTables.patternIndex.add(new Pattern(19, 3, new int[] { 3, 1, 1, 1, 2, 3, 1, 5 }));
            RssTables.patternIndex.add(new Pattern(19, 6, new int[] { 2, 1, 1, 1, 2, 3, 6, 1 }));
            RssTables.patternIndex.add(new Pattern(20, 0, new int[] { 1, 1, 1, 1, 2, 4, 2, 5 }));
            RssTables.patternIndex.add(new Pattern(20, 3, new int[] { 4, 1, 1, 1, 2, 3, 2, 3 }));
            RssTables.patternIndex.add(new Pattern(20, 6, new int[] { 6, 1, 1, 1, 2, 4, 1, 1 }));
            RssTables.patternIndex.add(new Pattern(21, 0, new int[] { 1, 1, 1, 1, 3, 1, 3, 6 }));
            RssTables.patternIndex.add(new Pattern(21, 3, new int[] { 5, 1, 1, 1, 2, 3, 3, 1 }));
            RssTables.patternIndex.add(new Pattern(21, 6, new int[] { 1, 1, 1, 1, 2, 4, 5, 2 }));
            RssTables.patternIndex.add(new Pattern(22, 0, new int[] { 2, 1, 1, 1, 3, 1, 4, 4 }));
            RssTables.patternIndex.add(new Pattern(22, 3, new int[] { 3, 1, 1, 1, 2, 4, 1, 4 }));
            RssTables.patternIndex.add(new Pattern(22, 6, new int[] { 5, 1, 1, 1, 3, 1, 1, 4 }));
            RssTables.patternIndex.add(new Pattern(23, 0, new int[] { 3, 1, 1, 1, 3, 1, 5, 2 }));
            RssTables.patternIndex.add(new Pattern(23, 3, new int[] { 4, 1, 1, 1, 2, 4, 2, 2 }));
            RssTables.patternIndex.add(new Pattern(23, 6, new int[] { 6, 1, 1, 1, 3, 1, 2, 2 }));
            RssTables.patternIndex.add(new Pattern(24, 0, new int[] { 1, 1, 1, 1, 3, 2, 3, 5 }));
            RssTables.patternIndex.add(new Pattern(24, 3, new int[] { 3, 1, 1, 1, 2, 5, 1, 3 }));
            RssTables.patternIndex.add(new Pattern(24, 6, new int[] { 1, 1, 1, 1, 3, 1, 6, 3 }));
            RssTables.patternIndex.add(new Pattern(25, 0, new int[] { 2, 1, 1, 1, 3, 2, 4, 3 }));
            RssTables.patternIndex.add(new Pattern(25, 3, new int[] { 4, 1, 1, 1, 2, 5, 2, 1 }));
            RssTables.patternIndex.add(new Pattern(25, 6, new int[] { 5, 1, 1, 1, 3, 2, 1, 3 }));
            RssTables.patternIndex.add(new Pattern(26, 0, new int[] { 3, 1, 1, 1, 3, 2, 5, 1 }));
            RssTables.patternIndex.add(new Pattern(26, 3, new int[] { 3, 1, 1, 1, 2, 6, 1, 2 }));
            RssTables.patternIndex.add(new Pattern(26, 6, new int[] { 6, 1, 1, 1, 3, 2, 2, 1 }));
            RssTables.patternIndex.add(new Pattern(27, 0, new int[] { 1, 1, 1, 1, 3, 3, 3, 4 }));
            RssTables.patternIndex.add(new Pattern(27, 3, new int[] { 3, 1, 1, 1, 3, 1, 2, 5 }));
            RssTables.patternIndex.add(new Pattern(27, 6, new int[] { 1, 1, 1, 1, 3, 2, 6, 2 }));
            RssTables.patternIndex.add(new Pattern(28, 0, new int[] { 2, 1, 1, 1, 3, 3, 4, 2 }));
            RssTables.patternIndex.add(new Pattern(28, 3, new int[] { 4, 1, 1, 1, 3, 1, 3, 3 }));
            RssTables.patternIndex.add(new Pattern(28, 6, new int[] { 5, 1, 1, 1, 3, 3, 1, 2 }));
            RssTables.patternIndex.add(new Pattern(29, 0, new int[] { 1, 1, 1, 1, 4, 1, 4, 4 }));
            RssTables.patternIndex.add(new Pattern(29, 3, new int[] { 5, 1, 1, 1, 3, 1, 4, 1 }));
            RssTables.patternIndex.add(new Pattern(29, 6, new int[] { 1, 1, 1, 1, 3, 3, 6, 1 }));
            RssTables.patternIndex.add(new Pattern(30, 0, new int[] { 2, 1, 1, 1, 4, 1, 5, 2 }));
            RssTables.patternIndex.add(new Pattern(30, 3, new int[] { 2, 1, 1, 1, 3, 2, 1, 6 }));
            RssTables.patternIndex.add(new Pattern(30, 6, new int[] { 5, 1, 1, 1, 3, 4, 1, 1 }));
            RssTables.patternIndex.add(new Pattern(31, 0, new int[] { 1, 1, 1, 1, 4, 2, 4, 3 }));
            RssTables.patternIndex.add(new Pattern(31, 3, new int[] { 3, 1, 1, 1, 3, 2, 2, 4 }));
            RssTables.patternIndex.add(new Pattern(31, 6, new int[] { 4, 1, 1, 1, 4, 1, 1, 4 }));
            RssTables.patternIndex.add(new Pattern(32, 0, new int[] { 2, 1, 1, 1, 4, 2, 5, 1 }));
            RssTables.patternIndex.add(new Pattern(32, 3, new int[] { 4, 1, 1, 1, 3, 2, 3, 2 }));
            RssTables.patternIndex.add(new Pattern(32, 6, new int[] { 5, 1, 1, 1, 4, 1, 2, 2 }));
            RssTables.patternIndex.add(new Pattern(33, 0, new int[] { 1, 1, 1, 1, 5, 1, 5, 2 }));
            RssTables.patternIndex.add(new Pattern(33, 3, new int[] { 2, 1, 1, 1, 3, 3, 1, 5 }));
            RssTables.patternIndex.add(new Pattern(33, 6, new int[] { 4, 1, 1, 1, 4, 2, 1, 3 }));
            RssTables.patternIndex.add(new Pattern(34, 0, new int[] { 5, 1, 1, 1, 6, 1, 1, 1 }));
            RssTables.patternIndex.add(new Pattern(34, 3, new int[] { 3, 1, 1, 1, 3, 3, 2, 3 }));
            RssTables.patternIndex.add(new Pattern(34, 6, new int[] { 5, 1, 1, 1, 4, 2, 2, 1 }));
            RssTables.patternIndex.add(new Pattern(35, 0, new int[] { 3, 1, 1, 2, 1, 1, 3, 5 }));
            RssTables.patternIndex.add(new Pattern(35, 3, new int[] { 4, 1, 1, 1, 3, 3, 3, 1 }));
            RssTables.patternIndex.add(new Pattern(35, 6, new int[] { 4, 1, 1, 1, 4, 3, 1, 2 }));
            RssTables.patternIndex.add(new Pattern(36, 0, new int[] { 4, 1, 1, 2, 1, 1, 4, 3 }));
            RssTables.patternIndex.add(new Pattern(36, 3, new int[] { 2, 1, 1, 1, 3, 4, 1, 4 }));
            RssTables.patternIndex.add(new Pattern(36, 6, new int[] { 4, 1, 1, 1, 4, 4, 1, 1 }));
            RssTables.patternIndex.add(new Pattern(37, 0, new int[] { 5, 1, 1, 2, 1, 1, 5, 1 }));
            RssTables.patternIndex.add(new Pattern(37, 3, new int[] { 3, 1, 1, 1, 3, 4, 2, 2 }));
            RssTables.patternIndex.add(new Pattern(37, 6, new int[] { 3, 1, 1, 1, 5, 1, 1, 4 }));
            RssTables.patternIndex.add(new Pattern(38, 0, new int[] { 2, 1, 1, 2, 1, 2, 2, 6 }));
            RssTables.patternIndex.add(new Pattern(38, 3, new int[] { 2, 1, 1, 1, 3, 5, 1, 3 }));
            RssTables.patternIndex.add(new Pattern(38, 6, new int[] { 4, 1, 1, 1, 5, 1, 2, 2 }));
            RssTables.patternIndex.add(new Pattern(39, 0, new int[] { 3, 1, 1, 2, 1, 2, 3, 4 }));
            RssTables.patternIndex.add(new Pattern(39, 3, new int[] { 3, 1, 1, 1, 3, 5, 2, 1 }));
            RssTables.patternIndex.add(new Pattern(39, 6, new int[] { 3, 1, 1, 1, 5, 2, 1, 3 }));
            RssTables.patternIndex.add(new Pattern(40, 0, new int[] { 4, 1, 1, 2, 1, 2, 4, 2 }));
            RssTables.patternIndex.add(new Pattern(40, 3, new int[] { 2, 1, 1, 1, 3, 6, 1, 2 }));
            RssTables.patternIndex.add(new Pattern(40, 6, new int[] { 4, 1, 1, 1, 5, 2, 2, 1 }));
            RssTables.patternIndex.add(new Pattern(41, 0, new int[] { 2, 1, 1, 2, 1, 3, 2, 5 }));
            RssTables.patternIndex.add(new Pattern(41, 3, new int[] { 2, 1, 1, 1, 4, 1, 2, 5 }));
            RssTables.patternIndex.add(new Pattern(41, 6, new int[] { 3, 1, 1, 1, 5, 3, 1, 2 }));
            RssTables.patternIndex.add(new Pattern(42, 0, new int[] { 3, 1, 1, 2, 1, 3, 3, 3 }));
            RssTables.patternIndex.add(new Pattern(42, 3, new int[] { 3, 1, 1, 1, 4, 1, 3, 3 }));
            RssTables.patternIndex.add(new Pattern(42, 6, new int[] { 3, 1, 1, 1, 5, 4, 1, 1 }));
            RssTables.patternIndex.add(new Pattern(43, 0, new int[] { 1, 1, 1, 2, 1, 4, 1, 6 }));
            RssTables.patternIndex.add(new Pattern(43, 3, new int[] { 4, 1, 1, 1, 4, 1, 4, 1 }));
            RssTables.patternIndex.add(new Pattern(43, 6, new int[] { 2, 1, 1, 1, 6, 1, 1, 4 }));
            RssTables.patternIndex.add(new Pattern(44, 0, new int[] { 2, 1, 1, 2, 1, 4, 2, 4 }));
            RssTables.patternIndex.add(new Pattern(44, 3, new int[] { 1, 1, 1, 1, 4, 2, 1, 6 }));
            RssTables.patternIndex.add(new Pattern(44, 6, new int[] { 3, 1, 1, 1, 6, 1, 2, 2 }));
            RssTables.patternIndex.add(new Pattern(45, 0, new int[] { 3, 1, 1, 2, 1, 4, 3, 2 }));
            RssTables.patternIndex.add(new Pattern(45, 3, new int[] { 2, 1, 1, 1, 4, 2, 2, 4 }));
            RssTables.patternIndex.add(new Pattern(45, 6, new int[] { 2, 1, 1, 1, 6, 2, 1, 3 }));
            RssTables.patternIndex.add(new Pattern(46, 0, new int[] { 1, 1, 1, 2, 1, 5, 1, 5 }));
            RssTables.patternIndex.add(new Pattern(46, 3, new int[] { 3, 1, 1, 1, 4, 2, 3, 2 }));
            RssTables.patternIndex.add(new Pattern(46, 6, new int[] { 3, 1, 1, 1, 6, 2, 2, 1 }));
            RssTables.patternIndex.add(new Pattern(47, 0, new int[] { 2, 1, 1, 2, 1, 5, 2, 3 }));
            RssTables.patternIndex.add(new Pattern(47, 3, new int[] { 1, 1, 1, 1, 4, 3, 1, 5 }));
            RssTables.patternIndex.add(new Pattern(47, 6, new int[] { 2, 1, 1, 1, 6, 3, 1, 2 }));
            RssTables.patternIndex.add(new Pattern(48, 0, new int[] { 1, 1, 1, 2, 1, 6, 1, 4 }));
            RssTables.patternIndex.add(new Pattern(48, 3, new int[] { 2, 1, 1, 1, 4, 3, 2, 3 }));
            RssTables.patternIndex.add(new Pattern(48, 6, new int[] { 1, 1, 1, 2, 1, 1, 4, 6 }));
            RssTables.patternIndex.add(new Pattern(49, 0, new int[] { 2, 1, 1, 2, 2, 1, 3, 5 }));
            RssTables.patternIndex.add(new Pattern(49, 3, new int[] { 3, 1, 1, 1, 4, 3, 3, 1 }));
            RssTables.patternIndex.add(new Pattern(49, 6, new int[] { 2, 1, 1, 2, 1, 1, 5, 4 }));
            RssTables.patternIndex.add(new Pattern(50, 0, new int[] { 3, 1, 1, 2, 2, 1, 4, 3 }));
            RssTables.patternIndex.add(new Pattern(50, 3, new int[] { 1, 1, 1, 1, 4, 4, 1, 4 }));
            RssTables.patternIndex.add(new Pattern(50, 6, new int[] { 3, 1, 1, 2, 1, 1, 6, 2 }));
            RssTables.patternIndex.add(new Pattern(51, 0, new int[] { 4, 1, 1, 2, 2, 1, 5, 1 }));
            RssTables.patternIndex.add(new Pattern(51, 3, new int[] { 2, 1, 1, 1, 4, 4, 2, 2 }));
            RssTables.patternIndex.add(new Pattern(51, 6, new int[] { 1, 1, 1, 2, 1, 2, 4, 5 }));
            RssTables.patternIndex.add(new Pattern(52, 0, new int[] { 1, 1, 1, 2, 2, 2, 2, 6 }));
            RssTables.patternIndex.add(new Pattern(52, 3, new int[] { 1, 1, 1, 1, 4, 5, 1, 3 }));
            RssTables.patternIndex.add(new Pattern(52, 6, new int[] { 2, 1, 1, 2, 1, 2, 5, 3 }));
            RssTables.patternIndex.add(new Pattern(53, 0, new int[] { 2, 1, 1, 2, 2, 2, 3, 4 }));
            RssTables.patternIndex.add(new Pattern(53, 3, new int[] { 2, 1, 1, 1, 4, 5, 2, 1 }));
            RssTables.patternIndex.add(new Pattern(53, 6, new int[] { 3, 1, 1, 2, 1, 2, 6, 1 }));
            RssTables.patternIndex.add(new Pattern(54, 0, new int[] { 3, 1, 1, 2, 2, 2, 4, 2 }));
            RssTables.patternIndex.add(new Pattern(54, 3, new int[] { 1, 1, 1, 1, 5, 1, 2, 5 }));
            RssTables.patternIndex.add(new Pattern(54, 6, new int[] { 1, 1, 1, 2, 1, 3, 4, 4 }));
            RssTables.patternIndex.add(new Pattern(55, 0, new int[] { 1, 1, 1, 2, 2, 3, 2, 5 }));
            RssTables.patternIndex.add(new Pattern(55, 3, new int[] { 2, 1, 1, 1, 5, 1, 3, 3 }));
            RssTables.patternIndex.add(new Pattern(55, 6, new int[] { 2, 1, 1, 2, 1, 3, 5, 2 }));
            RssTables.patternIndex.add(new Pattern(56, 0, new int[] { 2, 1, 1, 2, 2, 3, 3, 3 }));
            RssTables.patternIndex.add(new Pattern(56, 3, new int[] { 3, 1, 1, 1, 5, 1, 4, 1 }));
            RssTables.patternIndex.add(new Pattern(56, 6, new int[] { 1, 1, 1, 2, 1, 4, 4, 3 }));
            RssTables.patternIndex.add(new Pattern(57, 0, new int[] { 3, 1, 1, 2, 2, 3, 4, 1 }));
            RssTables.patternIndex.add(new Pattern(57, 3, new int[] { 1, 1, 1, 1, 5, 2, 2, 4 }));
            RssTables.patternIndex.add(new Pattern(57, 6, new int[] { 2, 1, 1, 2, 1, 4, 5, 1 }));
            RssTables.patternIndex.add(new Pattern(58, 0, new int[] { 1, 1, 1, 2, 2, 4, 2, 4 }));
            RssTables.patternIndex.add(new Pattern(58, 3, new int[] { 2, 1, 1, 1, 5, 2, 3, 2 }));
            RssTables.patternIndex.add(new Pattern(58, 6, new int[] { 1, 1, 1, 2, 1, 5, 4, 2 }));
            RssTables.patternIndex.add(new Pattern(59, 0, new int[] { 2, 1, 1, 2, 2, 4, 3, 2 }));
            RssTables.patternIndex.add(new Pattern(59, 3, new int[] { 1, 1, 1, 1, 5, 3, 2, 3 }));
            RssTables.patternIndex.add(new Pattern(59, 6, new int[] { 6, 1, 1, 2, 2, 1, 1, 3 }));
            RssTables.patternIndex.add(new Pattern(60, 0, new int[] { 1, 1, 1, 2, 3, 1, 3, 5 }));
            RssTables.patternIndex.add(new Pattern(60, 3, new int[] { 2, 1, 1, 1, 5, 3, 3, 1 }));
            RssTables.patternIndex.add(new Pattern(60, 6, new int[] { 1, 1, 1, 2, 2, 1, 5, 4 }));
            RssTables.patternIndex.add(new Pattern(61, 0, new int[] { 2, 1, 1, 2, 3, 1, 4, 3 }));
            RssTables.patternIndex.add(new Pattern(61, 3, new int[] { 1, 1, 1, 1, 5, 4, 2, 2 }));
            RssTables.patternIndex.add(new Pattern(61, 6, new int[] { 2, 1, 1, 2, 2, 1, 6, 2 }));
            RssTables.patternIndex.add(new Pattern(62, 0, new int[] { 3, 1, 1, 2, 3, 1, 5, 1 }));
            RssTables.patternIndex.add(new Pattern(62, 3, new int[] { 1, 1, 1, 1, 6, 1, 3, 3 }));
            RssTables.patternIndex.add(new Pattern(62, 6, new int[] { 6, 1, 1, 2, 2, 2, 1, 2 }));
            RssTables.patternIndex.add(new Pattern(63, 0, new int[] { 1, 1, 1, 2, 3, 2, 3, 4 }));
            RssTables.patternIndex.add(new Pattern(63, 3, new int[] { 2, 1, 1, 1, 6, 1, 4, 1 }));
            RssTables.patternIndex.add(new Pattern(63, 6, new int[] { 1, 1, 1, 2, 2, 2, 5, 3 }));
            RssTables.patternIndex.add(new Pattern(64, 0, new int[] { 2, 1, 1, 2, 3, 2, 4, 2 }));
            RssTables.patternIndex.add(new Pattern(64, 3, new int[] { 1, 1, 1, 1, 6, 2, 3, 2 }));
            RssTables.patternIndex.add(new Pattern(64, 6, new int[] { 2, 1, 1, 2, 2, 2, 6, 1 }));
            RssTables.patternIndex.add(new Pattern(65, 0, new int[] { 1, 1, 1, 2, 3, 3, 3, 3 }));
            RssTables.patternIndex.add(new Pattern(65, 3, new int[] { 1, 1, 1, 1, 6, 3, 3, 1 }));
            RssTables.patternIndex.add(new Pattern(65, 6, new int[] { 6, 1, 1, 2, 2, 3, 1, 1 }));
            RssTables.patternIndex.add(new Pattern(66, 0, new int[] { 2, 1, 1, 2, 3, 3, 4, 1 }));
            RssTables.patternIndex.add(new Pattern(66, 3, new int[] { 4, 1, 1, 2, 1, 1, 1, 6 }));
            RssTables.patternIndex.add(new Pattern(66, 6, new int[] { 1, 1, 1, 2, 2, 3, 5, 2 }));
            RssTables.patternIndex.add(new Pattern(67, 0, new int[] { 1, 1, 1, 2, 4, 1, 4, 3 }));
            RssTables.patternIndex.add(new Pattern(67, 3, new int[] { 5, 1, 1, 2, 1, 1, 2, 4 }));
            RssTables.patternIndex.add(new Pattern(67, 6, new int[] { 1, 1, 1, 2, 2, 4, 5, 1 }));
            RssTables.patternIndex.add(new Pattern(68, 0, new int[] { 2, 1, 1, 2, 4, 1, 5, 1 }));
            RssTables.patternIndex.add(new Pattern(68, 3, new int[] { 6, 1, 1, 2, 1, 1, 3, 2 }));
            RssTables.patternIndex.add(new Pattern(68, 6, new int[] { 5, 1, 1, 2, 3, 1, 1, 3 }));
            RssTables.patternIndex.add(new Pattern(69, 0, new int[] { 1, 1, 1, 2, 4, 2, 4, 2 }));
            RssTables.patternIndex.add(new Pattern(69, 3, new int[] { 4, 1, 1, 2, 1, 2, 1, 5 }));
            RssTables.patternIndex.add(new Pattern(69, 6, new int[] { 6, 1, 1, 2, 3, 1, 2, 1 }));
            RssTables.patternIndex.add(new Pattern(70, 0, new int[] { 1, 1, 1, 2, 4, 3, 4, 1 }));
            RssTables.patternIndex.add(new Pattern(70, 3, new int[] { 5, 1, 1, 2, 1, 2, 2, 3 }));
            RssTables.patternIndex.add(new Pattern(70, 6, new int[] { 1, 1, 1, 2, 3, 1, 6, 2 }));
            RssTables.patternIndex.add(new Pattern(71, 0, new int[] { 2, 1, 1, 3, 1, 1, 2, 6 }));
            RssTables.patternIndex.add(new Pattern(71, 3, new int[] { 6, 1, 1, 2, 1, 2, 3, 1 }));
            RssTables.patternIndex.add(new Pattern(71, 6, new int[] { 5, 1, 1, 2, 3, 2, 1, 2 }));
            RssTables.patternIndex.add(new Pattern(72, 0, new int[] { 3, 1, 1, 3, 1, 1, 3, 4 }));
            RssTables.patternIndex.add(new Pattern(72, 3, new int[] { 4, 1, 1, 2, 1, 3, 1, 4 }));
            RssTables.patternIndex.add(new Pattern(72, 6, new int[] { 1, 1, 1, 2, 3, 2, 6, 1 }));
            RssTables.patternIndex.add(new Pattern(73, 0, new int[] { 4, 1, 1, 3, 1, 1, 4, 2 }));
            RssTables.patternIndex.add(new Pattern(73, 3, new int[] { 5, 1, 1, 2, 1, 3, 2, 2 }));
            RssTables.patternIndex.add(new Pattern(73, 6, new int[] { 5, 1, 1, 2, 3, 3, 1, 1 }));
            RssTables.patternIndex.add(new Pattern(74, 0, new int[] { 2, 1, 1, 3, 1, 2, 2, 5 }));
            RssTables.patternIndex.add(new Pattern(74, 3, new int[] { 4, 1, 1, 2, 1, 4, 1, 3 }));
            RssTables.patternIndex.add(new Pattern(74, 6, new int[] { 4, 1, 1, 2, 4, 1, 1, 3 }));
            RssTables.patternIndex.add(new Pattern(75, 0, new int[] { 3, 1, 1, 3, 1, 2, 3, 3 }));
            RssTables.patternIndex.add(new Pattern(75, 3, new int[] { 5, 1, 1, 2, 1, 4, 2, 1 }));
            RssTables.patternIndex.add(new Pattern(75, 6, new int[] { 5, 1, 1, 2, 4, 1, 2, 1 }));
            RssTables.patternIndex.add(new Pattern(76, 0, new int[] { 4, 1, 1, 3, 1, 2, 4, 1 }));
            RssTables.patternIndex.add(new Pattern(76, 3, new int[] { 4, 1, 1, 2, 1, 5, 1, 2 }));
            RssTables.patternIndex.add(new Pattern(76, 6, new int[] { 4, 1, 1, 2, 4, 2, 1, 2 }));
            RssTables.patternIndex.add(new Pattern(77, 0, new int[] { 1, 1, 1, 3, 1, 3, 1, 6 }));
            RssTables.patternIndex.add(new Pattern(77, 3, new int[] { 4, 1, 1, 2, 1, 6, 1, 1 }));
            RssTables.patternIndex.add(new Pattern(77, 6, new int[] { 4, 1, 1, 2, 4, 3, 1, 1 }));
            RssTables.patternIndex.add(new Pattern(78, 0, new int[] { 2, 1, 1, 3, 1, 3, 2, 4 }));
            RssTables.patternIndex.add(new Pattern(78, 3, new int[] { 3, 1, 1, 2, 2, 1, 1, 6 }));
            RssTables.patternIndex.add(new Pattern(78, 6, new int[] { 3, 1, 1, 2, 5, 1, 1, 3 }));
            RssTables.patternIndex.add(new Pattern(79, 0, new int[] { 3, 1, 1, 3, 1, 3, 3, 2 }));
            RssTables.patternIndex.add(new Pattern(79, 3, new int[] { 4, 1, 1, 2, 2, 1, 2, 4 }));
            RssTables.patternIndex.add(new Pattern(79, 6, new int[] { 4, 1, 1, 2, 5, 1, 2, 1 }));
            RssTables.patternIndex.add(new Pattern(80, 0, new int[] { 1, 1, 1, 3, 1, 4, 1, 5 }));
            RssTables.patternIndex.add(new Pattern(80, 3, new int[] { 5, 1, 1, 2, 2, 1, 3, 2 }));
            RssTables.patternIndex.add(new Pattern(80, 6, new int[] { 3, 1, 1, 2, 5, 2, 1, 2 }));
            RssTables.patternIndex.add(new Pattern(81, 0, new int[] { 2, 1, 1, 3, 1, 4, 2, 3 }));
            RssTables.patternIndex.add(new Pattern(81, 3, new int[] { 3, 1, 1, 2, 2, 2, 1, 5 }));
            RssTables.patternIndex.add(new Pattern(81, 6, new int[] { 3, 1, 1, 2, 5, 3, 1, 1 }));
            RssTables.patternIndex.add(new Pattern(82, 0, new int[] { 1, 1, 1, 3, 1, 5, 1, 4 }));
            RssTables.patternIndex.add(new Pattern(82, 3, new int[] { 4, 1, 1, 2, 2, 2, 2, 3 }));
            RssTables.patternIndex.add(new Pattern(82, 6, new int[] { 2, 1, 1, 2, 6, 1, 1, 3 }));
            RssTables.patternIndex.add(new Pattern(83, 0, new int[] { 1, 1, 1, 3, 1, 6, 1, 3 }));
            RssTables.patternIndex.add(new Pattern(83, 3, new int[] { 5, 1, 1, 2, 2, 2, 3, 1 }));
            RssTables.patternIndex.add(new Pattern(83, 6, new int[] { 3, 1, 1, 2, 6, 1, 2, 1 }));
            RssTables.patternIndex.add(new Pattern(84, 0, new int[] { 1, 1, 1, 3, 2, 1, 2, 6 }));
            RssTables.patternIndex.add(new Pattern(84, 3, new int[] { 3, 1, 1, 2, 2, 3, 1, 4 }));
            RssTables.patternIndex.add(new Pattern(84, 6, new int[] { 2, 1, 1, 2, 6, 2, 1, 2 }));
            RssTables.patternIndex.add(new Pattern(85, 0, new int[] { 2, 1, 1, 3, 2, 1, 3, 4 }));
            RssTables.patternIndex.add(new Pattern(85, 3, new int[] { 4, 1, 1, 2, 2, 3, 2, 2 }));
            RssTables.patternIndex.add(new Pattern(85, 6, new int[] { 2, 1, 1, 2, 6, 3, 1, 1 }));
            RssTables.patternIndex.add(new Pattern(86, 0, new int[] { 3, 1, 1, 3, 2, 1, 4, 2 }));
            RssTables.patternIndex.add(new Pattern(86, 3, new int[] { 3, 1, 1, 2, 2, 4, 1, 3 }));
            RssTables.patternIndex.add(new Pattern(86, 6, new int[] { 1, 1, 1, 3, 1, 1, 4, 5 }));
            RssTables.patternIndex.add(new Pattern(87, 0, new int[] { 1, 1, 1, 3, 2, 2, 2, 5 }));
            RssTables.patternIndex.add(new Pattern(87, 3, new int[] { 4, 1, 1, 2, 2, 4, 2, 1 }));
            RssTables.patternIndex.add(new Pattern(87, 6, new int[] { 2, 1, 1, 3, 1, 1, 5, 3 }));
            RssTables.patternIndex.add(new Pattern(88, 0, new int[] { 2, 1, 1, 3, 2, 2, 3, 3 }));
            RssTables.patternIndex.add(new Pattern(88, 3, new int[] { 3, 1, 1, 2, 2, 5, 1, 2 }));
            RssTables.patternIndex.add(new Pattern(88, 6, new int[] { 3, 1, 1, 3, 1, 1, 6, 1 }));
            RssTables.patternIndex.add(new Pattern(89, 0, new int[] { 3, 1, 1, 3, 2, 2, 4, 1 }));
            RssTables.patternIndex.add(new Pattern(89, 3, new int[] { 3, 1, 1, 2, 2, 6, 1, 1 }));
            RssTables.patternIndex.add(new Pattern(89, 6, new int[] { 1, 1, 1, 3, 1, 2, 4, 4 }));
            RssTables.patternIndex.add(new Pattern(90, 0, new int[] { 1, 1, 1, 3, 2, 3, 2, 4 }));
            RssTables.patternIndex.add(new Pattern(90, 3, new int[] { 2, 1, 1, 2, 3, 1, 1, 6 }));
            RssTables.patternIndex.add(new Pattern(90, 6, new int[] { 2, 1, 1, 3, 1, 2, 5, 2 }));
            RssTables.patternIndex.add(new Pattern(91, 0, new int[] { 2, 1, 1, 3, 2, 3, 3, 2 }));
            RssTables.patternIndex.add(new Pattern(91, 3, new int[] { 3, 1, 1, 2, 3, 1, 2, 4 }));
            RssTables.patternIndex.add(new Pattern(91, 6, new int[] { 1, 1, 1, 3, 1, 3, 4, 3 }));
            RssTables.patternIndex.add(new Pattern(92, 0, new int[] { 1, 1, 1, 3, 2, 4, 2, 3 }));
            RssTables.patternIndex.add(new Pattern(92, 3, new int[] { 4, 1, 1, 2, 3, 1, 3, 2 }));
            RssTables.patternIndex.add(new Pattern(92, 6, new int[] { 2, 1, 1, 3, 1, 3, 5, 1 }));
            RssTables.patternIndex.add(new Pattern(93, 0, new int[] { 1, 1, 1, 3, 2, 5, 2, 2 }));
            RssTables.patternIndex.add(new Pattern(93, 3, new int[] { 2, 1, 1, 2, 3, 2, 1, 5 }));
            RssTables.patternIndex.add(new Pattern(93, 6, new int[] { 1, 1, 1, 3, 1, 4, 4, 2 }));
            RssTables.patternIndex.add(new Pattern(94, 0, new int[] { 1, 1, 1, 3, 3, 1, 3, 4 }));
            RssTables.patternIndex.add(new Pattern(94, 3, new int[] { 3, 1, 1, 2, 3, 2, 2, 3 }));
            RssTables.patternIndex.add(new Pattern(94, 6, new int[] { 1, 1, 1, 3, 1, 5, 4, 1 }));
            RssTables.patternIndex.add(new Pattern(95, 0, new int[] { 2, 1, 1, 3, 3, 1, 4, 2 }));
            RssTables.patternIndex.add(new Pattern(95, 3, new int[] { 4, 1, 1, 2, 3, 2, 3, 1 }));
            RssTables.patternIndex.add(new Pattern(95, 6, new int[] { 6, 1, 1, 3, 2, 1, 1, 2 }));
            RssTables.patternIndex.add(new Pattern(96, 0, new int[] { 1, 1, 1, 3, 3, 2, 3, 3 }));
            RssTables.patternIndex.add(new Pattern(96, 3, new int[] { 2, 1, 1, 2, 3, 3, 1, 4 }));
            RssTables.patternIndex.add(new Pattern(96, 6, new int[] { 1, 1, 1, 3, 2, 1, 5, 3 }));
            RssTables.patternIndex.add(new Pattern(97, 0, new int[] { 2, 1, 1, 3, 3, 2, 4, 1 }));
            RssTables.patternIndex.add(new Pattern(97, 3, new int[] { 3, 1, 1, 2, 3, 3, 2, 2 }));
            RssTables.patternIndex.add(new Pattern(97, 6, new int[] { 2, 1, 1, 3, 2, 1, 6, 1 }));
            RssTables.patternIndex.add(new Pattern(98, 0, new int[] { 1, 1, 1, 3, 3, 3, 3, 2 }));
            RssTables.patternIndex.add(new Pattern(98, 3, new int[] { 2, 1, 1, 2, 3, 4, 1, 3 }));
            RssTables.patternIndex.add(new Pattern(98, 6, new int[] { 6, 1, 1, 3, 2, 2, 1, 1 }));
            RssTables.patternIndex.add(new Pattern(99, 0, new int[] { 1, 1, 1, 3, 4, 1, 4, 2 }));
            RssTables.patternIndex.add(new Pattern(99, 3, new int[] { 3, 1, 1, 2, 3, 4, 2, 1 }));
            RssTables.patternIndex.add(new Pattern(99, 6, new int[] { 1, 1, 1, 3, 2, 2, 5, 2 }));
            RssTables.patternIndex.add(new Pattern(100, 0, new int[] { 2, 1, 1, 4, 1, 1, 2, 5 }));
            RssTables.patternIndex.add(new Pattern(100, 3, new int[] { 2, 1, 1, 2, 3, 5, 1, 2 }));
            RssTables.patternIndex.add(new Pattern(100, 6, new int[] { 1, 1, 1, 3, 2, 3, 5, 1 }));
            RssTables.patternIndex.add(new Pattern(101, 0, new int[] { 3, 1, 1, 4, 1, 1, 3, 3 }));
            RssTables.patternIndex.add(new Pattern(101, 3, new int[] { 2, 1, 1, 2, 3, 6, 1, 1 }));
            RssTables.patternIndex.add(new Pattern(101, 6, new int[] { 5, 1, 1, 3, 3, 1, 1, 2 }));
            RssTables.patternIndex.add(new Pattern(102, 0, new int[] { 4, 1, 1, 4, 1, 1, 4, 1 }));
            RssTables.patternIndex.add(new Pattern(102, 3, new int[] { 1, 1, 1, 2, 4, 1, 1, 6 }));
            RssTables.patternIndex.add(new Pattern(102, 6, new int[] { 1, 1, 1, 3, 3, 1, 6, 1 }));
            RssTables.patternIndex.add(new Pattern(103, 0, new int[] { 1, 1, 1, 4, 1, 2, 1, 6 }));
            RssTables.patternIndex.add(new Pattern(103, 3, new int[] { 2, 1, 1, 2, 4, 1, 2, 4 }));
            RssTables.patternIndex.add(new Pattern(103, 6, new int[] { 5, 1, 1, 3, 3, 2, 1, 1 }));
            RssTables.patternIndex.add(new Pattern(104, 0, new int[] { 2, 1, 1, 4, 1, 2, 2, 4 }));
            RssTables.patternIndex.add(new Pattern(104, 3, new int[] { 3, 1, 1, 2, 4, 1, 3, 2 }));
            RssTables.patternIndex.add(new Pattern(104, 6, new int[] { 4, 1, 1, 3, 4, 1, 1, 2 }));
            RssTables.patternIndex.add(new Pattern(105, 0, new int[] { 3, 1, 1, 4, 1, 2, 3, 2 }));
            RssTables.patternIndex.add(new Pattern(105, 3, new int[] { 1, 1, 1, 2, 4, 2, 1, 5 }));
            RssTables.patternIndex.add(new Pattern(105, 6, new int[] { 4, 1, 1, 3, 4, 2, 1, 1 }));
            RssTables.patternIndex.add(new Pattern(106, 0, new int[] { 1, 1, 1, 4, 1, 3, 1, 5 }));
            RssTables.patternIndex.add(new Pattern(106, 3, new int[] { 2, 1, 1, 2, 4, 2, 2, 3 }));
            RssTables.patternIndex.add(new Pattern(106, 6, new int[] { 3, 1, 1, 3, 5, 1, 1, 2 }));
            RssTables.patternIndex.add(new Pattern(107, 0, new int[] { 2, 1, 1, 4, 1, 3, 2, 3 }));
            RssTables.patternIndex.add(new Pattern(107, 3, new int[] { 3, 1, 1, 2, 4, 2, 3, 1 }));
            RssTables.patternIndex.add(new Pattern(107, 6, new int[] { 3, 1, 1, 3, 5, 2, 1, 1 }));
            RssTables.patternIndex.add(new Pattern(108, 0, new int[] { 3, 1, 1, 4, 1, 3, 3, 1 }));
            RssTables.patternIndex.add(new Pattern(108, 3, new int[] { 1, 1, 1, 2, 4, 3, 1, 4 }));
            RssTables.patternIndex.add(new Pattern(108, 6, new int[] { 2, 1, 1, 3, 6, 1, 1, 2 }));
            RssTables.patternIndex.add(new Pattern(109, 0, new int[] { 1, 1, 1, 4, 1, 4, 1, 4 }));
            RssTables.patternIndex.add(new Pattern(109, 3, new int[] { 2, 1, 1, 2, 4, 3, 2, 2 }));
            RssTables.patternIndex.add(new Pattern(109, 6, new int[] { 2, 1, 1, 3, 6, 2, 1, 1 }));
            RssTables.patternIndex.add(new Pattern(110, 0, new int[] { 2, 1, 1, 4, 1, 4, 2, 2 }));
            RssTables.patternIndex.add(new Pattern(110, 3, new int[] { 1, 1, 1, 2, 4, 4, 1, 3 }));
            RssTables.patternIndex.add(new Pattern(110, 6, new int[] { 1, 1, 1, 4, 1, 1, 4, 4 }));
            RssTables.patternIndex.add(new Pattern(111, 0, new int[] { 1, 1, 1, 4, 1, 5, 1, 3 }));
            RssTables.patternIndex.add(new Pattern(111, 3, new int[] { 2, 1, 1, 2, 4, 4, 2, 1 }));
            RssTables.patternIndex.add(new Pattern(111, 6, new int[] { 2, 1, 1, 4, 1, 1, 5, 2 }));
            RssTables.patternIndex.add(new Pattern(112, 0, new int[] { 2, 1, 1, 4, 1, 5, 2, 1 }));
            RssTables.patternIndex.add(new Pattern(112, 3, new int[] { 1, 1, 1, 2, 4, 5, 1, 2 }));
            RssTables.patternIndex.add(new Pattern(112, 6, new int[] { 1, 1, 1, 4, 1, 2, 4, 3 }));
            RssTables.patternIndex.add(new Pattern(113, 0, new int[] { 1, 1, 1, 4, 2, 1, 2, 5 }));
            RssTables.patternIndex.add(new Pattern(113, 3, new int[] { 1, 1, 1, 2, 5, 1, 2, 4 }));
            RssTables.patternIndex.add(new Pattern(113, 6, new int[] { 2, 1, 1, 4, 1, 2, 5, 1 }));
            RssTables.patternIndex.add(new Pattern(114, 0, new int[] { 2, 1, 1, 4, 2, 1, 3, 3 }));
            RssTables.patternIndex.add(new Pattern(114, 3, new int[] { 2, 1, 1, 2, 5, 1, 3, 2 }));
            RssTables.patternIndex.add(new Pattern(114, 6, new int[] { 1, 1, 1, 4, 1, 3, 4, 2 }));
            RssTables.patternIndex.add(new Pattern(115, 0, new int[] { 3, 1, 1, 4, 2, 1, 4, 1 }));
            RssTables.patternIndex.add(new Pattern(115, 3, new int[] { 1, 1, 1, 2, 5, 2, 2, 3 }));
            RssTables.patternIndex.add(new Pattern(115, 6, new int[] { 1, 1, 1, 4, 1, 4, 4, 1 }));
            RssTables.patternIndex.add(new Pattern(116, 0, new int[] { 1, 1, 1, 4, 2, 2, 2, 4 }));
            RssTables.patternIndex.add(new Pattern(116, 3, new int[] { 2, 1, 1, 2, 5, 2, 3, 1 }));
            RssTables.patternIndex.add(new Pattern(116, 6, new int[] { 6, 1, 1, 4, 2, 1, 1, 1 }));
            RssTables.patternIndex.add(new Pattern(117, 0, new int[] { 2, 1, 1, 4, 2, 2, 3, 2 }));
            RssTables.patternIndex.add(new Pattern(117, 3, new int[] { 1, 1, 1, 2, 5, 3, 2, 2 }));
            RssTables.patternIndex.add(new Pattern(117, 6, new int[] { 1, 1, 1, 4, 2, 1, 5, 2 }));
            RssTables.patternIndex.add(new Pattern(118, 0, new int[] { 1, 1, 1, 4, 2, 3, 2, 3 }));
            RssTables.patternIndex.add(new Pattern(118, 3, new int[] { 1, 1, 1, 2, 5, 4, 2, 1 }));
            RssTables.patternIndex.add(new Pattern(118, 6, new int[] { 1, 1, 1, 4, 2, 2, 5, 1 }));
            RssTables.patternIndex.add(new Pattern(119, 0, new int[] { 2, 1, 1, 4, 2, 3, 3, 1 }));
            RssTables.patternIndex.add(new Pattern(119, 3, new int[] { 1, 1, 1, 2, 6, 1, 3, 2 }));
            RssTables.patternIndex.add(new Pattern(119, 6, new int[] { 5, 1, 1, 4, 3, 1, 1, 1 }));
            RssTables.patternIndex.add(new Pattern(120, 0, new int[] { 1, 1, 1, 4, 2, 4, 2, 2 }));
            RssTables.patternIndex.add(new Pattern(120, 3, new int[] { 1, 1, 1, 2, 6, 2, 3, 1 }));
            RssTables.patternIndex.add(new Pattern(120, 6, new int[] { 4, 1, 1, 4, 4, 1, 1, 1 }));
            RssTables.patternIndex.add(new Pattern(121, 0, new int[] { 1, 1, 1, 4, 2, 5, 2, 1 }));
            RssTables.patternIndex.add(new Pattern(121, 3, new int[] { 4, 1, 1, 3, 1, 1, 1, 5 }));
            RssTables.patternIndex.add(new Pattern(121, 6, new int[] { 3, 1, 1, 4, 5, 1, 1, 1 }));
            RssTables.patternIndex.add(new Pattern(122, 0, new int[] { 2, 1, 1, 4, 3, 1, 4, 1 }));
            RssTables.patternIndex.add(new Pattern(122, 3, new int[] { 5, 1, 1, 3, 1, 1, 2, 3 }));
            RssTables.patternIndex.add(new Pattern(122, 6, new int[] { 1, 1, 1, 5, 1, 1, 4, 3 }));
            RssTables.patternIndex.add(new Pattern(123, 0, new int[] { 1, 1, 1, 4, 3, 3, 3, 1 }));
            RssTables.patternIndex.add(new Pattern(123, 3, new int[] { 6, 1, 1, 3, 1, 1, 3, 1 }));
            RssTables.patternIndex.add(new Pattern(123, 6, new int[] { 2, 1, 1, 5, 1, 1, 5, 1 }));
            RssTables.patternIndex.add(new Pattern(124, 0, new int[] { 1, 1, 1, 5, 1, 1, 1, 6 }));
            RssTables.patternIndex.add(new Pattern(124, 3, new int[] { 4, 1, 1, 3, 1, 2, 1, 4 }));
            RssTables.patternIndex.add(new Pattern(124, 6, new int[] { 1, 1, 1, 5, 1, 2, 4, 2 }));
            RssTables.patternIndex.add(new Pattern(125, 0, new int[] { 2, 1, 1, 5, 1, 1, 2, 4 }));
            RssTables.patternIndex.add(new Pattern(125, 3, new int[] { 5, 1, 1, 3, 1, 2, 2, 2 }));
            RssTables.patternIndex.add(new Pattern(125, 6, new int[] { 1, 1, 1, 5, 1, 3, 4, 1 }));
            RssTables.patternIndex.add(new Pattern(126, 0, new int[] { 3, 1, 1, 5, 1, 1, 3, 2 }));
            RssTables.patternIndex.add(new Pattern(126, 3, new int[] { 4, 1, 1, 3, 1, 3, 1, 3 }));
            RssTables.patternIndex.add(new Pattern(126, 6, new int[] { 1, 1, 1, 5, 2, 1, 5, 1 }));
            RssTables.patternIndex.add(new Pattern(127, 0, new int[] { 1, 1, 1, 5, 1, 2, 1, 5 }));
            RssTables.patternIndex.add(new Pattern(127, 3, new int[] { 5, 1, 1, 3, 1, 3, 2, 1 }));
            RssTables.patternIndex.add(new Pattern(127, 6, new int[] { 1, 1, 1, 6, 1, 1, 4, 2 }));
            RssTables.patternIndex.add(new Pattern(128, 0, new int[] { 2, 1, 1, 5, 1, 2, 2, 3 }));
            RssTables.patternIndex.add(new Pattern(128, 3, new int[] { 4, 1, 1, 3, 1, 4, 1, 2 }));
            RssTables.patternIndex.add(new Pattern(128, 6, new int[] { 1, 1, 1, 6, 1, 2, 4, 1 }));
            RssTables.patternIndex.add(new Pattern(129, 0, new int[] { 3, 1, 1, 5, 1, 2, 3, 1 }));
            RssTables.patternIndex.add(new Pattern(129, 3, new int[] { 4, 1, 1, 3, 1, 5, 1, 1 }));
            RssTables.patternIndex.add(new Pattern(129, 6, new int[] { 1, 2, 1, 1, 1, 1, 4, 6 }));
            RssTables.patternIndex.add(new Pattern(130, 0, new int[] { 1, 1, 1, 5, 1, 3, 1, 4 }));
            RssTables.patternIndex.add(new Pattern(130, 3, new int[] { 3, 1, 1, 3, 2, 1, 1, 5 }));
            RssTables.patternIndex.add(new Pattern(130, 6, new int[] { 2, 2, 1, 1, 1, 1, 5, 4 }));
            RssTables.patternIndex.add(new Pattern(131, 0, new int[] { 2, 1, 1, 5, 1, 3, 2, 2 }));
            RssTables.patternIndex.add(new Pattern(131, 3, new int[] { 4, 1, 1, 3, 2, 1, 2, 3 }));
            RssTables.patternIndex.add(new Pattern(131, 6, new int[] { 3, 2, 1, 1, 1, 1, 6, 2 }));
            RssTables.patternIndex.add(new Pattern(132, 0, new int[] { 1, 1, 1, 5, 1, 4, 1, 3 }));
            RssTables.patternIndex.add(new Pattern(132, 3, new int[] { 5, 1, 1, 3, 2, 1, 3, 1 }));
            RssTables.patternIndex.add(new Pattern(132, 6, new int[] { 1, 2, 1, 1, 1, 2, 4, 5 }));
            RssTables.patternIndex.add(new Pattern(133, 0, new int[] { 2, 1, 1, 5, 1, 4, 2, 1 }));
            RssTables.patternIndex.add(new Pattern(133, 3, new int[] { 3, 1, 1, 3, 2, 2, 1, 4 }));
            RssTables.patternIndex.add(new Pattern(133, 6, new int[] { 2, 2, 1, 1, 1, 2, 5, 3 }));
            RssTables.patternIndex.add(new Pattern(134, 0, new int[] { 1, 1, 1, 5, 1, 5, 1, 2 }));
            RssTables.patternIndex.add(new Pattern(134, 3, new int[] { 4, 1, 1, 3, 2, 2, 2, 2 }));
            RssTables.patternIndex.add(new Pattern(134, 6, new int[] { 3, 2, 1, 1, 1, 2, 6, 1 }));
            RssTables.patternIndex.add(new Pattern(135, 0, new int[] { 1, 1, 1, 5, 2, 1, 2, 4 }));
            RssTables.patternIndex.add(new Pattern(135, 3, new int[] { 3, 1, 1, 3, 2, 3, 1, 3 }));
            RssTables.patternIndex.add(new Pattern(135, 6, new int[] { 1, 2, 1, 1, 1, 3, 4, 4 }));
            RssTables.patternIndex.add(new Pattern(136, 0, new int[] { 1, 1, 1, 5, 2, 2, 2, 3 }));
            RssTables.patternIndex.add(new Pattern(136, 3, new int[] { 4, 1, 1, 3, 2, 3, 2, 1 }));
            RssTables.patternIndex.add(new Pattern(136, 6, new int[] { 2, 2, 1, 1, 1, 3, 5, 2 }));
            RssTables.patternIndex.add(new Pattern(137, 0, new int[] { 1, 1, 1, 5, 2, 3, 2, 2 }));
            RssTables.patternIndex.add(new Pattern(137, 3, new int[] { 3, 1, 1, 3, 2, 4, 1, 2 }));
            RssTables.patternIndex.add(new Pattern(137, 6, new int[] { 1, 2, 1, 1, 1, 4, 4, 3 }));
            RssTables.patternIndex.add(new Pattern(138, 0, new int[] { 1, 1, 1, 6, 1, 1, 1, 5 }));
            RssTables.patternIndex.add(new Pattern(138, 3, new int[] { 3, 1, 1, 3, 2, 5, 1, 1 }));
            RssTables.patternIndex.add(new Pattern(138, 6, new int[] { 2, 2, 1, 1, 1, 4, 5, 1 }));
            RssTables.patternIndex.add(new Pattern(139, 0, new int[] { 3, 1, 1, 6, 1, 1, 3, 1 }));
            RssTables.patternIndex.add(new Pattern(139, 3, new int[] { 2, 1, 1, 3, 3, 1, 1, 5 }));
            RssTables.patternIndex.add(new Pattern(139, 6, new int[] { 1, 2, 1, 1, 1, 5, 4, 2 }));
            RssTables.patternIndex.add(new Pattern(140, 0, new int[] { 2, 1, 1, 6, 1, 2, 2, 2 }));
            RssTables.patternIndex.add(new Pattern(140, 3, new int[] { 3, 1, 1, 3, 3, 1, 2, 3 }));
            RssTables.patternIndex.add(new Pattern(140, 6, new int[] { 6, 2, 1, 1, 2, 1, 1, 3 }));
            RssTables.patternIndex.add(new Pattern(141, 0, new int[] { 2, 1, 1, 6, 1, 3, 2, 1 }));
            RssTables.patternIndex.add(new Pattern(141, 3, new int[] { 4, 1, 1, 3, 3, 1, 3, 1 }));
            RssTables.patternIndex.add(new Pattern(141, 6, new int[] { 1, 2, 1, 1, 2, 1, 5, 4 }));
            RssTables.patternIndex.add(new Pattern(142, 0, new int[] { 1, 1, 1, 6, 1, 5, 1, 1 }));
            RssTables.patternIndex.add(new Pattern(142, 3, new int[] { 2, 1, 1, 3, 3, 2, 1, 4 }));
            RssTables.patternIndex.add(new Pattern(142, 6, new int[] { 2, 2, 1, 1, 2, 1, 6, 2 }));
            RssTables.patternIndex.add(new Pattern(143, 0, new int[] { 3, 2, 1, 1, 1, 1, 3, 5 }));
            RssTables.patternIndex.add(new Pattern(143, 3, new int[] { 3, 1, 1, 3, 3, 2, 2, 2 }));
            RssTables.patternIndex.add(new Pattern(143, 6, new int[] { 6, 2, 1, 1, 2, 2, 1, 2 }));
            RssTables.patternIndex.add(new Pattern(144, 0, new int[] { 4, 2, 1, 1, 1, 1, 4, 3 }));
            RssTables.patternIndex.add(new Pattern(144, 3, new int[] { 2, 1, 1, 3, 3, 3, 1, 3 }));
            RssTables.patternIndex.add(new Pattern(144, 6, new int[] { 1, 2, 1, 1, 2, 2, 5, 3 }));
            RssTables.patternIndex.add(new Pattern(145, 0, new int[] { 5, 2, 1, 1, 1, 1, 5, 1 }));
            RssTables.patternIndex.add(new Pattern(145, 3, new int[] { 3, 1, 1, 3, 3, 3, 2, 1 }));
            RssTables.patternIndex.add(new Pattern(145, 6, new int[] { 2, 2, 1, 1, 2, 2, 6, 1 }));
            RssTables.patternIndex.add(new Pattern(146, 0, new int[] { 2, 2, 1, 1, 1, 2, 2, 6 }));
            RssTables.patternIndex.add(new Pattern(146, 3, new int[] { 2, 1, 1, 3, 3, 4, 1, 2 }));
            RssTables.patternIndex.add(new Pattern(146, 6, new int[] { 6, 2, 1, 1, 2, 3, 1, 1 }));
            RssTables.patternIndex.add(new Pattern(147, 0, new int[] { 3, 2, 1, 1, 1, 2, 3, 4 }));
            RssTables.patternIndex.add(new Pattern(147, 3, new int[] { 2, 1, 1, 3, 3, 5, 1, 1 }));
            RssTables.patternIndex.add(new Pattern(147, 6, new int[] { 1, 2, 1, 1, 2, 3, 5, 2 }));
            RssTables.patternIndex.add(new Pattern(148, 0, new int[] { 4, 2, 1, 1, 1, 2, 4, 2 }));
            RssTables.patternIndex.add(new Pattern(148, 3, new int[] { 1, 1, 1, 3, 4, 1, 1, 5 }));
            RssTables.patternIndex.add(new Pattern(148, 6, new int[] { 1, 2, 1, 1, 2, 4, 5, 1 }));
            RssTables.patternIndex.add(new Pattern(149, 0, new int[] { 2, 2, 1, 1, 1, 3, 2, 5 }));
            RssTables.patternIndex.add(new Pattern(149, 3, new int[] { 2, 1, 1, 3, 4, 1, 2, 3 }));
            RssTables.patternIndex.add(new Pattern(149, 6, new int[] { 5, 2, 1, 1, 3, 1, 1, 3 }));
            RssTables.patternIndex.add(new Pattern(150, 0, new int[] { 3, 2, 1, 1, 1, 3, 3, 3 }));
            RssTables.patternIndex.add(new Pattern(150, 3, new int[] { 3, 1, 1, 3, 4, 1, 3, 1 }));
            RssTables.patternIndex.add(new Pattern(150, 6, new int[] { 6, 2, 1, 1, 3, 1, 2, 1 }));
            RssTables.patternIndex.add(new Pattern(151, 0, new int[] { 4, 2, 1, 1, 1, 3, 4, 1 }));
            RssTables.patternIndex.add(new Pattern(151, 3, new int[] { 1, 1, 1, 3, 4, 2, 1, 4 }));
            RssTables.patternIndex.add(new Pattern(151, 6, new int[] { 1, 2, 1, 1, 3, 1, 6, 2 }));
            RssTables.patternIndex.add(new Pattern(152, 0, new int[] { 1, 2, 1, 1, 1, 4, 1, 6 }));
            RssTables.patternIndex.add(new Pattern(152, 3, new int[] { 2, 1, 1, 3, 4, 2, 2, 2 }));
            RssTables.patternIndex.add(new Pattern(152, 6, new int[] { 5, 2, 1, 1, 3, 2, 1, 2 }));
            RssTables.patternIndex.add(new Pattern(153, 0, new int[] { 2, 2, 1, 1, 1, 4, 2, 4 }));
            RssTables.patternIndex.add(new Pattern(153, 3, new int[] { 1, 1, 1, 3, 4, 3, 1, 3 }));
            RssTables.patternIndex.add(new Pattern(153, 6, new int[] { 1, 2, 1, 1, 3, 2, 6, 1 }));
            RssTables.patternIndex.add(new Pattern(154, 0, new int[] { 1, 2, 1, 1, 1, 5, 1, 5 }));
            RssTables.patternIndex.add(new Pattern(154, 3, new int[] { 2, 1, 1, 3, 4, 3, 2, 1 }));
            RssTables.patternIndex.add(new Pattern(154, 6, new int[] { 5, 2, 1, 1, 3, 3, 1, 1 }));
            RssTables.patternIndex.add(new Pattern(155, 0, new int[] { 2, 2, 1, 1, 2, 1, 3, 5 }));
            RssTables.patternIndex.add(new Pattern(155, 3, new int[] { 1, 1, 1, 3, 4, 4, 1, 2 }));
            RssTables.patternIndex.add(new Pattern(155, 6, new int[] { 4, 2, 1, 1, 4, 1, 1, 3 }));
            RssTables.patternIndex.add(new Pattern(156, 0, new int[] { 3, 2, 1, 1, 2, 1, 4, 3 }));
            RssTables.patternIndex.add(new Pattern(156, 3, new int[] { 1, 1, 1, 3, 4, 5, 1, 1 }));
            RssTables.patternIndex.add(new Pattern(156, 6, new int[] { 5, 2, 1, 1, 4, 1, 2, 1 }));
            RssTables.patternIndex.add(new Pattern(157, 0, new int[] { 4, 2, 1, 1, 2, 1, 5, 1 }));
            RssTables.patternIndex.add(new Pattern(157, 3, new int[] { 1, 1, 1, 3, 5, 1, 2, 3 }));
            RssTables.patternIndex.add(new Pattern(157, 6, new int[] { 4, 2, 1, 1, 4, 2, 1, 2 }));
            RssTables.patternIndex.add(new Pattern(158, 0, new int[] { 1, 2, 1, 1, 2, 2, 2, 6 }));
            RssTables.patternIndex.add(new Pattern(158, 3, new int[] { 2, 1, 1, 3, 5, 1, 3, 1 }));
            RssTables.patternIndex.add(new Pattern(158, 6, new int[] { 4, 2, 1, 1, 4, 3, 1, 1 }));
            RssTables.patternIndex.add(new Pattern(159, 0, new int[] { 2, 2, 1, 1, 2, 2, 3, 4 }));
            RssTables.patternIndex.add(new Pattern(159, 3, new int[] { 1, 1, 1, 3, 5, 2, 2, 2 }));
            RssTables.patternIndex.add(new Pattern(159, 6, new int[] { 3, 2, 1, 1, 5, 1, 1, 3 }));
            RssTables.patternIndex.add(new Pattern(160, 0, new int[] { 3, 2, 1, 1, 2, 2, 4, 2 }));
            RssTables.patternIndex.add(new Pattern(160, 3, new int[] { 1, 1, 1, 3, 5, 3, 2, 1 }));
            RssTables.patternIndex.add(new Pattern(160, 6, new int[] { 4, 2, 1, 1, 5, 1, 2, 1 }));
            RssTables.patternIndex.add(new Pattern(161, 0, new int[] { 1, 2, 1, 1, 2, 3, 2, 5 }));
            RssTables.patternIndex.add(new Pattern(161, 3, new int[] { 1, 1, 1, 3, 6, 1, 3, 1 }));
            RssTables.patternIndex.add(new Pattern(161, 6, new int[] { 3, 2, 1, 1, 5, 2, 1, 2 }));
            RssTables.patternIndex.add(new Pattern(162, 0, new int[] { 2, 2, 1, 1, 2, 3, 3, 3 }));
            RssTables.patternIndex.add(new Pattern(162, 3, new int[] { 4, 1, 1, 4, 1, 1, 1, 4 }));
            RssTables.patternIndex.add(new Pattern(162, 6, new int[] { 3, 2, 1, 1, 5, 3, 1, 1 }));
            RssTables.patternIndex.add(new Pattern(163, 0, new int[] { 1, 2, 1, 1, 2, 4, 2, 4 }));
            RssTables.patternIndex.add(new Pattern(163, 3, new int[] { 5, 1, 1, 4, 1, 1, 2, 2 }));
            RssTables.patternIndex.add(new Pattern(163, 6, new int[] { 2, 2, 1, 1, 6, 1, 1, 3 }));
            RssTables.patternIndex.add(new Pattern(164, 0, new int[] { 1, 2, 1, 1, 2, 5, 2, 3 }));
            RssTables.patternIndex.add(new Pattern(164, 3, new int[] { 4, 1, 1, 4, 1, 2, 1, 3 }));
            RssTables.patternIndex.add(new Pattern(164, 6, new int[] { 3, 2, 1, 1, 6, 1, 2, 1 }));
            RssTables.patternIndex.add(new Pattern(165, 0, new int[] { 1, 2, 1, 1, 3, 1, 3, 5 }));
            RssTables.patternIndex.add(new Pattern(165, 3, new int[] { 5, 1, 1, 4, 1, 2, 2, 1 }));
            RssTables.patternIndex.add(new Pattern(165, 6, new int[] { 2, 2, 1, 1, 6, 2, 1, 2 }));
            RssTables.patternIndex.add(new Pattern(166, 0, new int[] { 2, 2, 1, 1, 3, 1, 4, 3 }));
            RssTables.patternIndex.add(new Pattern(166, 3, new int[] { 4, 1, 1, 4, 1, 3, 1, 2 }));
            RssTables.patternIndex.add(new Pattern(166, 6, new int[] { 2, 2, 1, 1, 6, 3, 1, 1 }));
            RssTables.patternIndex.add(new Pattern(167, 0, new int[] { 3, 2, 1, 1, 3, 1, 5, 1 }));
            RssTables.patternIndex.add(new Pattern(167, 3, new int[] { 4, 1, 1, 4, 1, 4, 1, 1 }));
            RssTables.patternIndex.add(new Pattern(167, 6, new int[] { 2, 1, 2, 1, 1, 1, 4, 5 }));
            RssTables.patternIndex.add(new Pattern(168, 0, new int[] { 1, 2, 1, 1, 3, 2, 3, 4 }));
            RssTables.patternIndex.add(new Pattern(168, 3, new int[] { 3, 1, 1, 4, 2, 1, 1, 4 }));
            RssTables.patternIndex.add(new Pattern(168, 6, new int[] { 3, 1, 2, 1, 1, 1, 5, 3 }));
            RssTables.patternIndex.add(new Pattern(169, 0, new int[] { 2, 2, 1, 1, 3, 2, 4, 2 }));
            RssTables.patternIndex.add(new Pattern(169, 3, new int[] { 4, 1, 1, 4, 2, 1, 2, 2 }));
            RssTables.patternIndex.add(new Pattern(169, 6, new int[] { 4, 1, 2, 1, 1, 1, 6, 1 }));
            RssTables.patternIndex.add(new Pattern(170, 0, new int[] { 1, 2, 1, 1, 3, 3, 3, 3 }));
            RssTables.patternIndex.add(new Pattern(170, 3, new int[] { 3, 1, 1, 4, 2, 2, 1, 3 }));
            RssTables.patternIndex.add(new Pattern(170, 6, new int[] { 1, 1, 2, 1, 1, 2, 3, 6 }));
            RssTables.patternIndex.add(new Pattern(171, 0, new int[] { 1, 2, 1, 1, 3, 4, 3, 2 }));
            RssTables.patternIndex.add(new Pattern(171, 3, new int[] { 4, 1, 1, 4, 2, 2, 2, 1 }));
            RssTables.patternIndex.add(new Pattern(171, 6, new int[] { 2, 1, 2, 1, 1, 2, 4, 4 }));
            RssTables.patternIndex.add(new Pattern(172, 0, new int[] { 1, 2, 1, 1, 4, 1, 4, 3 }));
            RssTables.patternIndex.add(new Pattern(172, 3, new int[] { 3, 1, 1, 4, 2, 3, 1, 2 }));
            RssTables.patternIndex.add(new Pattern(172, 6, new int[] { 3, 1, 2, 1, 1, 2, 5, 2 }));
            RssTables.patternIndex.add(new Pattern(173, 0, new int[] { 2, 2, 1, 1, 4, 1, 5, 1 }));
            RssTables.patternIndex.add(new Pattern(173, 3, new int[] { 3, 1, 1, 4, 2, 4, 1, 1 }));
            RssTables.patternIndex.add(new Pattern(173, 6, new int[] { 1, 1, 2, 1, 1, 3, 3, 5 }));
            RssTables.patternIndex.add(new Pattern(174, 0, new int[] { 1, 2, 1, 1, 4, 2, 4, 2 }));
            RssTables.patternIndex.add(new Pattern(174, 3, new int[] { 2, 1, 1, 4, 3, 1, 1, 4 }));
            RssTables.patternIndex.add(new Pattern(174, 6, new int[] { 2, 1, 2, 1, 1, 3, 4, 3 }));
            RssTables.patternIndex.add(new Pattern(175, 0, new int[] { 1, 2, 1, 1, 5, 1, 5, 1 }));
            RssTables.patternIndex.add(new Pattern(175, 3, new int[] { 3, 1, 1, 4, 3, 1, 2, 2 }));
            RssTables.patternIndex.add(new Pattern(175, 6, new int[] { 3, 1, 2, 1, 1, 3, 5, 1 }));
            RssTables.patternIndex.add(new Pattern(176, 0, new int[] { 3, 1, 2, 1, 1, 1, 2, 6 }));
            RssTables.patternIndex.add(new Pattern(176, 3, new int[] { 2, 1, 1, 4, 3, 2, 1, 3 }));
            RssTables.patternIndex.add(new Pattern(176, 6, new int[] { 1, 1, 2, 1, 1, 4, 3, 4 }));
            RssTables.patternIndex.add(new Pattern(177, 0, new int[] { 4, 1, 2, 1, 1, 1, 3, 4 }));
            RssTables.patternIndex.add(new Pattern(177, 3, new int[] { 3, 1, 1, 4, 3, 2, 2, 1 }));
            RssTables.patternIndex.add(new Pattern(177, 6, new int[] { 2, 1, 2, 1, 1, 4, 4, 2 }));
            RssTables.patternIndex.add(new Pattern(178, 0, new int[] { 5, 1, 2, 1, 1, 1, 4, 2 }));
            RssTables.patternIndex.add(new Pattern(178, 3, new int[] { 2, 1, 1, 4, 3, 3, 1, 2 }));
            RssTables.patternIndex.add(new Pattern(178, 6, new int[] { 1, 1, 2, 1, 1, 5, 3, 3 }));
            RssTables.patternIndex.add(new Pattern(179, 0, new int[] { 3, 1, 2, 1, 1, 2, 2, 5 }));
            RssTables.patternIndex.add(new Pattern(179, 3, new int[] { 2, 1, 1, 4, 3, 4, 1, 1 }));
            RssTables.patternIndex.add(new Pattern(179, 6, new int[] { 2, 1, 2, 1, 1, 5, 4, 1 }));
            RssTables.patternIndex.add(new Pattern(180, 0, new int[] { 4, 1, 2, 1, 1, 2, 3, 3 }));
            RssTables.patternIndex.add(new Pattern(180, 3, new int[] { 1, 1, 1, 4, 4, 1, 1, 4 }));
            RssTables.patternIndex.add(new Pattern(180, 6, new int[] { 1, 1, 2, 1, 1, 6, 3, 2 }));
            RssTables.patternIndex.add(new Pattern(181, 0, new int[] { 5, 1, 2, 1, 1, 2, 4, 1 }));
            RssTables.patternIndex.add(new Pattern(181, 3, new int[] { 2, 1, 1, 4, 4, 1, 2, 2 }));
            RssTables.patternIndex.add(new Pattern(181, 6, new int[] { 1, 2, 1, 2, 1, 1, 4, 5 }));
            RssTables.patternIndex.add(new Pattern(182, 0, new int[] { 2, 1, 2, 1, 1, 3, 1, 6 }));
            RssTables.patternIndex.add(new Pattern(182, 3, new int[] { 1, 1, 1, 4, 4, 2, 1, 3 }));
            RssTables.patternIndex.add(new Pattern(182, 6, new int[] { 2, 2, 1, 2, 1, 1, 5, 3 }));
            RssTables.patternIndex.add(new Pattern(183, 0, new int[] { 3, 1, 2, 1, 1, 3, 2, 4 }));
            RssTables.patternIndex.add(new Pattern(183, 3, new int[] { 2, 1, 1, 4, 4, 2, 2, 1 }));
            RssTables.patternIndex.add(new Pattern(183, 6, new int[] { 3, 2, 1, 2, 1, 1, 6, 1 }));
            RssTables.patternIndex.add(new Pattern(184, 0, new int[] { 4, 1, 2, 1, 1, 3, 3, 2 }));
            RssTables.patternIndex.add(new Pattern(184, 3, new int[] { 1, 1, 1, 4, 4, 3, 1, 2 }));
            RssTables.patternIndex.add(new Pattern(184, 6, new int[] { 1, 1, 2, 1, 2, 1, 4, 5 }));
            RssTables.patternIndex.add(new Pattern(185, 0, new int[] { 2, 1, 2, 1, 1, 4, 1, 5 }));
            RssTables.patternIndex.add(new Pattern(185, 3, new int[] { 1, 1, 1, 4, 4, 4, 1, 1 }));
            RssTables.patternIndex.add(new Pattern(185, 6, new int[] { 1, 2, 1, 2, 1, 2, 4, 4 }));
            RssTables.patternIndex.add(new Pattern(186, 0, new int[] { 3, 1, 2, 1, 1, 4, 2, 3 }));
            RssTables.patternIndex.add(new Pattern(186, 3, new int[] { 1, 1, 1, 4, 5, 1, 2, 2 }));
            RssTables.patternIndex.add(new Pattern(186, 6, new int[] { 2, 2, 1, 2, 1, 2, 5, 2 }));
            RssTables.patternIndex.add(new Pattern(187, 0, new int[] { 4, 1, 2, 1, 1, 4, 3, 1 }));
            RssTables.patternIndex.add(new Pattern(187, 3, new int[] { 1, 1, 1, 4, 5, 2, 2, 1 }));
            RssTables.patternIndex.add(new Pattern(187, 6, new int[] { 1, 1, 2, 1, 2, 2, 4, 4 }));
            RssTables.patternIndex.add(new Pattern(188, 0, new int[] { 2, 1, 2, 1, 1, 5, 1, 4 }));
            RssTables.patternIndex.add(new Pattern(188, 3, new int[] { 4, 1, 1, 5, 1, 1, 1, 3 }));
            RssTables.patternIndex.add(new Pattern(188, 6, new int[] { 2, 1, 2, 1, 2, 2, 5, 2 }));
            RssTables.patternIndex.add(new Pattern(189, 0, new int[] { 3, 1, 2, 1, 1, 5, 2, 2 }));
            RssTables.patternIndex.add(new Pattern(189, 3, new int[] { 5, 1, 1, 5, 1, 1, 2, 1 }));
            RssTables.patternIndex.add(new Pattern(189, 6, new int[] { 2, 2, 1, 2, 1, 3, 5, 1 }));
            RssTables.patternIndex.add(new Pattern(190, 0, new int[] { 2, 2, 1, 2, 1, 1, 2, 6 }));
            RssTables.patternIndex.add(new Pattern(190, 3, new int[] { 4, 1, 1, 5, 1, 2, 1, 2 }));
            RssTables.patternIndex.add(new Pattern(190, 6, new int[] { 1, 1, 2, 1, 2, 3, 4, 3 }));
            RssTables.patternIndex.add(new Pattern(191, 0, new int[] { 3, 2, 1, 2, 1, 1, 3, 4 }));
            RssTables.patternIndex.add(new Pattern(191, 3, new int[] { 4, 1, 1, 5, 1, 3, 1, 1 }));
            RssTables.patternIndex.add(new Pattern(191, 6, new int[] { 1, 2, 1, 2, 1, 4, 4, 2 }));
            RssTables.patternIndex.add(new Pattern(192, 0, new int[] { 4, 2, 1, 2, 1, 1, 4, 2 }));
            RssTables.patternIndex.add(new Pattern(192, 3, new int[] { 3, 1, 1, 5, 2, 1, 1, 3 }));
            RssTables.patternIndex.add(new Pattern(192, 6, new int[] { 1, 1, 2, 1, 2, 4, 4, 2 }));
            RssTables.patternIndex.add(new Pattern(193, 0, new int[] { 2, 1, 2, 1, 2, 1, 2, 6 }));
            RssTables.patternIndex.add(new Pattern(193, 3, new int[] { 4, 1, 1, 5, 2, 1, 2, 1 }));
            RssTables.patternIndex.add(new Pattern(193, 6, new int[] { 1, 2, 1, 2, 1, 5, 4, 1 }));
            RssTables.patternIndex.add(new Pattern(194, 0, new int[] { 2, 2, 1, 2, 1, 2, 2, 5 }));
            RssTables.patternIndex.add(new Pattern(194, 3, new int[] { 3, 1, 1, 5, 2, 2, 1, 2 }));
            RssTables.patternIndex.add(new Pattern(194, 6, new int[] { 1, 1, 2, 1, 2, 5, 4, 1 }));
            RssTables.patternIndex.add(new Pattern(195, 0, new int[] { 3, 2, 1, 2, 1, 2, 3, 3 }));
            RssTables.patternIndex.add(new Pattern(195, 3, new int[] { 3, 1, 1, 5, 2, 3, 1, 1 }));
            RssTables.patternIndex.add(new Pattern(195, 6, new int[] { 6, 2, 1, 2, 2, 1, 1, 2 }));
            RssTables.patternIndex.add(new Pattern(196, 0, new int[] { 4, 2, 1, 2, 1, 2, 4, 1 }));
            RssTables.patternIndex.add(new Pattern(196, 3, new int[] { 2, 1, 1, 5, 3, 1, 1, 3 }));
            RssTables.patternIndex.add(new Pattern(196, 6, new int[] { 1, 2, 1, 2, 2, 1, 5, 3 }));
            RssTables.patternIndex.add(new Pattern(197, 0, new int[] { 2, 1, 2, 1, 2, 2, 2, 5 }));
            RssTables.patternIndex.add(new Pattern(197, 3, new int[] { 3, 1, 1, 5, 3, 1, 2, 1 }));
            RssTables.patternIndex.add(new Pattern(197, 6, new int[] { 2, 2, 1, 2, 2, 1, 6, 1 }));
            RssTables.patternIndex.add(new Pattern(198, 0, new int[] { 3, 1, 2, 1, 2, 2, 3, 3 }));
            RssTables.patternIndex.add(new Pattern(198, 3, new int[] { 2, 1, 1, 5, 3, 2, 1, 2 }));
            RssTables.patternIndex.add(new Pattern(198, 6, new int[] { 6, 1, 2, 1, 3, 1, 1, 2 }));
            RssTables.patternIndex.add(new Pattern(199, 0, new int[] { 4, 1, 2, 1, 2, 2, 4, 1 }));
            RssTables.patternIndex.add(new Pattern(199, 3, new int[] { 2, 1, 1, 5, 3, 3, 1, 1 }));
            RssTables.patternIndex.add(new Pattern(199, 6, new int[] { 6, 2, 1, 2, 2, 2, 1, 1 }));
            RssTables.patternIndex.add(new Pattern(200, 0, new int[] { 1, 1, 2, 1, 2, 3, 1, 6 }));
            RssTables.patternIndex.add(new Pattern(200, 3, new int[] { 1, 1, 1, 5, 4, 1, 1, 3 }));
            RssTables.patternIndex.add(new Pattern(200, 6, new int[] { 1, 1, 2, 1, 3, 1, 5, 3 }));
            RssTables.patternIndex.add(new Pattern(201, 0, new int[] { 1, 2, 1, 2, 1, 4, 1, 5 }));
            RssTables.patternIndex.add(new Pattern(201, 3, new int[] { 2, 1, 1, 5, 4, 1, 2, 1 }));
            RssTables.patternIndex.add(new Pattern(201, 6, new int[] { 1, 2, 1, 2, 2, 2, 5, 2 }));
            RssTables.patternIndex.add(new Pattern(202, 0, new int[] { 2, 2, 1, 2, 1, 4, 2, 3 }));
            RssTables.patternIndex.add(new Pattern(202, 3, new int[] { 1, 1, 1, 5, 4, 2, 1, 2 }));
            RssTables.patternIndex.add(new Pattern(202, 6, new int[] { 6, 1, 2, 1, 3, 2, 1, 1 }));
            RssTables.patternIndex.add(new Pattern(203, 0, new int[] { 3, 2, 1, 2, 1, 4, 3, 1 }));
            RssTables.patternIndex.add(new Pattern(203, 3, new int[] { 1, 1, 1, 5, 4, 3, 1, 1 }));
            RssTables.patternIndex.add(new Pattern(203, 6, new int[] { 1, 1, 2, 1, 3, 2, 5, 2 }));
            RssTables.patternIndex.add(new Pattern(204, 0, new int[] { 1, 1, 2, 1, 2, 4, 1, 5 }));
            RssTables.patternIndex.add(new Pattern(204, 3, new int[] { 4, 1, 1, 6, 1, 1, 1, 2 }));
            RssTables.patternIndex.add(new Pattern(204, 6, new int[] { 1, 2, 1, 2, 2, 3, 5, 1 }));
            RssTables.patternIndex.add(new Pattern(205, 0, new int[] { 2, 1, 2, 1, 2, 4, 2, 3 }));
            RssTables.patternIndex.add(new Pattern(205, 3, new int[] { 4, 1, 1, 6, 1, 2, 1, 1 }));
            RssTables.patternIndex.add(new Pattern(205, 6, new int[] { 1, 1, 2, 1, 3, 3, 5, 1 }));
            RssTables.patternIndex.add(new Pattern(206, 0, new int[] { 1, 1, 2, 1, 2, 5, 1, 4 }));
            RssTables.patternIndex.add(new Pattern(206, 3, new int[] { 3, 1, 1, 6, 2, 1, 1, 2 }));
            RssTables.patternIndex.add(new Pattern(206, 6, new int[] { 5, 2, 1, 2, 3, 1, 1, 2 }));
            RssTables.patternIndex.add(new Pattern(207, 0, new int[] { 1, 2, 1, 2, 2, 1, 2, 6 }));
            RssTables.patternIndex.add(new Pattern(207, 3, new int[] { 3, 1, 1, 6, 2, 2, 1, 1 }));
            RssTables.patternIndex.add(new Pattern(207, 6, new int[] { 1, 2, 1, 2, 3, 1, 6, 1 }));
            RssTables.patternIndex.add(new Pattern(208, 0, new int[] { 2, 2, 1, 2, 2, 1, 3, 4 }));
            RssTables.patternIndex.add(new Pattern(208, 3, new int[] { 2, 1, 1, 6, 3, 1, 1, 2 }));
            RssTables.patternIndex.add(new Pattern(208, 6, new int[] { 5, 1, 2, 1, 4, 1, 1, 2 }));
            RssTables.patternIndex.add(new Pattern(209, 0, new int[] { 3, 2, 1, 2, 2, 1, 4, 2 }));
            RssTables.patternIndex.add(new Pattern(209, 3, new int[] { 2, 1, 1, 6, 3, 2, 1, 1 }));
            RssTables.patternIndex.add(new Pattern(209, 6, new int[] { 5, 2, 1, 2, 3, 2, 1, 1 }));
            RssTables.patternIndex.add(new Pattern(210, 0, new int[] { 1, 1, 2, 1, 3, 1, 2, 6 }));
            RssTables.patternIndex.add(new Pattern(210, 3, new int[] { 4, 2, 1, 1, 1, 1, 1, 6 }));
            RssTables.patternIndex.add(new Pattern(210, 6, new int[] { 1, 1, 2, 1, 4, 1, 6, 1 }));
            RssTables.patternIndex.add(new Pattern(211, 0, new int[] { 1, 2, 1, 2, 2, 2, 2, 5 }));
            RssTables.patternIndex.add(new Pattern(211, 3, new int[] { 5, 2, 1, 1, 1, 1, 2, 4 }));
            RssTables.patternIndex.add(new Pattern(211, 6, new int[] { 5, 1, 2, 1, 4, 2, 1, 1 }));
            RssTables.patternIndex.add(new Pattern(212, 0, new int[] { 2, 2, 1, 2, 2, 2, 3, 3 }));
            RssTables.patternIndex.add(new Pattern(212, 3, new int[] { 6, 2, 1, 1, 1, 1, 3, 2 }));
            RssTables.patternIndex.add(new Pattern(212, 6, new int[] { 4, 2, 1, 2, 4, 1, 1, 2 }));
            RssTables.patternIndex.add(new Pattern(213, 0, new int[] { 3, 2, 1, 2, 2, 2, 4, 1 }));
            RssTables.patternIndex.add(new Pattern(213, 3, new int[] { 4, 2, 1, 1, 1, 2, 1, 5 }));
            RssTables.patternIndex.add(new Pattern(213, 6, new int[] { 4, 1, 2, 1, 5, 1, 1, 2 }));
            RssTables.patternIndex.add(new Pattern(214, 0, new int[] { 1, 1, 2, 1, 3, 2, 2, 5 }));
            RssTables.patternIndex.add(new Pattern(214, 3, new int[] { 5, 2, 1, 1, 1, 2, 2, 3 }));
            RssTables.patternIndex.add(new Pattern(214, 6, new int[] { 4, 2, 1, 2, 4, 2, 1, 1 }));
            RssTables.patternIndex.add(new Pattern(215, 0, new int[] { 2, 1, 2, 1, 3, 2, 3, 3 }));
            RssTables.patternIndex.add(new Pattern(215, 3, new int[] { 6, 2, 1, 1, 1, 2, 3, 1 }));
            RssTables.patternIndex.add(new Pattern(215, 6, new int[] { 4, 1, 2, 1, 5, 2, 1, 1 }));
            RssTables.patternIndex.add(new Pattern(216, 0, new int[] { 3, 1, 2, 1, 3, 2, 4, 1 }));
            RssTables.patternIndex.add(new Pattern(216, 3, new int[] { 4, 2, 1, 1, 1, 3, 1, 4 }));
            RssTables.patternIndex.add(new Pattern(216, 6, new int[] { 3, 2, 1, 2, 5, 1, 1, 2 }));
            RssTables.patternIndex.add(new Pattern(217, 0, new int[] { 1, 1, 2, 1, 3, 3, 2, 4 }));
            RssTables.patternIndex.add(new Pattern(217, 3, new int[] { 5, 2, 1, 1, 1, 3, 2, 2 }));
            RssTables.patternIndex.add(new Pattern(217, 6, new int[] { 3, 1, 2, 1, 6, 1, 1, 2 }));
            RssTables.patternIndex.add(new Pattern(218, 0, new int[] { 1, 2, 1, 2, 2, 4, 2, 3 }));
            RssTables.patternIndex.add(new Pattern(218, 3, new int[] { 4, 2, 1, 1, 1, 4, 1, 3 }));
            RssTables.patternIndex.add(new Pattern(218, 6, new int[] { 3, 2, 1, 2, 5, 2, 1, 1 }));
            RssTables.patternIndex.add(new Pattern(219, 0, new int[] { 1, 1, 2, 1, 3, 4, 2, 3 }));
            RssTables.patternIndex.add(new Pattern(219, 3, new int[] { 5, 2, 1, 1, 1, 4, 2, 1 }));
            RssTables.patternIndex.add(new Pattern(219, 6, new int[] { 3, 1, 2, 1, 6, 2, 1, 1 }));
            RssTables.patternIndex.add(new Pattern(220, 0, new int[] { 1, 2, 1, 2, 3, 1, 3, 4 }));
            RssTables.patternIndex.add(new Pattern(220, 3, new int[] { 4, 2, 1, 1, 1, 5, 1, 2 }));
            RssTables.patternIndex.add(new Pattern(220, 6, new int[] { 2, 2, 1, 2, 6, 1, 1, 2 }));
            RssTables.patternIndex.add(new Pattern(221, 0, new int[] { 2, 2, 1, 2, 3, 1, 4, 2 }));
            RssTables.patternIndex.add(new Pattern(221, 3, new int[] { 4, 2, 1, 1, 1, 6, 1, 1 }));
            RssTables.patternIndex.add(new Pattern(221, 6, new int[] { 2, 2, 1, 2, 6, 2, 1, 1 }));
            RssTables.patternIndex.add(new Pattern(222, 0, new int[] { 1, 1, 2, 1, 4, 1, 3, 4 }));
            RssTables.patternIndex.add(new Pattern(222, 3, new int[] { 3, 2, 1, 1, 2, 1, 1, 6 }));
            RssTables.patternIndex.add(new Pattern(222, 6, new int[] { 1, 1, 2, 2, 1, 1, 3, 6 }));
            RssTables.patternIndex.add(new Pattern(223, 0, new int[] { 1, 2, 1, 2, 3, 2, 3, 3 }));
            RssTables.patternIndex.add(new Pattern(223, 3, new int[] { 4, 2, 1, 1, 2, 1, 2, 4 }));
            RssTables.patternIndex.add(new Pattern(223, 6, new int[] { 2, 1, 2, 2, 1, 1, 4, 4 }));
            RssTables.patternIndex.add(new Pattern(224, 0, new int[] { 2, 2, 1, 2, 3, 2, 4, 1 }));
            RssTables.patternIndex.add(new Pattern(224, 3, new int[] { 5, 2, 1, 1, 2, 1, 3, 2 }));
            RssTables.patternIndex.add(new Pattern(224, 6, new int[] { 3, 1, 2, 2, 1, 1, 5, 2 }));
            RssTables.patternIndex.add(new Pattern(225, 0, new int[] { 1, 1, 2, 1, 4, 2, 3, 3 }));
            RssTables.patternIndex.add(new Pattern(225, 3, new int[] { 3, 2, 1, 1, 2, 2, 1, 5 }));
            RssTables.patternIndex.add(new Pattern(225, 6, new int[] { 1, 1, 2, 2, 1, 2, 3, 5 }));
            RssTables.patternIndex.add(new Pattern(226, 0, new int[] { 2, 1, 2, 1, 4, 2, 4, 1 }));
            RssTables.patternIndex.add(new Pattern(226, 3, new int[] { 4, 2, 1, 1, 2, 2, 2, 3 }));
            RssTables.patternIndex.add(new Pattern(226, 6, new int[] { 2, 1, 2, 2, 1, 2, 4, 3 }));
            RssTables.patternIndex.add(new Pattern(227, 0, new int[] { 1, 1, 2, 1, 4, 3, 3, 2 }));
            RssTables.patternIndex.add(new Pattern(227, 3, new int[] { 5, 2, 1, 1, 2, 2, 3, 1 }));
            RssTables.patternIndex.add(new Pattern(227, 6, new int[] { 3, 1, 2, 2, 1, 2, 5, 1 }));
            RssTables.patternIndex.add(new Pattern(228, 0, new int[] { 1, 2, 1, 2, 4, 1, 4, 2 }));
            RssTables.patternIndex.add(new Pattern(228, 3, new int[] { 3, 2, 1, 1, 2, 3, 1, 4 }));
            RssTables.patternIndex.add(new Pattern(228, 6, new int[] { 1, 1, 2, 2, 1, 3, 3, 4 }));
            RssTables.patternIndex.add(new Pattern(229, 0, new int[] { 1, 1, 2, 1, 5, 1, 4, 2 }));
            RssTables.patternIndex.add(new Pattern(229, 3, new int[] { 4, 2, 1, 1, 2, 3, 2, 2 }));
            RssTables.patternIndex.add(new Pattern(229, 6, new int[] { 2, 1, 2, 2, 1, 3, 4, 2 }));
            RssTables.patternIndex.add(new Pattern(230, 0, new int[] { 1, 2, 1, 2, 4, 2, 4, 1 }));
            RssTables.patternIndex.add(new Pattern(230, 3, new int[] { 3, 2, 1, 1, 2, 4, 1, 3 }));
            RssTables.patternIndex.add(new Pattern(230, 6, new int[] { 1, 1, 2, 2, 1, 4, 3, 3 }));
            RssTables.patternIndex.add(new Pattern(231, 0, new int[] { 1, 1, 2, 1, 5, 2, 4, 1 }));
            RssTables.patternIndex.add(new Pattern(231, 3, new int[] { 4, 2, 1, 1, 2, 4, 2, 1 }));
            RssTables.patternIndex.add(new Pattern(231, 6, new int[] { 2, 1, 2, 2, 1, 4, 4, 1 }));
            RssTables.patternIndex.add(new Pattern(232, 0, new int[] { 3, 1, 2, 2, 1, 1, 2, 5 }));
            RssTables.patternIndex.add(new Pattern(232, 3, new int[] { 3, 2, 1, 1, 2, 5, 1, 2 }));
            RssTables.patternIndex.add(new Pattern(232, 6, new int[] { 1, 1, 2, 2, 1, 5, 3, 2 }));
            RssTables.patternIndex.add(new Pattern(233, 0, new int[] { 4, 1, 2, 2, 1, 1, 3, 3 }));
            RssTables.patternIndex.add(new Pattern(233, 3, new int[] { 3, 2, 1, 1, 2, 6, 1, 1 }));
            RssTables.patternIndex.add(new Pattern(233, 6, new int[] { 1, 1, 2, 2, 1, 6, 3, 1 }));
            RssTables.patternIndex.add(new Pattern(234, 0, new int[] { 5, 1, 2, 2, 1, 1, 4, 1 }));
            RssTables.patternIndex.add(new Pattern(234, 3, new int[] { 2, 2, 1, 1, 3, 1, 1, 6 }));
            RssTables.patternIndex.add(new Pattern(234, 6, new int[] { 1, 2, 1, 3, 1, 1, 4, 4 }));
            RssTables.patternIndex.add(new Pattern(235, 0, new int[] { 2, 1, 2, 2, 1, 2, 1, 6 }));
            RssTables.patternIndex.add(new Pattern(235, 3, new int[] { 3, 2, 1, 1, 3, 1, 2, 4 }));
            RssTables.patternIndex.add(new Pattern(235, 6, new int[] { 2, 2, 1, 3, 1, 1, 5, 2 }));
            RssTables.patternIndex.add(new Pattern(236, 0, new int[] { 3, 1, 2, 2, 1, 2, 2, 4 }));
            RssTables.patternIndex.add(new Pattern(236, 3, new int[] { 4, 2, 1, 1, 3, 1, 3, 2 }));
            RssTables.patternIndex.add(new Pattern(236, 6, new int[] { 1, 1, 2, 2, 2, 1, 4, 4 }));
            RssTables.patternIndex.add(new Pattern(237, 0, new int[] { 4, 1, 2, 2, 1, 2, 3, 2 }));
            RssTables.patternIndex.add(new Pattern(237, 3, new int[] { 2, 2, 1, 1, 3, 2, 1, 5 }));
            RssTables.patternIndex.add(new Pattern(237, 6, new int[] { 1, 2, 1, 3, 1, 2, 4, 3 }));
            RssTables.patternIndex.add(new Pattern(238, 0, new int[] { 2, 1, 2, 2, 1, 3, 1, 5 }));
            RssTables.patternIndex.add(new Pattern(238, 3, new int[] { 3, 2, 1, 1, 3, 2, 2, 3 }));
            RssTables.patternIndex.add(new Pattern(238, 6, new int[] { 2, 2, 1, 3, 1, 2, 5, 1 }));
            RssTables.patternIndex.add(new Pattern(239, 0, new int[] { 3, 1, 2, 2, 1, 3, 2, 3 }));
            RssTables.patternIndex.add(new Pattern(239, 3, new int[] { 4, 2, 1, 1, 3, 2, 3, 1 }));
            RssTables.patternIndex.add(new Pattern(239, 6, new int[] { 1, 1, 2, 2, 2, 2, 4, 3 }));
            RssTables.patternIndex.add(new Pattern(240, 0, new int[] { 4, 1, 2, 2, 1, 3, 3, 1 }));
            RssTables.patternIndex.add(new Pattern(240, 3, new int[] { 2, 2, 1, 1, 3, 3, 1, 4 }));
            RssTables.patternIndex.add(new Pattern(240, 6, new int[] { 2, 1, 2, 2, 2, 2, 5, 1 }));
            RssTables.patternIndex.add(new Pattern(241, 0, new int[] { 2, 1, 2, 2, 1, 4, 1, 4 }));
            RssTables.patternIndex.add(new Pattern(241, 3, new int[] { 3, 2, 1, 1, 3, 3, 2, 2 }));
            RssTables.patternIndex.add(new Pattern(241, 6, new int[] { 1, 1, 2, 2, 2, 3, 4, 2 }));
            RssTables.patternIndex.add(new Pattern(242, 0, new int[] { 3, 1, 2, 2, 1, 4, 2, 2 }));
            RssTables.patternIndex.add(new Pattern(242, 3, new int[] { 2, 2, 1, 1, 3, 4, 1, 3 }));
            RssTables.patternIndex.add(new Pattern(242, 6, new int[] { 1, 2, 1, 3, 1, 4, 4, 1 }));
            RssTables.patternIndex.add(new Pattern(243, 0, new int[] { 2, 1, 2, 2, 1, 5, 1, 3 }));
            RssTables.patternIndex.add(new Pattern(243, 3, new int[] { 3, 2, 1, 1, 3, 4, 2, 1 }));
            RssTables.patternIndex.add(new Pattern(243, 6, new int[] { 1, 1, 2, 2, 2, 4, 4, 1 }));
            RssTables.patternIndex.add(new Pattern(244, 0, new int[] { 2, 1, 2, 2, 1, 6, 1, 2 }));
            RssTables.patternIndex.add(new Pattern(244, 3, new int[] { 2, 2, 1, 1, 3, 5, 1, 2 }));
            RssTables.patternIndex.add(new Pattern(244, 6, new int[] { 6, 2, 1, 3, 2, 1, 1, 1 }));
            RssTables.patternIndex.add(new Pattern(245, 0, new int[] { 2, 2, 1, 3, 1, 1, 2, 5 }));
            RssTables.patternIndex.add(new Pattern(245, 3, new int[] { 2, 2, 1, 1, 3, 6, 1, 1 }));
            RssTables.patternIndex.add(new Pattern(245, 6, new int[] { 1, 2, 1, 3, 2, 1, 5, 2 }));
            RssTables.patternIndex.add(new Pattern(246, 0, new int[] { 3, 2, 1, 3, 1, 1, 3, 3 }));
            RssTables.patternIndex.add(new Pattern(246, 3, new int[] { 1, 2, 1, 1, 4, 1, 1, 6 }));
            RssTables.patternIndex.add(new Pattern(246, 6, new int[] { 6, 1, 2, 2, 3, 1, 1, 1 }));
            RssTables.patternIndex.add(new Pattern(247, 0, new int[] { 4, 2, 1, 3, 1, 1, 4, 1 }));
            RssTables.patternIndex.add(new Pattern(247, 3, new int[] { 2, 2, 1, 1, 4, 1, 2, 4 }));
            RssTables.patternIndex.add(new Pattern(247, 6, new int[] { 1, 1, 2, 2, 3, 1, 5, 2 }));
            RssTables.patternIndex.add(new Pattern(248, 0, new int[] { 2, 1, 2, 2, 2, 1, 2, 5 }));
            RssTables.patternIndex.add(new Pattern(248, 3, new int[] { 3, 2, 1, 1, 4, 1, 3, 2 }));
            RssTables.patternIndex.add(new Pattern(248, 6, new int[] { 1, 2, 1, 3, 2, 2, 5, 1 }));
            RssTables.patternIndex.add(new Pattern(249, 0, new int[] { 2, 2, 1, 3, 1, 2, 2, 4 }));
            RssTables.patternIndex.add(new Pattern(249, 3, new int[] { 1, 2, 1, 1, 4, 2, 1, 5 }));
            RssTables.patternIndex.add(new Pattern(249, 6, new int[] { 1, 1, 2, 2, 3, 2, 5, 1 }));
            RssTables.patternIndex.add(new Pattern(250, 0, new int[] { 3, 2, 1, 3, 1, 2, 3, 2 }));
            RssTables.patternIndex.add(new Pattern(250, 3, new int[] { 2, 2, 1, 1, 4, 2, 2, 3 }));
            RssTables.patternIndex.add(new Pattern(250, 6, new int[] { 5, 2, 1, 3, 3, 1, 1, 1 }));
            RssTables.patternIndex.add(new Pattern(251, 0, new int[] { 1, 1, 2, 2, 2, 2, 1, 6 }));
            RssTables.patternIndex.add(new Pattern(251, 3, new int[] { 3, 2, 1, 1, 4, 2, 3, 1 }));
            RssTables.patternIndex.add(new Pattern(251, 6, new int[] { 5, 1, 2, 2, 4, 1, 1, 1 }));
            RssTables.patternIndex.add(new Pattern(252, 0, new int[] { 1, 2, 1, 3, 1, 3, 1, 5 }));
            RssTables.patternIndex.add(new Pattern(252, 3, new int[] { 1, 2, 1, 1, 4, 3, 1, 4 }));
            RssTables.patternIndex.add(new Pattern(252, 6, new int[] { 4, 2, 1, 3, 4, 1, 1, 1 }));
            RssTables.patternIndex.add(new Pattern(253, 0, new int[] { 3, 1, 2, 2, 2, 2, 3, 2 }));
            RssTables.patternIndex.add(new Pattern(253, 3, new int[] { 2, 2, 1, 1, 4, 3, 2, 2 }));
            RssTables.patternIndex.add(new Pattern(253, 6, new int[] { 4, 1, 2, 2, 5, 1, 1, 1 }));
            RssTables.patternIndex.add(new Pattern(254, 0, new int[] { 3, 2, 1, 3, 1, 3, 3, 1 }));
            RssTables.patternIndex.add(new Pattern(254, 3, new int[] { 1, 2, 1, 1, 4, 4, 1, 3 }));
            RssTables.patternIndex.add(new Pattern(254, 6, new int[] { 3, 2, 1, 3, 5, 1, 1, 1 }));
            RssTables.patternIndex.add(new Pattern(255, 0, new int[] { 1, 1, 2, 2, 2, 3, 1, 5 }));
            RssTables.patternIndex.add(new Pattern(255, 3, new int[] { 2, 2, 1, 1, 4, 4, 2, 1 }));
            RssTables.patternIndex.add(new Pattern(255, 6, new int[] { 3, 1, 2, 2, 6, 1, 1, 1 }));
            RssTables.patternIndex.add(new Pattern(256, 0, new int[] { 1, 2, 1, 3, 1, 4, 1, 4 }));
            RssTables.patternIndex.add(new Pattern(256, 3, new int[] { 1, 2, 1, 1, 4, 5, 1, 2 }));
            RssTables.patternIndex.add(new Pattern(256, 6, new int[] { 2, 2, 1, 3, 6, 1, 1, 1 }));
            RssTables.patternIndex.add(new Pattern(257, 0, new int[] { 2, 2, 1, 3, 1, 4, 2, 2 }));
            RssTables.patternIndex.add(new Pattern(257, 3, new int[] { 1, 2, 1, 1, 5, 1, 2, 4 }));
            RssTables.patternIndex.add(new Pattern(257, 6, new int[] { 1, 1, 2, 3, 1, 1, 3, 5 }));
            RssTables.patternIndex.add(new Pattern(258, 0, new int[] { 1, 1, 2, 2, 2, 4, 1, 4 }));
            RssTables.patternIndex.add(new Pattern(258, 3, new int[] { 2, 2, 1, 1, 5, 1, 3, 2 }));
            RssTables.patternIndex.add(new Pattern(258, 6, new int[] { 2, 1, 2, 3, 1, 1, 4, 3 }));
            RssTables.patternIndex.add(new Pattern(259, 0, new int[] { 2, 1, 2, 2, 2, 4, 2, 2 }));
            RssTables.patternIndex.add(new Pattern(259, 3, new int[] { 1, 2, 1, 1, 5, 2, 2, 3 }));
            RssTables.patternIndex.add(new Pattern(259, 6, new int[] { 3, 1, 2, 3, 1, 1, 5, 1 }));
            RssTables.patternIndex.add(new Pattern(260, 0, new int[] { 2, 2, 1, 3, 1, 5, 2, 1 }));
            RssTables.patternIndex.add(new Pattern(260, 3, new int[] { 2, 2, 1, 1, 5, 2, 3, 1 }));
            RssTables.patternIndex.add(new Pattern(260, 6, new int[] { 1, 1, 2, 3, 1, 2, 3, 4 }));
            RssTables.patternIndex.add(new Pattern(261, 0, new int[] { 1, 2, 1, 3, 1, 6, 1, 2 }));
            RssTables.patternIndex.add(new Pattern(261, 3, new int[] { 1, 2, 1, 1, 5, 3, 2, 2 }));
            RssTables.patternIndex.add(new Pattern(261, 6, new int[] { 2, 1, 2, 3, 1, 2, 4, 2 }));
            RssTables.patternIndex.add(new Pattern(262, 0, new int[] { 1, 2, 1, 3, 2, 1, 2, 5 }));
            RssTables.patternIndex.add(new Pattern(262, 3, new int[] { 1, 2, 1, 1, 5, 4, 2, 1 }));
            RssTables.patternIndex.add(new Pattern(262, 6, new int[] { 1, 1, 2, 3, 1, 3, 3, 3 }));
            RssTables.patternIndex.add(new Pattern(263, 0, new int[] { 2, 2, 1, 3, 2, 1, 3, 3 }));
            RssTables.patternIndex.add(new Pattern(263, 3, new int[] { 1, 2, 1, 1, 6, 1, 3, 2 }));
            RssTables.patternIndex.add(new Pattern(263, 6, new int[] { 2, 1, 2, 3, 1, 3, 4, 1 }));
            RssTables.patternIndex.add(new Pattern(264, 0, new int[] { 3, 2, 1, 3, 2, 1, 4, 1 }));
            RssTables.patternIndex.add(new Pattern(264, 3, new int[] { 1, 2, 1, 1, 6, 2, 3, 1 }));
            RssTables.patternIndex.add(new Pattern(264, 6, new int[] { 1, 1, 2, 3, 1, 4, 3, 2 }));
            RssTables.patternIndex.add(new Pattern(265, 0, new int[] { 1, 1, 2, 2, 3, 1, 2, 5 }));
            RssTables.patternIndex.add(new Pattern(265, 3, new int[] { 5, 1, 2, 1, 1, 1, 1, 5 }));
            RssTables.patternIndex.add(new Pattern(265, 6, new int[] { 1, 1, 2, 3, 1, 5, 3, 1 }));
            RssTables.patternIndex.add(new Pattern(266, 0, new int[] { 1, 2, 1, 3, 2, 2, 2, 4 }));
            RssTables.patternIndex.add(new Pattern(266, 3, new int[] { 6, 1, 2, 1, 1, 1, 2, 3 }));
            RssTables.patternIndex.add(new Pattern(266, 6, new int[] { 1, 2, 1, 4, 1, 1, 4, 3 }));
            RssTables.patternIndex.add(new Pattern(267, 0, new int[] { 2, 2, 1, 3, 2, 2, 3, 2 }));
            RssTables.patternIndex.add(new Pattern(267, 3, new int[] { 1, 1, 2, 1, 1, 1, 6, 4 }));
            RssTables.patternIndex.add(new Pattern(267, 6, new int[] { 2, 2, 1, 4, 1, 1, 5, 1 }));
            RssTables.patternIndex.add(new Pattern(268, 0, new int[] { 1, 1, 2, 2, 3, 2, 2, 4 }));
            RssTables.patternIndex.add(new Pattern(268, 3, new int[] { 5, 1, 2, 1, 1, 2, 1, 4 }));
            RssTables.patternIndex.add(new Pattern(268, 6, new int[] { 1, 1, 2, 3, 2, 1, 4, 3 }));
            RssTables.patternIndex.add(new Pattern(269, 0, new int[] { 2, 1, 2, 2, 3, 2, 3, 2 }));
            RssTables.patternIndex.add(new Pattern(269, 3, new int[] { 6, 1, 2, 1, 1, 2, 2, 2 }));
            RssTables.patternIndex.add(new Pattern(269, 6, new int[] { 1, 2, 1, 4, 1, 2, 4, 2 }));
            RssTables.patternIndex.add(new Pattern(270, 0, new int[] { 2, 2, 1, 3, 2, 3, 3, 1 }));
            RssTables.patternIndex.add(new Pattern(270, 3, new int[] { 1, 1, 2, 1, 1, 2, 6, 3 }));
            RssTables.patternIndex.add(new Pattern(270, 6, new int[] { 1, 1, 2, 3, 2, 2, 4, 2 }));
            RssTables.patternIndex.add(new Pattern(271, 0, new int[] { 1, 1, 2, 2, 3, 3, 2, 3 }));
            RssTables.patternIndex.add(new Pattern(271, 3, new int[] { 5, 1, 2, 1, 1, 3, 1, 3 }));
            RssTables.patternIndex.add(new Pattern(271, 6, new int[] { 1, 2, 1, 4, 1, 3, 4, 1 }));
            RssTables.patternIndex.add(new Pattern(272, 0, new int[] { 1, 2, 1, 3, 2, 4, 2, 2 }));
            RssTables.patternIndex.add(new Pattern(272, 3, new int[] { 6, 1, 2, 1, 1, 3, 2, 1 }));
            RssTables.patternIndex.add(new Pattern(272, 6, new int[] { 1, 1, 2, 3, 2, 3, 4, 1 }));
            RssTables.patternIndex.add(new Pattern(273, 0, new int[] { 1, 2, 1, 3, 2, 5, 2, 1 }));
            RssTables.patternIndex.add(new Pattern(273, 3, new int[] { 1, 1, 2, 1, 1, 3, 6, 2 }));
            RssTables.patternIndex.add(new Pattern(273, 6, new int[] { 1, 2, 1, 4, 2, 1, 5, 1 }));
            RssTables.patternIndex.add(new Pattern(274, 0, new int[] { 1, 2, 1, 3, 3, 1, 3, 3 }));
            RssTables.patternIndex.add(new Pattern(274, 3, new int[] { 5, 1, 2, 1, 1, 4, 1, 2 }));
            RssTables.patternIndex.add(new Pattern(274, 6, new int[] { 1, 1, 2, 3, 3, 1, 5, 1 }));
            RssTables.patternIndex.add(new Pattern(275, 0, new int[] { 2, 2, 1, 3, 3, 1, 4, 1 }));
            RssTables.patternIndex.add(new Pattern(275, 3, new int[] { 5, 1, 2, 1, 1, 5, 1, 1 }));
            RssTables.patternIndex.add(new Pattern(275, 6, new int[] { 1, 1, 2, 4, 1, 1, 3, 4 }));
            RssTables.patternIndex.add(new Pattern(276, 0, new int[] { 1, 1, 2, 2, 4, 1, 3, 3 }));
            RssTables.patternIndex.add(new Pattern(276, 3, new int[] { 4, 2, 1, 2, 1, 1, 1, 5 }));
            RssTables.patternIndex.add(new Pattern(276, 6, new int[] { 2, 1, 2, 4, 1, 1, 4, 2 }));
            RssTables.patternIndex.add(new Pattern(277, 0, new int[] { 1, 2, 1, 3, 3, 2, 3, 2 }));
            RssTables.patternIndex.add(new Pattern(277, 3, new int[] { 5, 2, 1, 2, 1, 1, 2, 3 }));
            RssTables.patternIndex.add(new Pattern(277, 6, new int[] { 1, 1, 2, 4, 1, 2, 3, 3 }));
            RssTables.patternIndex.add(new Pattern(278, 0, new int[] { 1, 1, 2, 2, 4, 2, 3, 2 }));
            RssTables.patternIndex.add(new Pattern(278, 3, new int[] { 6, 2, 1, 2, 1, 1, 3, 1 }));
            RssTables.patternIndex.add(new Pattern(278, 6, new int[] { 2, 1, 2, 4, 1, 2, 4, 1 }));
            RssTables.patternIndex.add(new Pattern(279, 0, new int[] { 1, 2, 1, 3, 3, 3, 3, 1 }));
            RssTables.patternIndex.add(new Pattern(279, 3, new int[] { 4, 1, 2, 1, 2, 1, 1, 5 }));
            RssTables.patternIndex.add(new Pattern(279, 6, new int[] { 1, 1, 2, 4, 1, 3, 3, 2 }));
            RssTables.patternIndex.add(new Pattern(280, 0, new int[] { 1, 1, 2, 2, 4, 3, 3, 1 }));
            RssTables.patternIndex.add(new Pattern(280, 3, new int[] { 4, 2, 1, 2, 1, 2, 1, 4 }));
            RssTables.patternIndex.add(new Pattern(280, 6, new int[] { 1, 1, 2, 4, 1, 4, 3, 1 }));
            RssTables.patternIndex.add(new Pattern(281, 0, new int[] { 1, 1, 2, 2, 5, 1, 4, 1 }));
            RssTables.patternIndex.add(new Pattern(281, 3, new int[] { 6, 1, 2, 1, 2, 1, 3, 1 }));
            RssTables.patternIndex.add(new Pattern(281, 6, new int[] { 1, 2, 1, 5, 1, 1, 4, 2 }));
            RssTables.patternIndex.add(new Pattern(282, 0, new int[] { 2, 1, 2, 3, 1, 1, 1, 6 }));
            RssTables.patternIndex.add(new Pattern(282, 3, new int[] { 4, 1, 2, 1, 2, 2, 1, 4 }));
            RssTables.patternIndex.add(new Pattern(282, 6, new int[] { 1, 1, 2, 4, 2, 1, 4, 2 }));
            RssTables.patternIndex.add(new Pattern(283, 0, new int[] { 3, 1, 2, 3, 1, 1, 2, 4 }));
            RssTables.patternIndex.add(new Pattern(283, 3, new int[] { 5, 1, 2, 1, 2, 2, 2, 2 }));
            RssTables.patternIndex.add(new Pattern(283, 6, new int[] { 1, 2, 1, 5, 1, 2, 4, 1 }));
            RssTables.patternIndex.add(new Pattern(284, 0, new int[] { 4, 1, 2, 3, 1, 1, 3, 2 }));
            RssTables.patternIndex.add(new Pattern(284, 3, new int[] { 5, 2, 1, 2, 1, 3, 2, 1 }));
            RssTables.patternIndex.add(new Pattern(284, 6, new int[] { 1, 1, 2, 4, 2, 2, 4, 1 }));
            RssTables.patternIndex.add(new Pattern(285, 0, new int[] { 2, 1, 2, 3, 1, 2, 1, 5 }));
            RssTables.patternIndex.add(new Pattern(285, 3, new int[] { 4, 1, 2, 1, 2, 3, 1, 3 }));
            RssTables.patternIndex.add(new Pattern(285, 6, new int[] { 1, 1, 2, 5, 1, 1, 3, 3 }));
            RssTables.patternIndex.add(new Pattern(286, 0, new int[] { 3, 1, 2, 3, 1, 2, 2, 3 }));
            RssTables.patternIndex.add(new Pattern(286, 3, new int[] { 4, 2, 1, 2, 1, 4, 1, 2 }));
            RssTables.patternIndex.add(new Pattern(286, 6, new int[] { 2, 1, 2, 5, 1, 1, 4, 1 }));
            RssTables.patternIndex.add(new Pattern(287, 0, new int[] { 4, 1, 2, 3, 1, 2, 3, 1 }));
            RssTables.patternIndex.add(new Pattern(287, 3, new int[] { 4, 1, 2, 1, 2, 4, 1, 2 }));
            RssTables.patternIndex.add(new Pattern(287, 6, new int[] { 1, 1, 2, 5, 1, 2, 3, 2 }));
            RssTables.patternIndex.add(new Pattern(288, 0, new int[] { 2, 1, 2, 3, 1, 3, 1, 4 }));
            RssTables.patternIndex.add(new Pattern(288, 3, new int[] { 4, 2, 1, 2, 1, 5, 1, 1 }));
            RssTables.patternIndex.add(new Pattern(288, 6, new int[] { 1, 1, 2, 5, 1, 3, 3, 1 }));
            RssTables.patternIndex.add(new Pattern(289, 0, new int[] { 3, 1, 2, 3, 1, 3, 2, 2 }));
            RssTables.patternIndex.add(new Pattern(289, 3, new int[] { 4, 1, 2, 1, 2, 5, 1, 1 }));
            RssTables.patternIndex.add(new Pattern(289, 6, new int[] { 1, 2, 1, 6, 1, 1, 4, 1 }));
            RssTables.patternIndex.add(new Pattern(290, 0, new int[] { 2, 1, 2, 3, 1, 4, 1, 3 }));
            RssTables.patternIndex.add(new Pattern(290, 3, new int[] { 3, 2, 1, 2, 2, 1, 1, 5 }));
            RssTables.patternIndex.add(new Pattern(290, 6, new int[] { 1, 1, 2, 5, 2, 1, 4, 1 }));
            RssTables.patternIndex.add(new Pattern(291, 0, new int[] { 3, 1, 2, 3, 1, 4, 2, 1 }));
            RssTables.patternIndex.add(new Pattern(291, 3, new int[] { 4, 2, 1, 2, 2, 1, 2, 3 }));
            RssTables.patternIndex.add(new Pattern(291, 6, new int[] { 1, 1, 2, 6, 1, 1, 3, 2 }));
            RssTables.patternIndex.add(new Pattern(292, 0, new int[] { 2, 1, 2, 3, 1, 5, 1, 2 }));
            RssTables.patternIndex.add(new Pattern(292, 3, new int[] { 5, 2, 1, 2, 2, 1, 3, 1 }));
            RssTables.patternIndex.add(new Pattern(292, 6, new int[] { 1, 1, 2, 6, 1, 2, 3, 1 }));
            RssTables.patternIndex.add(new Pattern(293, 0, new int[] { 2, 1, 2, 3, 1, 6, 1, 1 }));
            RssTables.patternIndex.add(new Pattern(293, 3, new int[] { 3, 1, 2, 1, 3, 1, 1, 5 }));
            RssTables.patternIndex.add(new Pattern(293, 6, new int[] { 1, 3, 1, 1, 1, 1, 4, 5 }));
            RssTables.patternIndex.add(new Pattern(294, 0, new int[] { 1, 2, 1, 4, 1, 1, 1, 6 }));
            RssTables.patternIndex.add(new Pattern(294, 3, new int[] { 3, 2, 1, 2, 2, 2, 1, 4 }));
            RssTables.patternIndex.add(new Pattern(294, 6, new int[] { 2, 3, 1, 1, 1, 1, 5, 3 }));
            RssTables.patternIndex.add(new Pattern(295, 0, new int[] { 2, 2, 1, 4, 1, 1, 2, 4 }));
            RssTables.patternIndex.add(new Pattern(295, 3, new int[] { 4, 2, 1, 2, 2, 2, 2, 2 }));
            RssTables.patternIndex.add(new Pattern(295, 6, new int[] { 3, 3, 1, 1, 1, 1, 6, 1 }));
            RssTables.patternIndex.add(new Pattern(296, 0, new int[] { 3, 2, 1, 4, 1, 1, 3, 2 }));
            RssTables.patternIndex.add(new Pattern(296, 3, new int[] { 3, 1, 2, 1, 3, 2, 1, 4 }));
            RssTables.patternIndex.add(new Pattern(296, 6, new int[] { 1, 3, 1, 1, 1, 2, 4, 4 }));
            RssTables.patternIndex.add(new Pattern(297, 0, new int[] { 1, 1, 2, 3, 2, 1, 1, 6 }));
            RssTables.patternIndex.add(new Pattern(297, 3, new int[] { 4, 1, 2, 1, 3, 2, 2, 2 }));
            RssTables.patternIndex.add(new Pattern(297, 6, new int[] { 2, 3, 1, 1, 1, 2, 5, 2 }));
            RssTables.patternIndex.add(new Pattern(298, 0, new int[] { 1, 2, 1, 4, 1, 2, 1, 5 }));
            RssTables.patternIndex.add(new Pattern(298, 3, new int[] { 4, 2, 1, 2, 2, 3, 2, 1 }));
            RssTables.patternIndex.add(new Pattern(298, 6, new int[] { 1, 3, 1, 1, 1, 3, 4, 3 }));
            RssTables.patternIndex.add(new Pattern(299, 0, new int[] { 2, 2, 1, 4, 1, 2, 2, 3 }));
            RssTables.patternIndex.add(new Pattern(299, 3, new int[] { 3, 1, 2, 1, 3, 3, 1, 3 }));
            RssTables.patternIndex.add(new Pattern(299, 6, new int[] { 2, 3, 1, 1, 1, 3, 5, 1 }));
            RssTables.patternIndex.add(new Pattern(300, 0, new int[] { 3, 2, 1, 4, 1, 2, 3, 1 }));
            RssTables.patternIndex.add(new Pattern(300, 3, new int[] { 3, 2, 1, 2, 2, 4, 1, 2 }));
            RssTables.patternIndex.add(new Pattern(300, 6, new int[] { 1, 3, 1, 1, 1, 4, 4, 2 }));
            RssTables.patternIndex.add(new Pattern(301, 0, new int[] { 1, 1, 2, 3, 2, 2, 1, 5 }));
            RssTables.patternIndex.add(new Pattern(301, 3, new int[] { 3, 1, 2, 1, 3, 4, 1, 2 }));
            RssTables.patternIndex.add(new Pattern(301, 6, new int[] { 1, 3, 1, 1, 1, 5, 4, 1 }));
            RssTables.patternIndex.add(new Pattern(302, 0, new int[] { 2, 1, 2, 3, 2, 2, 2, 3 }));
            RssTables.patternIndex.add(new Pattern(302, 3, new int[] { 3, 2, 1, 2, 2, 5, 1, 1 }));
            RssTables.patternIndex.add(new Pattern(302, 6, new int[] { 6, 3, 1, 1, 2, 1, 1, 2 }));
            RssTables.patternIndex.add(new Pattern(303, 0, new int[] { 3, 1, 2, 3, 2, 2, 3, 1 }));
            RssTables.patternIndex.add(new Pattern(303, 3, new int[] { 3, 1, 2, 1, 3, 5, 1, 1 }));
            RssTables.patternIndex.add(new Pattern(303, 6, new int[] { 1, 3, 1, 1, 2, 1, 5, 3 }));
            RssTables.patternIndex.add(new Pattern(304, 0, new int[] { 1, 1, 2, 3, 2, 3, 1, 4 }));
            RssTables.patternIndex.add(new Pattern(304, 3, new int[] { 2, 2, 1, 2, 3, 1, 1, 5 }));
            RssTables.patternIndex.add(new Pattern(304, 6, new int[] { 2, 3, 1, 1, 2, 1, 6, 1 }));
            RssTables.patternIndex.add(new Pattern(305, 0, new int[] { 1, 2, 1, 4, 1, 4, 1, 3 }));
            RssTables.patternIndex.add(new Pattern(305, 3, new int[] { 3, 2, 1, 2, 3, 1, 2, 3 }));
            RssTables.patternIndex.add(new Pattern(305, 6, new int[] { 6, 3, 1, 1, 2, 2, 1, 1 }));
            RssTables.patternIndex.add(new Pattern(306, 0, new int[] { 2, 2, 1, 4, 1, 4, 2, 1 }));
            RssTables.patternIndex.add(new Pattern(306, 3, new int[] { 4, 2, 1, 2, 3, 1, 3, 1 }));
            RssTables.patternIndex.add(new Pattern(306, 6, new int[] { 1, 3, 1, 1, 2, 2, 5, 2 }));
            RssTables.patternIndex.add(new Pattern(307, 0, new int[] { 1, 1, 2, 3, 2, 4, 1, 3 }));
            RssTables.patternIndex.add(new Pattern(307, 3, new int[] { 2, 1, 2, 1, 4, 1, 1, 5 }));
            RssTables.patternIndex.add(new Pattern(307, 6, new int[] { 1, 3, 1, 1, 2, 3, 5, 1 }));
            RssTables.patternIndex.add(new Pattern(308, 0, new int[] { 2, 1, 2, 3, 2, 4, 2, 1 }));
            RssTables.patternIndex.add(new Pattern(308, 3, new int[] { 2, 2, 1, 2, 3, 2, 1, 4 }));
            RssTables.patternIndex.add(new Pattern(308, 6, new int[] { 5, 3, 1, 1, 3, 1, 1, 2 }));
            RssTables.patternIndex.add(new Pattern(309, 0, new int[] { 1, 1, 2, 3, 2, 5, 1, 2 }));
            RssTables.patternIndex.add(new Pattern(309, 3, new int[] { 3, 2, 1, 2, 3, 2, 2, 2 }));
            RssTables.patternIndex.add(new Pattern(309, 6, new int[] { 1, 3, 1, 1, 3, 1, 6, 1 }));
            RssTables.patternIndex.add(new Pattern(310, 0, new int[] { 1, 2, 1, 4, 2, 1, 2, 4 }));
            RssTables.patternIndex.add(new Pattern(310, 3, new int[] { 2, 1, 2, 1, 4, 2, 1, 4 }));
            RssTables.patternIndex.add(new Pattern(310, 6, new int[] { 5, 3, 1, 1, 3, 2, 1, 1 }));
            RssTables.patternIndex.add(new Pattern(311, 0, new int[] { 2, 2, 1, 4, 2, 1, 3, 2 }));
            RssTables.patternIndex.add(new Pattern(311, 3, new int[] { 3, 1, 2, 1, 4, 2, 2, 2 }));
            RssTables.patternIndex.add(new Pattern(311, 6, new int[] { 4, 3, 1, 1, 4, 1, 1, 2 }));
            RssTables.patternIndex.add(new Pattern(312, 0, new int[] { 1, 1, 2, 3, 3, 1, 2, 4 }));
            RssTables.patternIndex.add(new Pattern(312, 3, new int[] { 3, 2, 1, 2, 3, 3, 2, 1 }));
            RssTables.patternIndex.add(new Pattern(312, 6, new int[] { 4, 3, 1, 1, 4, 2, 1, 1 }));
            RssTables.patternIndex.add(new Pattern(313, 0, new int[] { 1, 2, 1, 4, 2, 2, 2, 3 }));
            RssTables.patternIndex.add(new Pattern(313, 3, new int[] { 2, 1, 2, 1, 4, 3, 1, 3 }));
            RssTables.patternIndex.add(new Pattern(313, 6, new int[] { 3, 3, 1, 1, 5, 1, 1, 2 }));
            RssTables.patternIndex.add(new Pattern(314, 0, new int[] { 2, 2, 1, 4, 2, 2, 3, 1 }));
            RssTables.patternIndex.add(new Pattern(314, 3, new int[] { 2, 2, 1, 2, 3, 4, 1, 2 }));
            RssTables.patternIndex.add(new Pattern(314, 6, new int[] { 3, 3, 1, 1, 5, 2, 1, 1 }));
            RssTables.patternIndex.add(new Pattern(315, 0, new int[] { 1, 1, 2, 3, 3, 2, 2, 3 }));
            RssTables.patternIndex.add(new Pattern(315, 3, new int[] { 2, 1, 2, 1, 4, 4, 1, 2 }));
            RssTables.patternIndex.add(new Pattern(315, 6, new int[] { 2, 3, 1, 1, 6, 1, 1, 2 }));
            RssTables.patternIndex.add(new Pattern(316, 0, new int[] { 2, 1, 2, 3, 3, 2, 3, 1 }));
            RssTables.patternIndex.add(new Pattern(316, 3, new int[] { 2, 2, 1, 2, 3, 5, 1, 1 }));
            RssTables.patternIndex.add(new Pattern(316, 6, new int[] { 2, 3, 1, 1, 6, 2, 1, 1 }));
            RssTables.patternIndex.add(new Pattern(317, 0, new int[] { 1, 1, 2, 3, 3, 3, 2, 2 }));
            RssTables.patternIndex.add(new Pattern(317, 3, new int[] { 2, 1, 2, 1, 4, 5, 1, 1 }));
            RssTables.patternIndex.add(new Pattern(317, 6, new int[] { 1, 2, 2, 1, 1, 1, 3, 6 }));
            RssTables.patternIndex.add(new Pattern(318, 0, new int[] { 1, 2, 1, 4, 2, 4, 2, 1 }));
            RssTables.patternIndex.add(new Pattern(318, 3, new int[] { 1, 2, 1, 2, 4, 1, 1, 5 }));
            RssTables.patternIndex.add(new Pattern(318, 6, new int[] { 2, 2, 2, 1, 1, 1, 4, 4 }));
            RssTables.patternIndex.add(new Pattern(319, 0, new int[] { 1, 1, 2, 3, 3, 4, 2, 1 }));
            RssTables.patternIndex.add(new Pattern(319, 3, new int[] { 2, 2, 1, 2, 4, 1, 2, 3 }));
            // The last row gives code 319 at offset 6. Codes run from 0 to 319 with three offsets
            // each, giving 960 rows, which bounds the work of a failed lookup.
            RssTables.patternIndex.add(new Pattern(319, 6, new int[] { 3, 2, 2, 1, 1, 1, 5, 2 }));
        }
    }

    /**
     * An immutable-by-API row that pairs a code with a width array and a space array. The setters
     * are private and only the constructor calls them.
     */
    static class Entry {
        /**
         Character code.
        */
        private int code;
        public int getCode() { return this.code; }
        private void setCode(int value) { this.code = value; }
        /**
         Code pattern.
        */
        private int[] widths;
        /**
         * Returns the stored array itself, not a copy, so writing into it changes the row for
         * every later reader.
         */
        public int[] getWidths() { return this.widths; }
        private void setWidths(int[] value) { this.widths = value; }
        /**
         Spaces pattern.
        */
        private int[] spaces;
        /**
         * Returns the stored array itself, so changes made by a caller are visible to everyone
         * else.
         */
        public int[] getSpaces() { return this.spaces; }
        private void setSpaces(int[] value) { this.spaces = value; }

        /**
         * The arrays are stored by reference without copying or null checks. The caller must not
         * change them afterwards.
         */
        public Entry(int code, int[] widths, int[] spaces) {
            setCode(code);
            setWidths(widths);
            setSpaces(spaces);
        }
    }

    /**
     * One width row of patternIndex: the code returned by a lookup, an offset, and the widths that
     * are matched.
     */
    static class Pattern {
        /**
         Character code.
        */
        private int code;
        public int getCode() { return this.code; }
        private void setCode(int value) { this.code = value; }
        /**
         Character offset index.
        */
        private int offset;
        /**
         * findPatternIndex never reads the offset, so it does not help pick between rows that have
         * the same widths.
         */
        public int getOffset() { return this.offset; }
        private void setOffset(int value) { this.offset = value; }
        /**
         Widths pattern.
        */
        private int[] widths;
        /**
         * Returns the stored array, which findPatternIndex reads directly. Changing it changes
         * what the row matches.
         */
        public int[] getWidths() { return this.widths; }
        private void setWidths(int[] value) { this.widths = value; }

        /**
         * widths is kept by reference. The literal arrays in populate() are each used by only one
         * row.
         */
        public Pattern(int code, int offset, int[] widths) {
            setCode(code);
            setOffset(offset);
            setWidths(widths);
        }
    }

    /**
     * A row of extraPatterns. The type is final, and value and pattern have no setters, so the row
     * cannot be changed after construction except through the array returned by getPattern.
     */
    static class SequenceEntry {
        private int value;
        public int getValue() { return this.value; }
        /**
         Pattern type.
        */
        private final int type;
        public int getType() { return this.type; }
        /**
         Pattern.
        */
        private int[] pattern;
        /**
         * Returns the stored array itself. Changing it changes what findIndex matches for this
         * row.
         */
        public int[] getPattern() { return this.pattern; }

        /**
         * Stores the pattern by reference with no length or null check. A null pattern would make
         * findIndex throw when it reads the length for a row of the matching type.
         */
        public SequenceEntry(int value, int type, int[] pattern) {
            this.value = value;
            this.type = type;
            this.pattern = pattern;
        }
    }

    /**
     * Holds up to eight ints. The six-argument form fills the last two with -1.
     */
    private static class PatternSpec {
        private final int first;
        private final int second;
        private final int third;
        private final int fourth;
        private final int fifth;
        private final int sixth;
        private final int seventh;
        private final int eighth;

        /**
         * seventh and eighth are set to -1 to mark that the row has only six values. Code that
         * reads this class must treat -1 as absent, not as a real value.
         */
        public PatternSpec(int first, int second, int third, int fourth, int fifth, int sixth) {
            this(first, second, third, fourth, fifth, sixth, -1, -1);
        }

        /**
         * All eight values are stored as given without range checks. Passing -1 here makes a full
         * row look like a six-value one.
         */
        public PatternSpec(int first, int second, int third, int fourth, int fifth, int sixth, int seventh, int eighth) {
            this.first = first;
            this.second = second;
            this.third = third;
            this.fourth = fourth;
            this.fifth = fifth;
            this.sixth = sixth;
            this.seventh = seventh;
            this.eighth = eighth;
        }
    }
}
