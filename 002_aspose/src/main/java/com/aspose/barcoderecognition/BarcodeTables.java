package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.collections.ObjectList;

class BarcodeTables {

    // Value ranges for a group and size; the third range is -1 when unused.
    private static class PatternSpec {
        private final int group;
        private final int size;
        private final int firstFrom;
        private final int firstTo;
        private final int secondFrom;
        private final int secondTo;
        private final int thirdFrom;
        private final int thirdTo;

        public PatternSpec(int groupValue, int sizeValue, int firstFromValue, int firstToValue, int secondFromValue, int secondToValue) {
            // The third range defaults to -1 to -1 to mark it unused.
            this(groupValue, sizeValue, firstFromValue, firstToValue, secondFromValue, secondToValue, -1, -1);
        }

        public PatternSpec(int groupValue, int sizeValue, int firstFromValue, int firstToValue, int secondFromValue, int secondToValue, int thirdFromValue, int thirdToValue) {
            group = groupValue;
            size = sizeValue;
            firstFrom = firstFromValue;
            firstTo = firstToValue;
            secondFrom = secondFromValue;
            secondTo = secondToValue;
            thirdFrom = thirdFromValue;
            thirdTo = thirdToValue;
        }
    }

    /**
     * Holds a code with paired widths and spaces. The arrays are kept by reference, not copied.
     */
    static class Entry {
        private int code;
        private int[] widths;
        private int[] spaces;

        public int getCode() {
            return code;
        }

        private void setCode(int codeValue) {
            code = codeValue;
        }

        /**
         * This returns the stored array itself, so writing into it changes the shared static table
         * for every caller.
         */
        public int[] getWidths() {
            return widths;
        }

        private void setWidths(int[] widthsValue) {
            widths = widthsValue;
        }

        public int[] getSpaces() {
            return spaces;
        }

        private void setSpaces(int[] spacesValue) {
            spaces = spacesValue;
        }

        public Entry(int codeValue, int[] widthsValue, int[] spacesValue) {
            setCode(codeValue);
            setWidths(widthsValue);
            setSpaces(spacesValue);
        }
    }

    static class ExtendedPatterns extends ObjectList<SequenceEntry> {
        // Returns the value of the entry of the given type whose pattern equals values, or -1.
        public int findIndex(Integer[] values, int type) {
            for (SequenceEntry entry : this) {
                // Checking the length first keeps the inner loop from reading past the end of the
                // pattern, and lets a shorter or longer input fail without a partial match.
                if (entry.getType() != type || entry.getPattern().length != values.length) {
                    continue;
                }
                int matches = 1;
                for (int index = 0; index < values.length; index++) {
                    // The comparison unboxes values[index], so it compares numbers rather than
                    // references, and a null element throws NullPointerException.
                    if (values[index] != entry.getPattern()[index]) {
                        matches = 0;
                        break;
                    }
                }
                // The first matching entry in list order wins, so if two entries of one type share
                // a pattern, the later one is never returned.
                if (matches == 1) {
                    return entry.getValue();
                }
            }
            // The -1 return assumes no entry value is -1; every value added in this file is
            // between 1 and 52.
            return -1;
        }
    }

    /**
     * Holds a value, a type (0 or 1 in this file) and the six-width pattern that findIndex matches
     * against.
     */
    static class SequenceEntry {
        private int value;
        private final int type;
        private int[] pattern;

        public int getValue() {
            return value;
        }

        public int getType() {
            return type;
        }

        /**
         * The stored array is returned as is, and changes to it affect later findIndex lookups.
         */
        public int[] getPattern() {
            return pattern;
        }

        public SequenceEntry(int valueValue, int typeValue, int[] patternValue) {
            value = valueValue;
            type = typeValue;
            pattern = patternValue;
        }
    }

    static ExtendedPatterns extraPatterns;
    static ObjectList<Entry> entries;
    private static ObjectList<PatternSpec> finderSpecs;
    static PatternList patternIndex;
    static PatternList offset0Patterns;
    static PatternList offset3Patterns;
    static PatternList offset6Patterns;

    static {
        initExtraPatterns();
        initEntries();
        initFinderSpecs();
        initPatternIndex();
    }

    /**
     * Every value from 1 to 52 has exactly one type 0 row and one type 1 row. Each row has six
     * widths that sum to 10; for example, value 1 type 0 is 2+2+1+3+1+1 = 10.
     */
    private static void initExtraPatterns() {
        extraPatterns = new ExtendedPatterns();
        // In the rows shown, type 0 patterns start with a width of at least 2 and type 1 patterns
        // start with 1. A new row that breaks this could collide with the other type's shape.
        extraPatterns.add(new SequenceEntry(1, 0, new int[]{2, 2, 1, 3, 1, 1}));
        extraPatterns.add(new SequenceEntry(1, 1, new int[]{1, 1, 2, 2, 3, 1}));
        extraPatterns.add(new SequenceEntry(2, 0, new int[]{3, 1, 1, 3, 1, 1}));
        extraPatterns.add(new SequenceEntry(2, 1, new int[]{1, 2, 1, 2, 3, 1}));
        extraPatterns.add(new SequenceEntry(3, 0, new int[]{3, 1, 2, 2, 1, 1}));
        extraPatterns.add(new SequenceEntry(3, 1, new int[]{1, 2, 2, 1, 3, 1}));
        extraPatterns.add(new SequenceEntry(4, 0, new int[]{2, 2, 2, 2, 1, 1}));
        extraPatterns.add(new SequenceEntry(4, 1, new int[]{1, 3, 1, 1, 3, 1}));
        extraPatterns.add(new SequenceEntry(5, 0, new int[]{2, 1, 3, 2, 1, 1}));
        extraPatterns.add(new SequenceEntry(5, 1, new int[]{1, 3, 1, 2, 2, 1}));
        extraPatterns.add(new SequenceEntry(6, 0, new int[]{2, 1, 4, 1, 1, 1}));
        extraPatterns.add(new SequenceEntry(6, 1, new int[]{1, 3, 2, 1, 2, 1}));
        extraPatterns.add(new SequenceEntry(7, 0, new int[]{2, 2, 3, 1, 1, 1}));
        extraPatterns.add(new SequenceEntry(7, 1, new int[]{1, 4, 1, 1, 2, 1}));
        extraPatterns.add(new SequenceEntry(8, 0, new int[]{3, 1, 3, 1, 1, 1}));
        extraPatterns.add(new SequenceEntry(8, 1, new int[]{1, 4, 1, 2, 1, 1}));
        extraPatterns.add(new SequenceEntry(9, 0, new int[]{3, 2, 2, 1, 1, 1}));
        extraPatterns.add(new SequenceEntry(9, 1, new int[]{1, 4, 2, 1, 1, 1}));
        extraPatterns.add(new SequenceEntry(10, 0, new int[]{4, 1, 2, 1, 1, 1}));
        extraPatterns.add(new SequenceEntry(10, 1, new int[]{1, 3, 3, 1, 1, 1}));
        extraPatterns.add(new SequenceEntry(11, 0, new int[]{4, 2, 1, 1, 1, 1}));
        extraPatterns.add(new SequenceEntry(11, 1, new int[]{1, 3, 2, 2, 1, 1}));
        extraPatterns.add(new SequenceEntry(12, 0, new int[]{3, 3, 1, 1, 1, 1}));
        extraPatterns.add(new SequenceEntry(12, 1, new int[]{1, 3, 1, 3, 1, 1}));
        extraPatterns.add(new SequenceEntry(13, 0, new int[]{2, 4, 1, 1, 1, 1}));
        extraPatterns.add(new SequenceEntry(13, 1, new int[]{1, 2, 2, 3, 1, 1}));
        extraPatterns.add(new SequenceEntry(14, 0, new int[]{2, 3, 2, 1, 1, 1}));
        extraPatterns.add(new SequenceEntry(14, 1, new int[]{1, 2, 3, 2, 1, 1}));
        extraPatterns.add(new SequenceEntry(15, 0, new int[]{2, 3, 1, 2, 1, 1}));
        extraPatterns.add(new SequenceEntry(15, 1, new int[]{1, 2, 4, 1, 1, 1}));
        extraPatterns.add(new SequenceEntry(16, 0, new int[]{3, 2, 1, 2, 1, 1}));
        extraPatterns.add(new SequenceEntry(16, 1, new int[]{1, 1, 5, 1, 1, 1}));
        extraPatterns.add(new SequenceEntry(17, 0, new int[]{4, 1, 1, 2, 1, 1}));
        extraPatterns.add(new SequenceEntry(17, 1, new int[]{1, 1, 4, 2, 1, 1}));
        extraPatterns.add(new SequenceEntry(18, 0, new int[]{4, 1, 1, 1, 2, 1}));
        extraPatterns.add(new SequenceEntry(18, 1, new int[]{1, 1, 4, 1, 2, 1}));
        extraPatterns.add(new SequenceEntry(19, 0, new int[]{4, 1, 1, 1, 1, 2}));
        extraPatterns.add(new SequenceEntry(19, 1, new int[]{1, 2, 3, 1, 2, 1}));
        extraPatterns.add(new SequenceEntry(20, 0, new int[]{3, 2, 1, 1, 1, 2}));
        extraPatterns.add(new SequenceEntry(20, 1, new int[]{1, 2, 3, 1, 1, 2}));
        extraPatterns.add(new SequenceEntry(21, 0, new int[]{3, 1, 2, 1, 1, 2}));
        extraPatterns.add(new SequenceEntry(21, 1, new int[]{1, 2, 2, 2, 1, 2}));
        extraPatterns.add(new SequenceEntry(22, 0, new int[]{3, 1, 1, 2, 1, 2}));
        extraPatterns.add(new SequenceEntry(22, 1, new int[]{1, 2, 2, 2, 2, 1}));
        extraPatterns.add(new SequenceEntry(23, 0, new int[]{3, 1, 1, 2, 2, 1}));
        extraPatterns.add(new SequenceEntry(23, 1, new int[]{1, 2, 1, 3, 2, 1}));
        extraPatterns.add(new SequenceEntry(24, 0, new int[]{3, 1, 1, 1, 3, 1}));
        extraPatterns.add(new SequenceEntry(24, 1, new int[]{1, 2, 1, 4, 1, 1}));
        extraPatterns.add(new SequenceEntry(25, 0, new int[]{3, 1, 1, 1, 2, 2}));
        extraPatterns.add(new SequenceEntry(25, 1, new int[]{1, 1, 2, 4, 1, 1}));
        extraPatterns.add(new SequenceEntry(26, 0, new int[]{3, 1, 1, 1, 1, 3}));
        extraPatterns.add(new SequenceEntry(26, 1, new int[]{1, 1, 3, 3, 1, 1}));
        extraPatterns.add(new SequenceEntry(27, 0, new int[]{2, 2, 1, 1, 1, 3}));
        extraPatterns.add(new SequenceEntry(27, 1, new int[]{1, 1, 3, 2, 2, 1}));
        extraPatterns.add(new SequenceEntry(28, 0, new int[]{2, 2, 1, 1, 2, 2}));
        extraPatterns.add(new SequenceEntry(28, 1, new int[]{1, 1, 3, 2, 1, 2}));
        extraPatterns.add(new SequenceEntry(29, 0, new int[]{2, 2, 1, 1, 3, 1}));
        extraPatterns.add(new SequenceEntry(29, 1, new int[]{1, 1, 3, 1, 2, 2}));
        extraPatterns.add(new SequenceEntry(30, 0, new int[]{2, 2, 1, 2, 2, 1}));
        extraPatterns.add(new SequenceEntry(30, 1, new int[]{1, 2, 2, 1, 2, 2}));
        extraPatterns.add(new SequenceEntry(31, 0, new int[]{2, 2, 2, 1, 2, 1}));
        extraPatterns.add(new SequenceEntry(31, 1, new int[]{1, 3, 1, 1, 2, 2}));
        extraPatterns.add(new SequenceEntry(32, 0, new int[]{3, 1, 2, 1, 2, 1}));
        extraPatterns.add(new SequenceEntry(32, 1, new int[]{1, 3, 1, 1, 1, 3}));
        extraPatterns.add(new SequenceEntry(33, 0, new int[]{3, 2, 1, 1, 2, 1}));
        extraPatterns.add(new SequenceEntry(33, 1, new int[]{1, 2, 2, 1, 1, 3}));
        extraPatterns.add(new SequenceEntry(34, 0, new int[]{2, 3, 1, 1, 2, 1}));
        extraPatterns.add(new SequenceEntry(34, 1, new int[]{1, 1, 3, 1, 1, 3}));
        extraPatterns.add(new SequenceEntry(35, 0, new int[]{2, 3, 1, 1, 1, 2}));
        extraPatterns.add(new SequenceEntry(35, 1, new int[]{1, 1, 2, 2, 1, 3}));
        extraPatterns.add(new SequenceEntry(36, 0, new int[]{2, 2, 2, 1, 1, 2}));
        extraPatterns.add(new SequenceEntry(36, 1, new int[]{1, 1, 2, 2, 2, 2}));
        extraPatterns.add(new SequenceEntry(37, 0, new int[]{2, 1, 3, 1, 1, 2}));
        extraPatterns.add(new SequenceEntry(37, 1, new int[]{1, 1, 2, 3, 1, 2}));
        extraPatterns.add(new SequenceEntry(38, 0, new int[]{2, 1, 2, 2, 1, 2}));
        extraPatterns.add(new SequenceEntry(38, 1, new int[]{1, 1, 2, 3, 2, 1}));
        extraPatterns.add(new SequenceEntry(39, 0, new int[]{2, 1, 2, 2, 2, 1}));
        extraPatterns.add(new SequenceEntry(39, 1, new int[]{1, 1, 1, 4, 2, 1}));
        extraPatterns.add(new SequenceEntry(40, 0, new int[]{2, 1, 2, 1, 3, 1}));
        extraPatterns.add(new SequenceEntry(40, 1, new int[]{1, 1, 1, 3, 3, 1}));
        extraPatterns.add(new SequenceEntry(41, 0, new int[]{2, 1, 2, 1, 2, 2}));
        extraPatterns.add(new SequenceEntry(41, 1, new int[]{1, 1, 1, 3, 2, 2}));
        extraPatterns.add(new SequenceEntry(42, 0, new int[]{2, 1, 2, 1, 1, 3}));
        extraPatterns.add(new SequenceEntry(42, 1, new int[]{1, 1, 1, 2, 3, 2}));
        extraPatterns.add(new SequenceEntry(43, 0, new int[]{2, 1, 1, 2, 1, 3}));
        extraPatterns.add(new SequenceEntry(43, 1, new int[]{1, 1, 1, 2, 2, 3}));
        extraPatterns.add(new SequenceEntry(44, 0, new int[]{2, 1, 1, 1, 2, 3}));
        extraPatterns.add(new SequenceEntry(44, 1, new int[]{1, 1, 1, 1, 3, 3}));
        extraPatterns.add(new SequenceEntry(45, 0, new int[]{2, 1, 1, 1, 3, 2}));
        extraPatterns.add(new SequenceEntry(45, 1, new int[]{1, 1, 1, 1, 2, 4}));
        extraPatterns.add(new SequenceEntry(46, 0, new int[]{2, 1, 1, 1, 4, 1}));
        extraPatterns.add(new SequenceEntry(46, 1, new int[]{1, 1, 1, 2, 1, 4}));
        extraPatterns.add(new SequenceEntry(47, 0, new int[]{2, 1, 1, 2, 3, 1}));
        extraPatterns.add(new SequenceEntry(47, 1, new int[]{1, 1, 2, 1, 1, 4}));
        extraPatterns.add(new SequenceEntry(48, 0, new int[]{2, 1, 1, 2, 2, 2}));
        extraPatterns.add(new SequenceEntry(48, 1, new int[]{1, 2, 1, 1, 1, 4}));
        extraPatterns.add(new SequenceEntry(49, 0, new int[]{2, 1, 1, 3, 1, 2}));
        extraPatterns.add(new SequenceEntry(49, 1, new int[]{1, 2, 1, 1, 2, 3}));
        extraPatterns.add(new SequenceEntry(50, 0, new int[]{2, 1, 1, 3, 2, 1}));
        extraPatterns.add(new SequenceEntry(50, 1, new int[]{1, 2, 1, 1, 3, 2}));
        extraPatterns.add(new SequenceEntry(51, 0, new int[]{2, 1, 1, 4, 1, 1}));
        extraPatterns.add(new SequenceEntry(51, 1, new int[]{1, 1, 2, 1, 3, 2}));
        extraPatterns.add(new SequenceEntry(52, 0, new int[]{2, 1, 2, 3, 1, 1}));
        extraPatterns.add(new SequenceEntry(52, 1, new int[]{1, 1, 2, 1, 4, 1}));
    }

    /**
     * Each entry keeps widths and spaces as parallel arrays of equal length: 6, 7, 10 and 11 for
     * codes 1 to 4. Index i of one pairs with index i of the other; for example, code 1 pairs
     * width 11 with space 7.
     */
    private static void initEntries() {
        entries = new ObjectList<>();
        entries.add(new Entry(1, new int[]{11, 14, 17, 20, 24, 28}, new int[]{7, 7, 7, 8, 8, 8}));
        entries.add(new Entry(2, new int[]{8, 11, 14, 17, 20, 23, 26}, new int[]{8, 9, 9, 10, 11, 13, 15}));
        entries.add(new Entry(3, new int[]{6, 8, 10, 12, 15, 20, 26, 32, 38, 44}, new int[]{12, 14, 16, 18, 21, 26, 32, 38, 44, 50}));
        entries.add(new Entry(4, new int[]{4, 6, 8, 10, 12, 15, 20, 26, 32, 38, 44}, new int[]{8, 12, 14, 16, 18, 21, 26, 32, 38, 44, 50}));
    }

    /**
     * Groups 1 to 4 match the entry codes, and each spec's size is one of that entry's widths. For
     * example, group 1 lists 11, 14, 17, 20, 24 and 28, the same values as entry 1.
     */
    private static void initFinderSpecs() {
        finderSpecs = new ObjectList<>();
        // All range bounds fall within 1 to 52, the value range of extraPatterns. A "from" can
        // exceed its "to", as in 33 to 8, so no range is assumed to be ascending.
        finderSpecs.add(new PatternSpec(1, 11, 1, 11, 9, 19));
        finderSpecs.add(new PatternSpec(1, 14, 8, 21, 8, 21));
        finderSpecs.add(new PatternSpec(1, 17, 36, 52, 36, 52));
        finderSpecs.add(new PatternSpec(1, 20, 19, 38, 19, 38));
        finderSpecs.add(new PatternSpec(1, 24, 9, 32, 17, 40));
        finderSpecs.add(new PatternSpec(1, 28, 25, 52, 33, 8));
        finderSpecs.add(new PatternSpec(2, 8, 1, 8, 1, 8));
        finderSpecs.add(new PatternSpec(2, 11, 1, 11, 9, 19));
        finderSpecs.add(new PatternSpec(2, 14, 8, 21, 8, 21));
        finderSpecs.add(new PatternSpec(2, 17, 36, 52, 36, 52));
        finderSpecs.add(new PatternSpec(2, 20, 19, 38, 19, 38));
        finderSpecs.add(new PatternSpec(2, 23, 9, 31, 17, 39));
        finderSpecs.add(new PatternSpec(2, 26, 27, 52, 35, 8));
        // Groups 3 and 4 use all three ranges, while groups 1 and 2 leave the third range at -1.
        finderSpecs.add(new PatternSpec(3, 6, 1, 6, 1, 6, 1, 6));
        finderSpecs.add(new PatternSpec(3, 8, 7, 14, 7, 14, 7, 14));
        finderSpecs.add(new PatternSpec(3, 10, 15, 24, 15, 24, 15, 24));
        finderSpecs.add(new PatternSpec(3, 12, 25, 36, 25, 36, 25, 36));
        finderSpecs.add(new PatternSpec(3, 15, 37, 51, 37, 51, 37, 51));
        finderSpecs.add(new PatternSpec(3, 20, 1, 20, 33, 52, 17, 36));
        finderSpecs.add(new PatternSpec(3, 26, 1, 26, 17, 42, 9, 34));
        finderSpecs.add(new PatternSpec(3, 32, 21, 52, 37, 16, 29, 8));
        finderSpecs.add(new PatternSpec(3, 38, 15, 52, 47, 32, 31, 16));
        finderSpecs.add(new PatternSpec(3, 44, 1, 44, 49, 40, 25, 16));
        // Size 4 appears only in group 4, matching the extra leading width 4 in entry 4 that entry
        // 3 lacks.
        finderSpecs.add(new PatternSpec(4, 4, 47, 50, 43, 46, 19, 22));
        finderSpecs.add(new PatternSpec(4, 6, 1, 6, 1, 6, 1, 6));
        finderSpecs.add(new PatternSpec(4, 8, 7, 14, 7, 14, 7, 14));
        finderSpecs.add(new PatternSpec(4, 10, 15, 24, 15, 24, 15, 24));
        finderSpecs.add(new PatternSpec(4, 12, 25, 36, 25, 36, 25, 36));
        finderSpecs.add(new PatternSpec(4, 15, 37, 51, 37, 51, 37, 51));
        finderSpecs.add(new PatternSpec(4, 20, 1, 20, 33, 52, 17, 36));
        finderSpecs.add(new PatternSpec(4, 26, 1, 26, 17, 42, 9, 34));
        finderSpecs.add(new PatternSpec(4, 32, 21, 52, 37, 16, 29, 8));
        finderSpecs.add(new PatternSpec(4, 38, 15, 52, 47, 32, 31, 16));
        finderSpecs.add(new PatternSpec(4, 44, 1, 44, 49, 40, 25, 16));
    }

    private static void initPatternIndex() {
        // patternIndex is created here, just before the three addPatterns calls.
        patternIndex = new PatternList();
        SymbolData.addPatterns();
        LayoutData.addPatterns();
        ConstantData.addPatterns();
        offset0Patterns = new PatternList();
        offset3Patterns = new PatternList();
        offset6Patterns = new PatternList();

        // Split the patterns by their offset.
        for (Pattern pattern : patternIndex) {
            // A pattern whose offset is not 0, 3 or 6 stays in patternIndex but goes into none of
            // the three offset lists.
            if (pattern.getOffset() == 0) {
                offset0Patterns.add(pattern);
            } else if (pattern.getOffset() == 3) {
                offset3Patterns.add(pattern);
            } else if (pattern.getOffset() == 6) {
                offset6Patterns.add(pattern);
            }
        }
    }

    static class PatternList extends ObjectList<BarcodeTables.Pattern> {
        // Returns the code of the pattern whose widths equal values, or -1.
        public int findPatternIndex(Integer[] values) {
            for (BarcodeTables.Pattern pattern : this) {
                if (pattern.getWidths().length != values.length) {
                    continue;
                }
                int matches = 1;
                for (int index = 0; index < values.length; index++) {
                    if (values[index] != pattern.getWidths()[index]) {
                        matches = 0;
                        break;
                    }
                }
                // The first pattern in list order with equal widths wins, so a duplicate later in
                // the list is shadowed. The -1 return assumes no pattern code is itself -1.
                if (matches == 1) {
                    return pattern.getCode();
                }
            }
            return -1;
        }
    }

    /**
     * Holds a code, an offset (0, 3 or 6 are the values sorted into their own lists) and the
     * widths that findPatternIndex matches.
     */
    static class Pattern {
        private int code;
        private int offset;
        private int[] widths;

        public int getCode() {
            return code;
        }

        private void setCode(int codeValue) {
            code = codeValue;
        }

        public int getOffset() {
            return offset;
        }

        private void setOffset(int offsetValue) {
            offset = offsetValue;
        }

        /**
         * The stored array is returned as is, and changes to it affect later findPatternIndex
         * lookups.
         */
        public int[] getWidths() {
            return widths;
        }

        private void setWidths(int[] widthsValue) {
            widths = widthsValue;
        }

        public Pattern(int codeValue, int offsetValue, int[] widthsValue) {
            setCode(codeValue);
            setOffset(offsetValue);
            setWidths(widthsValue);
        }
    }
}
