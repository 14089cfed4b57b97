/*
 * Holds the fixed Code 39 pattern tables as one lazily created instance of a FormatDecoder2
 * subclass. The constructor fills three inherited pairs of tables. The start table gets the '*'
 * pattern, the middle table gets the same '*' pattern as the stop, and the end table gets the 43
 * data characters. From each table it derives the names, prefixes and suffixes lists by passing
 * every entry's widths through buildPattern. The overridden getters return fixed constants for
 * this format.
 */
package com.aspose.barcoderecognition;

class Code39Patterns extends FormatDecoder2 {
    /**
     * Shared instance; null until getInstance is first called.
     */
    private static Code39Patterns instance;

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    static Code39Patterns getInstance() {
        return instance == null ? instance = new Code39Patterns() : instance;
    }

    /**
     * This getter and every getter after it return a constant and read no state.
     */
    @Override
    long getReadType() {
        return 4;
    }

    @Override
    int getRowCount() {
        return 29;
    }

    @Override
    float getScale() {
        return 3.0f;
    }

    @Override
    float getSkew() {
        return 1.05f;
    }

    @Override
    float getConfidence() {
        return 15f;
    }

    /**
     * Returns 1 for any character; the argument is never read.
     */
    @Override
    int getCharWidth(char character) {
        return 1;
    }

    /**
     * The width, height, origin, module size and quiet zone getters from here on all return the
     * same constant 3.
     */
    @Override
    int getWidth() {
        return 3;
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
    int getBarCount() {
        return 1;
    }

    /**
     * Returns 9, and every pattern the constructor builds also lists nine widths.
     */
    @Override
    int getSymbolCount() {
        return 9;
    }

    @Override
    int getStartIndex() {
        return 9;
    }

    @Override
    int getEndIndex() {
        return 9;
    }

    // Standard patterns of the character sets
    protected Code39Patterns() {

        // Each entry pairs nine element widths, each 1 or 3, with its character. Every pattern
        // here has exactly three 3s, so each one sums to 6 + 9 = 15 units.
        SymbolDecoder.Entry pe = null;

        // primary pattern set - start char
        // Pattern set initialisation
        this.getStartTable().clear();

        // start
        pe = new SymbolDecoder.Entry(new IntList(new int[]{1, 3, 1, 1, 3, 1, 3, 1, 1}), '*');
        // The start table holds a single entry, the '*' pattern. Clearing first means it contains
        // only this entry.
        this.getStartTable().addItem(pe);

        // Primary table setup
        this.getNames().clear();
        // Adds one buildPattern result per start-table entry in table order, so names entry i is
        // built from start-table entry i. The second argument is 1 for every table.
        for (SymbolDecoder.Entry entry : this.getStartTable()) {
            // Build this pattern
            this.getNames().addItem(this.buildPattern(entry.pattern.toArray(new Integer[0]), 1));
        }

        // secondary pattern set - stop char
        // Pattern set initialisation
        this.getMiddleTable().clear();

        // stop
        pe = new SymbolDecoder.Entry(new IntList(new int[]{1, 3, 1, 1, 3, 1, 3, 1, 1}), '*');
        // The stop entry repeats the start widths {1, 3, 1, 1, 3, 1, 3, 1, 1} exactly, so both
        // ends use the same '*' pattern.
        this.getMiddleTable().addItem(pe);

        // Secondary table setup
        this.getPrefixes().clear();
        // Derives prefixes from the middle table the same way names come from the start table,
        // keeping the index order aligned.
        for (SymbolDecoder.Entry entry : this.getMiddleTable()) {
            // Build this pattern
            this.getPrefixes().addItem(this.buildPattern(entry.pattern.toArray(new Integer[0]), 1));
        }

        // pattern set - character set
        // Pattern set initialisation
        this.getEndTable().clear();
        // The end table lists 43 characters: ten digits, 26 capitals, then '-', '.', space, '$',
        // '/', '+' and '%'. This order fixes each character's index in both the end table and the
        // suffixes list.
        pe = new SymbolDecoder.Entry(new IntList(new int[]{1, 1, 1, 3, 3, 1, 3, 1, 1}), '0');
        this.getEndTable().addItem(pe);
        pe = new SymbolDecoder.Entry(new IntList(new int[]{3, 1, 1, 3, 1, 1, 1, 1, 3}), '1');
        this.getEndTable().addItem(pe);
        pe = new SymbolDecoder.Entry(new IntList(new int[]{1, 1, 3, 3, 1, 1, 1, 1, 3}), '2');
        this.getEndTable().addItem(pe);
        pe = new SymbolDecoder.Entry(new IntList(new int[]{3, 1, 3, 3, 1, 1, 1, 1, 1}), '3');
        this.getEndTable().addItem(pe);
        pe = new SymbolDecoder.Entry(new IntList(new int[]{1, 1, 1, 3, 3, 1, 1, 1, 3}), '4');
        this.getEndTable().addItem(pe);
        pe = new SymbolDecoder.Entry(new IntList(new int[]{3, 1, 1, 3, 3, 1, 1, 1, 1}), '5');
        this.getEndTable().addItem(pe);
        pe = new SymbolDecoder.Entry(new IntList(new int[]{1, 1, 3, 3, 3, 1, 1, 1, 1}), '6');
        this.getEndTable().addItem(pe);
        pe = new SymbolDecoder.Entry(new IntList(new int[]{1, 1, 1, 3, 1, 1, 3, 1, 3}), '7');
        this.getEndTable().addItem(pe);
        pe = new SymbolDecoder.Entry(new IntList(new int[]{3, 1, 1, 3, 1, 1, 3, 1, 1}), '8');
        this.getEndTable().addItem(pe);
        pe = new SymbolDecoder.Entry(new IntList(new int[]{1, 1, 3, 3, 1, 1, 3, 1, 1}), '9');
        this.getEndTable().addItem(pe);
        // For the digits, the one wide element at an even position is the fourth. From 'A' to 'J'
        // it is the sixth, from 'K' to 'T' the eighth, and from 'U' through space the second.
        pe = new SymbolDecoder.Entry(new IntList(new int[]{3, 1, 1, 1, 1, 3, 1, 1, 3}), 'A');
        this.getEndTable().addItem(pe);
        pe = new SymbolDecoder.Entry(new IntList(new int[]{1, 1, 3, 1, 1, 3, 1, 1, 3}), 'B');
        this.getEndTable().addItem(pe);
        pe = new SymbolDecoder.Entry(new IntList(new int[]{3, 1, 3, 1, 1, 3, 1, 1, 1}), 'C');
        this.getEndTable().addItem(pe);
        pe = new SymbolDecoder.Entry(new IntList(new int[]{1, 1, 1, 1, 3, 3, 1, 1, 3}), 'D');
        this.getEndTable().addItem(pe);
        pe = new SymbolDecoder.Entry(new IntList(new int[]{3, 1, 1, 1, 3, 3, 1, 1, 1}), 'E');
        this.getEndTable().addItem(pe);
        pe = new SymbolDecoder.Entry(new IntList(new int[]{1, 1, 3, 1, 3, 3, 1, 1, 1}), 'F');
        this.getEndTable().addItem(pe);
        pe = new SymbolDecoder.Entry(new IntList(new int[]{1, 1, 1, 1, 1, 3, 3, 1, 3}), 'G');
        this.getEndTable().addItem(pe);
        pe = new SymbolDecoder.Entry(new IntList(new int[]{3, 1, 1, 1, 1, 3, 3, 1, 1}), 'H');
        this.getEndTable().addItem(pe);
        pe = new SymbolDecoder.Entry(new IntList(new int[]{1, 1, 3, 1, 1, 3, 3, 1, 1}), 'I');
        this.getEndTable().addItem(pe);
        pe = new SymbolDecoder.Entry(new IntList(new int[]{1, 1, 1, 1, 3, 3, 3, 1, 1}), 'J');
        this.getEndTable().addItem(pe);
        pe = new SymbolDecoder.Entry(new IntList(new int[]{3, 1, 1, 1, 1, 1, 1, 3, 3}), 'K');
        this.getEndTable().addItem(pe);
        pe = new SymbolDecoder.Entry(new IntList(new int[]{1, 1, 3, 1, 1, 1, 1, 3, 3}), 'L');
        this.getEndTable().addItem(pe);
        pe = new SymbolDecoder.Entry(new IntList(new int[]{3, 1, 3, 1, 1, 1, 1, 3, 1}), 'M');
        this.getEndTable().addItem(pe);
        pe = new SymbolDecoder.Entry(new IntList(new int[]{1, 1, 1, 1, 3, 1, 1, 3, 3}), 'N');
        this.getEndTable().addItem(pe);
        pe = new SymbolDecoder.Entry(new IntList(new int[]{3, 1, 1, 1, 3, 1, 1, 3, 1}), 'O');
        this.getEndTable().addItem(pe);
        pe = new SymbolDecoder.Entry(new IntList(new int[]{1, 1, 3, 1, 3, 1, 1, 3, 1}), 'P');
        this.getEndTable().addItem(pe);
        pe = new SymbolDecoder.Entry(new IntList(new int[]{1, 1, 1, 1, 1, 1, 3, 3, 3}), 'Q');
        this.getEndTable().addItem(pe);
        pe = new SymbolDecoder.Entry(new IntList(new int[]{3, 1, 1, 1, 1, 1, 3, 3, 1}), 'R');
        this.getEndTable().addItem(pe);
        pe = new SymbolDecoder.Entry(new IntList(new int[]{1, 1, 3, 1, 1, 1, 3, 3, 1}), 'S');
        this.getEndTable().addItem(pe);
        pe = new SymbolDecoder.Entry(new IntList(new int[]{1, 1, 1, 1, 3, 1, 3, 3, 1}), 'T');
        this.getEndTable().addItem(pe);
        pe = new SymbolDecoder.Entry(new IntList(new int[]{3, 3, 1, 1, 1, 1, 1, 1, 3}), 'U');
        this.getEndTable().addItem(pe);
        pe = new SymbolDecoder.Entry(new IntList(new int[]{1, 3, 3, 1, 1, 1, 1, 1, 3}), 'V');
        this.getEndTable().addItem(pe);
        pe = new SymbolDecoder.Entry(new IntList(new int[]{3, 3, 3, 1, 1, 1, 1, 1, 1}), 'W');
        this.getEndTable().addItem(pe);
        pe = new SymbolDecoder.Entry(new IntList(new int[]{1, 3, 1, 1, 3, 1, 1, 1, 3}), 'X');
        this.getEndTable().addItem(pe);
        pe = new SymbolDecoder.Entry(new IntList(new int[]{3, 3, 1, 1, 3, 1, 1, 1, 1}), 'Y');
        this.getEndTable().addItem(pe);
        pe = new SymbolDecoder.Entry(new IntList(new int[]{1, 3, 3, 1, 3, 1, 1, 1, 1}), 'Z');
        this.getEndTable().addItem(pe);
        pe = new SymbolDecoder.Entry(new IntList(new int[]{1, 3, 1, 1, 1, 1, 3, 1, 3}), '-');
        this.getEndTable().addItem(pe);
        pe = new SymbolDecoder.Entry(new IntList(new int[]{3, 3, 1, 1, 1, 1, 3, 1, 1}), '.');
        this.getEndTable().addItem(pe);
        pe = new SymbolDecoder.Entry(new IntList(new int[]{1, 3, 3, 1, 1, 1, 3, 1, 1}), ' ');
        this.getEndTable().addItem(pe);
        // '$', '/', '+' and '%' are the only entries with all three wide elements at even
        // positions. Every other pattern, '*' included, has exactly one there.
        pe = new SymbolDecoder.Entry(new IntList(new int[]{1, 3, 1, 3, 1, 3, 1, 1, 1}), '$');
        this.getEndTable().addItem(pe);
        pe = new SymbolDecoder.Entry(new IntList(new int[]{1, 3, 1, 3, 1, 1, 1, 3, 1}), '/');
        this.getEndTable().addItem(pe);
        pe = new SymbolDecoder.Entry(new IntList(new int[]{1, 3, 1, 1, 1, 3, 1, 3, 1}), '+');
        this.getEndTable().addItem(pe);
        pe = new SymbolDecoder.Entry(new IntList(new int[]{1, 1, 1, 3, 1, 3, 1, 3, 1}), '%');
        this.getEndTable().addItem(pe);

        // Suffixes get one buildPattern result per end-table entry, so suffix i is built from the
        // widths of end-table entry i.
        this.getSuffixes().clear();
        for (SymbolDecoder.Entry entry : this.getEndTable()) {
            // Build this pattern
            this.getSuffixes().addItem(this.buildPattern(entry.pattern.toArray(new Integer[0]), 1));
        }
    }
}
