/*
 * Base for symbology decoders that map run-width patterns to characters through three tables,
 * start, middle and end, chosen by a flag of 0, 5 or 1. Subclasses supply the symbology's geometry
 * through the abstract getters and reach the tables through their getters. matchTable turns a
 * pattern into a symbol, lookupPattern does the reverse, and getSymbolLength checks that a symbol
 * has one run count across all tables.
 */
package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.collections.GenericList;
import com.aspose.barcode.internal.core.EnumHelper;
import com.aspose.barcode.internal.core.StringHelper;

abstract class SymbolDecoder {

    abstract long getReadType();

    abstract int getRowCount();

    /**
     * The fewest runs a whole code takes, which getRowCount gives.
     */
    int getMinimumPatternLength() {
        return getRowCount();
    }

    abstract float getScale();

    abstract float getSkew();

    abstract float getConfidence();

    abstract int getWidth();

    abstract int getHeight();

    abstract int getOriginX();

    abstract int getOriginY();

    abstract int getModuleSize();

    abstract int getQuietZone();

    abstract int getSymbolCount();

    abstract int getStartIndex();

    abstract int getEndIndex();

    abstract int getCheckIndex();

    /**
     * Returns 0 unless a subclass overrides it; getBarCount does the same.
     */
    int getCharWidth(char c) {
        return 0;
    }

    int getBarCount() {
        return 0;
    }

    PatternTable getStartTable() {
        return _startTable;
    }

    PatternTable getMiddleTable() {
        return _middleTable;
    }

    PatternTable getEndTable() {
        return _endTable;
    }

    // Test table entry for pattern
    boolean matchTable(IntList pattern, int flg, char[] symbol) {
        // Test the 'start, end, or center' pattern
        // Quick check of length, if valid test the pattern table
        if (flg == 0 && pattern.size() == _startTable.getItem(0).pattern.size()) {
            // The length check against a table's first entry only lets through patterns with that
            // entry's run count, so each table is meant to hold patterns of one length; a length
            // mismatch or any other flag writes 0 to symbol[0] and returns false.
            return _startTable.matchPattern(pattern, symbol);
        } else if (flg == 5 && pattern.size() == _middleTable.getItem(0).pattern.size()) {
            return _middleTable.matchPattern(pattern, symbol);
        } else if (flg == 1 && pattern.size() == _endTable.getItem(0).pattern.size()) {
            return _endTable.matchPattern(pattern, symbol);
        } else {
            symbol[0] = 0x00;
            return false;
        }
    }

    // Get pattern for symbol
    boolean lookupPattern(char symbol, int flg, IntList[] pattern) {
        // Flags work as in matchTable; an unknown flag writes null to pattern[0].
        if (flg == 0) {
            return _startTable.findPatternFor(symbol, pattern);
        } else if (flg == 5) {
            return _middleTable.findPatternFor(symbol, pattern);
        } else if (flg == 1) {
            return _endTable.findPatternFor(symbol, pattern);
        } else {
            pattern[0] = null;
            return false;
        }
    }

    // Get symbol length
    int getSymbolLength(char symbol) {
        // One-element out parameter, reused for each of the three lookups.
        IntList[] outPattern = new IntList[] { null };
        IntList endPattern = null;
        IntList midPattern = null;
        IntList headPattern = null;
        lookupPattern(symbol, 0, outPattern);
        headPattern = outPattern[0];
        lookupPattern(symbol, 5, outPattern);
        midPattern = outPattern[0];
        lookupPattern(symbol, 1, outPattern);
        endPattern = outPattern[0];
        // Holds the patterns found for the symbol; a table without the symbol adds nothing.
        IntListList uniqueLengths = new IntListList();

        if (headPattern != null) {
            uniqueLengths.addItem(headPattern);
        }

        if (midPattern != null) {
            uniqueLengths.addItem(midPattern);
        }

        if (endPattern != null) {
            uniqueLengths.addItem(endPattern);
        }
        // Returns -1 when no table holds the symbol and the shared run count when the found
        // patterns agree. If they differ it throws, naming the read type: a symbol with 7 runs in
        // the start table and 8 in the end table fails.
        if (uniqueLengths.size() == 0) {
            return -1;
        }

        if (uniqueLengths.size() == 1) {
            return uniqueLengths.getItem(0).size();
        }

        for (int i = 1; i < uniqueLengths.size(); i++) {
            if (uniqueLengths.getItem(i).size() != uniqueLengths.getItem(0).size()) {
                String str = "GetCharSymbolLength - non-unique value for symbol length. Type: ";
                throw new BarCodeRecognitionException(StringHelper.concat(new String[] { str,
                        EnumHelper.getName(BarCodeReadType.class, getReadType()) }));
            }
        }

        return uniqueLengths.getItem(0).size();
    }

    /**
     * A table row: a run-width pattern and the character it decodes to.
     */
    static class Entry {
        public IntList pattern;
        public char symbol;

        public Entry(IntList p, char s) {
            pattern = p.copy2();
            symbol = s;
        }
    }


    /**
     * Final fields, so each decoder keeps the same three table objects; entries are added to them
     * through the getters.
     */
    private final PatternTable _startTable = new PatternTable();
    private final PatternTable _middleTable = new PatternTable();
    private final PatternTable _endTable = new PatternTable();

    /**
     * A list of entries searched front to back, so when patterns or symbols repeat, the earliest
     * entry wins.
     */
    static class PatternTable extends GenericList<Entry> {

        /**
         * 001's name for a table entry (PatternTable.PatternEntry).
         */
        static class PatternEntry extends Entry {
            PatternEntry(IntList p, char s) {
                super(p, s);
            }
        }

        // Test entire table for pattern
        boolean matches(IntList pattern) {
            // Null or empty input never matches, even if the table holds an empty pattern.
            if (pattern == null || pattern.size() == 0) {
                return false;
            }
            for (Entry entry: this) {
                if (entry.pattern.sequenceEqual(pattern)) {
                    return true;
                }
            }
            return false;
        }

        // Test entire table for pattern, return symbolic value
        boolean matchPattern(IntList pattern, char[] out) {
            for (Entry entry : this) {
                if (entry.pattern.sequenceEqual(pattern) == true) {
                    out[0] = entry.symbol;
                    return true;
                }
            }
            // No match writes 0 to out[0], so the out value is defined on every path.
            out[0] = 0x00;
            return false;
        }

        // Find the pattern stored for a symbol
        boolean findPatternFor(char symbol, IntList[] out) {
            for (Entry entry : this) {
                if (entry.symbol == symbol) {
                    out[0] = entry.pattern;
                    return true;
                }
            }
            // A missing symbol writes null, which getSymbolLength uses to skip that table.
            out[0] = null;
            return false;
        }

    }
}
