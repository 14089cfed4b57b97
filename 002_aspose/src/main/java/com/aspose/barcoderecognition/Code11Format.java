/*
 * Defines the Code 11 symbology for the shared format decoder base as a single lazily created
 * instance. Its constructor fills three width tables: a start table and a middle table with one
 * delimiter entry each, and an end table with the eleven data characters 0 to 9 and '-'. The
 * getters return fixed constants for this format.
 */
package com.aspose.barcoderecognition;

import com.aspose.barcoderecognition.SymbolDecoder.Entry;

/**
 * Code11 format decodes Code11
 * Code11 alphabet includes numbers and symbol '-'
 */
class Code11Format extends FormatDecoder2 {

    /**
     * Null until getInstance first runs.
     */
    private static Code11Format instance;

    /**
     * @return the singleton instance of this format
     */
    static Code11Format getInstance() {
        // Created on the first call and reused afterwards, so the tables below are built only
        // once.
        return instance == null ? (instance = new Code11Format()) : instance;
    }

    @Override
    long getReadType() {
        return 2;
    }

    @Override
    int getRowCount() {
        return 17;
    }

    @Override
    float getScale() {
        return 6f;
    }

    @Override
    float getSkew() {
        return 1.7f;
    }

    @Override
    float getConfidence() {
        return 3.2f;
    }

    @Override
    int getWidth() {
        return 1;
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

    @Override
    int getSymbolCount() {
        return 5;
    }

    @Override
    int getStartIndex() {
        return 5;
    }

    @Override
    int getEndIndex() {
        return 5;
    }

    /**
     * Each table is cleared before entries are added, so it ends up holding exactly the entries
     * listed here.
     */
    private Code11Format() {

        // start/stop patterns
        getStartTable().clear();
        // The single delimiter entry carries '\0' rather than a printable character, and the same
        // five widths appear again in the middle table.
        getStartTable().add(new Entry(new IntList(new int[]{1, 1, 2, 2, 1}), '\0'));

        getMiddleTable().clear();
        getMiddleTable().add(new Entry(new IntList(new int[]{1, 1, 2, 2, 1}), '\0'));

        getEndTable().clear();
        // Each data entry holds five widths, each 1 or 2, which is the count that getSymbolCount
        // returns.
        getEndTable().add(new Entry(new IntList(new int[]{1, 1, 1, 1, 2}), '0'));
        getEndTable().add(new Entry(new IntList(new int[]{2, 1, 1, 1, 2}), '1'));
        getEndTable().add(new Entry(new IntList(new int[]{1, 2, 1, 1, 2}), '2'));
        getEndTable().add(new Entry(new IntList(new int[]{2, 2, 1, 1, 1}), '3'));
        getEndTable().add(new Entry(new IntList(new int[]{1, 1, 2, 1, 2}), '4'));
        getEndTable().add(new Entry(new IntList(new int[]{2, 1, 2, 1, 1}), '5'));
        getEndTable().add(new Entry(new IntList(new int[]{1, 2, 2, 1, 1}), '6'));
        getEndTable().add(new Entry(new IntList(new int[]{1, 1, 1, 2, 2}), '7'));
        getEndTable().add(new Entry(new IntList(new int[]{2, 1, 1, 2, 1}), '8'));
        getEndTable().add(new Entry(new IntList(new int[]{2, 1, 1, 1, 1}), '9'));
        getEndTable().add(new Entry(new IntList(new int[]{1, 1, 2, 1, 1}), '-'));
    }

    /**
     * Every character counts as width 1, '\0' included.
     */
    @Override
    int getCharWidth(final char c) {
        return 1;
    }
}
