/*
 * Supplies FormatDecoder2 with the Standard 2 of 5 pattern tables and fixed reading parameters,
 * through one shared instance created on the first call of getInstance. The private constructor
 * clears each inherited table before filling it. As a result, the start, middle and digit tables
 * hold exactly the entries shown here, and the names and prefixes lists hold the start and stop
 * widths written as digit strings. The suffix list is derived last from the digit table, one entry
 * per digit.
 */
package com.aspose.barcoderecognition;

import com.aspose.barcoderecognition.SymbolDecoder.Entry;

/**
 * The Standard 2 of 5 table (read type 65536): start 2 1 2 1 1 1, stop 2 1 1 1 2, and ten digits of
 * ten elements each, bars and spaces alike, with two wide bars per digit.
 */
class SymbologyConfig extends FormatDecoder2 {
    /**
     * Created lazily by getInstance and shared by every caller; its tables are filled once, in the
     * constructor.
     */
    private static SymbologyConfig instance;

    static SymbologyConfig getInstance() {
        if (instance == null)
            instance = new SymbologyConfig();
        return instance;
    }

    @Override
    long getReadType() {
        return 65536L;
    }

    @Override
    int getRowCount() {
        return 21;
    }

    @Override
    float getScale() {
        return 6F;
    }

    @Override
    float getSkew() {
        return 1.8F;
    }

    @Override
    float getConfidence() {
        return 3.5F;
    }

    @Override
    int getWidth() {
        return 2;
    }

    @Override
    int getHeight() {
        return 2;
    }

    @Override
    int getOriginX() {
        return 2;
    }

    @Override
    int getOriginY() {
        return 2;
    }

    @Override
    int getModuleSize() {
        return 2;
    }

    @Override
    int getQuietZone() {
        return 2;
    }

    // The length of the start pattern.
    @Override
    int getSymbolCount() {
        return 6;
    }

    // The length of the stop pattern.
    @Override
    int getStartIndex() {
        return 5;
    }

    @Override
    int getEndIndex() {
        return 10;
    }

    private SymbologyConfig() {
        // Clearing first drops anything already in each list, so only this symbology's entries
        // remain.
        getStartTable().clear();
        getStartTable().add(new Entry(new IntList(new int[] {2, 1, 2, 1, 1, 1}), '\u0100'));
        getNames().clear();
        getNames().add("212111");
        getMiddleTable().clear();
        getMiddleTable().add(new Entry(new IntList(new int[] {2, 1, 1, 1, 2}), '\u0101'));
        getPrefixes().clear();
        getPrefixes().add("21112");
        getEndTable().clear();
        // Every digit spans 14 modules, with two elements of width 3 at even positions and all odd
        // positions at width 1; for example, '0' is wide at positions 4 and 6.
        getEndTable().add(new Entry(new IntList(new int[] {1, 1, 1, 1, 3, 1, 3, 1, 1, 1}), '0'));
        getEndTable().add(new Entry(new IntList(new int[] {3, 1, 1, 1, 1, 1, 1, 1, 3, 1}), '1'));
        getEndTable().add(new Entry(new IntList(new int[] {1, 1, 3, 1, 1, 1, 1, 1, 3, 1}), '2'));
        getEndTable().add(new Entry(new IntList(new int[] {3, 1, 3, 1, 1, 1, 1, 1, 1, 1}), '3'));
        getEndTable().add(new Entry(new IntList(new int[] {1, 1, 1, 1, 3, 1, 1, 1, 3, 1}), '4'));
        getEndTable().add(new Entry(new IntList(new int[] {3, 1, 1, 1, 3, 1, 1, 1, 1, 1}), '5'));
        getEndTable().add(new Entry(new IntList(new int[] {1, 1, 3, 1, 3, 1, 1, 1, 1, 1}), '6'));
        getEndTable().add(new Entry(new IntList(new int[] {1, 1, 1, 1, 1, 1, 3, 1, 3, 1}), '7'));
        getEndTable().add(new Entry(new IntList(new int[] {3, 1, 1, 1, 1, 1, 3, 1, 1, 1}), '8'));
        getEndTable().add(new Entry(new IntList(new int[] {1, 1, 3, 1, 1, 1, 3, 1, 1, 1}), '9'));
        getSuffixes().clear();
        // One suffix per digit entry, in the same order, so the digits must be added first.
        for (Object entry : getEndTable()) {
            // Each digit's widths are boxed to Integer[] and passed to buildPattern with argument
            // 1, and the result lands in suffixes at the same index as its digit.
            getSuffixes().addItem(buildPattern(((Entry) entry).pattern.toArray(new Integer[0]), 1));
        }
    }
}
