/*
 * Adds three pattern tables, for positions 2, 3 and 4, on top of GuardedFormat's conversion
 * between run lists and characters. At those positions runs are matched against, or looked up
 * from, the matching table, and other positions fall back to the superclass. decodeRuns reads each
 * table's first pattern, so a table needs at least one entry before it is used.
 */
package com.aspose.barcoderecognition;

abstract class TableDecoder extends GuardedFormat {
    private final CharacterSetDecoder.PatternList table2 = new CharacterSetDecoder.PatternList();
    private final CharacterSetDecoder.PatternList table3 = new CharacterSetDecoder.PatternList();
    private final CharacterSetDecoder.PatternList table4 = new CharacterSetDecoder.PatternList();

    abstract int getPatternWidth();

    CharacterSetDecoder.PatternList getTable2() {
        return this.table2;
    }

    CharacterSetDecoder.PatternList getTable3() {
        return this.table3;
    }

    CharacterSetDecoder.PatternList getTable4() {
        return this.table4;
    }

    boolean decodeRuns(IntList runs, int pos, char[] chars) {
        // A table is used only when the run count equals the length of its first pattern;
        // otherwise the superclass decodes the runs.
        if (pos == 2 && runs.size() == this.table2.getItem(0).pattern.size()) {
            return this.table2.matchRun(runs, chars);
        }

        if (pos == 3 && runs.size() == this.table3.getItem(0).pattern.size()) {
            return this.table3.matchRun(runs, chars);
        }

        if (pos == 4 && runs.size() == this.table4.getItem(0).pattern.size()) {
            return this.table4.matchRun(runs, chars);
        }
        return super.decodeRuns(runs, pos, chars);
    }

    /**
     * Unlike decodeRuns there is no length check, so positions 2 to 4 always use their own table;
     * the found run list comes back in runs[0].
     */
    boolean lookupRuns(char c, int pos, IntList[] runs) {
        if (pos == 2) {
            return this.table2.findRunForChar(c, runs);
        }
        if (pos == 3) {
            return this.table3.findRunForChar(c, runs);
        }
        if (pos == 4) {
            return this.table4.findRunForChar(c, runs);
        }
        return super.lookupRuns(c, pos, runs);
    }

    /**
     * The width comes from the position-2 table: the run length when the table has a run for the
     * character, otherwise whatever super returns.
     */
    int getCharWidth(char c) {
        // A one-element array serves as the out parameter that lookupRuns fills.
        IntList[] runs = {null};
        lookupRuns(c, 2, runs);
        IntList run = runs[0];
        IntListSet set = new IntListSet();
        if (run != null) {
            set.containsList(run);
            return run.size();
        }

        if (set.size() == 1) {
            return set.getItem(0).size();
        }
        return super.getCharWidth(c);
    }
}
