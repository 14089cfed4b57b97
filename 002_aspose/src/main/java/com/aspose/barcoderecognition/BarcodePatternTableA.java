/*
 * Supplies a shared FormatDecoder2 table whose getters return fixed constants and whose
 * constructor loads three symbol tables of bar width patterns: one start entry, one middle entry
 * and ten digit entries. Each table is mirrored into a derived list built with buildPattern, so an
 * entry and its derived pattern share the same index.
 */
package com.aspose.barcoderecognition;

class BarcodePatternTableA extends FormatDecoder2 {
    private static BarcodePatternTableA instance;

    /**
     * Creates the instance on the first call and caches it in the static field, so the tables are
     * built once and reused by every later call.
     */
    static BarcodePatternTableA getInstance() {
        BarcodePatternTableA result;
        if ((result = BarcodePatternTableA.instance) == null) {
            result = (BarcodePatternTableA.instance = new BarcodePatternTableA());
        }
        return result;
    }

    @Override
    long getReadType() {
        return 8388608L;
    }

    @Override
    int getRowCount() {
        return 13;
    }

    @Override
    float getScale() {
        return 6.0f;
    }

    @Override
    float getSkew() {
        return 1.8f;
    }

    @Override
    float getConfidence() {
        return 3.2f;
    }

    @Override
    int getWidth() {
        return 4;
    }

    @Override
    int getHeight() {
        return 4;
    }

    @Override
    int getOriginX() {
        return 1;
    }

    @Override
    int getOriginY() {
        return 1;
    }

    @Override
    int getModuleSize() {
        return 1;
    }

    @Override
    int getQuietZone() {
        return 1;
    }

    @Override
    int getSymbolCount() {
        return 2;
    }

    @Override
    int getStartIndex() {
        return 3;
    }

    @Override
    int getEndIndex() {
        return 8;
    }

    /**
     * Each table and derived list is cleared before it is filled, so their contents come only from
     * here; each derived list is rebuilt by iterating its finished table in order.
     */
    private BarcodePatternTableA() {
        this.getStartTable().clear();
        this.getStartTable().addItem(new SymbolDecoder.Entry(
                new IntList(new int[]{2, 1}), '\u0100'));
        this.getNames().clear();
        for (SymbolDecoder.Entry set : this.getStartTable()) {
            this.getNames().addItem(buildPattern(set.pattern.toArray(new Integer[0]), 1));
        }

        this.getMiddleTable().clear();
        this.getMiddleTable().addItem(new SymbolDecoder.Entry(
                new IntList(new int[]{1, 2, 1}), '\u0101'));
        this.getPrefixes().clear();
        for (SymbolDecoder.Entry set : this.getMiddleTable()) {
            this.getPrefixes().addItem(buildPattern(set.pattern.toArray(new Integer[0]), 1));
        }

        this.getEndTable().clear();
        // Each digit pattern is four width pairs, each either 1,2 or 2,1; reading 2,1 as a set bit
        // gives the digit in binary. For example, '6' is 0110, so pairs 1,2 2,1 2,1 1,2 give
        // 1,2,2,1,2,1,1,2.
        this.getEndTable().addItem(new SymbolDecoder.Entry(
                new IntList(new int[]{1, 2, 1, 2, 1, 2, 1, 2}), '0'));
        this.getEndTable().addItem(new SymbolDecoder.Entry(
                new IntList(new int[]{1, 2, 1, 2, 1, 2, 2, 1}), '1'));
        this.getEndTable().addItem(new SymbolDecoder.Entry(
                new IntList(new int[]{1, 2, 1, 2, 2, 1, 1, 2}), '2'));
        this.getEndTable().addItem(new SymbolDecoder.Entry(
                new IntList(new int[]{1, 2, 1, 2, 2, 1, 2, 1}), '3'));
        this.getEndTable().addItem(new SymbolDecoder.Entry(
                new IntList(new int[]{1, 2, 2, 1, 1, 2, 1, 2}), '4'));
        this.getEndTable().addItem(new SymbolDecoder.Entry(
                new IntList(new int[]{1, 2, 2, 1, 1, 2, 2, 1}), '5'));
        this.getEndTable().addItem(new SymbolDecoder.Entry(
                new IntList(new int[]{1, 2, 2, 1, 2, 1, 1, 2}), '6'));
        this.getEndTable().addItem(new SymbolDecoder.Entry(
                new IntList(new int[]{1, 2, 2, 1, 2, 1, 2, 1}), '7'));
        this.getEndTable().addItem(new SymbolDecoder.Entry(
                new IntList(new int[]{2, 1, 1, 2, 1, 2, 1, 2}), '8'));
        this.getEndTable().addItem(new SymbolDecoder.Entry(
                new IntList(new int[]{2, 1, 1, 2, 1, 2, 2, 1}), '9'));
        this.getSuffixes().clear();
        for (SymbolDecoder.Entry set : this.getEndTable()) {
            this.getSuffixes().addItem(buildPattern(set.pattern.toArray(new Integer[0]), 1));
        }

    }
}
