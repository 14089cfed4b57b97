/*
 * Describes a character set of run-width patterns for the row reader as a lazily created
 * singleton. Its overrides fix the geometry the reader works with, such as runs per symbol, size
 * limits and the quiet-zone ratio. The constructor fills three pattern tables and rebuilds each
 * table's string list from them with buildPattern, in the same order as the table entries. The
 * static members at the end only forward to Pdf417CodewordTables.
 */
package com.aspose.barcoderecognition;

import net.sf.retrotranslator.runtime.java.lang._Iterable;

import java.util.Iterator;

class DigitPatternDecoder extends RunPatternDecoder {
    private static DigitPatternDecoder instance;

    /**
     * Creates the shared instance on first call; later calls return the same object.
     */
    static DigitPatternDecoder getInstance() {
        DigitPatternDecoder digitPatternDecoder = instance;
        if (digitPatternDecoder == null) {
            DigitPatternDecoder created = new DigitPatternDecoder();
            digitPatternDecoder = created;
            instance = created;
        }
        return digitPatternDecoder;
    }

    @Override
    long getTypeId() {
        return 8388608L;
    }

    @Override
    int getNarrowWidth() {
        return 13;
    }

    /**
     * ReaderRegistry.ensureBlankArea accepts a blank run once it reaches this ratio times the
     * estimated module width.
     */
    @Override
    float getThresholdRatio() {
        return 6.0f;
    }

    @Override
    float getMinSize() {
        return 1.8f;
    }

    /**
     * ReaderRegistry.readCharacter rejects a character when any run is wider than this many module
     * widths.
     */
    @Override
    float getMaxSize() {
        return 3.2f;
    }

    @Override
    int getPatternCount() {
        return 4;
    }

    @Override
    int getStartWidth() {
        return 4;
    }

    @Override
    int getStopWidth() {
        return 1;
    }

    @Override
    int getCheckWidth() {
        return 1;
    }

    @Override
    int getQuietWidth() {
        return 1;
    }

    @Override
    int getGuardWidth() {
        return 1;
    }

    @Override
    int getSpaceWidth() {
        // Two runs, the length of the single set A pattern.
        return 2;
    }

    @Override
    int getBarWidth() {
        // Three runs, the length of the single set B pattern.
        return 3;
    }

    @Override
    int getSymbolCount() {
        // Eight runs per data symbol, matching the eight entries of each digit pattern below.
        return 8;
    }

    private DigitPatternDecoder() {
        // Each table is cleared before it is filled, so it holds only the entries added here.
        getPatternSetA().clear();
        getPatternSetA().addItem(new CharacterSetDecoder.PatternEntry(new IntList(new int[]{2, 1}), '\u0100'));
        getPrimaryStrings().clear();
        Iterator iterator = _Iterable.iterator(getPatternSetA());
        while (iterator.hasNext()) {
            CharacterSetDecoder.PatternEntry patternEntry = (CharacterSetDecoder.PatternEntry) iterator.next();
            getPrimaryStrings().addItem(buildPattern(patternEntry.pattern.toArray(new Integer[0]), 1));
        }
        getPatternSetB().clear();
        getPatternSetB().addItem(new CharacterSetDecoder.PatternEntry(new IntList(new int[]{1, 2, 1}), '\u0101'));
        getSecondaryStrings().clear();
        Iterator iterator2 = _Iterable.iterator(getPatternSetB());
        while (iterator2.hasNext()) {
            CharacterSetDecoder.PatternEntry patternEntry2 = (CharacterSetDecoder.PatternEntry) iterator2.next();
            getSecondaryStrings().addItem(buildPattern(patternEntry2.pattern.toArray(new Integer[0]), 1));
        }
        getPatternSetC().clear();
        // Each digit is four pairs, one per bit of its binary value, most significant first. (1,2)
        // stands for 0 and (2,1) for 1, so every pattern spans 12 modules. For example, '6' is
        // binary 0110, which gives 1,2 2,1 2,1 1,2.
        getPatternSetC().addItem(new CharacterSetDecoder.PatternEntry(new IntList(new int[]{1, 2, 1, 2, 1, 2, 1, 2}), '0'));
        getPatternSetC().addItem(new CharacterSetDecoder.PatternEntry(new IntList(new int[]{1, 2, 1, 2, 1, 2, 2, 1}), '1'));
        getPatternSetC().addItem(new CharacterSetDecoder.PatternEntry(new IntList(new int[]{1, 2, 1, 2, 2, 1, 1, 2}), '2'));
        getPatternSetC().addItem(new CharacterSetDecoder.PatternEntry(new IntList(new int[]{1, 2, 1, 2, 2, 1, 2, 1}), '3'));
        getPatternSetC().addItem(new CharacterSetDecoder.PatternEntry(new IntList(new int[]{1, 2, 2, 1, 1, 2, 1, 2}), '4'));
        getPatternSetC().addItem(new CharacterSetDecoder.PatternEntry(new IntList(new int[]{1, 2, 2, 1, 1, 2, 2, 1}), '5'));
        getPatternSetC().addItem(new CharacterSetDecoder.PatternEntry(new IntList(new int[]{1, 2, 2, 1, 2, 1, 1, 2}), '6'));
        getPatternSetC().addItem(new CharacterSetDecoder.PatternEntry(new IntList(new int[]{1, 2, 2, 1, 2, 1, 2, 1}), '7'));
        getPatternSetC().addItem(new CharacterSetDecoder.PatternEntry(new IntList(new int[]{2, 1, 1, 2, 1, 2, 1, 2}), '8'));
        getPatternSetC().addItem(new CharacterSetDecoder.PatternEntry(new IntList(new int[]{2, 1, 1, 2, 1, 2, 2, 1}), '9'));
        getTertiaryStrings().clear();
        Iterator iterator3 = _Iterable.iterator(getPatternSetC());
        while (iterator3.hasNext()) {
            CharacterSetDecoder.PatternEntry patternEntry3 = (CharacterSetDecoder.PatternEntry) iterator3.next();
            getTertiaryStrings().addItem(buildPattern(patternEntry3.pattern.toArray(new Integer[0]), 1));
        }
    }

    /**
     * The PDF417 codeword tables of clusters 0, 3 and 6 (see Pdf417CodewordTables).
     */
    static Pdf417CodewordTables.CodewordTable[] getTables() {
        return Pdf417CodewordTables.getTables();
    }

    /**
     * The PDF417 codeword of an eight-digit module pattern in cluster 0, 3 or 6, or -1.
     */
    static int decodeGroup(int pattern, int cluster) {
        return Pdf417CodewordTables.decode(pattern, cluster);
    }

    /**
     * The PDF417 codeword of an eight-digit module pattern in any of clusters 0, 3 and 6, or -1.
     */
    static int decode(int pattern) {
        return Pdf417CodewordTables.decode(pattern);
    }

    /**
     * The eight-digit module pattern nearest to the given eight run widths (see
     * Pdf417CodewordTables.matchNearest).
     */
    static int matchNearest(int[] widths) {
        return Pdf417CodewordTables.matchNearest(widths);
    }
}
