/*
 * Builds a set of static lookup tables once, when the class is initialised, and answers linear
 * searches over them. The static block fills, in order, a list of six-element sequences tagged
 * with a value and a type, four rows pairing two int arrays, a list of range specs per group and
 * size, and a master list of width patterns keyed by code and offset, which is then copied by
 * offset 0, 3 and 6 into three sublists. getWidths picks one sublist by cluster and finds a code's
 * widths, ExtendedPatterns.findIndex maps a sequence and type back to its value, and
 * PatternList.findPatternIndex maps a width array back to its code. The methods here only read the
 * tables after initialisation, and every search returns the first match in list order.
 */
package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.collections.ObjectList;

/**
 * Touching any static member runs the static block below once, building at least 1,105 table
 * objects (104 sequences, 4 rows, 34 specs and the 963 patterns registered in PatternInit) plus
 * whatever the RssTables loaders add. The fields are package-private and non-final, so other
 * classes in the package read them directly and could also replace or extend them.
 */
public class BarcodeTables {

    // Value ranges for a group and size; the third range is -1 when unused.
    private static class PatternSpec {
        /**
         * Every field is final and set only by the eight-argument constructor, so a spec never
         * changes after construction. In the rows initFinderSpecs adds, each from..to range covers
         * exactly size values counted inclusively, e.g. size 24 with 9..32 gives 32 - 9 + 1 = 24;
         * where from is larger than to, the count only comes out right by running on past 52 back
         * to 1, e.g. 33..8 gives 20 + 8 = 28, so code reading these must not assume from <= to.
         */
        private final int group;
        private final int size;
        private final int firstFrom;
        private final int firstTo;
        private final int secondFrom;
        private final int secondTo;
        /**
         * -1 for every group 1 and 2 row, since those rows use the six-argument constructor; real
         * bounds for every group 3 and 4 row.
         */
        private final int thirdFrom;
        private final int thirdTo;

        /**
         * Passes -1, -1 as the third range; -1 lies outside 1..52, the span every real bound in
         * initFinderSpecs falls in, so it cannot be mistaken for a real bound. An eight-argument
         * call given -1, -1 builds an identical object.
         */
        public PatternSpec(int groupValue, int sizeValue, int firstFromValue, int firstToValue, int secondFromValue, int secondToValue) {
            this(groupValue, sizeValue, firstFromValue, firstToValue, secondFromValue, secondToValue, -1, -1);
        }

        /**
         * Stores the arguments as given, with no checks, so a mistyped or reversed bound is kept
         * silently and only shows up in whatever reads the spec.
         */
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
     * Pairs a code with two int arrays; in all four rows initEntries adds, the two arrays have the
     * same length (6, 7, 10 and 11). The setters are private and only the constructor calls them,
     * so the fields are not reassigned after construction, but the getters return the stored
     * arrays themselves, so writing into a returned array changes the entry.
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

        /**
         * Keeps the given arrays by reference rather than copying them; initEntries passes fresh
         * array literals, so no two entries share an array.
         */
        public Entry(int codeValue, int[] widthsValue, int[] spacesValue) {
            setCode(codeValue);
            setWidths(widthsValue);
            setSpaces(spacesValue);
        }
    }

    /**
     * Adds one search to the list type; extraPatterns is the only instance created here, and it is
     * filled through the inherited add.
     */
    static class ExtendedPatterns extends ObjectList<SequenceEntry> {
        // Returns the value of the entry of the given type whose pattern equals values, or -1.
        public int findIndex(Integer[] values, int type) {
            // Scans in iteration order and returns at the first match, so with extraPatterns a
            // call tests up to 104 entries. Example: values {2,2,1,3,1,1} with type 0 matches the
            // very first entry and returns 1; the same values with type 1 return -1, since every
            // type-1 pattern added here starts with 1 and every type-0 pattern with 2 or more, so
            // no six-element array can match both types.
            for (SequenceEntry entry : this) {
                // The || short-circuits, so values.length is read only for entries whose type
                // matches: a null values array returns -1 quietly when no entry has that type and
                // throws NullPointerException at the first one that does. The length test also
                // keeps the element loop from reading past the end of either array.
                if (entry.getType() != type || entry.getPattern().length != values.length) {
                    continue;
                }
                // 1 means equal so far and 0 means a mismatch was found; it is reset for each
                // entry, so one entry's mismatch never carries over to the next.
                int matches = 1;
                for (int index = 0; index < values.length; index++) {
                    // values holds Integer objects and the pattern holds ints, so != unboxes
                    // values[index] and compares numbers rather than references; a null element
                    // throws NullPointerException, but only once an entry of the right type and
                    // length reaches that index. Example: {4,1,1,1,1,2} with type 0 fails against
                    // value 18's {4,1,1,1,2,1} at index 4 (1 vs 2) and then matches value 19.
                    if (values[index] != entry.getPattern()[index]) {
                        matches = 0;
                        break;
                    }
                }
                if (matches == 1) {
                    // Returns the entry's value field, not its position: in extraPatterns each
                    // value appears twice, once per type, so the entry at position 3 has value 2.
                    return entry.getValue();
                }
            }
            // -1 covers an empty list, a type with no entries, a length no entry of that type has,
            // and no element-wise match alike; since extraPatterns only holds values 1 to 52, -1
            // never clashes with a real result there.
            return -1;
        }
    }

    /**
     * One row for findIndex: the value it returns, the type it filters on and the pattern it
     * compares. Only type is final, but value and pattern have no setters, so nothing in this
     * class changes them after construction; the pattern array is stored and returned by
     * reference.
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

        public int[] getPattern() {
            return pattern;
        }

        /**
         * Accepts a null pattern without complaint; the failure would only come later, as a
         * NullPointerException in findIndex when an entry of the requested type is reached.
         */
        public SequenceEntry(int valueValue, int typeValue, int[] patternValue) {
            value = valueValue;
            type = typeValue;
            pattern = patternValue;
        }
    }

    /**
     * 104 entries from initExtraPatterns: values 1 to 52, each added with type 0 and then type 1,
     * all with six-element patterns that add up to 10 (e.g. 2+2+1+3+1+1).
     */
    static ExtendedPatterns extraPatterns;
    /**
     * Codes 1 to 4 in the order added, so code n sits at position n - 1 for as long as initEntries
     * keeps that order.
     */
    static ObjectList<Entry> entries;
    /**
     * 34 specs: 6 in group 1, 7 in group 2, 10 in group 3 and 11 in group 4, one per size; those
     * counts match the lengths of the widths arrays of entries 1 to 4.
     */
    private static ObjectList<PatternSpec> finderSpecs;
    /**
     * Master list every loader in initPatternIndex appends to; it keeps patterns of any offset,
     * and the three lists below hold the same Pattern objects, not copies, so writing into a
     * pattern's widths array shows through all of them.
     */
    static PatternList patternIndex;
    /**
     * Null until initPatternIndex runs as the last step of the static block; getWidths reads
     * cluster 0 from offset0Patterns, 1 from offset3Patterns and any other cluster from
     * offset6Patterns.
     */
    static PatternList offset0Patterns;
    static PatternList offset3Patterns;
    static PatternList offset6Patterns;

    static {
        // initExtraPatterns, initEntries and initFinderSpecs only call constructors and add on
        // their own fields, so their order among themselves does not matter. Keep initPatternIndex
        // last unless the RssTables loaders it calls are known not to read the other tables. An
        // exception from any step aborts class initialisation: the first use of the class fails
        // with ExceptionInInitializerError and every later one with NoClassDefFoundError.
        initExtraPatterns();
        initEntries();
        initFinderSpecs();
        initPatternIndex();
    }

    /**
     * Rows go in ascending value order, type 0 before type 1. Because findIndex returns the first
     * match, a later row with the same type and pattern as an earlier one would never be returned.
     * Every type-0 pattern starts with 2 to 4 and every type-1 pattern with 1, so a pattern is
     * found under at most one type.
     */
    private static void initExtraPatterns() {
        extraPatterns = new ExtendedPatterns();
        // The first two rows both have value 1; a lookup of {1,1,2,2,3,1} with type 1 skips this
        // type-0 row on the type test alone, without comparing any element, and matches the next
        // row.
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
        // Value 14's type-0 pattern {2,3,2,1,1,1} and value 15's {2,3,1,2,1,1} agree on the first
        // two elements, so a lookup for 15 compares indexes 0 and 1 against this row before
        // failing at index 2 (1 vs 2).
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
        // Values 27 to 29 of type 0 share {2,2,1,1} and differ only in the last two elements
        // ({1,3}, {2,2}, {3,1}), so a lookup for 29 is turned down by 27 and by 28 only at index
        // 4.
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
        // Values 40 to 42 of type 0 share {2,1,2,1}; {2,1,2,1,1,3} is turned down by 40 at index 4
        // (1 vs 3) and by 41 at index 4 (1 vs 2) before matching 42.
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
        // Last of the 104 rows: findIndex({1,1,2,1,4,1}, 1) reaches it only after type-testing all
        // 103 earlier rows and comparing elements against the 51 earlier type-1 rows, all of
        // length six.
        extraPatterns.add(new SequenceEntry(52, 1, new int[]{1, 1, 2, 1, 4, 1}));
    }

    /**
     * Each row's two arrays have matching lengths and never fall from left to right (e.g.
     * 7,7,7,8,8,8 for code 1); the list is replaced with a new one before the rows are added.
     */
    private static void initEntries() {
        entries = new ObjectList<>();
        // Code 1: widths 11, 14, 17, 20, 24 and 28 are exactly the sizes of the six group-1 specs,
        // each paired with a second value of 7 or 8.
        entries.add(new Entry(1, new int[]{11, 14, 17, 20, 24, 28}, new int[]{7, 7, 7, 8, 8, 8}));
        entries.add(new Entry(2, new int[]{8, 11, 14, 17, 20, 23, 26}, new int[]{8, 9, 9, 10, 11, 13, 15}));
        // Code 3: every second value is its width plus 6 (6 -> 12, 15 -> 21, 44 -> 50); code 4
        // below follows the same rule except for its first pair, 4 -> 8.
        entries.add(new Entry(3, new int[]{6, 8, 10, 12, 15, 20, 26, 32, 38, 44}, new int[]{12, 14, 16, 18, 21, 26, 32, 38, 44, 50}));
        entries.add(new Entry(4, new int[]{4, 6, 8, 10, 12, 15, 20, 26, 32, 38, 44}, new int[]{8, 12, 14, 16, 18, 21, 26, 32, 38, 44, 50}));
    }

    /**
     * Groups run 1 to 4 and sizes rise within each group; the sizes in group g are exactly the
     * widths array of the entry with code g, e.g. group 2 has sizes 8, 11, 14, 17, 20, 23 and 26.
     * A new size needs a row here and a matching width in initEntries if that correspondence is to
     * hold.
     */
    private static void initFinderSpecs() {
        finderSpecs = new ObjectList<>();
        // Groups 1 and 2 use the six-argument constructor, so their third range is -1, -1. Their
        // rows for sizes 11, 14, 17 and 20 carry the same ranges in both groups, e.g. 1..11 and
        // 9..19 for size 11, each 11 values wide.
        finderSpecs.add(new PatternSpec(1, 11, 1, 11, 9, 19));
        finderSpecs.add(new PatternSpec(1, 14, 8, 21, 8, 21));
        finderSpecs.add(new PatternSpec(1, 17, 36, 52, 36, 52));
        finderSpecs.add(new PatternSpec(1, 20, 19, 38, 19, 38));
        finderSpecs.add(new PatternSpec(1, 24, 9, 32, 17, 40));
        // The second range 33..8 has from above to; counted from 33 up to 52 and on from 1 to 8 it
        // spans 20 + 8 = 28 values, matching size 28 and the first range 25..52, also 28 values.
        finderSpecs.add(new PatternSpec(1, 28, 25, 52, 33, 8));
        finderSpecs.add(new PatternSpec(2, 8, 1, 8, 1, 8));
        finderSpecs.add(new PatternSpec(2, 11, 1, 11, 9, 19));
        finderSpecs.add(new PatternSpec(2, 14, 8, 21, 8, 21));
        finderSpecs.add(new PatternSpec(2, 17, 36, 52, 36, 52));
        finderSpecs.add(new PatternSpec(2, 20, 19, 38, 19, 38));
        finderSpecs.add(new PatternSpec(2, 23, 9, 31, 17, 39));
        // 27..52 spans 26 values; 35..8 spans 18 (35 to 52) plus 8, also 26.
        finderSpecs.add(new PatternSpec(2, 26, 27, 52, 35, 8));
        // Groups 3 and 4 use the eight-argument constructor, so all three ranges are real. For
        // sizes 6 to 15 the three ranges are identical and the blocks sit end to end: 1..6, 7..14,
        // 15..24, 25..36, 37..51.
        finderSpecs.add(new PatternSpec(3, 6, 1, 6, 1, 6, 1, 6));
        finderSpecs.add(new PatternSpec(3, 8, 7, 14, 7, 14, 7, 14));
        finderSpecs.add(new PatternSpec(3, 10, 15, 24, 15, 24, 15, 24));
        finderSpecs.add(new PatternSpec(3, 12, 25, 36, 25, 36, 25, 36));
        finderSpecs.add(new PatternSpec(3, 15, 37, 51, 37, 51, 37, 51));
        finderSpecs.add(new PatternSpec(3, 20, 1, 20, 33, 52, 17, 36));
        finderSpecs.add(new PatternSpec(3, 26, 1, 26, 17, 42, 9, 34));
        // Size 32: 21..52 spans 32 directly; 37..16 spans 16 + 16 and 29..8 spans 24 + 8, both 32
        // once the count runs past 52.
        finderSpecs.add(new PatternSpec(3, 32, 21, 52, 37, 16, 29, 8));
        finderSpecs.add(new PatternSpec(3, 38, 15, 52, 47, 32, 31, 16));
        // Size 44: 1..44 spans 44 directly; 49..40 spans 4 + 40 and 25..16 spans 28 + 16.
        finderSpecs.add(new PatternSpec(3, 44, 1, 44, 49, 40, 25, 16));
        // Group 4 opens with a size-4 row that group 3 lacks (47..50, 43..46, 19..22, four values
        // each); every later group-4 row repeats the group-3 row of the same size exactly.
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

    /**
     * The bar and space widths of a PDF417 codeword in cluster 0, 3 or 6 (given as 0, 1 or 2), or
     * null; the builder's PDF417 encoder draws its symbol characters from them.
     */
    public static int[] getWidths(int cluster, int codeword) {
        // Nested ternary: 0 picks offset0Patterns, 1 offset3Patterns, and every other value,
        // including 2 but also -1 or 7, picks offset6Patterns, so an out-of-range cluster still
        // returns widths instead of failing. Example: getWidths(5, 339) behaves exactly like
        // getWidths(2, 339).
        PatternList list = cluster == 0 ? offset0Patterns : cluster == 1 ? offset3Patterns : offset6Patterns;
        // Linear scan in list order, returning at the first pattern whose code equals codeword;
        // with registerPatterns' rows each sublist holds at least 321 patterns, so a code near 640
        // costs over 300 comparisons. Example: getWidths(1, 320) returns {3,2,1,2,4,1,3,1} when no
        // earlier-loaded offset-3 pattern also has code 320.
        for (Pattern pattern : list) {
            if (pattern.getCode() == codeword) {
                // Hands back the stored array, not a copy; writing into it changes the table for
                // every later getWidths and findPatternIndex call.
                return pattern.getWidths();
            }
        }
        // The code is absent from the chosen sublist; callers get null rather than an empty array
        // and must test for it before reading a length.
        return null;
    }

    private static void initPatternIndex() {
        // patternIndex is created before any loader runs because registerPatterns appends straight
        // into it; calling the loaders first would throw NullPointerException and abort class
        // initialisation.
        patternIndex = new PatternList();
        // The loaders run in this order, so rows registerPatterns adds land after whatever
        // populate put in patternIndex and before loadPatterns' rows, if those calls add any.
        // Since every lookup returns the first match, an earlier row shadows a later one with the
        // same code and offset in getWidths, or with the same widths in findPatternIndex.
        RssTables.PatternTableData.populate();
        PatternInit.registerPatterns();
        RssTables.PatternLoader.loadPatterns();
        // The sublists are created only after all loaders finish and are filled only by the loop
        // below, so they reflect patternIndex as it stands at that moment; a pattern added to
        // patternIndex later would not appear in them.
        offset0Patterns = new PatternList();
        offset3Patterns = new PatternList();
        offset6Patterns = new PatternList();

        // Split the patterns by their offset.
        for (Pattern pattern : patternIndex) {
            // Offsets are matched exactly against 0, 3 and 6; any other offset leaves the pattern
            // only in patternIndex, where findPatternIndex still sees it but getWidths never does.
            // Each sublist keeps the master list's order, so first-match results agree between the
            // two.
            if (pattern.getOffset() == 0) {
                offset0Patterns.add(pattern);
            } else if (pattern.getOffset() == 3) {
                offset3Patterns.add(pattern);
            } else if (pattern.getOffset() == 6) {
                offset6Patterns.add(pattern);
            }
        }
    }

    /**
     * A list of Pattern with a width-array search; unlike ExtendedPatterns.findIndex it has no
     * type or offset filter, so calling it on patternIndex searches every offset at once, while
     * calling it on a sublist limits the search to one offset.
     */
    static class PatternList extends ObjectList<BarcodeTables.Pattern> {
        // Returns the code of the pattern whose widths equal values, or -1.
        public int findPatternIndex(Integer[] values) {
            // Returns at the first pattern in list order whose widths equal values, so if two
            // codes or offsets ever shared a width array only the earlier would be reachable here.
            // Example: {1,1,2,3,4,1,3,2} returns 320 when that registerPatterns row is the first
            // pattern with these widths.
            for (BarcodeTables.Pattern pattern : this) {
                // values.length is read for every pattern, so a null values array throws
                // NullPointerException on any non-empty list, while an empty list returns -1 even
                // for null. The length test also keeps the loop inside both arrays.
                if (pattern.getWidths().length != values.length) {
                    continue;
                }
                // Reset to 1 for every pattern, so a mismatch in one row never counts against the
                // next.
                int matches = 1;
                for (int index = 0; index < values.length; index++) {
                    // Unboxes values[index] against an int, so the comparison is by number; a null
                    // element throws only when a pattern of equal length reaches that index.
                    // Example: {4,2,1,3,2,1,2,2} against code 358's offset-3 row {3,2,1,3,2,1,1,4}
                    // breaks at index 0 (4 vs 3).
                    if (values[index] != pattern.getWidths()[index]) {
                        matches = 0;
                        break;
                    }
                }
                if (matches == 1) {
                    // Returns the code, not the position or offset; in patternIndex each code from
                    // registerPatterns has three rows, one per offset, so the result alone does
                    // not say which offset matched.
                    return pattern.getCode();
                }
            }
            // -1 when nothing matches, including an empty list; the codes registerPatterns adds
            // run 320 to 640, so -1 never collides with those.
            return -1;
        }
    }

    /**
     * One lookup row keyed three ways: initPatternIndex splits on offset, getWidths matches code
     * within one offset, and findPatternIndex matches widths. The setters are private and only the
     * constructor uses them.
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

        public int[] getWidths() {
            return widths;
        }

        private void setWidths(int[] widthsValue) {
            widths = widthsValue;
        }

        /**
         * Keeps the widths array by reference; registerPatterns passes a fresh literal for every
         * row, so no two patterns from there share an array.
         */
        public Pattern(int codeValue, int offsetValue, int[] widthsValue) {
            setCode(codeValue);
            setOffset(offsetValue);
            setWidths(widthsValue);
        }
    }

    /**
     * Holds only registerPatterns, which writes into BarcodeTables.patternIndex; it keeps no state
     * of its own and must not run before initPatternIndex has created that list.
     */
    private static class PatternInit {

        /**
         * Adds 963 rows: codes 320 to 640, three rows per code with offsets 0, 3 and 6 in that
         * order. Codes rise from row to row, but no lookup depends on that order except through
         * first-match shadowing.
         */
        static void registerPatterns() {
            // Code 320's three arrays, {1,1,2,3,4,1,3,2}, {3,2,1,2,4,1,3,1} and {1,2,2,1,1,2,3,5},
            // each add up to 17; getWidths(0, 320), (1, 320) and (2, 320) return them in that
            // order when no earlier-loaded pattern shadows them.
            patternIndex.add(new Pattern(320, 0, new int[]{1, 1, 2, 3, 4, 1, 3, 2}));
            patternIndex.add(new Pattern(320, 3, new int[]{3, 2, 1, 2, 4, 1, 3, 1}));
            patternIndex.add(new Pattern(320, 6, new int[]{1, 2, 2, 1, 1, 2, 3, 5}));
            patternIndex.add(new Pattern(321, 0, new int[]{1, 1, 2, 3, 4, 2, 3, 1}));
            patternIndex.add(new Pattern(321, 3, new int[]{1, 1, 2, 1, 5, 1, 1, 5}));
            patternIndex.add(new Pattern(321, 6, new int[]{2, 2, 2, 1, 1, 2, 4, 3}));
            patternIndex.add(new Pattern(322, 0, new int[]{2, 1, 2, 4, 1, 1, 1, 5}));
            patternIndex.add(new Pattern(322, 3, new int[]{1, 2, 1, 2, 4, 2, 1, 4}));
            patternIndex.add(new Pattern(322, 6, new int[]{3, 2, 2, 1, 1, 2, 5, 1}));
            patternIndex.add(new Pattern(323, 0, new int[]{3, 1, 2, 4, 1, 1, 2, 3}));
            patternIndex.add(new Pattern(323, 3, new int[]{2, 2, 1, 2, 4, 2, 2, 2}));
            patternIndex.add(new Pattern(323, 6, new int[]{1, 2, 2, 1, 1, 3, 3, 4}));
            patternIndex.add(new Pattern(324, 0, new int[]{4, 1, 2, 4, 1, 1, 3, 1}));
            patternIndex.add(new Pattern(324, 3, new int[]{1, 1, 2, 1, 5, 2, 1, 4}));
            patternIndex.add(new Pattern(324, 6, new int[]{2, 2, 2, 1, 1, 3, 4, 2}));
            patternIndex.add(new Pattern(325, 0, new int[]{2, 1, 2, 4, 1, 2, 1, 4}));
            patternIndex.add(new Pattern(325, 3, new int[]{2, 1, 2, 1, 5, 2, 2, 2}));
            patternIndex.add(new Pattern(325, 6, new int[]{1, 2, 2, 1, 1, 4, 3, 3}));
            patternIndex.add(new Pattern(326, 0, new int[]{3, 1, 2, 4, 1, 2, 2, 2}));
            patternIndex.add(new Pattern(326, 3, new int[]{2, 2, 1, 2, 4, 3, 2, 1}));
            patternIndex.add(new Pattern(326, 6, new int[]{2, 2, 2, 1, 1, 4, 4, 1}));
            patternIndex.add(new Pattern(327, 0, new int[]{2, 1, 2, 4, 1, 3, 1, 3}));
            patternIndex.add(new Pattern(327, 3, new int[]{1, 1, 2, 1, 5, 3, 1, 3}));
            patternIndex.add(new Pattern(327, 6, new int[]{1, 2, 2, 1, 1, 5, 3, 2}));
            patternIndex.add(new Pattern(328, 0, new int[]{3, 1, 2, 4, 1, 3, 2, 1}));
            patternIndex.add(new Pattern(328, 3, new int[]{1, 2, 1, 2, 4, 4, 1, 2}));
            patternIndex.add(new Pattern(328, 6, new int[]{1, 2, 2, 1, 1, 6, 3, 1}));
            patternIndex.add(new Pattern(329, 0, new int[]{2, 1, 2, 4, 1, 4, 1, 2}));
            patternIndex.add(new Pattern(329, 3, new int[]{1, 1, 2, 1, 5, 4, 1, 2}));
            patternIndex.add(new Pattern(329, 6, new int[]{1, 3, 1, 2, 1, 1, 4, 4}));
            // getWidths(0, 330): cluster 0 selects offset0Patterns, whose registerPatterns rows
            // begin at code 320, so this row is the eleventh of them tested, and {2,1,2,4,1,5,1,1}
            // (sum 17) comes back if no earlier pattern has code 330 at offset 0.
            patternIndex.add(new Pattern(330, 0, new int[]{2, 1, 2, 4, 1, 5, 1, 1}));
            patternIndex.add(new Pattern(330, 3, new int[]{1, 2, 1, 2, 4, 5, 1, 1}));
            patternIndex.add(new Pattern(330, 6, new int[]{2, 3, 1, 2, 1, 1, 5, 2}));
            patternIndex.add(new Pattern(331, 0, new int[]{1, 2, 1, 5, 1, 1, 1, 5}));
            patternIndex.add(new Pattern(331, 3, new int[]{1, 2, 1, 2, 5, 1, 2, 3}));
            patternIndex.add(new Pattern(331, 6, new int[]{1, 2, 2, 1, 2, 1, 4, 4}));
            patternIndex.add(new Pattern(332, 0, new int[]{2, 2, 1, 5, 1, 1, 2, 3}));
            patternIndex.add(new Pattern(332, 3, new int[]{2, 2, 1, 2, 5, 1, 3, 1}));
            patternIndex.add(new Pattern(332, 6, new int[]{1, 3, 1, 2, 1, 2, 4, 3}));
            patternIndex.add(new Pattern(333, 0, new int[]{3, 2, 1, 5, 1, 1, 3, 1}));
            patternIndex.add(new Pattern(333, 3, new int[]{1, 1, 2, 1, 6, 1, 2, 3}));
            patternIndex.add(new Pattern(333, 6, new int[]{2, 3, 1, 2, 1, 2, 5, 1}));
            patternIndex.add(new Pattern(334, 0, new int[]{1, 1, 2, 4, 2, 1, 1, 5}));
            patternIndex.add(new Pattern(334, 3, new int[]{1, 2, 1, 2, 5, 2, 2, 2}));
            patternIndex.add(new Pattern(334, 6, new int[]{1, 2, 2, 1, 2, 2, 4, 3}));
            patternIndex.add(new Pattern(335, 0, new int[]{1, 2, 1, 5, 1, 2, 1, 4}));
            patternIndex.add(new Pattern(335, 3, new int[]{1, 1, 2, 1, 6, 2, 2, 2}));
            patternIndex.add(new Pattern(335, 6, new int[]{2, 2, 2, 1, 2, 2, 5, 1}));
            patternIndex.add(new Pattern(336, 0, new int[]{2, 2, 1, 5, 1, 2, 2, 2}));
            patternIndex.add(new Pattern(336, 3, new int[]{1, 2, 1, 2, 5, 3, 2, 1}));
            patternIndex.add(new Pattern(336, 6, new int[]{1, 2, 2, 1, 2, 3, 4, 2}));
            patternIndex.add(new Pattern(337, 0, new int[]{1, 1, 2, 4, 2, 2, 1, 4}));
            patternIndex.add(new Pattern(337, 3, new int[]{1, 1, 2, 1, 6, 3, 2, 1}));
            patternIndex.add(new Pattern(337, 6, new int[]{1, 3, 1, 2, 1, 4, 4, 1}));
            patternIndex.add(new Pattern(338, 0, new int[]{2, 1, 2, 4, 2, 2, 2, 2}));
            patternIndex.add(new Pattern(338, 3, new int[]{1, 2, 1, 2, 6, 1, 3, 1}));
            patternIndex.add(new Pattern(338, 6, new int[]{1, 2, 2, 1, 2, 4, 4, 1}));
            patternIndex.add(new Pattern(339, 0, new int[]{2, 2, 1, 5, 1, 3, 2, 1}));
            patternIndex.add(new Pattern(339, 3, new int[]{5, 1, 2, 2, 1, 1, 1, 4}));
            // getWidths(2, 339) and getWidths(9, 339) both land here, since every cluster other
            // than 0 and 1 selects offset6Patterns; the widths {6,3,1,2,2,1,1,1} add up to 17.
            patternIndex.add(new Pattern(339, 6, new int[]{6, 3, 1, 2, 2, 1, 1, 1}));
            patternIndex.add(new Pattern(340, 0, new int[]{1, 1, 2, 4, 2, 3, 1, 3}));
            patternIndex.add(new Pattern(340, 3, new int[]{6, 1, 2, 2, 1, 1, 2, 2}));
            patternIndex.add(new Pattern(340, 6, new int[]{1, 3, 1, 2, 2, 1, 5, 2}));
            patternIndex.add(new Pattern(341, 0, new int[]{1, 2, 1, 5, 1, 4, 1, 2}));
            patternIndex.add(new Pattern(341, 3, new int[]{1, 1, 2, 2, 1, 1, 6, 3}));
            patternIndex.add(new Pattern(341, 6, new int[]{6, 2, 2, 1, 3, 1, 1, 1}));
            patternIndex.add(new Pattern(342, 0, new int[]{1, 1, 2, 4, 2, 4, 1, 2}));
            patternIndex.add(new Pattern(342, 3, new int[]{5, 1, 2, 2, 1, 2, 1, 3}));
            patternIndex.add(new Pattern(342, 6, new int[]{1, 2, 2, 1, 3, 1, 5, 2}));
            patternIndex.add(new Pattern(343, 0, new int[]{1, 2, 1, 5, 1, 5, 1, 1}));
            patternIndex.add(new Pattern(343, 3, new int[]{6, 1, 2, 2, 1, 2, 2, 1}));
            patternIndex.add(new Pattern(343, 6, new int[]{1, 3, 1, 2, 2, 2, 5, 1}));
            patternIndex.add(new Pattern(344, 0, new int[]{1, 2, 1, 5, 2, 1, 2, 3}));
            patternIndex.add(new Pattern(344, 3, new int[]{1, 1, 2, 2, 1, 2, 6, 2}));
            patternIndex.add(new Pattern(344, 6, new int[]{1, 2, 2, 1, 3, 2, 5, 1}));
            patternIndex.add(new Pattern(345, 0, new int[]{1, 1, 2, 4, 3, 1, 2, 3}));
            patternIndex.add(new Pattern(345, 3, new int[]{5, 1, 2, 2, 1, 3, 1, 2}));
            patternIndex.add(new Pattern(345, 6, new int[]{5, 3, 1, 2, 3, 1, 1, 1}));
            patternIndex.add(new Pattern(346, 0, new int[]{1, 1, 2, 4, 3, 2, 2, 2}));
            patternIndex.add(new Pattern(346, 3, new int[]{1, 1, 2, 2, 1, 3, 6, 1}));
            patternIndex.add(new Pattern(346, 6, new int[]{5, 2, 2, 1, 4, 1, 1, 1}));
            patternIndex.add(new Pattern(347, 0, new int[]{1, 1, 2, 4, 3, 3, 2, 1}));
            patternIndex.add(new Pattern(347, 3, new int[]{5, 1, 2, 2, 1, 4, 1, 1}));
            patternIndex.add(new Pattern(347, 6, new int[]{4, 3, 1, 2, 4, 1, 1, 1}));
            patternIndex.add(new Pattern(348, 0, new int[]{3, 1, 2, 5, 1, 1, 2, 2}));
            patternIndex.add(new Pattern(348, 3, new int[]{4, 2, 1, 3, 1, 1, 1, 4}));
            patternIndex.add(new Pattern(348, 6, new int[]{4, 2, 2, 1, 5, 1, 1, 1}));
            patternIndex.add(new Pattern(349, 0, new int[]{3, 1, 2, 5, 1, 2, 2, 1}));
            // findPatternIndex({5,2,1,3,1,1,2,2}) on patternIndex returns 349 without saying the
            // offset was 3; the same call on offset3Patterns finds this row too, while on
            // offset0Patterns or offset6Patterns it cannot, since this row is in neither.
            patternIndex.add(new Pattern(349, 3, new int[]{5, 2, 1, 3, 1, 1, 2, 2}));
            patternIndex.add(new Pattern(349, 6, new int[]{3, 3, 1, 2, 5, 1, 1, 1}));
            patternIndex.add(new Pattern(350, 0, new int[]{2, 1, 2, 5, 1, 4, 1, 1}));
            patternIndex.add(new Pattern(350, 3, new int[]{4, 1, 2, 2, 2, 1, 1, 4}));
            patternIndex.add(new Pattern(350, 6, new int[]{3, 2, 2, 1, 6, 1, 1, 1}));
            patternIndex.add(new Pattern(351, 0, new int[]{2, 2, 1, 6, 1, 1, 2, 2}));
            patternIndex.add(new Pattern(351, 3, new int[]{4, 2, 1, 3, 1, 2, 1, 3}));
            patternIndex.add(new Pattern(351, 6, new int[]{2, 3, 1, 2, 6, 1, 1, 1}));
            patternIndex.add(new Pattern(352, 0, new int[]{1, 2, 1, 6, 1, 2, 1, 3}));
            patternIndex.add(new Pattern(352, 3, new int[]{5, 2, 1, 3, 1, 2, 2, 1}));
            patternIndex.add(new Pattern(352, 6, new int[]{2, 1, 3, 1, 1, 1, 3, 5}));
            patternIndex.add(new Pattern(353, 0, new int[]{1, 1, 2, 5, 2, 2, 1, 3}));
            patternIndex.add(new Pattern(353, 3, new int[]{4, 1, 2, 2, 2, 2, 1, 3}));
            patternIndex.add(new Pattern(353, 6, new int[]{3, 1, 3, 1, 1, 1, 4, 3}));
            patternIndex.add(new Pattern(354, 0, new int[]{1, 1, 2, 5, 2, 3, 1, 2}));
            patternIndex.add(new Pattern(354, 3, new int[]{5, 1, 2, 2, 2, 2, 2, 1}));
            patternIndex.add(new Pattern(354, 6, new int[]{4, 1, 3, 1, 1, 1, 5, 1}));
            patternIndex.add(new Pattern(355, 0, new int[]{1, 1, 2, 5, 2, 4, 1, 1}));
            patternIndex.add(new Pattern(355, 3, new int[]{4, 1, 2, 2, 2, 3, 1, 2}));
            patternIndex.add(new Pattern(355, 6, new int[]{1, 1, 3, 1, 1, 2, 2, 6}));
            patternIndex.add(new Pattern(356, 0, new int[]{2, 3, 1, 1, 1, 1, 2, 6}));
            patternIndex.add(new Pattern(356, 3, new int[]{4, 2, 1, 3, 1, 4, 1, 1}));
            patternIndex.add(new Pattern(356, 6, new int[]{2, 1, 3, 1, 1, 2, 3, 4}));
            patternIndex.add(new Pattern(357, 0, new int[]{3, 3, 1, 1, 1, 1, 3, 4}));
            patternIndex.add(new Pattern(357, 3, new int[]{4, 1, 2, 2, 2, 4, 1, 1}));
            patternIndex.add(new Pattern(357, 6, new int[]{3, 1, 3, 1, 1, 2, 4, 2}));
            patternIndex.add(new Pattern(358, 0, new int[]{4, 3, 1, 1, 1, 1, 4, 2}));
            patternIndex.add(new Pattern(358, 3, new int[]{3, 2, 1, 3, 2, 1, 1, 4}));
            patternIndex.add(new Pattern(358, 6, new int[]{1, 1, 3, 1, 1, 3, 2, 5}));
            patternIndex.add(new Pattern(359, 0, new int[]{2, 3, 1, 1, 1, 2, 2, 5}));
            // Code 359 at offset 3 is {4,2,1,3,2,1,2,2}, sum 17; searching for it,
            // findPatternIndex breaks on code 358's offset-3 row {3,2,1,3,2,1,1,4} at the first
            // element, so a row that differs at index 0 costs a single comparison.
            patternIndex.add(new Pattern(359, 3, new int[]{4, 2, 1, 3, 2, 1, 2, 2}));
            patternIndex.add(new Pattern(359, 6, new int[]{2, 1, 3, 1, 1, 3, 3, 3}));
            patternIndex.add(new Pattern(360, 0, new int[]{3, 3, 1, 1, 1, 2, 3, 3}));
            patternIndex.add(new Pattern(360, 3, new int[]{3, 1, 2, 2, 3, 1, 1, 4}));
            patternIndex.add(new Pattern(360, 6, new int[]{3, 1, 3, 1, 1, 3, 4, 1}));
            patternIndex.add(new Pattern(361, 0, new int[]{1, 3, 1, 1, 1, 3, 1, 6}));
            patternIndex.add(new Pattern(361, 3, new int[]{3, 2, 1, 3, 2, 2, 1, 3}));
            patternIndex.add(new Pattern(361, 6, new int[]{1, 1, 3, 1, 1, 4, 2, 4}));
            patternIndex.add(new Pattern(362, 0, new int[]{2, 3, 1, 1, 1, 3, 2, 4}));
            patternIndex.add(new Pattern(362, 3, new int[]{4, 2, 1, 3, 2, 2, 2, 1}));
            patternIndex.add(new Pattern(362, 6, new int[]{2, 1, 3, 1, 1, 4, 3, 2}));
            patternIndex.add(new Pattern(363, 0, new int[]{3, 3, 1, 1, 1, 3, 3, 2}));
            patternIndex.add(new Pattern(363, 3, new int[]{3, 1, 2, 2, 3, 2, 1, 3}));
            patternIndex.add(new Pattern(363, 6, new int[]{1, 1, 3, 1, 1, 5, 2, 3}));
            patternIndex.add(new Pattern(364, 0, new int[]{1, 3, 1, 1, 1, 4, 1, 5}));
            patternIndex.add(new Pattern(364, 3, new int[]{4, 1, 2, 2, 3, 2, 2, 1}));
            patternIndex.add(new Pattern(364, 6, new int[]{2, 1, 3, 1, 1, 5, 3, 1}));
            patternIndex.add(new Pattern(365, 0, new int[]{2, 3, 1, 1, 1, 4, 2, 3}));
            patternIndex.add(new Pattern(365, 3, new int[]{3, 1, 2, 2, 3, 3, 1, 2}));
            patternIndex.add(new Pattern(365, 6, new int[]{1, 1, 3, 1, 1, 6, 2, 2}));
            patternIndex.add(new Pattern(366, 0, new int[]{1, 3, 1, 1, 1, 5, 1, 4}));
            patternIndex.add(new Pattern(366, 3, new int[]{3, 2, 1, 3, 2, 4, 1, 1}));
            patternIndex.add(new Pattern(366, 6, new int[]{1, 2, 2, 2, 1, 1, 3, 5}));
            patternIndex.add(new Pattern(367, 0, new int[]{1, 3, 1, 1, 1, 6, 1, 3}));
            patternIndex.add(new Pattern(367, 3, new int[]{3, 1, 2, 2, 3, 4, 1, 1}));
            patternIndex.add(new Pattern(367, 6, new int[]{2, 2, 2, 2, 1, 1, 4, 3}));
            patternIndex.add(new Pattern(368, 0, new int[]{1, 3, 1, 1, 2, 1, 2, 6}));
            patternIndex.add(new Pattern(368, 3, new int[]{2, 2, 1, 3, 3, 1, 1, 4}));
            patternIndex.add(new Pattern(368, 6, new int[]{3, 2, 2, 2, 1, 1, 5, 1}));
            // Within one code the three offsets are separate keys: code 369's rows
            // {2,3,1,1,2,1,3,4}, {3,2,1,3,3,1,2,2} and {1,1,3,1,2,1,3,5} are each reached by
            // getWidths only through their own cluster.
            patternIndex.add(new Pattern(369, 0, new int[]{2, 3, 1, 1, 2, 1, 3, 4}));
            patternIndex.add(new Pattern(369, 3, new int[]{3, 2, 1, 3, 3, 1, 2, 2}));
            patternIndex.add(new Pattern(369, 6, new int[]{1, 1, 3, 1, 2, 1, 3, 5}));
            patternIndex.add(new Pattern(370, 0, new int[]{3, 3, 1, 1, 2, 1, 4, 2}));
            patternIndex.add(new Pattern(370, 3, new int[]{2, 1, 2, 2, 4, 1, 1, 4}));
            patternIndex.add(new Pattern(370, 6, new int[]{1, 2, 2, 2, 1, 2, 3, 4}));
            patternIndex.add(new Pattern(371, 0, new int[]{1, 3, 1, 1, 2, 2, 2, 5}));
            patternIndex.add(new Pattern(371, 3, new int[]{2, 2, 1, 3, 3, 2, 1, 3}));
            patternIndex.add(new Pattern(371, 6, new int[]{2, 2, 2, 2, 1, 2, 4, 2}));
            patternIndex.add(new Pattern(372, 0, new int[]{2, 3, 1, 1, 2, 2, 3, 3}));
            patternIndex.add(new Pattern(372, 3, new int[]{3, 2, 1, 3, 3, 2, 2, 1}));
            patternIndex.add(new Pattern(372, 6, new int[]{1, 1, 3, 1, 2, 2, 3, 4}));
            patternIndex.add(new Pattern(373, 0, new int[]{3, 3, 1, 1, 2, 2, 4, 1}));
            patternIndex.add(new Pattern(373, 3, new int[]{2, 1, 2, 2, 4, 2, 1, 3}));
            patternIndex.add(new Pattern(373, 6, new int[]{2, 1, 3, 1, 2, 2, 4, 2}));
            patternIndex.add(new Pattern(374, 0, new int[]{1, 3, 1, 1, 2, 3, 2, 4}));
            patternIndex.add(new Pattern(374, 3, new int[]{3, 1, 2, 2, 4, 2, 2, 1}));
            patternIndex.add(new Pattern(374, 6, new int[]{2, 2, 2, 2, 1, 3, 4, 1}));
            patternIndex.add(new Pattern(375, 0, new int[]{2, 3, 1, 1, 2, 3, 3, 2}));
            patternIndex.add(new Pattern(375, 3, new int[]{2, 1, 2, 2, 4, 3, 1, 2}));
            patternIndex.add(new Pattern(375, 6, new int[]{1, 1, 3, 1, 2, 3, 3, 3}));
            patternIndex.add(new Pattern(376, 0, new int[]{1, 3, 1, 1, 2, 4, 2, 3}));
            patternIndex.add(new Pattern(376, 3, new int[]{2, 2, 1, 3, 3, 4, 1, 1}));
            patternIndex.add(new Pattern(376, 6, new int[]{1, 2, 2, 2, 1, 4, 3, 2}));
            patternIndex.add(new Pattern(377, 0, new int[]{1, 3, 1, 1, 2, 5, 2, 2}));
            patternIndex.add(new Pattern(377, 3, new int[]{2, 1, 2, 2, 4, 4, 1, 1}));
            patternIndex.add(new Pattern(377, 6, new int[]{1, 1, 3, 1, 2, 4, 3, 2}));
            patternIndex.add(new Pattern(378, 0, new int[]{1, 3, 1, 1, 3, 1, 3, 4}));
            patternIndex.add(new Pattern(378, 3, new int[]{1, 2, 1, 3, 4, 1, 1, 4}));
            patternIndex.add(new Pattern(378, 6, new int[]{1, 2, 2, 2, 1, 5, 3, 1}));
            patternIndex.add(new Pattern(379, 0, new int[]{2, 3, 1, 1, 3, 1, 4, 2}));
            // Codes 349, 359, 369 and 379 at offset 3 differ by moving one unit from the first
            // width to the fifth (5 and 1, 4 and 2, 3 and 3, 2 and 4) while the other six widths
            // stay {2,1,3,_,1,2,2}, so a single mistyped digit here can turn one code's array into
            // another's.
            patternIndex.add(new Pattern(379, 3, new int[]{2, 2, 1, 3, 4, 1, 2, 2}));
            patternIndex.add(new Pattern(379, 6, new int[]{1, 1, 3, 1, 2, 5, 3, 1}));
            patternIndex.add(new Pattern(380, 0, new int[]{1, 3, 1, 1, 3, 2, 3, 3}));
            patternIndex.add(new Pattern(380, 3, new int[]{1, 1, 2, 2, 5, 1, 1, 4}));
            patternIndex.add(new Pattern(380, 6, new int[]{1, 3, 1, 3, 1, 1, 4, 3}));
            patternIndex.add(new Pattern(381, 0, new int[]{2, 3, 1, 1, 3, 2, 4, 1}));
            patternIndex.add(new Pattern(381, 3, new int[]{1, 2, 1, 3, 4, 2, 1, 3}));
            patternIndex.add(new Pattern(381, 6, new int[]{2, 3, 1, 3, 1, 1, 5, 1}));
            patternIndex.add(new Pattern(382, 0, new int[]{1, 3, 1, 1, 3, 3, 3, 2}));
            patternIndex.add(new Pattern(382, 3, new int[]{2, 2, 1, 3, 4, 2, 2, 1}));
            patternIndex.add(new Pattern(382, 6, new int[]{1, 2, 2, 2, 2, 1, 4, 3}));
            patternIndex.add(new Pattern(383, 0, new int[]{1, 3, 1, 1, 4, 1, 4, 2}));
            patternIndex.add(new Pattern(383, 3, new int[]{1, 1, 2, 2, 5, 2, 1, 3}));
            patternIndex.add(new Pattern(383, 6, new int[]{1, 3, 1, 3, 1, 2, 4, 2}));
            patternIndex.add(new Pattern(384, 0, new int[]{1, 3, 1, 1, 4, 2, 4, 1}));
            patternIndex.add(new Pattern(384, 3, new int[]{2, 1, 2, 2, 5, 2, 2, 1}));
            patternIndex.add(new Pattern(384, 6, new int[]{1, 1, 3, 1, 3, 1, 4, 3}));
            patternIndex.add(new Pattern(385, 0, new int[]{3, 2, 2, 1, 1, 1, 2, 5}));
            patternIndex.add(new Pattern(385, 3, new int[]{1, 1, 2, 2, 5, 3, 1, 2}));
            patternIndex.add(new Pattern(385, 6, new int[]{1, 2, 2, 2, 2, 2, 4, 2}));
            patternIndex.add(new Pattern(386, 0, new int[]{4, 2, 2, 1, 1, 1, 3, 3}));
            patternIndex.add(new Pattern(386, 3, new int[]{1, 2, 1, 3, 4, 4, 1, 1}));
            patternIndex.add(new Pattern(386, 6, new int[]{1, 3, 1, 3, 1, 3, 4, 1}));
            patternIndex.add(new Pattern(387, 0, new int[]{5, 2, 2, 1, 1, 1, 4, 1}));
            patternIndex.add(new Pattern(387, 3, new int[]{1, 1, 2, 2, 5, 4, 1, 1}));
            patternIndex.add(new Pattern(387, 6, new int[]{1, 1, 3, 1, 3, 2, 4, 2}));
            patternIndex.add(new Pattern(388, 0, new int[]{2, 2, 2, 1, 1, 2, 1, 6}));
            patternIndex.add(new Pattern(388, 3, new int[]{1, 2, 1, 3, 5, 1, 2, 2}));
            patternIndex.add(new Pattern(388, 6, new int[]{1, 2, 2, 2, 2, 3, 4, 1}));
            patternIndex.add(new Pattern(389, 0, new int[]{3, 2, 2, 1, 1, 2, 2, 4}));
            // {1,1,2,2,6,1,2,2} holds a width of 6 and still sums to 17; nothing here checks sums
            // or ranges of widths, so a row entered with a wrong total is stored and returned as
            // is.
            patternIndex.add(new Pattern(389, 3, new int[]{1, 1, 2, 2, 6, 1, 2, 2}));
            patternIndex.add(new Pattern(389, 6, new int[]{1, 1, 3, 1, 3, 3, 4, 1}));
            patternIndex.add(new Pattern(390, 0, new int[]{4, 2, 2, 1, 1, 2, 3, 2}));
            patternIndex.add(new Pattern(390, 3, new int[]{1, 2, 1, 3, 5, 2, 2, 1}));
            patternIndex.add(new Pattern(390, 6, new int[]{1, 3, 1, 3, 2, 1, 5, 1}));
            patternIndex.add(new Pattern(391, 0, new int[]{2, 2, 2, 1, 1, 3, 1, 5}));
            patternIndex.add(new Pattern(391, 3, new int[]{1, 1, 2, 2, 6, 2, 2, 1}));
            patternIndex.add(new Pattern(391, 6, new int[]{1, 2, 2, 2, 3, 1, 5, 1}));
            patternIndex.add(new Pattern(392, 0, new int[]{3, 2, 2, 1, 1, 3, 2, 3}));
            patternIndex.add(new Pattern(392, 3, new int[]{5, 1, 2, 3, 1, 1, 1, 3}));
            patternIndex.add(new Pattern(392, 6, new int[]{1, 1, 3, 1, 4, 1, 5, 1}));
            patternIndex.add(new Pattern(393, 0, new int[]{4, 2, 2, 1, 1, 3, 3, 1}));
            patternIndex.add(new Pattern(393, 3, new int[]{6, 1, 2, 3, 1, 1, 2, 1}));
            patternIndex.add(new Pattern(393, 6, new int[]{1, 1, 3, 2, 1, 1, 2, 6}));
            patternIndex.add(new Pattern(394, 0, new int[]{2, 2, 2, 1, 1, 4, 1, 4}));
            patternIndex.add(new Pattern(394, 3, new int[]{1, 1, 2, 3, 1, 1, 6, 2}));
            patternIndex.add(new Pattern(394, 6, new int[]{2, 1, 3, 2, 1, 1, 3, 4}));
            patternIndex.add(new Pattern(395, 0, new int[]{3, 2, 2, 1, 1, 4, 2, 2}));
            patternIndex.add(new Pattern(395, 3, new int[]{5, 1, 2, 3, 1, 2, 1, 2}));
            patternIndex.add(new Pattern(395, 6, new int[]{3, 1, 3, 2, 1, 1, 4, 2}));
            patternIndex.add(new Pattern(396, 0, new int[]{2, 2, 2, 1, 1, 5, 1, 3}));
            patternIndex.add(new Pattern(396, 3, new int[]{1, 1, 2, 3, 1, 2, 6, 1}));
            patternIndex.add(new Pattern(396, 6, new int[]{1, 1, 3, 2, 1, 2, 2, 5}));
            patternIndex.add(new Pattern(397, 0, new int[]{3, 2, 2, 1, 1, 5, 2, 1}));
            patternIndex.add(new Pattern(397, 3, new int[]{5, 1, 2, 3, 1, 3, 1, 1}));
            patternIndex.add(new Pattern(397, 6, new int[]{2, 1, 3, 2, 1, 2, 3, 3}));
            patternIndex.add(new Pattern(398, 0, new int[]{2, 3, 1, 2, 1, 1, 2, 5}));
            patternIndex.add(new Pattern(398, 3, new int[]{4, 2, 1, 4, 1, 1, 1, 3}));
            patternIndex.add(new Pattern(398, 6, new int[]{3, 1, 3, 2, 1, 2, 4, 1}));
            patternIndex.add(new Pattern(399, 0, new int[]{3, 3, 1, 2, 1, 1, 3, 3}));
            // Reaching code 399 through getWidths(1, 399) takes 80 comparisons over
            // registerPatterns' offset-3 rows (codes 320 to 399), plus one for each earlier-loaded
            // offset-3 pattern.
            patternIndex.add(new Pattern(399, 3, new int[]{5, 2, 1, 4, 1, 1, 2, 1}));
            patternIndex.add(new Pattern(399, 6, new int[]{1, 1, 3, 2, 1, 3, 2, 4}));
            patternIndex.add(new Pattern(400, 0, new int[]{4, 3, 1, 2, 1, 1, 4, 1}));
            patternIndex.add(new Pattern(400, 3, new int[]{4, 1, 2, 3, 2, 1, 1, 3}));
            patternIndex.add(new Pattern(400, 6, new int[]{2, 1, 3, 2, 1, 3, 3, 2}));
            patternIndex.add(new Pattern(401, 0, new int[]{2, 2, 2, 1, 2, 1, 2, 5}));
            patternIndex.add(new Pattern(401, 3, new int[]{5, 1, 2, 3, 2, 1, 2, 1}));
            patternIndex.add(new Pattern(401, 6, new int[]{1, 1, 3, 2, 1, 4, 2, 3}));
            patternIndex.add(new Pattern(402, 0, new int[]{2, 3, 1, 2, 1, 2, 2, 4}));
            patternIndex.add(new Pattern(402, 3, new int[]{4, 1, 2, 3, 2, 2, 1, 2}));
            patternIndex.add(new Pattern(402, 6, new int[]{2, 1, 3, 2, 1, 4, 3, 1}));
            patternIndex.add(new Pattern(403, 0, new int[]{3, 3, 1, 2, 1, 2, 3, 2}));
            patternIndex.add(new Pattern(403, 3, new int[]{4, 2, 1, 4, 1, 3, 1, 1}));
            patternIndex.add(new Pattern(403, 6, new int[]{1, 1, 3, 2, 1, 5, 2, 2}));
            patternIndex.add(new Pattern(404, 0, new int[]{1, 2, 2, 1, 2, 2, 1, 6}));
            patternIndex.add(new Pattern(404, 3, new int[]{4, 1, 2, 3, 2, 3, 1, 1}));
            patternIndex.add(new Pattern(404, 6, new int[]{1, 1, 3, 2, 1, 6, 2, 1}));
            patternIndex.add(new Pattern(405, 0, new int[]{1, 3, 1, 2, 1, 3, 1, 5}));
            patternIndex.add(new Pattern(405, 3, new int[]{3, 2, 1, 4, 2, 1, 1, 3}));
            patternIndex.add(new Pattern(405, 6, new int[]{1, 2, 2, 3, 1, 1, 3, 4}));
            patternIndex.add(new Pattern(406, 0, new int[]{3, 2, 2, 1, 2, 2, 3, 2}));
            patternIndex.add(new Pattern(406, 3, new int[]{4, 2, 1, 4, 2, 1, 2, 1}));
            patternIndex.add(new Pattern(406, 6, new int[]{2, 2, 2, 3, 1, 1, 4, 2}));
            patternIndex.add(new Pattern(407, 0, new int[]{3, 3, 1, 2, 1, 3, 3, 1}));
            patternIndex.add(new Pattern(407, 3, new int[]{3, 1, 2, 3, 3, 1, 1, 3}));
            patternIndex.add(new Pattern(407, 6, new int[]{1, 1, 3, 2, 2, 1, 3, 4}));
            patternIndex.add(new Pattern(408, 0, new int[]{1, 2, 2, 1, 2, 3, 1, 5}));
            patternIndex.add(new Pattern(408, 3, new int[]{3, 2, 1, 4, 2, 2, 1, 2}));
            patternIndex.add(new Pattern(408, 6, new int[]{1, 2, 2, 3, 1, 2, 3, 3}));
            patternIndex.add(new Pattern(409, 0, new int[]{2, 2, 2, 1, 2, 3, 2, 3}));
            // Each row builds a new Pattern and int array during class initialisation; reordering
            // rows changes no getWidths or findPatternIndex result as long as no two rows share a
            // code and offset, or share widths.
            patternIndex.add(new Pattern(409, 3, new int[]{3, 1, 2, 3, 3, 2, 1, 2}));
            patternIndex.add(new Pattern(409, 6, new int[]{2, 2, 2, 3, 1, 2, 4, 1}));
            patternIndex.add(new Pattern(410, 0, new int[]{2, 3, 1, 2, 1, 4, 2, 2}));
            patternIndex.add(new Pattern(410, 3, new int[]{3, 2, 1, 4, 2, 3, 1, 1}));
            patternIndex.add(new Pattern(410, 6, new int[]{1, 1, 3, 2, 2, 2, 3, 3}));
            patternIndex.add(new Pattern(411, 0, new int[]{1, 2, 2, 1, 2, 4, 1, 4}));
            patternIndex.add(new Pattern(411, 3, new int[]{3, 1, 2, 3, 3, 3, 1, 1}));
            patternIndex.add(new Pattern(411, 6, new int[]{2, 1, 3, 2, 2, 2, 4, 1}));
            patternIndex.add(new Pattern(412, 0, new int[]{1, 3, 1, 2, 1, 5, 1, 3}));
            patternIndex.add(new Pattern(412, 3, new int[]{2, 2, 1, 4, 3, 1, 1, 3}));
            patternIndex.add(new Pattern(412, 6, new int[]{1, 1, 3, 2, 2, 3, 3, 2}));
            patternIndex.add(new Pattern(413, 0, new int[]{1, 2, 2, 1, 2, 5, 1, 3}));
            patternIndex.add(new Pattern(413, 3, new int[]{3, 2, 1, 4, 3, 1, 2, 1}));
            patternIndex.add(new Pattern(413, 6, new int[]{1, 2, 2, 3, 1, 4, 3, 1}));
            patternIndex.add(new Pattern(414, 0, new int[]{1, 3, 1, 2, 2, 1, 2, 5}));
            patternIndex.add(new Pattern(414, 3, new int[]{2, 1, 2, 3, 4, 1, 1, 3}));
            patternIndex.add(new Pattern(414, 6, new int[]{1, 1, 3, 2, 2, 4, 3, 1}));
            patternIndex.add(new Pattern(415, 0, new int[]{2, 3, 1, 2, 2, 1, 3, 3}));
            patternIndex.add(new Pattern(415, 3, new int[]{3, 1, 2, 3, 4, 1, 2, 1}));
            patternIndex.add(new Pattern(415, 6, new int[]{1, 3, 1, 4, 1, 1, 4, 2}));
            patternIndex.add(new Pattern(416, 0, new int[]{3, 3, 1, 2, 2, 1, 4, 1}));
            patternIndex.add(new Pattern(416, 3, new int[]{2, 1, 2, 3, 4, 2, 1, 2}));
            patternIndex.add(new Pattern(416, 6, new int[]{1, 2, 2, 3, 2, 1, 4, 2}));
            patternIndex.add(new Pattern(417, 0, new int[]{1, 2, 2, 1, 3, 1, 2, 5}));
            patternIndex.add(new Pattern(417, 3, new int[]{2, 2, 1, 4, 3, 3, 1, 1}));
            patternIndex.add(new Pattern(417, 6, new int[]{1, 3, 1, 4, 1, 2, 4, 1}));
            patternIndex.add(new Pattern(418, 0, new int[]{1, 3, 1, 2, 2, 2, 2, 4}));
            patternIndex.add(new Pattern(418, 3, new int[]{2, 1, 2, 3, 4, 3, 1, 1}));
            patternIndex.add(new Pattern(418, 6, new int[]{1, 1, 3, 2, 3, 1, 4, 2}));
            patternIndex.add(new Pattern(419, 0, new int[]{3, 2, 2, 1, 3, 1, 4, 1}));
            // Code 419 at offset 3 is {1,2,1,4,4,1,1,3}: 1+2+1+4+4+1+1+3 = 17. Its offset-0 row
            // one line up, {3,2,2,1,3,1,4,1}, also 17, lives in a different sublist and never
            // competes with it in getWidths.
            patternIndex.add(new Pattern(419, 3, new int[]{1, 2, 1, 4, 4, 1, 1, 3}));
            patternIndex.add(new Pattern(419, 6, new int[]{1, 2, 2, 3, 2, 2, 4, 1}));
            patternIndex.add(new Pattern(420, 0, new int[]{1, 2, 2, 1, 3, 2, 2, 4}));
            patternIndex.add(new Pattern(420, 3, new int[]{2, 2, 1, 4, 4, 1, 2, 1}));
            patternIndex.add(new Pattern(420, 6, new int[]{1, 1, 3, 2, 3, 2, 4, 1}));
            patternIndex.add(new Pattern(421, 0, new int[]{2, 2, 2, 1, 3, 2, 3, 2}));
            patternIndex.add(new Pattern(421, 3, new int[]{1, 1, 2, 3, 5, 1, 1, 3}));
            patternIndex.add(new Pattern(421, 6, new int[]{1, 1, 3, 3, 1, 1, 2, 5}));
            patternIndex.add(new Pattern(422, 0, new int[]{2, 3, 1, 2, 2, 3, 3, 1}));
            patternIndex.add(new Pattern(422, 3, new int[]{1, 2, 1, 4, 4, 2, 1, 2}));
            patternIndex.add(new Pattern(422, 6, new int[]{2, 1, 3, 3, 1, 1, 3, 3}));
            patternIndex.add(new Pattern(423, 0, new int[]{1, 2, 2, 1, 3, 3, 2, 3}));
            patternIndex.add(new Pattern(423, 3, new int[]{1, 1, 2, 3, 5, 2, 1, 2}));
            patternIndex.add(new Pattern(423, 6, new int[]{3, 1, 3, 3, 1, 1, 4, 1}));
            patternIndex.add(new Pattern(424, 0, new int[]{1, 3, 1, 2, 2, 4, 2, 2}));
            patternIndex.add(new Pattern(424, 3, new int[]{1, 2, 1, 4, 4, 3, 1, 1}));
            patternIndex.add(new Pattern(424, 6, new int[]{1, 1, 3, 3, 1, 2, 2, 4}));
            patternIndex.add(new Pattern(425, 0, new int[]{1, 2, 2, 1, 3, 4, 2, 2}));
            patternIndex.add(new Pattern(425, 3, new int[]{1, 1, 2, 3, 5, 3, 1, 1}));
            patternIndex.add(new Pattern(425, 6, new int[]{2, 1, 3, 3, 1, 2, 3, 2}));
            patternIndex.add(new Pattern(426, 0, new int[]{1, 3, 1, 2, 3, 1, 3, 3}));
            patternIndex.add(new Pattern(426, 3, new int[]{1, 2, 1, 4, 5, 1, 2, 1}));
            patternIndex.add(new Pattern(426, 6, new int[]{1, 1, 3, 3, 1, 3, 2, 3}));
            patternIndex.add(new Pattern(427, 0, new int[]{2, 3, 1, 2, 3, 1, 4, 1}));
            patternIndex.add(new Pattern(427, 3, new int[]{1, 1, 2, 3, 6, 1, 2, 1}));
            patternIndex.add(new Pattern(427, 6, new int[]{2, 1, 3, 3, 1, 3, 3, 1}));
            patternIndex.add(new Pattern(428, 0, new int[]{1, 2, 2, 1, 4, 1, 3, 3}));
            patternIndex.add(new Pattern(428, 3, new int[]{5, 1, 2, 4, 1, 1, 1, 2}));
            patternIndex.add(new Pattern(428, 6, new int[]{1, 1, 3, 3, 1, 4, 2, 2}));
            patternIndex.add(new Pattern(429, 0, new int[]{1, 3, 1, 2, 3, 2, 3, 2}));
            // A query of seven or nine widths is skipped by findPatternIndex's length test before
            // any element of a row like {1,1,2,4,1,1,6,1} is read, so it returns -1 unless some
            // pattern of that length was loaded.
            patternIndex.add(new Pattern(429, 3, new int[]{1, 1, 2, 4, 1, 1, 6, 1}));
            patternIndex.add(new Pattern(429, 6, new int[]{1, 1, 3, 3, 1, 5, 2, 1}));
            patternIndex.add(new Pattern(430, 0, new int[]{1, 2, 2, 1, 4, 2, 3, 2}));
            patternIndex.add(new Pattern(430, 3, new int[]{5, 1, 2, 4, 1, 2, 1, 1}));
            patternIndex.add(new Pattern(430, 6, new int[]{1, 2, 2, 4, 1, 1, 3, 3}));
            patternIndex.add(new Pattern(431, 0, new int[]{1, 3, 1, 2, 3, 3, 3, 1}));
            patternIndex.add(new Pattern(431, 3, new int[]{4, 2, 1, 5, 1, 1, 1, 2}));
            patternIndex.add(new Pattern(431, 6, new int[]{2, 2, 2, 4, 1, 1, 4, 1}));
            patternIndex.add(new Pattern(432, 0, new int[]{1, 3, 1, 2, 4, 1, 4, 1}));
            patternIndex.add(new Pattern(432, 3, new int[]{4, 1, 2, 4, 2, 1, 1, 2}));
            patternIndex.add(new Pattern(432, 6, new int[]{1, 1, 3, 3, 2, 1, 3, 3}));
            patternIndex.add(new Pattern(433, 0, new int[]{1, 2, 2, 1, 5, 1, 4, 1}));
            patternIndex.add(new Pattern(433, 3, new int[]{4, 2, 1, 5, 1, 2, 1, 1}));
            patternIndex.add(new Pattern(433, 6, new int[]{1, 2, 2, 4, 1, 2, 3, 2}));
            patternIndex.add(new Pattern(434, 0, new int[]{3, 1, 3, 1, 1, 1, 1, 6}));
            patternIndex.add(new Pattern(434, 3, new int[]{4, 1, 2, 4, 2, 2, 1, 1}));
            patternIndex.add(new Pattern(434, 6, new int[]{1, 1, 3, 3, 2, 2, 3, 2}));
            patternIndex.add(new Pattern(435, 0, new int[]{4, 1, 3, 1, 1, 1, 2, 4}));
            patternIndex.add(new Pattern(435, 3, new int[]{3, 2, 1, 5, 2, 1, 1, 2}));
            patternIndex.add(new Pattern(435, 6, new int[]{1, 2, 2, 4, 1, 3, 3, 1}));
            patternIndex.add(new Pattern(436, 0, new int[]{5, 1, 3, 1, 1, 1, 3, 2}));
            patternIndex.add(new Pattern(436, 3, new int[]{3, 1, 2, 4, 3, 1, 1, 2}));
            patternIndex.add(new Pattern(436, 6, new int[]{1, 1, 3, 3, 2, 3, 3, 1}));
            patternIndex.add(new Pattern(437, 0, new int[]{3, 1, 3, 1, 1, 2, 1, 5}));
            patternIndex.add(new Pattern(437, 3, new int[]{3, 2, 1, 5, 2, 2, 1, 1}));
            patternIndex.add(new Pattern(437, 6, new int[]{1, 3, 1, 5, 1, 1, 4, 1}));
            patternIndex.add(new Pattern(438, 0, new int[]{4, 1, 3, 1, 1, 2, 2, 3}));
            patternIndex.add(new Pattern(438, 3, new int[]{3, 1, 2, 4, 3, 2, 1, 1}));
            patternIndex.add(new Pattern(438, 6, new int[]{1, 2, 2, 4, 2, 1, 4, 1}));
            // Code 439: getWidths(0, 439) gives {5,1,3,1,1,2,3,1}, getWidths(1, 439) gives
            // {2,2,1,5,3,1,1,2} and getWidths(2, 439) gives {1,1,3,3,3,1,4,1}, each summing to 17,
            // when nothing earlier shadows them.
            patternIndex.add(new Pattern(439, 0, new int[]{5, 1, 3, 1, 1, 2, 3, 1}));
            patternIndex.add(new Pattern(439, 3, new int[]{2, 2, 1, 5, 3, 1, 1, 2}));
            patternIndex.add(new Pattern(439, 6, new int[]{1, 1, 3, 3, 3, 1, 4, 1}));
            patternIndex.add(new Pattern(440, 0, new int[]{3, 1, 3, 1, 1, 3, 1, 4}));
            patternIndex.add(new Pattern(440, 3, new int[]{2, 1, 2, 4, 4, 1, 1, 2}));
            patternIndex.add(new Pattern(440, 6, new int[]{1, 1, 3, 4, 1, 1, 2, 4}));
            patternIndex.add(new Pattern(441, 0, new int[]{4, 1, 3, 1, 1, 3, 2, 2}));
            patternIndex.add(new Pattern(441, 3, new int[]{2, 2, 1, 5, 3, 2, 1, 1}));
            patternIndex.add(new Pattern(441, 6, new int[]{2, 1, 3, 4, 1, 1, 3, 2}));
            patternIndex.add(new Pattern(442, 0, new int[]{3, 1, 3, 1, 1, 4, 1, 3}));
            patternIndex.add(new Pattern(442, 3, new int[]{2, 1, 2, 4, 4, 2, 1, 1}));
            patternIndex.add(new Pattern(442, 6, new int[]{1, 1, 3, 4, 1, 2, 2, 3}));
            patternIndex.add(new Pattern(443, 0, new int[]{4, 1, 3, 1, 1, 4, 2, 1}));
            patternIndex.add(new Pattern(443, 3, new int[]{1, 2, 1, 5, 4, 1, 1, 2}));
            patternIndex.add(new Pattern(443, 6, new int[]{2, 1, 3, 4, 1, 2, 3, 1}));
            patternIndex.add(new Pattern(444, 0, new int[]{3, 1, 3, 1, 1, 5, 1, 2}));
            patternIndex.add(new Pattern(444, 3, new int[]{1, 1, 2, 4, 5, 1, 1, 2}));
            patternIndex.add(new Pattern(444, 6, new int[]{1, 1, 3, 4, 1, 3, 2, 2}));
            patternIndex.add(new Pattern(445, 0, new int[]{2, 2, 2, 2, 1, 1, 1, 6}));
            patternIndex.add(new Pattern(445, 3, new int[]{1, 2, 1, 5, 4, 2, 1, 1}));
            patternIndex.add(new Pattern(445, 6, new int[]{1, 1, 3, 4, 1, 4, 2, 1}));
            patternIndex.add(new Pattern(446, 0, new int[]{3, 2, 2, 2, 1, 1, 2, 4}));
            patternIndex.add(new Pattern(446, 3, new int[]{1, 1, 2, 4, 5, 2, 1, 1}));
            patternIndex.add(new Pattern(446, 6, new int[]{1, 2, 2, 5, 1, 1, 3, 2}));
            patternIndex.add(new Pattern(447, 0, new int[]{4, 2, 2, 2, 1, 1, 3, 2}));
            patternIndex.add(new Pattern(447, 3, new int[]{5, 1, 2, 5, 1, 1, 1, 1}));
            patternIndex.add(new Pattern(447, 6, new int[]{1, 1, 3, 4, 2, 1, 3, 2}));
            patternIndex.add(new Pattern(448, 0, new int[]{2, 1, 3, 1, 2, 1, 1, 6}));
            patternIndex.add(new Pattern(448, 3, new int[]{4, 2, 1, 6, 1, 1, 1, 1}));
            patternIndex.add(new Pattern(448, 6, new int[]{1, 2, 2, 5, 1, 2, 3, 1}));
            patternIndex.add(new Pattern(449, 0, new int[]{2, 2, 2, 2, 1, 2, 1, 5}));
            // If a second row with code 449 and offset 3 were added below, getWidths(1, 449) would
            // still return this earlier {4,1,2,5,2,1,1,1}, since the scan stops at the first code
            // match.
            patternIndex.add(new Pattern(449, 3, new int[]{4, 1, 2, 5, 2, 1, 1, 1}));
            patternIndex.add(new Pattern(449, 6, new int[]{1, 1, 3, 4, 2, 2, 3, 1}));
            patternIndex.add(new Pattern(450, 0, new int[]{4, 1, 3, 1, 2, 1, 3, 2}));
            patternIndex.add(new Pattern(450, 3, new int[]{3, 2, 1, 6, 2, 1, 1, 1}));
            patternIndex.add(new Pattern(450, 6, new int[]{1, 1, 3, 5, 1, 1, 2, 3}));
            patternIndex.add(new Pattern(451, 0, new int[]{4, 2, 2, 2, 1, 2, 3, 1}));
            patternIndex.add(new Pattern(451, 3, new int[]{3, 1, 2, 5, 3, 1, 1, 1}));
            patternIndex.add(new Pattern(451, 6, new int[]{2, 1, 3, 5, 1, 1, 3, 1}));
            patternIndex.add(new Pattern(452, 0, new int[]{2, 1, 3, 1, 2, 2, 1, 5}));
            patternIndex.add(new Pattern(452, 3, new int[]{2, 2, 1, 6, 3, 1, 1, 1}));
            patternIndex.add(new Pattern(452, 6, new int[]{1, 1, 3, 5, 1, 2, 2, 2}));
            patternIndex.add(new Pattern(453, 0, new int[]{3, 1, 3, 1, 2, 2, 2, 3}));
            patternIndex.add(new Pattern(453, 3, new int[]{2, 1, 2, 5, 4, 1, 1, 1}));
            patternIndex.add(new Pattern(453, 6, new int[]{1, 1, 3, 5, 1, 3, 2, 1}));
            patternIndex.add(new Pattern(454, 0, new int[]{4, 1, 3, 1, 2, 2, 3, 1}));
            patternIndex.add(new Pattern(454, 3, new int[]{4, 3, 1, 1, 1, 1, 1, 5}));
            patternIndex.add(new Pattern(454, 6, new int[]{1, 2, 2, 6, 1, 1, 3, 1}));
            patternIndex.add(new Pattern(455, 0, new int[]{2, 1, 3, 1, 2, 3, 1, 4}));
            patternIndex.add(new Pattern(455, 3, new int[]{5, 3, 1, 1, 1, 1, 2, 3}));
            patternIndex.add(new Pattern(455, 6, new int[]{1, 1, 3, 5, 2, 1, 3, 1}));
            patternIndex.add(new Pattern(456, 0, new int[]{2, 2, 2, 2, 1, 4, 1, 3}));
            patternIndex.add(new Pattern(456, 3, new int[]{6, 3, 1, 1, 1, 1, 3, 1}));
            patternIndex.add(new Pattern(456, 6, new int[]{1, 1, 3, 6, 1, 1, 2, 2}));
            patternIndex.add(new Pattern(457, 0, new int[]{3, 2, 2, 2, 1, 4, 2, 1}));
            patternIndex.add(new Pattern(457, 3, new int[]{4, 3, 1, 1, 1, 2, 1, 4}));
            patternIndex.add(new Pattern(457, 6, new int[]{1, 1, 3, 6, 1, 2, 2, 1}));
            patternIndex.add(new Pattern(458, 0, new int[]{2, 1, 3, 1, 2, 4, 1, 3}));
            patternIndex.add(new Pattern(458, 3, new int[]{5, 3, 1, 1, 1, 2, 2, 2}));
            patternIndex.add(new Pattern(458, 6, new int[]{1, 4, 1, 1, 1, 1, 4, 4}));
            patternIndex.add(new Pattern(459, 0, new int[]{3, 1, 3, 1, 2, 4, 2, 1}));
            // findPatternIndex maps {4,3,1,1,1,3,1,3} to 459; going back from that code to the
            // widths takes getWidths with the cluster for the offset, here 1 for offset 3.
            patternIndex.add(new Pattern(459, 3, new int[]{4, 3, 1, 1, 1, 3, 1, 3}));
            patternIndex.add(new Pattern(459, 6, new int[]{2, 4, 1, 1, 1, 1, 5, 2}));
            patternIndex.add(new Pattern(460, 0, new int[]{2, 2, 2, 2, 1, 6, 1, 1}));
            patternIndex.add(new Pattern(460, 3, new int[]{5, 3, 1, 1, 1, 3, 2, 1}));
            patternIndex.add(new Pattern(460, 6, new int[]{1, 4, 1, 1, 1, 2, 4, 3}));
            patternIndex.add(new Pattern(461, 0, new int[]{1, 3, 1, 3, 1, 1, 1, 6}));
            patternIndex.add(new Pattern(461, 3, new int[]{4, 3, 1, 1, 1, 4, 1, 2}));
            patternIndex.add(new Pattern(461, 6, new int[]{2, 4, 1, 1, 1, 2, 5, 1}));
            patternIndex.add(new Pattern(462, 0, new int[]{2, 3, 1, 3, 1, 1, 2, 4}));
            patternIndex.add(new Pattern(462, 3, new int[]{4, 3, 1, 1, 1, 5, 1, 1}));
            patternIndex.add(new Pattern(462, 6, new int[]{1, 4, 1, 1, 1, 3, 4, 2}));
            patternIndex.add(new Pattern(463, 0, new int[]{3, 3, 1, 3, 1, 1, 3, 2}));
            patternIndex.add(new Pattern(463, 3, new int[]{3, 3, 1, 1, 2, 1, 1, 5}));
            patternIndex.add(new Pattern(463, 6, new int[]{1, 4, 1, 1, 1, 4, 4, 1}));
            patternIndex.add(new Pattern(464, 0, new int[]{1, 2, 2, 2, 2, 1, 1, 6}));
            patternIndex.add(new Pattern(464, 3, new int[]{4, 3, 1, 1, 2, 1, 2, 3}));
            patternIndex.add(new Pattern(464, 6, new int[]{1, 4, 1, 1, 2, 1, 5, 2}));
            patternIndex.add(new Pattern(465, 0, new int[]{1, 3, 1, 3, 1, 2, 1, 5}));
            patternIndex.add(new Pattern(465, 3, new int[]{5, 3, 1, 1, 2, 1, 3, 1}));
            patternIndex.add(new Pattern(465, 6, new int[]{1, 4, 1, 1, 2, 2, 5, 1}));
            patternIndex.add(new Pattern(466, 0, new int[]{2, 3, 1, 3, 1, 2, 2, 3}));
            patternIndex.add(new Pattern(466, 3, new int[]{3, 3, 1, 1, 2, 2, 1, 4}));
            patternIndex.add(new Pattern(466, 6, new int[]{5, 4, 1, 1, 3, 1, 1, 1}));
            patternIndex.add(new Pattern(467, 0, new int[]{3, 3, 1, 3, 1, 2, 3, 1}));
            patternIndex.add(new Pattern(467, 3, new int[]{4, 3, 1, 1, 2, 2, 2, 2}));
            patternIndex.add(new Pattern(467, 6, new int[]{4, 4, 1, 1, 4, 1, 1, 1}));
            patternIndex.add(new Pattern(468, 0, new int[]{1, 1, 3, 1, 3, 1, 1, 6}));
            patternIndex.add(new Pattern(468, 3, new int[]{3, 3, 1, 1, 2, 3, 1, 3}));
            patternIndex.add(new Pattern(468, 6, new int[]{3, 4, 1, 1, 5, 1, 1, 1}));
            patternIndex.add(new Pattern(469, 0, new int[]{1, 2, 2, 2, 2, 2, 1, 5}));
            // Codes and offsets are stored as given; a row with offset 4 would compile and stay in
            // patternIndex, but the split would leave it out of all three sublists.
            patternIndex.add(new Pattern(469, 3, new int[]{4, 3, 1, 1, 2, 3, 2, 1}));
            patternIndex.add(new Pattern(469, 6, new int[]{2, 4, 1, 1, 6, 1, 1, 1}));
            patternIndex.add(new Pattern(470, 0, new int[]{2, 2, 2, 2, 2, 2, 2, 3}));
            patternIndex.add(new Pattern(470, 3, new int[]{3, 3, 1, 1, 2, 4, 1, 2}));
            patternIndex.add(new Pattern(470, 6, new int[]{1, 3, 2, 1, 1, 1, 3, 5}));
            patternIndex.add(new Pattern(471, 0, new int[]{3, 2, 2, 2, 2, 2, 3, 1}));
            patternIndex.add(new Pattern(471, 3, new int[]{3, 3, 1, 1, 2, 5, 1, 1}));
            patternIndex.add(new Pattern(471, 6, new int[]{2, 3, 2, 1, 1, 1, 4, 3}));
            patternIndex.add(new Pattern(472, 0, new int[]{1, 1, 3, 1, 3, 2, 1, 5}));
            patternIndex.add(new Pattern(472, 3, new int[]{2, 3, 1, 1, 3, 1, 1, 5}));
            patternIndex.add(new Pattern(472, 6, new int[]{3, 3, 2, 1, 1, 1, 5, 1}));
            patternIndex.add(new Pattern(473, 0, new int[]{2, 1, 3, 1, 3, 2, 2, 3}));
            patternIndex.add(new Pattern(473, 3, new int[]{3, 3, 1, 1, 3, 1, 2, 3}));
            patternIndex.add(new Pattern(473, 6, new int[]{1, 3, 2, 1, 1, 2, 3, 4}));
            patternIndex.add(new Pattern(474, 0, new int[]{3, 1, 3, 1, 3, 2, 3, 1}));
            patternIndex.add(new Pattern(474, 3, new int[]{4, 3, 1, 1, 3, 1, 3, 1}));
            patternIndex.add(new Pattern(474, 6, new int[]{2, 3, 2, 1, 1, 2, 4, 2}));
            patternIndex.add(new Pattern(475, 0, new int[]{2, 3, 1, 3, 1, 4, 2, 1}));
            patternIndex.add(new Pattern(475, 3, new int[]{2, 3, 1, 1, 3, 2, 1, 4}));
            patternIndex.add(new Pattern(475, 6, new int[]{1, 3, 2, 1, 1, 3, 3, 3}));
            patternIndex.add(new Pattern(476, 0, new int[]{1, 1, 3, 1, 3, 3, 1, 4}));
            patternIndex.add(new Pattern(476, 3, new int[]{3, 3, 1, 1, 3, 2, 2, 2}));
            patternIndex.add(new Pattern(476, 6, new int[]{2, 3, 2, 1, 1, 3, 4, 1}));
            patternIndex.add(new Pattern(477, 0, new int[]{1, 2, 2, 2, 2, 4, 1, 3}));
            patternIndex.add(new Pattern(477, 3, new int[]{2, 3, 1, 1, 3, 3, 1, 3}));
            patternIndex.add(new Pattern(477, 6, new int[]{1, 3, 2, 1, 1, 4, 3, 2}));
            patternIndex.add(new Pattern(478, 0, new int[]{2, 2, 2, 2, 2, 4, 2, 1}));
            patternIndex.add(new Pattern(478, 3, new int[]{3, 3, 1, 1, 3, 3, 2, 1}));
            patternIndex.add(new Pattern(478, 6, new int[]{1, 3, 2, 1, 1, 5, 3, 1}));
            patternIndex.add(new Pattern(479, 0, new int[]{1, 1, 3, 1, 3, 4, 1, 3}));
            // Code 479 at offset 3 sums 2+3+1+1+3+4+1+2 = 17; code 480's offset-3 row,
            // {2,3,1,1,3,5,1,1}, differs only at indexes 5 and 7, so a lookup for it passes five
            // equal elements of this row before failing at index 5.
            patternIndex.add(new Pattern(479, 3, new int[]{2, 3, 1, 1, 3, 4, 1, 2}));
            patternIndex.add(new Pattern(479, 6, new int[]{1, 4, 1, 2, 1, 1, 4, 3}));
            patternIndex.add(new Pattern(480, 0, new int[]{1, 3, 1, 3, 1, 6, 1, 1}));
            patternIndex.add(new Pattern(480, 3, new int[]{2, 3, 1, 1, 3, 5, 1, 1}));
            patternIndex.add(new Pattern(480, 6, new int[]{2, 4, 1, 2, 1, 1, 5, 1}));
            patternIndex.add(new Pattern(481, 0, new int[]{1, 3, 1, 3, 2, 1, 2, 4}));
            patternIndex.add(new Pattern(481, 3, new int[]{1, 3, 1, 1, 4, 1, 1, 5}));
            patternIndex.add(new Pattern(481, 6, new int[]{1, 3, 2, 1, 2, 1, 4, 3}));
            patternIndex.add(new Pattern(482, 0, new int[]{2, 3, 1, 3, 2, 1, 3, 2}));
            patternIndex.add(new Pattern(482, 3, new int[]{2, 3, 1, 1, 4, 1, 2, 3}));
            patternIndex.add(new Pattern(482, 6, new int[]{1, 4, 1, 2, 1, 2, 4, 2}));
            patternIndex.add(new Pattern(483, 0, new int[]{1, 2, 2, 2, 3, 1, 2, 4}));
            patternIndex.add(new Pattern(483, 3, new int[]{3, 3, 1, 1, 4, 1, 3, 1}));
            patternIndex.add(new Pattern(483, 6, new int[]{1, 3, 2, 1, 2, 2, 4, 2}));
            patternIndex.add(new Pattern(484, 0, new int[]{1, 3, 1, 3, 2, 2, 2, 3}));
            patternIndex.add(new Pattern(484, 3, new int[]{1, 3, 1, 1, 4, 2, 1, 4}));
            patternIndex.add(new Pattern(484, 6, new int[]{1, 4, 1, 2, 1, 3, 4, 1}));
            patternIndex.add(new Pattern(485, 0, new int[]{2, 3, 1, 3, 2, 2, 3, 1}));
            patternIndex.add(new Pattern(485, 3, new int[]{2, 3, 1, 1, 4, 2, 2, 2}));
            patternIndex.add(new Pattern(485, 6, new int[]{1, 3, 2, 1, 2, 3, 4, 1}));
            patternIndex.add(new Pattern(486, 0, new int[]{1, 1, 3, 1, 4, 1, 2, 4}));
            patternIndex.add(new Pattern(486, 3, new int[]{1, 3, 1, 1, 4, 3, 1, 3}));
            patternIndex.add(new Pattern(486, 6, new int[]{1, 4, 1, 2, 2, 1, 5, 1}));
            patternIndex.add(new Pattern(487, 0, new int[]{1, 2, 2, 2, 3, 2, 2, 3}));
            patternIndex.add(new Pattern(487, 3, new int[]{2, 3, 1, 1, 4, 3, 2, 1}));
            patternIndex.add(new Pattern(487, 6, new int[]{1, 3, 2, 1, 3, 1, 5, 1}));
            patternIndex.add(new Pattern(488, 0, new int[]{2, 2, 2, 2, 3, 2, 3, 1}));
            patternIndex.add(new Pattern(488, 3, new int[]{1, 3, 1, 1, 4, 4, 1, 2}));
            patternIndex.add(new Pattern(488, 6, new int[]{1, 2, 3, 1, 1, 1, 2, 6}));
            patternIndex.add(new Pattern(489, 0, new int[]{1, 1, 3, 1, 4, 2, 2, 3}));
            // Every row passes a new array literal, so each Pattern owns its array; two rows with
            // equal contents would still be separate objects, and findPatternIndex compares
            // contents element by element, not identity.
            patternIndex.add(new Pattern(489, 3, new int[]{1, 3, 1, 1, 4, 5, 1, 1}));
            patternIndex.add(new Pattern(489, 6, new int[]{2, 2, 3, 1, 1, 1, 3, 4}));
            patternIndex.add(new Pattern(490, 0, new int[]{2, 1, 3, 1, 4, 2, 3, 1}));
            patternIndex.add(new Pattern(490, 3, new int[]{1, 3, 1, 1, 5, 1, 2, 3}));
            patternIndex.add(new Pattern(490, 6, new int[]{3, 2, 3, 1, 1, 1, 4, 2}));
            patternIndex.add(new Pattern(491, 0, new int[]{1, 3, 1, 3, 2, 4, 2, 1}));
            patternIndex.add(new Pattern(491, 3, new int[]{2, 3, 1, 1, 5, 1, 3, 1}));
            patternIndex.add(new Pattern(491, 6, new int[]{1, 2, 3, 1, 1, 2, 2, 5}));
            patternIndex.add(new Pattern(492, 0, new int[]{1, 2, 2, 2, 3, 4, 2, 1}));
            patternIndex.add(new Pattern(492, 3, new int[]{1, 3, 1, 1, 5, 2, 2, 2}));
            patternIndex.add(new Pattern(492, 6, new int[]{2, 2, 3, 1, 1, 2, 3, 3}));
            patternIndex.add(new Pattern(493, 0, new int[]{1, 3, 1, 3, 3, 1, 3, 2}));
            patternIndex.add(new Pattern(493, 3, new int[]{1, 3, 1, 1, 5, 3, 2, 1}));
            patternIndex.add(new Pattern(493, 6, new int[]{3, 2, 3, 1, 1, 2, 4, 1}));
            patternIndex.add(new Pattern(494, 0, new int[]{1, 2, 2, 2, 4, 1, 3, 2}));
            patternIndex.add(new Pattern(494, 3, new int[]{1, 3, 1, 1, 6, 1, 3, 1}));
            patternIndex.add(new Pattern(494, 6, new int[]{1, 2, 3, 1, 1, 3, 2, 4}));
            patternIndex.add(new Pattern(495, 0, new int[]{1, 3, 1, 3, 3, 2, 3, 1}));
            patternIndex.add(new Pattern(495, 3, new int[]{5, 2, 2, 1, 1, 1, 1, 4}));
            patternIndex.add(new Pattern(495, 6, new int[]{2, 2, 3, 1, 1, 3, 3, 2}));
            patternIndex.add(new Pattern(496, 0, new int[]{1, 1, 3, 1, 5, 1, 3, 2}));
            patternIndex.add(new Pattern(496, 3, new int[]{6, 2, 2, 1, 1, 1, 2, 2}));
            patternIndex.add(new Pattern(496, 6, new int[]{1, 2, 3, 1, 1, 4, 2, 3}));
            patternIndex.add(new Pattern(497, 0, new int[]{1, 2, 2, 2, 4, 2, 3, 1}));
            patternIndex.add(new Pattern(497, 3, new int[]{1, 2, 2, 1, 1, 1, 6, 3}));
            patternIndex.add(new Pattern(497, 6, new int[]{2, 2, 3, 1, 1, 4, 3, 1}));
            patternIndex.add(new Pattern(498, 0, new int[]{3, 1, 3, 2, 1, 1, 1, 5}));
            patternIndex.add(new Pattern(498, 3, new int[]{5, 2, 2, 1, 1, 2, 1, 3}));
            patternIndex.add(new Pattern(498, 6, new int[]{1, 2, 3, 1, 1, 5, 2, 2}));
            // Code 499 at offset 0, {4,1,3,2,1,1,2,3}, sum 17, is what getWidths(0, 499) returns;
            // getWidths(1, 499) returns the next line's {6,2,2,1,1,2,2,1} instead.
            patternIndex.add(new Pattern(499, 0, new int[]{4, 1, 3, 2, 1, 1, 2, 3}));
            patternIndex.add(new Pattern(499, 3, new int[]{6, 2, 2, 1, 1, 2, 2, 1}));
            patternIndex.add(new Pattern(499, 6, new int[]{1, 2, 3, 1, 1, 6, 2, 1}));
            patternIndex.add(new Pattern(500, 0, new int[]{5, 1, 3, 2, 1, 1, 3, 1}));
            patternIndex.add(new Pattern(500, 3, new int[]{1, 2, 2, 1, 1, 2, 6, 2}));
            patternIndex.add(new Pattern(500, 6, new int[]{1, 3, 2, 2, 1, 1, 3, 4}));
            patternIndex.add(new Pattern(501, 0, new int[]{3, 1, 3, 2, 1, 2, 1, 4}));
            patternIndex.add(new Pattern(501, 3, new int[]{5, 2, 2, 1, 1, 3, 1, 2}));
            patternIndex.add(new Pattern(501, 6, new int[]{2, 3, 2, 2, 1, 1, 4, 2}));
            patternIndex.add(new Pattern(502, 0, new int[]{4, 1, 3, 2, 1, 2, 2, 2}));
            patternIndex.add(new Pattern(502, 3, new int[]{1, 2, 2, 1, 1, 3, 6, 1}));
            patternIndex.add(new Pattern(502, 6, new int[]{1, 2, 3, 1, 2, 1, 3, 4}));
            patternIndex.add(new Pattern(503, 0, new int[]{3, 1, 3, 2, 1, 3, 1, 3}));
            patternIndex.add(new Pattern(503, 3, new int[]{5, 2, 2, 1, 1, 4, 1, 1}));
            patternIndex.add(new Pattern(503, 6, new int[]{1, 3, 2, 2, 1, 2, 3, 3}));
            patternIndex.add(new Pattern(504, 0, new int[]{4, 1, 3, 2, 1, 3, 2, 1}));
            patternIndex.add(new Pattern(504, 3, new int[]{4, 3, 1, 2, 1, 1, 1, 4}));
            patternIndex.add(new Pattern(504, 6, new int[]{2, 3, 2, 2, 1, 2, 4, 1}));
            patternIndex.add(new Pattern(505, 0, new int[]{3, 1, 3, 2, 1, 4, 1, 2}));
            patternIndex.add(new Pattern(505, 3, new int[]{5, 3, 1, 2, 1, 1, 2, 2}));
            patternIndex.add(new Pattern(505, 6, new int[]{1, 2, 3, 1, 2, 2, 3, 3}));
            patternIndex.add(new Pattern(506, 0, new int[]{3, 1, 3, 2, 1, 5, 1, 1}));
            patternIndex.add(new Pattern(506, 3, new int[]{4, 2, 2, 1, 2, 1, 1, 4}));
            patternIndex.add(new Pattern(506, 6, new int[]{1, 3, 2, 2, 1, 3, 3, 2}));
            patternIndex.add(new Pattern(507, 0, new int[]{2, 2, 2, 3, 1, 1, 1, 5}));
            patternIndex.add(new Pattern(507, 3, new int[]{4, 3, 1, 2, 1, 2, 1, 3}));
            patternIndex.add(new Pattern(507, 6, new int[]{1, 2, 3, 1, 2, 3, 3, 2}));
            patternIndex.add(new Pattern(508, 0, new int[]{3, 2, 2, 3, 1, 1, 2, 3}));
            patternIndex.add(new Pattern(508, 3, new int[]{5, 3, 1, 2, 1, 2, 2, 1}));
            patternIndex.add(new Pattern(508, 6, new int[]{1, 3, 2, 2, 1, 4, 3, 1}));
            patternIndex.add(new Pattern(509, 0, new int[]{4, 2, 2, 3, 1, 1, 3, 1}));
            // The same triple layout continues as at code 320; deleting a line would leave one
            // code without one offset, and getWidths would then return null for just that cluster
            // and code unless another loader supplies it.
            patternIndex.add(new Pattern(509, 3, new int[]{4, 2, 2, 1, 2, 2, 1, 3}));
            patternIndex.add(new Pattern(509, 6, new int[]{1, 2, 3, 1, 2, 4, 3, 1}));
            patternIndex.add(new Pattern(510, 0, new int[]{2, 1, 3, 2, 2, 1, 1, 5}));
            patternIndex.add(new Pattern(510, 3, new int[]{5, 2, 2, 1, 2, 2, 2, 1}));
            patternIndex.add(new Pattern(510, 6, new int[]{1, 4, 1, 3, 1, 1, 4, 2}));
            patternIndex.add(new Pattern(511, 0, new int[]{2, 2, 2, 3, 1, 2, 1, 4}));
            patternIndex.add(new Pattern(511, 3, new int[]{4, 2, 2, 1, 2, 3, 1, 2}));
            patternIndex.add(new Pattern(511, 6, new int[]{1, 3, 2, 2, 2, 1, 4, 2}));
            patternIndex.add(new Pattern(512, 0, new int[]{4, 1, 3, 2, 2, 1, 3, 1}));
            patternIndex.add(new Pattern(512, 3, new int[]{4, 3, 1, 2, 1, 4, 1, 1}));
            patternIndex.add(new Pattern(512, 6, new int[]{1, 4, 1, 3, 1, 2, 4, 1}));
            patternIndex.add(new Pattern(513, 0, new int[]{2, 1, 3, 2, 2, 2, 1, 4}));
            patternIndex.add(new Pattern(513, 3, new int[]{4, 2, 2, 1, 2, 4, 1, 1}));
            patternIndex.add(new Pattern(513, 6, new int[]{1, 2, 3, 1, 3, 1, 4, 2}));
            patternIndex.add(new Pattern(514, 0, new int[]{3, 1, 3, 2, 2, 2, 2, 2}));
            patternIndex.add(new Pattern(514, 3, new int[]{3, 3, 1, 2, 2, 1, 1, 4}));
            patternIndex.add(new Pattern(514, 6, new int[]{1, 3, 2, 2, 2, 2, 4, 1}));
            patternIndex.add(new Pattern(515, 0, new int[]{3, 2, 2, 3, 1, 3, 2, 1}));
            patternIndex.add(new Pattern(515, 3, new int[]{4, 3, 1, 2, 2, 1, 2, 2}));
            patternIndex.add(new Pattern(515, 6, new int[]{1, 2, 3, 1, 3, 2, 4, 1}));
            patternIndex.add(new Pattern(516, 0, new int[]{2, 1, 3, 2, 2, 3, 1, 3}));
            patternIndex.add(new Pattern(516, 3, new int[]{3, 2, 2, 1, 3, 1, 1, 4}));
            patternIndex.add(new Pattern(516, 6, new int[]{2, 1, 4, 1, 1, 1, 2, 5}));
            patternIndex.add(new Pattern(517, 0, new int[]{2, 2, 2, 3, 1, 4, 1, 2}));
            patternIndex.add(new Pattern(517, 3, new int[]{3, 3, 1, 2, 2, 2, 1, 3}));
            patternIndex.add(new Pattern(517, 6, new int[]{3, 1, 4, 1, 1, 1, 3, 3}));
            patternIndex.add(new Pattern(518, 0, new int[]{2, 1, 3, 2, 2, 4, 1, 2}));
            patternIndex.add(new Pattern(518, 3, new int[]{4, 3, 1, 2, 2, 2, 2, 1}));
            patternIndex.add(new Pattern(518, 6, new int[]{4, 1, 4, 1, 1, 1, 4, 1}));
            patternIndex.add(new Pattern(519, 0, new int[]{2, 2, 2, 3, 1, 5, 1, 1}));
            // Counting only registerPatterns' rows, this row sits at zero-based position 598 (code
            // 519 is 199 codes after 320: 199 × 3 + 1 = 598), so findPatternIndex tests at least
            // those 598 rows before it.
            patternIndex.add(new Pattern(519, 3, new int[]{3, 2, 2, 1, 3, 2, 1, 3}));
            patternIndex.add(new Pattern(519, 6, new int[]{1, 1, 4, 1, 1, 2, 1, 6}));
            patternIndex.add(new Pattern(520, 0, new int[]{2, 1, 3, 2, 2, 5, 1, 1}));
            patternIndex.add(new Pattern(520, 3, new int[]{4, 2, 2, 1, 3, 2, 2, 1}));
            patternIndex.add(new Pattern(520, 6, new int[]{2, 1, 4, 1, 1, 2, 2, 4}));
            patternIndex.add(new Pattern(521, 0, new int[]{1, 3, 1, 4, 1, 1, 1, 5}));
            patternIndex.add(new Pattern(521, 3, new int[]{3, 2, 2, 1, 3, 3, 1, 2}));
            patternIndex.add(new Pattern(521, 6, new int[]{3, 1, 4, 1, 1, 2, 3, 2}));
            patternIndex.add(new Pattern(522, 0, new int[]{2, 3, 1, 4, 1, 1, 2, 3}));
            patternIndex.add(new Pattern(522, 3, new int[]{3, 3, 1, 2, 2, 4, 1, 1}));
            patternIndex.add(new Pattern(522, 6, new int[]{1, 1, 4, 1, 1, 3, 1, 5}));
            patternIndex.add(new Pattern(523, 0, new int[]{3, 3, 1, 4, 1, 1, 3, 1}));
            patternIndex.add(new Pattern(523, 3, new int[]{3, 2, 2, 1, 3, 4, 1, 1}));
            patternIndex.add(new Pattern(523, 6, new int[]{2, 1, 4, 1, 1, 3, 2, 3}));
            patternIndex.add(new Pattern(524, 0, new int[]{1, 2, 2, 3, 2, 1, 1, 5}));
            patternIndex.add(new Pattern(524, 3, new int[]{2, 3, 1, 2, 3, 1, 1, 4}));
            patternIndex.add(new Pattern(524, 6, new int[]{3, 1, 4, 1, 1, 3, 3, 1}));
            patternIndex.add(new Pattern(525, 0, new int[]{1, 3, 1, 4, 1, 2, 1, 4}));
            patternIndex.add(new Pattern(525, 3, new int[]{3, 3, 1, 2, 3, 1, 2, 2}));
            patternIndex.add(new Pattern(525, 6, new int[]{1, 1, 4, 1, 1, 4, 1, 4}));
            patternIndex.add(new Pattern(526, 0, new int[]{2, 3, 1, 4, 1, 2, 2, 2}));
            patternIndex.add(new Pattern(526, 3, new int[]{2, 2, 2, 1, 4, 1, 1, 4}));
            patternIndex.add(new Pattern(526, 6, new int[]{2, 1, 4, 1, 1, 4, 2, 2}));
            patternIndex.add(new Pattern(527, 0, new int[]{1, 1, 3, 2, 3, 1, 1, 5}));
            patternIndex.add(new Pattern(527, 3, new int[]{2, 3, 1, 2, 3, 2, 1, 3}));
            patternIndex.add(new Pattern(527, 6, new int[]{1, 1, 4, 1, 1, 5, 1, 3}));
            patternIndex.add(new Pattern(528, 0, new int[]{1, 2, 2, 3, 2, 2, 1, 4}));
            patternIndex.add(new Pattern(528, 3, new int[]{3, 3, 1, 2, 3, 2, 2, 1}));
            patternIndex.add(new Pattern(528, 6, new int[]{2, 1, 4, 1, 1, 5, 2, 1}));
            patternIndex.add(new Pattern(529, 0, new int[]{2, 2, 2, 3, 2, 2, 2, 2}));
            // Cluster numbers are not offsets: getWidths(3, 529) does not reach this offset-3 row
            // but falls through to offset6Patterns and returns the next line's {1,1,4,1,1,6,1,2};
            // this row is reached with cluster 1.
            patternIndex.add(new Pattern(529, 3, new int[]{2, 2, 2, 1, 4, 2, 1, 3}));
            patternIndex.add(new Pattern(529, 6, new int[]{1, 1, 4, 1, 1, 6, 1, 2}));
            patternIndex.add(new Pattern(530, 0, new int[]{2, 3, 1, 4, 1, 3, 2, 1}));
            patternIndex.add(new Pattern(530, 3, new int[]{3, 2, 2, 1, 4, 2, 2, 1}));
            patternIndex.add(new Pattern(530, 6, new int[]{1, 2, 3, 2, 1, 1, 2, 5}));
            patternIndex.add(new Pattern(531, 0, new int[]{1, 1, 3, 2, 3, 2, 1, 4}));
            patternIndex.add(new Pattern(531, 3, new int[]{2, 2, 2, 1, 4, 3, 1, 2}));
            patternIndex.add(new Pattern(531, 6, new int[]{2, 2, 3, 2, 1, 1, 3, 3}));
            patternIndex.add(new Pattern(532, 0, new int[]{2, 1, 3, 2, 3, 2, 2, 2}));
            patternIndex.add(new Pattern(532, 3, new int[]{2, 3, 1, 2, 3, 4, 1, 1}));
            patternIndex.add(new Pattern(532, 6, new int[]{3, 2, 3, 2, 1, 1, 4, 1}));
            patternIndex.add(new Pattern(533, 0, new int[]{1, 3, 1, 4, 1, 4, 1, 2}));
            patternIndex.add(new Pattern(533, 3, new int[]{2, 2, 2, 1, 4, 4, 1, 1}));
            patternIndex.add(new Pattern(533, 6, new int[]{1, 1, 4, 1, 2, 1, 2, 5}));
            patternIndex.add(new Pattern(534, 0, new int[]{1, 1, 3, 2, 3, 3, 1, 3}));
            patternIndex.add(new Pattern(534, 3, new int[]{1, 3, 1, 2, 4, 1, 1, 4}));
            patternIndex.add(new Pattern(534, 6, new int[]{1, 2, 3, 2, 1, 2, 2, 4}));
            patternIndex.add(new Pattern(535, 0, new int[]{1, 2, 2, 3, 2, 4, 1, 2}));
            patternIndex.add(new Pattern(535, 3, new int[]{2, 3, 1, 2, 4, 1, 2, 2}));
            patternIndex.add(new Pattern(535, 6, new int[]{2, 2, 3, 2, 1, 2, 3, 2}));
            patternIndex.add(new Pattern(536, 0, new int[]{1, 3, 1, 4, 1, 5, 1, 1}));
            patternIndex.add(new Pattern(536, 3, new int[]{1, 2, 2, 1, 5, 1, 1, 4}));
            patternIndex.add(new Pattern(536, 6, new int[]{1, 1, 4, 1, 2, 2, 2, 4}));
            patternIndex.add(new Pattern(537, 0, new int[]{1, 2, 2, 3, 2, 5, 1, 1}));
            patternIndex.add(new Pattern(537, 3, new int[]{1, 3, 1, 2, 4, 2, 1, 3}));
            patternIndex.add(new Pattern(537, 6, new int[]{2, 1, 4, 1, 2, 2, 3, 2}));
            patternIndex.add(new Pattern(538, 0, new int[]{1, 3, 1, 4, 2, 1, 2, 3}));
            patternIndex.add(new Pattern(538, 3, new int[]{2, 3, 1, 2, 4, 2, 2, 1}));
            patternIndex.add(new Pattern(538, 6, new int[]{2, 2, 3, 2, 1, 3, 3, 1}));
            patternIndex.add(new Pattern(539, 0, new int[]{2, 3, 1, 4, 2, 1, 3, 1}));
            // Code 539 at offset 3: 1+2+2+1+5+2+1+3 = 17. ExtendedPatterns.findIndex never sees
            // rows like this, since its list holds only SequenceEntry objects; eight-width arrays
            // are looked up only through PatternList.
            patternIndex.add(new Pattern(539, 3, new int[]{1, 2, 2, 1, 5, 2, 1, 3}));
            patternIndex.add(new Pattern(539, 6, new int[]{1, 1, 4, 1, 2, 3, 2, 3}));
            patternIndex.add(new Pattern(540, 0, new int[]{1, 2, 2, 3, 3, 1, 2, 3}));
            patternIndex.add(new Pattern(540, 3, new int[]{2, 2, 2, 1, 5, 2, 2, 1}));
            patternIndex.add(new Pattern(540, 6, new int[]{1, 2, 3, 2, 1, 4, 2, 2}));
            patternIndex.add(new Pattern(541, 0, new int[]{1, 3, 1, 4, 2, 2, 2, 2}));
            patternIndex.add(new Pattern(541, 3, new int[]{1, 2, 2, 1, 5, 3, 1, 2}));
            patternIndex.add(new Pattern(541, 6, new int[]{1, 1, 4, 1, 2, 4, 2, 2}));
            patternIndex.add(new Pattern(542, 0, new int[]{1, 1, 3, 2, 4, 1, 2, 3}));
            patternIndex.add(new Pattern(542, 3, new int[]{1, 3, 1, 2, 4, 4, 1, 1}));
            patternIndex.add(new Pattern(542, 6, new int[]{1, 2, 3, 2, 1, 5, 2, 1}));
            patternIndex.add(new Pattern(543, 0, new int[]{1, 2, 2, 3, 3, 2, 2, 2}));
            patternIndex.add(new Pattern(543, 3, new int[]{1, 2, 2, 1, 5, 4, 1, 1}));
            patternIndex.add(new Pattern(543, 6, new int[]{1, 1, 4, 1, 2, 5, 2, 1}));
            patternIndex.add(new Pattern(544, 0, new int[]{1, 3, 1, 4, 2, 3, 2, 1}));
            patternIndex.add(new Pattern(544, 3, new int[]{1, 3, 1, 2, 5, 1, 2, 2}));
            patternIndex.add(new Pattern(544, 6, new int[]{1, 3, 2, 3, 1, 1, 3, 3}));
            patternIndex.add(new Pattern(545, 0, new int[]{1, 1, 3, 2, 4, 2, 2, 2}));
            patternIndex.add(new Pattern(545, 3, new int[]{1, 2, 2, 1, 6, 1, 2, 2}));
            patternIndex.add(new Pattern(545, 6, new int[]{2, 3, 2, 3, 1, 1, 4, 1}));
            patternIndex.add(new Pattern(546, 0, new int[]{1, 2, 2, 3, 3, 3, 2, 1}));
            patternIndex.add(new Pattern(546, 3, new int[]{1, 3, 1, 2, 5, 2, 2, 1}));
            patternIndex.add(new Pattern(546, 6, new int[]{1, 2, 3, 2, 2, 1, 3, 3}));
            patternIndex.add(new Pattern(547, 0, new int[]{1, 3, 1, 4, 3, 1, 3, 1}));
            patternIndex.add(new Pattern(547, 3, new int[]{1, 2, 2, 1, 6, 2, 2, 1}));
            patternIndex.add(new Pattern(547, 6, new int[]{1, 3, 2, 3, 1, 2, 3, 2}));
            patternIndex.add(new Pattern(548, 0, new int[]{1, 1, 3, 2, 5, 1, 3, 1}));
            patternIndex.add(new Pattern(548, 3, new int[]{6, 1, 3, 1, 1, 1, 1, 3}));
            patternIndex.add(new Pattern(548, 6, new int[]{1, 1, 4, 1, 3, 1, 3, 3}));
            // Code 549 shows the three offsets need not resemble each other: {3,1,3,3,1,1,1,4},
            // {1,1,3,1,1,1,5,4} and {1,2,3,2,2,2,3,2}, each summing to 17.
            patternIndex.add(new Pattern(549, 0, new int[]{3, 1, 3, 3, 1, 1, 1, 4}));
            patternIndex.add(new Pattern(549, 3, new int[]{1, 1, 3, 1, 1, 1, 5, 4}));
            patternIndex.add(new Pattern(549, 6, new int[]{1, 2, 3, 2, 2, 2, 3, 2}));
            patternIndex.add(new Pattern(550, 0, new int[]{4, 1, 3, 3, 1, 1, 2, 2}));
            patternIndex.add(new Pattern(550, 3, new int[]{2, 1, 3, 1, 1, 1, 6, 2}));
            patternIndex.add(new Pattern(550, 6, new int[]{1, 3, 2, 3, 1, 3, 3, 1}));
            patternIndex.add(new Pattern(551, 0, new int[]{3, 1, 3, 3, 1, 2, 1, 3}));
            patternIndex.add(new Pattern(551, 3, new int[]{6, 1, 3, 1, 1, 2, 1, 2}));
            patternIndex.add(new Pattern(551, 6, new int[]{1, 1, 4, 1, 3, 2, 3, 2}));
            patternIndex.add(new Pattern(552, 0, new int[]{4, 1, 3, 3, 1, 2, 2, 1}));
            patternIndex.add(new Pattern(552, 3, new int[]{1, 1, 3, 1, 1, 2, 5, 3}));
            patternIndex.add(new Pattern(552, 6, new int[]{1, 2, 3, 2, 2, 3, 3, 1}));
            patternIndex.add(new Pattern(553, 0, new int[]{3, 1, 3, 3, 1, 3, 1, 2}));
            patternIndex.add(new Pattern(553, 3, new int[]{2, 1, 3, 1, 1, 2, 6, 1}));
            patternIndex.add(new Pattern(553, 6, new int[]{1, 1, 4, 1, 3, 3, 3, 1}));
            patternIndex.add(new Pattern(554, 0, new int[]{3, 1, 3, 3, 1, 4, 1, 1}));
            patternIndex.add(new Pattern(554, 3, new int[]{6, 1, 3, 1, 1, 3, 1, 1}));
            patternIndex.add(new Pattern(554, 6, new int[]{1, 4, 1, 4, 1, 1, 4, 1}));
            patternIndex.add(new Pattern(555, 0, new int[]{2, 2, 2, 4, 1, 1, 1, 4}));
            patternIndex.add(new Pattern(555, 3, new int[]{1, 1, 3, 1, 1, 3, 5, 2}));
            patternIndex.add(new Pattern(555, 6, new int[]{1, 3, 2, 3, 2, 1, 4, 1}));
            patternIndex.add(new Pattern(556, 0, new int[]{3, 2, 2, 4, 1, 1, 2, 2}));
            patternIndex.add(new Pattern(556, 3, new int[]{1, 1, 3, 1, 1, 4, 5, 1}));
            patternIndex.add(new Pattern(556, 6, new int[]{1, 2, 3, 2, 3, 1, 4, 1}));
            patternIndex.add(new Pattern(557, 0, new int[]{2, 1, 3, 3, 2, 1, 1, 4}));
            patternIndex.add(new Pattern(557, 3, new int[]{5, 2, 2, 2, 1, 1, 1, 3}));
            patternIndex.add(new Pattern(557, 6, new int[]{1, 1, 4, 1, 4, 1, 4, 1}));
            patternIndex.add(new Pattern(558, 0, new int[]{2, 2, 2, 4, 1, 2, 1, 3}));
            patternIndex.add(new Pattern(558, 3, new int[]{6, 2, 2, 2, 1, 1, 2, 1}));
            patternIndex.add(new Pattern(558, 6, new int[]{1, 1, 4, 2, 1, 1, 1, 6}));
            patternIndex.add(new Pattern(559, 0, new int[]{3, 2, 2, 4, 1, 2, 2, 1}));
            // findPatternIndex({1,2,2,2,1,1,6,2}) returns 559; the parameter is Integer[], so an
            // int[] such as one from getWidths does not compile as an argument and must first be
            // boxed element by element.
            patternIndex.add(new Pattern(559, 3, new int[]{1, 2, 2, 2, 1, 1, 6, 2}));
            patternIndex.add(new Pattern(559, 6, new int[]{2, 1, 4, 2, 1, 1, 2, 4}));
            patternIndex.add(new Pattern(560, 0, new int[]{2, 1, 3, 3, 2, 2, 1, 3}));
            patternIndex.add(new Pattern(560, 3, new int[]{5, 1, 3, 1, 2, 1, 1, 3}));
            patternIndex.add(new Pattern(560, 6, new int[]{3, 1, 4, 2, 1, 1, 3, 2}));
            patternIndex.add(new Pattern(561, 0, new int[]{3, 1, 3, 3, 2, 2, 2, 1}));
            patternIndex.add(new Pattern(561, 3, new int[]{6, 1, 3, 1, 2, 1, 2, 1}));
            patternIndex.add(new Pattern(561, 6, new int[]{1, 1, 4, 2, 1, 2, 1, 5}));
            patternIndex.add(new Pattern(562, 0, new int[]{2, 1, 3, 3, 2, 3, 1, 2}));
            patternIndex.add(new Pattern(562, 3, new int[]{1, 1, 3, 1, 2, 1, 6, 2}));
            patternIndex.add(new Pattern(562, 6, new int[]{2, 1, 4, 2, 1, 2, 2, 3}));
            patternIndex.add(new Pattern(563, 0, new int[]{2, 2, 2, 4, 1, 4, 1, 1}));
            patternIndex.add(new Pattern(563, 3, new int[]{1, 2, 2, 2, 1, 2, 6, 1}));
            patternIndex.add(new Pattern(563, 6, new int[]{3, 1, 4, 2, 1, 2, 3, 1}));
            patternIndex.add(new Pattern(564, 0, new int[]{2, 1, 3, 3, 2, 4, 1, 1}));
            patternIndex.add(new Pattern(564, 3, new int[]{5, 1, 3, 1, 2, 2, 1, 2}));
            patternIndex.add(new Pattern(564, 6, new int[]{1, 1, 4, 2, 1, 3, 1, 4}));
            patternIndex.add(new Pattern(565, 0, new int[]{1, 3, 1, 5, 1, 1, 1, 4}));
            patternIndex.add(new Pattern(565, 3, new int[]{5, 2, 2, 2, 1, 3, 1, 1}));
            patternIndex.add(new Pattern(565, 6, new int[]{2, 1, 4, 2, 1, 3, 2, 2}));
            patternIndex.add(new Pattern(566, 0, new int[]{2, 3, 1, 5, 1, 1, 2, 2}));
            patternIndex.add(new Pattern(566, 3, new int[]{1, 1, 3, 1, 2, 2, 6, 1}));
            patternIndex.add(new Pattern(566, 6, new int[]{1, 1, 4, 2, 1, 4, 1, 3}));
            patternIndex.add(new Pattern(567, 0, new int[]{1, 2, 2, 4, 2, 1, 1, 4}));
            patternIndex.add(new Pattern(567, 3, new int[]{5, 1, 3, 1, 2, 3, 1, 1}));
            patternIndex.add(new Pattern(567, 6, new int[]{2, 1, 4, 2, 1, 4, 2, 1}));
            patternIndex.add(new Pattern(568, 0, new int[]{1, 3, 1, 5, 1, 2, 1, 3}));
            patternIndex.add(new Pattern(568, 3, new int[]{4, 3, 1, 3, 1, 1, 1, 3}));
            patternIndex.add(new Pattern(568, 6, new int[]{1, 1, 4, 2, 1, 5, 1, 2}));
            patternIndex.add(new Pattern(569, 0, new int[]{2, 3, 1, 5, 1, 2, 2, 1}));
            // Code 569 at offset 3 sums 5+3+1+3+1+1+2+1 = 17; getWidths(0, 569) returns
            // {2,3,1,5,1,2,2,1} from the line above instead, because cluster 0 reads only offset
            // 0.
            patternIndex.add(new Pattern(569, 3, new int[]{5, 3, 1, 3, 1, 1, 2, 1}));
            patternIndex.add(new Pattern(569, 6, new int[]{1, 1, 4, 2, 1, 6, 1, 1}));
            patternIndex.add(new Pattern(570, 0, new int[]{1, 1, 3, 3, 3, 1, 1, 4}));
            patternIndex.add(new Pattern(570, 3, new int[]{4, 2, 2, 2, 2, 1, 1, 3}));
            patternIndex.add(new Pattern(570, 6, new int[]{1, 2, 3, 3, 1, 1, 2, 4}));
            patternIndex.add(new Pattern(571, 0, new int[]{1, 2, 2, 4, 2, 2, 1, 3}));
            patternIndex.add(new Pattern(571, 3, new int[]{4, 3, 1, 3, 1, 2, 1, 2}));
            patternIndex.add(new Pattern(571, 6, new int[]{2, 2, 3, 3, 1, 1, 3, 2}));
            patternIndex.add(new Pattern(572, 0, new int[]{2, 2, 2, 4, 2, 2, 2, 1}));
            patternIndex.add(new Pattern(572, 3, new int[]{4, 1, 3, 1, 3, 1, 1, 3}));
            patternIndex.add(new Pattern(572, 6, new int[]{1, 1, 4, 2, 2, 1, 2, 4}));
            patternIndex.add(new Pattern(573, 0, new int[]{1, 1, 3, 3, 3, 2, 1, 3}));
            patternIndex.add(new Pattern(573, 3, new int[]{5, 1, 3, 1, 3, 1, 2, 1}));
            patternIndex.add(new Pattern(573, 6, new int[]{1, 2, 3, 3, 1, 2, 2, 3}));
            patternIndex.add(new Pattern(574, 0, new int[]{2, 1, 3, 3, 3, 2, 2, 1}));
            patternIndex.add(new Pattern(574, 3, new int[]{4, 3, 1, 3, 1, 3, 1, 1}));
            patternIndex.add(new Pattern(574, 6, new int[]{2, 2, 3, 3, 1, 2, 3, 1}));
            patternIndex.add(new Pattern(575, 0, new int[]{1, 3, 1, 5, 1, 4, 1, 1}));
            patternIndex.add(new Pattern(575, 3, new int[]{4, 1, 3, 1, 3, 2, 1, 2}));
            patternIndex.add(new Pattern(575, 6, new int[]{1, 1, 4, 2, 2, 2, 2, 3}));
            patternIndex.add(new Pattern(576, 0, new int[]{1, 1, 3, 3, 3, 3, 1, 2}));
            patternIndex.add(new Pattern(576, 3, new int[]{4, 2, 2, 2, 2, 3, 1, 1}));
            patternIndex.add(new Pattern(576, 6, new int[]{2, 1, 4, 2, 2, 2, 3, 1}));
            patternIndex.add(new Pattern(577, 0, new int[]{1, 2, 2, 4, 2, 4, 1, 1}));
            patternIndex.add(new Pattern(577, 3, new int[]{4, 1, 3, 1, 3, 3, 1, 1}));
            patternIndex.add(new Pattern(577, 6, new int[]{1, 1, 4, 2, 2, 3, 2, 2}));
            patternIndex.add(new Pattern(578, 0, new int[]{1, 1, 3, 3, 3, 4, 1, 1}));
            patternIndex.add(new Pattern(578, 3, new int[]{3, 3, 1, 3, 2, 1, 1, 3}));
            patternIndex.add(new Pattern(578, 6, new int[]{1, 2, 3, 3, 1, 4, 2, 1}));
            patternIndex.add(new Pattern(579, 0, new int[]{1, 2, 2, 4, 3, 1, 2, 2}));
            // Code 579 at offset 3, {4,3,1,3,2,1,2,1}, agrees with code 359 at offset 3,
            // {4,2,1,3,2,1,2,2}, in six of eight places; findPatternIndex needs every element
            // equal, so partial agreement counts for nothing.
            patternIndex.add(new Pattern(579, 3, new int[]{4, 3, 1, 3, 2, 1, 2, 1}));
            patternIndex.add(new Pattern(579, 6, new int[]{1, 1, 4, 2, 2, 4, 2, 1}));
            patternIndex.add(new Pattern(580, 0, new int[]{1, 1, 3, 3, 4, 1, 2, 2}));
            patternIndex.add(new Pattern(580, 3, new int[]{3, 2, 2, 2, 3, 1, 1, 3}));
            patternIndex.add(new Pattern(580, 6, new int[]{1, 3, 2, 4, 1, 1, 3, 2}));
            patternIndex.add(new Pattern(581, 0, new int[]{1, 1, 3, 3, 4, 2, 2, 1}));
            patternIndex.add(new Pattern(581, 3, new int[]{3, 3, 1, 3, 2, 2, 1, 2}));
            patternIndex.add(new Pattern(581, 6, new int[]{1, 2, 3, 3, 2, 1, 3, 2}));
            patternIndex.add(new Pattern(582, 0, new int[]{4, 1, 3, 4, 1, 1, 2, 1}));
            patternIndex.add(new Pattern(582, 3, new int[]{3, 1, 3, 1, 4, 1, 1, 3}));
            patternIndex.add(new Pattern(582, 6, new int[]{1, 3, 2, 4, 1, 2, 3, 1}));
            patternIndex.add(new Pattern(583, 0, new int[]{3, 1, 3, 4, 1, 3, 1, 1}));
            patternIndex.add(new Pattern(583, 3, new int[]{3, 2, 2, 2, 3, 2, 1, 2}));
            patternIndex.add(new Pattern(583, 6, new int[]{1, 1, 4, 2, 3, 1, 3, 2}));
            patternIndex.add(new Pattern(584, 0, new int[]{3, 2, 2, 5, 1, 1, 2, 1}));
            patternIndex.add(new Pattern(584, 3, new int[]{3, 3, 1, 3, 2, 3, 1, 1}));
            patternIndex.add(new Pattern(584, 6, new int[]{1, 2, 3, 3, 2, 2, 3, 1}));
            patternIndex.add(new Pattern(585, 0, new int[]{2, 2, 2, 5, 1, 2, 1, 2}));
            patternIndex.add(new Pattern(585, 3, new int[]{3, 1, 3, 1, 4, 2, 1, 2}));
            patternIndex.add(new Pattern(585, 6, new int[]{1, 1, 4, 2, 3, 2, 3, 1}));
            patternIndex.add(new Pattern(586, 0, new int[]{2, 2, 2, 5, 1, 3, 1, 1}));
            patternIndex.add(new Pattern(586, 3, new int[]{3, 2, 2, 2, 3, 3, 1, 1}));
            patternIndex.add(new Pattern(586, 6, new int[]{1, 1, 4, 3, 1, 1, 1, 5}));
            patternIndex.add(new Pattern(587, 0, new int[]{1, 3, 1, 6, 1, 1, 1, 3}));
            patternIndex.add(new Pattern(587, 3, new int[]{3, 1, 3, 1, 4, 3, 1, 1}));
            patternIndex.add(new Pattern(587, 6, new int[]{2, 1, 4, 3, 1, 1, 2, 3}));
            patternIndex.add(new Pattern(588, 0, new int[]{1, 2, 2, 5, 2, 1, 1, 3}));
            patternIndex.add(new Pattern(588, 3, new int[]{2, 3, 1, 3, 3, 1, 1, 3}));
            patternIndex.add(new Pattern(588, 6, new int[]{3, 1, 4, 3, 1, 1, 3, 1}));
            patternIndex.add(new Pattern(589, 0, new int[]{1, 1, 3, 4, 3, 1, 1, 3}));
            // Code 589 at offset 3 is {3,3,1,3,3,1,2,1}; with 569, 579 and 599 it repeats the
            // first-to-fifth step seen at codes 349 to 379, here around the fixed widths
            // {3,1,3,_,1,2,1}.
            patternIndex.add(new Pattern(589, 3, new int[]{3, 3, 1, 3, 3, 1, 2, 1}));
            patternIndex.add(new Pattern(589, 6, new int[]{1, 1, 4, 3, 1, 2, 1, 4}));
            patternIndex.add(new Pattern(590, 0, new int[]{1, 3, 1, 6, 1, 3, 1, 1}));
            patternIndex.add(new Pattern(590, 3, new int[]{2, 2, 2, 2, 4, 1, 1, 3}));
            patternIndex.add(new Pattern(590, 6, new int[]{2, 1, 4, 3, 1, 2, 2, 2}));
            patternIndex.add(new Pattern(591, 0, new int[]{1, 2, 2, 5, 2, 3, 1, 1}));
            patternIndex.add(new Pattern(591, 3, new int[]{2, 3, 1, 3, 3, 2, 1, 2}));
            patternIndex.add(new Pattern(591, 6, new int[]{1, 1, 4, 3, 1, 3, 1, 3}));
            patternIndex.add(new Pattern(592, 0, new int[]{2, 4, 1, 1, 1, 1, 2, 5}));
            patternIndex.add(new Pattern(592, 3, new int[]{2, 1, 3, 1, 5, 1, 1, 3}));
            patternIndex.add(new Pattern(592, 6, new int[]{2, 1, 4, 3, 1, 3, 2, 1}));
            patternIndex.add(new Pattern(593, 0, new int[]{1, 4, 1, 1, 1, 2, 1, 6}));
            patternIndex.add(new Pattern(593, 3, new int[]{2, 2, 2, 2, 4, 2, 1, 2}));
            patternIndex.add(new Pattern(593, 6, new int[]{1, 1, 4, 3, 1, 4, 1, 2}));
            patternIndex.add(new Pattern(594, 0, new int[]{2, 4, 1, 1, 1, 2, 2, 4}));
            patternIndex.add(new Pattern(594, 3, new int[]{2, 3, 1, 3, 3, 3, 1, 1}));
            patternIndex.add(new Pattern(594, 6, new int[]{1, 1, 4, 3, 1, 5, 1, 1}));
            patternIndex.add(new Pattern(595, 0, new int[]{1, 4, 1, 1, 1, 3, 1, 5}));
            patternIndex.add(new Pattern(595, 3, new int[]{2, 1, 3, 1, 5, 2, 1, 2}));
            patternIndex.add(new Pattern(595, 6, new int[]{1, 2, 3, 4, 1, 1, 2, 3}));
            patternIndex.add(new Pattern(596, 0, new int[]{2, 4, 1, 1, 1, 3, 2, 3}));
            patternIndex.add(new Pattern(596, 3, new int[]{2, 2, 2, 2, 4, 3, 1, 1}));
            patternIndex.add(new Pattern(596, 6, new int[]{2, 2, 3, 4, 1, 1, 3, 1}));
            patternIndex.add(new Pattern(597, 0, new int[]{3, 4, 1, 1, 1, 3, 3, 1}));
            patternIndex.add(new Pattern(597, 3, new int[]{2, 1, 3, 1, 5, 3, 1, 1}));
            patternIndex.add(new Pattern(597, 6, new int[]{1, 1, 4, 3, 2, 1, 2, 3}));
            patternIndex.add(new Pattern(598, 0, new int[]{1, 4, 1, 1, 1, 4, 1, 4}));
            patternIndex.add(new Pattern(598, 3, new int[]{1, 3, 1, 3, 4, 1, 1, 3}));
            patternIndex.add(new Pattern(598, 6, new int[]{1, 2, 3, 4, 1, 2, 2, 2}));
            patternIndex.add(new Pattern(599, 0, new int[]{2, 4, 1, 1, 1, 4, 2, 2}));
            // Through getWidths(1, 599), this row is reached after the 279 registerPatterns
            // offset-3 rows for codes 320 to 598.
            patternIndex.add(new Pattern(599, 3, new int[]{2, 3, 1, 3, 4, 1, 2, 1}));
            patternIndex.add(new Pattern(599, 6, new int[]{1, 1, 4, 3, 2, 2, 2, 2}));
            patternIndex.add(new Pattern(600, 0, new int[]{1, 4, 1, 1, 1, 5, 1, 3}));
            patternIndex.add(new Pattern(600, 3, new int[]{1, 2, 2, 2, 5, 1, 1, 3}));
            patternIndex.add(new Pattern(600, 6, new int[]{1, 2, 3, 4, 1, 3, 2, 1}));
            patternIndex.add(new Pattern(601, 0, new int[]{2, 4, 1, 1, 1, 5, 2, 1}));
            patternIndex.add(new Pattern(601, 3, new int[]{1, 3, 1, 3, 4, 2, 1, 2}));
            patternIndex.add(new Pattern(601, 6, new int[]{1, 1, 4, 3, 2, 3, 2, 1}));
            patternIndex.add(new Pattern(602, 0, new int[]{1, 4, 1, 1, 2, 1, 2, 5}));
            patternIndex.add(new Pattern(602, 3, new int[]{1, 1, 3, 1, 6, 1, 1, 3}));
            patternIndex.add(new Pattern(602, 6, new int[]{1, 3, 2, 5, 1, 1, 3, 1}));
            patternIndex.add(new Pattern(603, 0, new int[]{2, 4, 1, 1, 2, 1, 3, 3}));
            patternIndex.add(new Pattern(603, 3, new int[]{1, 2, 2, 2, 5, 2, 1, 2}));
            patternIndex.add(new Pattern(603, 6, new int[]{1, 2, 3, 4, 2, 1, 3, 1}));
            patternIndex.add(new Pattern(604, 0, new int[]{3, 4, 1, 1, 2, 1, 4, 1}));
            patternIndex.add(new Pattern(604, 3, new int[]{1, 3, 1, 3, 4, 3, 1, 1}));
            patternIndex.add(new Pattern(604, 6, new int[]{1, 1, 4, 3, 3, 1, 3, 1}));
            patternIndex.add(new Pattern(605, 0, new int[]{1, 4, 1, 1, 2, 2, 2, 4}));
            patternIndex.add(new Pattern(605, 3, new int[]{1, 1, 3, 1, 6, 2, 1, 2}));
            patternIndex.add(new Pattern(605, 6, new int[]{1, 1, 4, 4, 1, 1, 1, 4}));
            patternIndex.add(new Pattern(606, 0, new int[]{2, 4, 1, 1, 2, 2, 3, 2}));
            patternIndex.add(new Pattern(606, 3, new int[]{1, 2, 2, 2, 5, 3, 1, 1}));
            patternIndex.add(new Pattern(606, 6, new int[]{2, 1, 4, 4, 1, 1, 2, 2}));
            patternIndex.add(new Pattern(607, 0, new int[]{1, 4, 1, 1, 2, 3, 2, 3}));
            patternIndex.add(new Pattern(607, 3, new int[]{1, 1, 3, 1, 6, 3, 1, 1}));
            patternIndex.add(new Pattern(607, 6, new int[]{1, 1, 4, 4, 1, 2, 1, 3}));
            patternIndex.add(new Pattern(608, 0, new int[]{2, 4, 1, 1, 2, 3, 3, 1}));
            patternIndex.add(new Pattern(608, 3, new int[]{1, 3, 1, 3, 5, 1, 2, 1}));
            patternIndex.add(new Pattern(608, 6, new int[]{2, 1, 4, 4, 1, 2, 2, 1}));
            patternIndex.add(new Pattern(609, 0, new int[]{1, 4, 1, 1, 2, 4, 2, 2}));
            // Changing a code here changes what getWidths finds for two codes: the old code then
            // returns null for this cluster unless another loader supplies it, and the new one may
            // be shadowed by an earlier row with the same code.
            patternIndex.add(new Pattern(609, 3, new int[]{1, 2, 2, 2, 6, 1, 2, 1}));
            patternIndex.add(new Pattern(609, 6, new int[]{1, 1, 4, 4, 1, 3, 1, 2}));
            patternIndex.add(new Pattern(610, 0, new int[]{1, 4, 1, 1, 2, 5, 2, 1}));
            patternIndex.add(new Pattern(610, 3, new int[]{6, 1, 3, 2, 1, 1, 1, 2}));
            patternIndex.add(new Pattern(610, 6, new int[]{1, 1, 4, 4, 1, 4, 1, 1}));
            patternIndex.add(new Pattern(611, 0, new int[]{1, 4, 1, 1, 3, 1, 3, 3}));
            patternIndex.add(new Pattern(611, 3, new int[]{1, 1, 3, 2, 1, 1, 5, 3}));
            patternIndex.add(new Pattern(611, 6, new int[]{1, 2, 3, 5, 1, 1, 2, 2}));
            patternIndex.add(new Pattern(612, 0, new int[]{2, 4, 1, 1, 3, 1, 4, 1}));
            patternIndex.add(new Pattern(612, 3, new int[]{2, 1, 3, 2, 1, 1, 6, 1}));
            patternIndex.add(new Pattern(612, 6, new int[]{1, 1, 4, 4, 2, 1, 2, 2}));
            patternIndex.add(new Pattern(613, 0, new int[]{1, 4, 1, 1, 3, 2, 3, 2}));
            patternIndex.add(new Pattern(613, 3, new int[]{6, 1, 3, 2, 1, 2, 1, 1}));
            patternIndex.add(new Pattern(613, 6, new int[]{1, 2, 3, 5, 1, 2, 2, 1}));
            patternIndex.add(new Pattern(614, 0, new int[]{1, 4, 1, 1, 3, 3, 3, 1}));
            patternIndex.add(new Pattern(614, 3, new int[]{1, 1, 3, 2, 1, 2, 5, 2}));
            patternIndex.add(new Pattern(614, 6, new int[]{1, 1, 4, 4, 2, 2, 2, 1}));
            patternIndex.add(new Pattern(615, 0, new int[]{1, 4, 1, 1, 4, 1, 4, 1}));
            patternIndex.add(new Pattern(615, 3, new int[]{1, 1, 3, 2, 1, 3, 5, 1}));
            patternIndex.add(new Pattern(615, 6, new int[]{1, 1, 4, 5, 1, 1, 1, 3}));
            patternIndex.add(new Pattern(616, 0, new int[]{2, 3, 2, 1, 1, 1, 1, 6}));
            patternIndex.add(new Pattern(616, 3, new int[]{5, 2, 2, 3, 1, 1, 1, 2}));
            patternIndex.add(new Pattern(616, 6, new int[]{2, 1, 4, 5, 1, 1, 2, 1}));
            patternIndex.add(new Pattern(617, 0, new int[]{3, 3, 2, 1, 1, 1, 2, 4}));
            patternIndex.add(new Pattern(617, 3, new int[]{1, 2, 2, 3, 1, 1, 6, 1}));
            patternIndex.add(new Pattern(617, 6, new int[]{1, 1, 4, 5, 1, 2, 1, 2}));
            patternIndex.add(new Pattern(618, 0, new int[]{4, 3, 2, 1, 1, 1, 3, 2}));
            patternIndex.add(new Pattern(618, 3, new int[]{5, 1, 3, 2, 2, 1, 1, 2}));
            patternIndex.add(new Pattern(618, 6, new int[]{1, 1, 4, 5, 1, 3, 1, 1}));
            patternIndex.add(new Pattern(619, 0, new int[]{2, 3, 2, 1, 1, 2, 1, 5}));
            // Code 619 at offset 3, {5,2,2,3,1,2,1,1}: 5+2+2+3+1+2+1+1 = 17. getWidths(1, 619)
            // returns it, while getWidths(1, 641) returns null unless another loader adds code
            // 641, since registerPatterns stops at 640.
            patternIndex.add(new Pattern(619, 3, new int[]{5, 2, 2, 3, 1, 2, 1, 1}));
            patternIndex.add(new Pattern(619, 6, new int[]{1, 2, 3, 6, 1, 1, 2, 1}));
            patternIndex.add(new Pattern(620, 0, new int[]{3, 3, 2, 1, 1, 2, 2, 3}));
            patternIndex.add(new Pattern(620, 3, new int[]{1, 1, 3, 2, 2, 1, 6, 1}));
            patternIndex.add(new Pattern(620, 6, new int[]{1, 1, 4, 5, 2, 1, 2, 1}));
            patternIndex.add(new Pattern(621, 0, new int[]{2, 3, 2, 1, 1, 3, 1, 4}));
            patternIndex.add(new Pattern(621, 3, new int[]{5, 1, 3, 2, 2, 2, 1, 1}));
            patternIndex.add(new Pattern(621, 6, new int[]{1, 5, 1, 1, 1, 1, 4, 3}));
            patternIndex.add(new Pattern(622, 0, new int[]{3, 3, 2, 1, 1, 3, 2, 2}));
            patternIndex.add(new Pattern(622, 3, new int[]{4, 3, 1, 4, 1, 1, 1, 2}));
            patternIndex.add(new Pattern(622, 6, new int[]{2, 5, 1, 1, 1, 1, 5, 1}));
            patternIndex.add(new Pattern(623, 0, new int[]{2, 3, 2, 1, 1, 4, 1, 3}));
            patternIndex.add(new Pattern(623, 3, new int[]{4, 2, 2, 3, 2, 1, 1, 2}));
            patternIndex.add(new Pattern(623, 6, new int[]{1, 5, 1, 1, 1, 2, 4, 2}));
            patternIndex.add(new Pattern(624, 0, new int[]{3, 3, 2, 1, 1, 4, 2, 1}));
            patternIndex.add(new Pattern(624, 3, new int[]{4, 3, 1, 4, 1, 2, 1, 1}));
            patternIndex.add(new Pattern(624, 6, new int[]{1, 5, 1, 1, 1, 3, 4, 1}));
            patternIndex.add(new Pattern(625, 0, new int[]{2, 3, 2, 1, 1, 5, 1, 2}));
            patternIndex.add(new Pattern(625, 3, new int[]{4, 1, 3, 2, 3, 1, 1, 2}));
            patternIndex.add(new Pattern(625, 6, new int[]{1, 5, 1, 1, 2, 1, 5, 1}));
            patternIndex.add(new Pattern(626, 0, new int[]{1, 4, 1, 2, 1, 1, 1, 6}));
            patternIndex.add(new Pattern(626, 3, new int[]{4, 2, 2, 3, 2, 2, 1, 1}));
            patternIndex.add(new Pattern(626, 6, new int[]{1, 4, 2, 1, 1, 1, 3, 4}));
            patternIndex.add(new Pattern(627, 0, new int[]{2, 4, 1, 2, 1, 1, 2, 4}));
            patternIndex.add(new Pattern(627, 3, new int[]{4, 1, 3, 2, 3, 2, 1, 1}));
            patternIndex.add(new Pattern(627, 6, new int[]{2, 4, 2, 1, 1, 1, 4, 2}));
            patternIndex.add(new Pattern(628, 0, new int[]{3, 4, 1, 2, 1, 1, 3, 2}));
            patternIndex.add(new Pattern(628, 3, new int[]{3, 3, 1, 4, 2, 1, 1, 2}));
            patternIndex.add(new Pattern(628, 6, new int[]{1, 4, 2, 1, 1, 2, 3, 3}));
            patternIndex.add(new Pattern(629, 0, new int[]{1, 3, 2, 1, 2, 1, 1, 6}));
            // These rows are added while the class is still initialising; the JVM holds other
            // threads until the static block completes, so no caller outside initialisation sees
            // patternIndex partly filled.
            patternIndex.add(new Pattern(629, 3, new int[]{3, 2, 2, 3, 3, 1, 1, 2}));
            patternIndex.add(new Pattern(629, 6, new int[]{2, 4, 2, 1, 1, 2, 4, 1}));
            patternIndex.add(new Pattern(630, 0, new int[]{1, 4, 1, 2, 1, 2, 1, 5}));
            patternIndex.add(new Pattern(630, 3, new int[]{3, 3, 1, 4, 2, 2, 1, 1}));
            patternIndex.add(new Pattern(630, 6, new int[]{1, 4, 2, 1, 1, 3, 3, 2}));
            patternIndex.add(new Pattern(631, 0, new int[]{3, 3, 2, 1, 2, 1, 3, 2}));
            patternIndex.add(new Pattern(631, 3, new int[]{3, 1, 3, 2, 4, 1, 1, 2}));
            patternIndex.add(new Pattern(631, 6, new int[]{1, 4, 2, 1, 1, 4, 3, 1}));
            patternIndex.add(new Pattern(632, 0, new int[]{3, 4, 1, 2, 1, 2, 3, 1}));
            patternIndex.add(new Pattern(632, 3, new int[]{3, 2, 2, 3, 3, 2, 1, 1}));
            patternIndex.add(new Pattern(632, 6, new int[]{1, 5, 1, 2, 1, 1, 4, 2}));
            patternIndex.add(new Pattern(633, 0, new int[]{1, 3, 2, 1, 2, 2, 1, 5}));
            patternIndex.add(new Pattern(633, 3, new int[]{3, 1, 3, 2, 4, 2, 1, 1}));
            patternIndex.add(new Pattern(633, 6, new int[]{1, 4, 2, 1, 2, 1, 4, 2}));
            patternIndex.add(new Pattern(634, 0, new int[]{2, 3, 2, 1, 2, 2, 2, 3}));
            patternIndex.add(new Pattern(634, 3, new int[]{2, 3, 1, 4, 3, 1, 1, 2}));
            patternIndex.add(new Pattern(634, 6, new int[]{1, 5, 1, 2, 1, 2, 4, 1}));
            patternIndex.add(new Pattern(635, 0, new int[]{3, 3, 2, 1, 2, 2, 3, 1}));
            patternIndex.add(new Pattern(635, 3, new int[]{2, 2, 2, 3, 4, 1, 1, 2}));
            patternIndex.add(new Pattern(635, 6, new int[]{1, 4, 2, 1, 2, 2, 4, 1}));
            patternIndex.add(new Pattern(636, 0, new int[]{1, 3, 2, 1, 2, 3, 1, 4}));
            patternIndex.add(new Pattern(636, 3, new int[]{2, 3, 1, 4, 3, 2, 1, 1}));
            patternIndex.add(new Pattern(636, 6, new int[]{1, 3, 3, 1, 1, 1, 2, 5}));
            patternIndex.add(new Pattern(637, 0, new int[]{1, 4, 1, 2, 1, 4, 1, 3}));
            patternIndex.add(new Pattern(637, 3, new int[]{2, 1, 3, 2, 5, 1, 1, 2}));
            patternIndex.add(new Pattern(637, 6, new int[]{2, 3, 3, 1, 1, 1, 3, 3}));
            patternIndex.add(new Pattern(638, 0, new int[]{2, 4, 1, 2, 1, 4, 2, 1}));
            patternIndex.add(new Pattern(638, 3, new int[]{2, 2, 2, 3, 4, 2, 1, 1}));
            patternIndex.add(new Pattern(638, 6, new int[]{3, 3, 3, 1, 1, 1, 4, 1}));
            patternIndex.add(new Pattern(639, 0, new int[]{1, 3, 2, 1, 2, 4, 1, 3}));
            patternIndex.add(new Pattern(639, 3, new int[]{2, 1, 3, 2, 5, 2, 1, 1}));
            patternIndex.add(new Pattern(639, 6, new int[]{1, 3, 3, 1, 1, 2, 2, 4}));
            // Code 640 is the last and largest registered here; getWidths(0, 640) tests 320
            // offset-0 rows from this method (codes 320 to 639) before reaching {2,3,2,1,2,4,2,1},
            // sum 17, and findPatternIndex over patternIndex reaches it only after 960 of these
            // rows.
            patternIndex.add(new Pattern(640, 0, new int[]{2, 3, 2, 1, 2, 4, 2, 1}));
            patternIndex.add(new Pattern(640, 3, new int[]{1, 3, 1, 4, 4, 1, 1, 2}));
            // Final row, at zero-based position 962 of these rows: code 640 at offset 6,
            // {2,3,3,1,1,2,3,2}, sum 17, is the last of them findPatternIndex reaches; rows from
            // loadPatterns, if any, come after it.
            patternIndex.add(new Pattern(640, 6, new int[]{2, 3, 3, 1, 1, 2, 3, 2}));
        }
    }
}
