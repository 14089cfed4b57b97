/*
 * Defines the Codabar symbology as lookup tables for a shared format decoder base. A single lazily
 * created instance fills a start table and a middle table with the four delimiter characters A to
 * D, and an end table with sixteen data characters, each keyed by a sequence of element widths.
 * From each table the constructor then builds a matching list of names, prefixes or suffixes, so
 * each list must be rebuilt right after its table. The overridden getters return fixed constants
 * for this format.
 */
package com.aspose.barcoderecognition;

import com.aspose.barcoderecognition.SymbolDecoder.Entry;

/**
 * Codabar format decodes Codabar
 * Codabar alphabet includes numbers and symbols -.$/+:
 * <p>
 * Start/stop patterns: A, B, C, D
 */
class CodabarFormat extends FormatDecoder2 {

    /**
     * Stays null until getInstance is first called.
     */
    private static CodabarFormat instance;

    /**
     * @return the singleton instance of this format
     */
    static CodabarFormat getInstance() {
        // Creates the instance on the first call and returns that same object on every later call,
        // so all callers share one set of tables.
        return instance == null ? (instance = new CodabarFormat()) : instance;
    }

    @Override
    long getReadType() {
        return 1;
    }

    @Override
    int getRowCount() {
        return 23;
    }

    @Override
    float getScale() {
        return 6f;
    }

    @Override
    float getSkew() {
        return 1.8f;
    }

    @Override
    float getConfidence() {
        return 3.5f;
    }

    @Override
    int getWidth() {
        return 2;
    }

    @Override
    int getHeight() {
        return 3;
    }

    @Override
    int getOriginX() {
        return 3;
    }

    @Override
    int getOriginY() {
        return 3;
    }

    @Override
    int getModuleSize() {
        return 3;
    }

    @Override
    int getQuietZone() {
        return 3;
    }

    @Override
    int getSymbolCount() {
        return 7;
    }

    @Override
    int getStartIndex() {
        return 7;
    }

    @Override
    int getEndIndex() {
        return 7;
    }

    /**
     * Private, so instances come only through getInstance. Each table is cleared before it is
     * filled, so afterwards it holds exactly the entries listed here.
     */
    private CodabarFormat() {

        // start/stop patterns
        getStartTable().clear();
        // Each width sequence holds seven values, each 1 or 3, which is the same count that
        // getSymbolCount returns.
        getStartTable().add(new Entry(new IntList(new int[]{1, 1, 3, 3, 1, 3, 1}), 'A'));
        getStartTable().add(new Entry(new IntList(new int[]{1, 3, 1, 3, 1, 1, 3}), 'B'));
        getStartTable().add(new Entry(new IntList(new int[]{1, 1, 1, 3, 1, 3, 3}), 'C'));
        getStartTable().add(new Entry(new IntList(new int[]{1, 1, 1, 3, 3, 3, 1}), 'D'));

        // This runs after the start table is filled because the loop reads it. names ends up with
        // one pattern per start entry, four in all, in the same order.
        getNames().clear();
        for (final Entry e : getStartTable())
            getNames().add(buildPattern(e.pattern.toArray(new Integer[0]) , 1));

        getMiddleTable().clear();
        getMiddleTable().add(new Entry(new IntList(new int[]{1, 1, 3, 3, 1, 3, 1}), 'A'));
        getMiddleTable().add(new Entry(new IntList(new int[]{1, 3, 1, 3, 1, 1, 3}), 'B'));
        getMiddleTable().add(new Entry(new IntList(new int[]{1, 1, 1, 3, 1, 3, 3}), 'C'));
        getMiddleTable().add(new Entry(new IntList(new int[]{1, 1, 1, 3, 3, 3, 1}), 'D'));

        // prefixes mirrors the middle table one to one, built with the same buildPattern argument
        // of 1.
        getPrefixes().clear();
        for (final Entry e : getMiddleTable())
            getPrefixes().add(buildPattern(e.pattern.toArray(new Integer[0]) , 1));

        getEndTable().clear();
        // Sixteen data entries: the digits 0 to 9, followed by the six symbols - $ : / . +.
        getEndTable().add(new Entry(new IntList(new int[]{1, 1, 1, 1, 1, 3, 3}), '0'));
        getEndTable().add(new Entry(new IntList(new int[]{1, 1, 1, 1, 3, 3, 1}), '1'));
        getEndTable().add(new Entry(new IntList(new int[]{1, 1, 1, 3, 1, 1, 3}), '2'));
        getEndTable().add(new Entry(new IntList(new int[]{3, 3, 1, 1, 1, 1, 1}), '3'));
        getEndTable().add(new Entry(new IntList(new int[]{1, 1, 3, 1, 1, 3, 1}), '4'));
        getEndTable().add(new Entry(new IntList(new int[]{3, 1, 1, 1, 1, 3, 1}), '5'));
        getEndTable().add(new Entry(new IntList(new int[]{1, 3, 1, 1, 1, 1, 3}), '6'));
        getEndTable().add(new Entry(new IntList(new int[]{1, 3, 1, 1, 3, 1, 1}), '7'));
        getEndTable().add(new Entry(new IntList(new int[]{1, 3, 3, 1, 1, 1, 1}), '8'));
        getEndTable().add(new Entry(new IntList(new int[]{3, 1, 1, 3, 1, 1, 1}), '9'));
        getEndTable().add(new Entry(new IntList(new int[]{1, 1, 1, 3, 3, 1, 1}), '-')); // '-'
        getEndTable().add(new Entry(new IntList(new int[]{1, 1, 3, 3, 1, 1, 1}), '$')); // '$'
        getEndTable().add(new Entry(new IntList(new int[]{3, 1, 1, 1, 3, 1, 3}), ':')); // ':'
        getEndTable().add(new Entry(new IntList(new int[]{3, 1, 3, 1, 1, 1, 3}), '/')); // '/'
        getEndTable().add(new Entry(new IntList(new int[]{3, 1, 3, 1, 3, 1, 1}), '.')); // '.'
        getEndTable().add(new Entry(new IntList(new int[]{1, 1, 3, 1, 3, 1, 3}), '+')); // '+'

        // suffixes gets one pattern per end-table entry, sixteen in table order, so an index into
        // one list also indexes the other.
        getSuffixes().clear();
        for (final Entry e : getEndTable())
            getSuffixes().add(buildPattern(e.pattern.toArray(new Integer[0]) , 1));
    }

    /**
     * Returns 0 only for the '\0' character and 1 for any other, so 'A' or '7' each count as width
     * 1.
     */
    @Override
    int getCharWidth(final char c) {
        return ((c == 0) ? 0 : 1);
    }

    @Override
    int getBarCount() {
        return 1;
    }
}
