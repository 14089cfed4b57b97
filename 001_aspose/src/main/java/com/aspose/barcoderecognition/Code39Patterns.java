package com.aspose.barcoderecognition;

/**
 * Code 39 tables for the run pattern decoder: one start entry, one stop entry and 43 data
 * characters, each given as nine element widths.
 */
class Code39Patterns extends RunPatternDecoder {
    /**
     * Shared instance, created on the first getInstance call and reused after that.
     */
    private static Code39Patterns instance;

    /**
     * Creates the single instance on first use and returns the same one on every later call.
     */
    static Code39Patterns getInstance() {
        return instance == null ? instance = new Code39Patterns() : instance;
    }

    @Override
    long getTypeId() {
        return 4;
    }

    @Override
    int getNarrowWidth() {
        return 29;
    }

    @Override
    float getThresholdRatio() {
        return 3.0f;
    }

    @Override
    float getMinSize() {
        return 1.05f;
    }

    @Override
    float getMaxSize() {
        return 15f;
    }

    /**
     * Every character gets the same weight, whatever its value.
     */
    @Override
    int getCharWeight(char character) {
        return 1;
    }

    @Override
    int getPatternCount() {
        // Equals the number of pattern sets the constructor fills: A (start), B (stop) and C (data
        // characters).
        return 3;
    }

    @Override
    int getStartWidth() {
        return 3;
    }

    @Override
    int getStopWidth() {
        return 3;
    }

    @Override
    int getCheckWidth() {
        return 3;
    }

    @Override
    int getQuietWidth() {
        return 3;
    }

    @Override
    int getGuardWidth() {
        return 3;
    }

    @Override
    int getExtraWidth() {
        return 1;
    }

    @Override
    int getSpaceWidth() {
        return 9;
    }

    @Override
    int getBarWidth() {
        return 9;
    }

    @Override
    int getSymbolCount() {
        // Equals the number of widths in every pattern below.
        return 9;
    }

    // Standard patterns of the character sets
    protected Code39Patterns() {

        // One variable is reused for every entry; each entry is added right after it is created,
        // so it is never overwritten before it is stored.
        CharacterSetDecoder.PatternEntry pe = null;

        // primary pattern set - start char
        // Pattern set initialisation
        this.getPatternSetA().clear();

        // start
        pe = new CharacterSetDecoder.PatternEntry(new IntList(new int[]{1, 3, 1, 1, 3, 1, 3, 1, 1}), '*');
        // The start entry has nine widths, three of them 3 and six of them 1. Every entry below
        // follows the same shape.
        this.getPatternSetA().addItem(pe);

        // Primary table setup
        this.getPrimaryStrings().clear();
        // Builds one pattern string per entry, in entry order, so a string's position matches its
        // entry's position in the set. The set must be filled before this loop runs.
        for (CharacterSetDecoder.PatternEntry entry : this.getPatternSetA()) {
            // Build this pattern
            this.getPrimaryStrings().addItem(this.buildPattern((Integer[]) entry.pattern.toArray(new Integer[0]), 1));
        }

        // secondary pattern set - stop char
        // Pattern set initialisation
        this.getPatternSetB().clear();

        // stop
        pe = new CharacterSetDecoder.PatternEntry(new IntList(new int[]{1, 3, 1, 1, 3, 1, 3, 1, 1}), '*');
        // The stop entry uses the same widths and character as the start entry.
        this.getPatternSetB().addItem(pe);

        // Secondary table setup
        this.getSecondaryStrings().clear();
        // Builds the stop table the same way as the start table: one string per entry, in the same
        // order.
        for (CharacterSetDecoder.PatternEntry entry : this.getPatternSetB()) {
            // Build this pattern
            this.getSecondaryStrings().addItem(this.buildPattern((Integer[]) entry.pattern.toArray(new Integer[0]), 1));
        }

        // pattern set - character set
        // Pattern set initialisation
        this.getPatternSetC().clear();
        // Data characters: digits, then capital letters, then seven symbols. Each width sequence
        // must belong to only one character.
        pe = new CharacterSetDecoder.PatternEntry(new IntList(new int[]{1, 1, 1, 3, 3, 1, 3, 1, 1}), '0');
        this.getPatternSetC().addItem(pe);
        pe = new CharacterSetDecoder.PatternEntry(new IntList(new int[]{3, 1, 1, 3, 1, 1, 1, 1, 3}), '1');
        this.getPatternSetC().addItem(pe);
        pe = new CharacterSetDecoder.PatternEntry(new IntList(new int[]{1, 1, 3, 3, 1, 1, 1, 1, 3}), '2');
        this.getPatternSetC().addItem(pe);
        pe = new CharacterSetDecoder.PatternEntry(new IntList(new int[]{3, 1, 3, 3, 1, 1, 1, 1, 1}), '3');
        this.getPatternSetC().addItem(pe);
        pe = new CharacterSetDecoder.PatternEntry(new IntList(new int[]{1, 1, 1, 3, 3, 1, 1, 1, 3}), '4');
        this.getPatternSetC().addItem(pe);
        pe = new CharacterSetDecoder.PatternEntry(new IntList(new int[]{3, 1, 1, 3, 3, 1, 1, 1, 1}), '5');
        this.getPatternSetC().addItem(pe);
        pe = new CharacterSetDecoder.PatternEntry(new IntList(new int[]{1, 1, 3, 3, 3, 1, 1, 1, 1}), '6');
        this.getPatternSetC().addItem(pe);
        pe = new CharacterSetDecoder.PatternEntry(new IntList(new int[]{1, 1, 1, 3, 1, 1, 3, 1, 3}), '7');
        this.getPatternSetC().addItem(pe);
        pe = new CharacterSetDecoder.PatternEntry(new IntList(new int[]{3, 1, 1, 3, 1, 1, 3, 1, 1}), '8');
        this.getPatternSetC().addItem(pe);
        pe = new CharacterSetDecoder.PatternEntry(new IntList(new int[]{1, 1, 3, 3, 1, 1, 3, 1, 1}), '9');
        this.getPatternSetC().addItem(pe);
        pe = new CharacterSetDecoder.PatternEntry(new IntList(new int[]{3, 1, 1, 1, 1, 3, 1, 1, 3}), 'A');
        this.getPatternSetC().addItem(pe);
        pe = new CharacterSetDecoder.PatternEntry(new IntList(new int[]{1, 1, 3, 1, 1, 3, 1, 1, 3}), 'B');
        this.getPatternSetC().addItem(pe);
        pe = new CharacterSetDecoder.PatternEntry(new IntList(new int[]{3, 1, 3, 1, 1, 3, 1, 1, 1}), 'C');
        this.getPatternSetC().addItem(pe);
        pe = new CharacterSetDecoder.PatternEntry(new IntList(new int[]{1, 1, 1, 1, 3, 3, 1, 1, 3}), 'D');
        this.getPatternSetC().addItem(pe);
        pe = new CharacterSetDecoder.PatternEntry(new IntList(new int[]{3, 1, 1, 1, 3, 3, 1, 1, 1}), 'E');
        this.getPatternSetC().addItem(pe);
        pe = new CharacterSetDecoder.PatternEntry(new IntList(new int[]{1, 1, 3, 1, 3, 3, 1, 1, 1}), 'F');
        this.getPatternSetC().addItem(pe);
        pe = new CharacterSetDecoder.PatternEntry(new IntList(new int[]{1, 1, 1, 1, 1, 3, 3, 1, 3}), 'G');
        this.getPatternSetC().addItem(pe);
        pe = new CharacterSetDecoder.PatternEntry(new IntList(new int[]{3, 1, 1, 1, 1, 3, 3, 1, 1}), 'H');
        this.getPatternSetC().addItem(pe);
        pe = new CharacterSetDecoder.PatternEntry(new IntList(new int[]{1, 1, 3, 1, 1, 3, 3, 1, 1}), 'I');
        this.getPatternSetC().addItem(pe);
        pe = new CharacterSetDecoder.PatternEntry(new IntList(new int[]{1, 1, 1, 1, 3, 3, 3, 1, 1}), 'J');
        this.getPatternSetC().addItem(pe);
        pe = new CharacterSetDecoder.PatternEntry(new IntList(new int[]{3, 1, 1, 1, 1, 1, 1, 3, 3}), 'K');
        this.getPatternSetC().addItem(pe);
        pe = new CharacterSetDecoder.PatternEntry(new IntList(new int[]{1, 1, 3, 1, 1, 1, 1, 3, 3}), 'L');
        this.getPatternSetC().addItem(pe);
        pe = new CharacterSetDecoder.PatternEntry(new IntList(new int[]{3, 1, 3, 1, 1, 1, 1, 3, 1}), 'M');
        this.getPatternSetC().addItem(pe);
        pe = new CharacterSetDecoder.PatternEntry(new IntList(new int[]{1, 1, 1, 1, 3, 1, 1, 3, 3}), 'N');
        this.getPatternSetC().addItem(pe);
        pe = new CharacterSetDecoder.PatternEntry(new IntList(new int[]{3, 1, 1, 1, 3, 1, 1, 3, 1}), 'O');
        this.getPatternSetC().addItem(pe);
        pe = new CharacterSetDecoder.PatternEntry(new IntList(new int[]{1, 1, 3, 1, 3, 1, 1, 3, 1}), 'P');
        this.getPatternSetC().addItem(pe);
        pe = new CharacterSetDecoder.PatternEntry(new IntList(new int[]{1, 1, 1, 1, 1, 1, 3, 3, 3}), 'Q');
        this.getPatternSetC().addItem(pe);
        pe = new CharacterSetDecoder.PatternEntry(new IntList(new int[]{3, 1, 1, 1, 1, 1, 3, 3, 1}), 'R');
        this.getPatternSetC().addItem(pe);
        pe = new CharacterSetDecoder.PatternEntry(new IntList(new int[]{1, 1, 3, 1, 1, 1, 3, 3, 1}), 'S');
        this.getPatternSetC().addItem(pe);
        pe = new CharacterSetDecoder.PatternEntry(new IntList(new int[]{1, 1, 1, 1, 3, 1, 3, 3, 1}), 'T');
        this.getPatternSetC().addItem(pe);
        pe = new CharacterSetDecoder.PatternEntry(new IntList(new int[]{3, 3, 1, 1, 1, 1, 1, 1, 3}), 'U');
        this.getPatternSetC().addItem(pe);
        pe = new CharacterSetDecoder.PatternEntry(new IntList(new int[]{1, 3, 3, 1, 1, 1, 1, 1, 3}), 'V');
        this.getPatternSetC().addItem(pe);
        pe = new CharacterSetDecoder.PatternEntry(new IntList(new int[]{3, 3, 3, 1, 1, 1, 1, 1, 1}), 'W');
        this.getPatternSetC().addItem(pe);
        pe = new CharacterSetDecoder.PatternEntry(new IntList(new int[]{1, 3, 1, 1, 3, 1, 1, 1, 3}), 'X');
        this.getPatternSetC().addItem(pe);
        pe = new CharacterSetDecoder.PatternEntry(new IntList(new int[]{3, 3, 1, 1, 3, 1, 1, 1, 1}), 'Y');
        this.getPatternSetC().addItem(pe);
        pe = new CharacterSetDecoder.PatternEntry(new IntList(new int[]{1, 3, 3, 1, 3, 1, 1, 1, 1}), 'Z');
        this.getPatternSetC().addItem(pe);
        // The symbols follow the letters in the order '-', '.', space, '$', '/', '+', '%'.
        pe = new CharacterSetDecoder.PatternEntry(new IntList(new int[]{1, 3, 1, 1, 1, 1, 3, 1, 3}), '-');
        this.getPatternSetC().addItem(pe);
        pe = new CharacterSetDecoder.PatternEntry(new IntList(new int[]{3, 3, 1, 1, 1, 1, 3, 1, 1}), '.');
        this.getPatternSetC().addItem(pe);
        pe = new CharacterSetDecoder.PatternEntry(new IntList(new int[]{1, 3, 3, 1, 1, 1, 3, 1, 1}), ' ');
        this.getPatternSetC().addItem(pe);
        pe = new CharacterSetDecoder.PatternEntry(new IntList(new int[]{1, 3, 1, 3, 1, 3, 1, 1, 1}), '$');
        this.getPatternSetC().addItem(pe);
        pe = new CharacterSetDecoder.PatternEntry(new IntList(new int[]{1, 3, 1, 3, 1, 1, 1, 3, 1}), '/');
        this.getPatternSetC().addItem(pe);
        pe = new CharacterSetDecoder.PatternEntry(new IntList(new int[]{1, 3, 1, 1, 1, 3, 1, 3, 1}), '+');
        this.getPatternSetC().addItem(pe);
        pe = new CharacterSetDecoder.PatternEntry(new IntList(new int[]{1, 1, 1, 3, 1, 3, 1, 3, 1}), '%');
        this.getPatternSetC().addItem(pe);

        // Filled last so it covers all 43 data entries, again in the same order as set C.
        this.getTertiaryStrings().clear();
        for (CharacterSetDecoder.PatternEntry entry : this.getPatternSetC()) {
            // Build this pattern
            this.getTertiaryStrings().addItem(this.buildPattern((Integer[]) entry.pattern.toArray(new Integer[0]), 1));
        }
    }
}
