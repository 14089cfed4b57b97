/*
 * Adds three pattern tables to a one-dimensional reader and sends matching modes 2, 3 and 4 to
 * tables A, B and C, leaving other modes to the parent. getCodeWordLength gives the run count
 * FormatDecoder reads in mode 2.
 */
package com.aspose.barcoderecognition;

abstract class TableDecoder extends OneDimensionalReader {
    private final PatternTable tableA = new PatternTable();
    private final PatternTable tableB = new PatternTable();
    private final PatternTable tableC = new PatternTable();

    abstract int getCodeWordLength();

    PatternTable getTableA() {
        return tableA;
    }

    PatternTable getTableB() {
        return tableB;
    }

    PatternTable getTableC() {
        return tableC;
    }

    /**
     * A table is used only when the run count equals the length of its first entry's pattern, so
     * it must hold an entry; otherwise even modes 2 to 4 go to the parent.
     */
    @Override
    boolean matchTable(IntList a, int b, char[] c) {
        if (b == 2 && a.size() == tableA.get(0).pattern.size()) {
            return tableA.matchPattern(a, c);
        } else if (b == 3 && a.size() == tableB.get(0).pattern.size()) {
            return tableB.matchPattern(a, c);
        } else if (b == 4 && a.size() == tableC.get(0).pattern.size()) {
            return tableC.matchPattern(a, c);
        } else
            return super.matchTable(a, b, c);
    }

    @Override
    boolean lookupPattern(char a, int b, IntList[] c) {
        if (b == 2) {
            return tableA.findPatternFor(a, c);
        } else if (b == 3) {
            return tableB.findPatternFor(a, c);
        } else if (b == 4) {
            return tableC.findPatternFor(a, c);
        } else
            return super.lookupPattern(a, b, c);
    }

    /**
     * Uses the run count of a's table A pattern when lookup leaves one in pt[0], and the parent's
     * length otherwise.
     */
    @Override
    int getSymbolLength(char a) {
        int l = -1;
        IntList[] pt = new IntList[]{null};
        lookupPattern(a, 2, pt);

        IntList p = pt[0];
        IntListList lists = new IntListList();
        if (p != null)
            lists.addItem(p);

        if (lists.size() == 1)
            l = lists.get(0).size();
        else
            l = super.getSymbolLength(a);

        return l;
    }
}
