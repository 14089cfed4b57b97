/*
 * Supplies a shared FormatDecoder2 table with fixed constant getters, plus a start pattern, a
 * middle pattern and ten digit patterns of five widths each. Each table is copied through
 * buildPattern into its matching derived list in the same order. getCharWidth treats the start
 * symbol as zero-width and every other symbol as one.
 */
package com.aspose.barcoderecognition;

class BarcodePatternTableB extends FormatDecoder2 {
    private static BarcodePatternTableB instance;

    /**
     * Lazily builds the single instance on the first call; later calls return the cached object
     * with its tables already filled.
     */
    static BarcodePatternTableB getInstance() {
        BarcodePatternTableB result;
        if ((result = BarcodePatternTableB.instance) == null) {
            result = (BarcodePatternTableB.instance = new BarcodePatternTableB());
        }
        return result;
    }

    @Override
    long getReadType() {
        return 262144L;
    }

    @Override
    int getRowCount() {
        return 17;
    }

    @Override
    float getScale() {
        return 6.0f;
    }

    @Override
    float getSkew() {
        return 2.0f;
    }

    @Override
    float getConfidence() {
        return 6.0f;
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
        return 6;
    }

    @Override
    int getStartIndex() {
        return 5;
    }

    @Override
    int getEndIndex() {
        return 5;
    }

    @Override
    int getCharWidth(char value) {
        return (value == '\u0100') ? 0 : 1;
    }

    @Override
    int getBarCount() {
        return 1;
    }

    /**
     * Tables and derived lists are cleared before filling, so their contents come only from this
     * constructor, and each derived list is built from its table after that table is complete.
     */
    private BarcodePatternTableB() {
        this.getStartTable().clear();
        // The start pattern 3,1,1,1,1,1 spans 8 units and the middle pattern 3,1,1,1,1 spans 7,
        // unlike the 9-unit digit patterns below.
        this.getStartTable().addItem(new SymbolDecoder.Entry(
                new IntList(new int[]{3, 1, 1, 1, 1, 1}), '\u0100'));
        this.getNames().clear();
        for (SymbolDecoder.Entry set : this.getStartTable()) {
            this.getNames().addItem(buildPattern(set.pattern.toArray(new Integer[0]), 1));
        }

        this.getMiddleTable().clear();
        this.getMiddleTable().addItem(new SymbolDecoder.Entry(
                new IntList(new int[]{3, 1, 1, 1, 1}), '\u0101'));
        this.getPrefixes().clear();
        for (SymbolDecoder.Entry set : this.getMiddleTable()) {
            this.getPrefixes().addItem(buildPattern(set.pattern.toArray(new Integer[0]), 1));
        }

        this.getEndTable().clear();
        // Every digit pattern has exactly two widths of 3 among its five, so each spans 9 units.
        // The ten entries use all ten ways to place the two wide elements; for example, '0' puts
        // them third and fourth and '7' fourth and fifth.
        this.getEndTable().addItem((new SymbolDecoder.Entry(
                new IntList(new int[]{1, 1, 3, 3, 1}), '0')));
        this.getEndTable().addItem((new SymbolDecoder.Entry(
                new IntList(new int[]{3, 1, 1, 1, 3}), '1')));
        this.getEndTable().addItem((new SymbolDecoder.Entry(
                new IntList(new int[]{1, 3, 1, 1, 3}), '2')));
        this.getEndTable().addItem((new SymbolDecoder.Entry(
                new IntList(new int[]{3, 3, 1, 1, 1}), '3')));
        this.getEndTable().addItem((new SymbolDecoder.Entry(
                new IntList(new int[]{1, 1, 3, 1, 3}), '4')));
        this.getEndTable().addItem((new SymbolDecoder.Entry(
                new IntList(new int[]{3, 1, 3, 1, 1}), '5')));
        this.getEndTable().addItem((new SymbolDecoder.Entry(
                new IntList(new int[]{1, 3, 3, 1, 1}), '6')));
        this.getEndTable().addItem((new SymbolDecoder.Entry(
                new IntList(new int[]{1, 1, 1, 3, 3}), '7')));
        this.getEndTable().addItem((new SymbolDecoder.Entry(
                new IntList(new int[]{3, 1, 1, 3, 1}), '8')));
        this.getEndTable().addItem((new SymbolDecoder.Entry(
                new IntList(new int[]{1, 3, 1, 3, 1}), '9')));

        this.getSuffixes().clear();
        for (SymbolDecoder.Entry set : this.getEndTable()) {
            this.getSuffixes().addItem(buildPattern(set.pattern.toArray(new Integer[0]), 1));
        }

    }
}
