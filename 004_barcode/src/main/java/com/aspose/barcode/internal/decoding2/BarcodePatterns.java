/*
 * Builds static lookup tables of symbol shapes once, when the class loads: ten digit patterns
 * indexed by their digit, seven guard patterns for the symbols ':', '|', '*' and '.', and a map
 * from strings of those guard symbols to letters. Each SymbolPattern pairs a symbol character with
 * an array of PatternBar elements, each built from two fractions and a flag, and a width given in
 * ninths. The static block registers a SymbolPattern provider with NumberUtil first and then fills
 * the three tables. The init methods are public, and each one rebuilds its table from scratch and
 * replaces the shared static field.
 */
package com.aspose.barcode.internal.decoding2;

import com.aspose.barcode.internal.collections.Dictionary;
import com.aspose.barcode.internal.math.NumberUtil;
import com.aspose.barcode.internal.math.Provider;

public class BarcodePatterns {

    /**
     * Indexed by digit value: entry i holds the pattern whose symbol is the character '0' + i.
     */
    public static SymbolPattern[] digitPatterns;

    /**
     * Seven entries. Several of them share a symbol and an element layout but differ in width, so
     * one symbol can match more than one stored shape.
     */
    public static SymbolPattern[] guardPatterns;

    /**
     * Keys are short strings made only of the guard symbols ':', '|', '*' and '.', and values are
     * the letters they map to.
     */
    public static Dictionary<String, Character> charCodes;

    static {
        // The provider hands back a new default SymbolPattern on each call, and it is registered
        // before any table is filled.
        NumberUtil.register(SymbolPattern.class, new Provider<SymbolPattern>() {
            @Override
            public SymbolPattern get() {
                return new SymbolPattern();
            }
        });

        // None of the three init methods reads another's table, so this order only decides when
        // each static field becomes non-null.
        initDigitPatterns();
        initGuardPatterns();

        initCharCodes();
    }

    public static void initCharCodes() {
        // Replaces any earlier dictionary instead of adding to it, so calling this again does not
        // pile up entries.
        charCodes = new Dictionary<String, Character>();

        // The four keys are all distinct, but two of them, "|:" here and "::" below, both map to
        // 'A'.
        charCodes.add("|:", 'A');
        charCodes.add(".|*", 'B');
        charCodes.add("||*", 'C');
        charCodes.add("|||", 'D');
        charCodes.add("::", 'A');
    }


    public static void initDigitPatterns() {
        // Ten slots, one per digit. Each block below creates a fresh pattern, sets its symbol,
        // elements and width, and then stores it in the slot for its digit.
        digitPatterns = new SymbolPattern[10];
        new SymbolPattern();
        SymbolPattern symbolPattern = new SymbolPattern();

        // pattern is reassigned for every digit, so each slot gets its own object and changing one
        // entry never touches another.
        SymbolPattern pattern = symbolPattern;
        pattern.symbol = '0';
        pattern.elements = new PatternBar[]
                {
                        new PatternBar(0.5f, 0.5f, true),
                        new PatternBar(0.1f, 3 / 12f, false),
                        new PatternBar(0.9f, 3 / 12f, false),
                        new PatternBar(0.1f, 9 / 12f, false),
                        new PatternBar(0.9f, 9 / 12f, false)
                };
        // Widths are fractions of nine. 7/9 (about 0.78) is the widest digit width, shared with
        // '8', while '1' and '2' use the narrowest, 4/9.
        pattern.width = 7 / 9f;
        digitPatterns[0] = pattern;

        pattern = new SymbolPattern();
        pattern.symbol = '1';
        pattern.elements = new PatternBar[]
                {
                        new PatternBar(0.25f, 0.25f, false),
                        new PatternBar(0.87f, 0.25f, true),
                        new PatternBar(0.13f, 0.75f, false),
                        new PatternBar(0.5f, 0.75f, false),
                        new PatternBar(0.87f, 0.75f, false)
                };
        pattern.width = 4 / 9f;
        digitPatterns[1] = pattern;

        pattern = new SymbolPattern();
        pattern.symbol = '2';
        pattern.elements = new PatternBar[]
                {
                        new PatternBar(0.13f, 0.25f, true),
                        new PatternBar(0.87f, 0.25f, false),
                        new PatternBar(0.5f, 0.5f, false),
                        new PatternBar(0.13f, 0.75f, false),
                        new PatternBar(0.87f, 0.75f, true)
                };
        pattern.width = 4 / 9f;
        digitPatterns[2] = pattern;

        pattern = new SymbolPattern();
        pattern.symbol = '3';
        // Element counts vary by digit: '3' and '9' have six, '5' and '8' have seven, and the rest
        // have five.
        pattern.elements = new PatternBar[]
                {
                        new PatternBar(0.1f, 0.25f, true),
                        new PatternBar(0.7f, 0.25f, false),
                        new PatternBar(0.9f, 0.25f, true),
                        new PatternBar(0.5f, 0.5f, false),
                        new PatternBar(0.1f, 0.75f, true),
                        new PatternBar(0.9f, 0.75f, false)
                };
        pattern.width = 5 / 9f;
        digitPatterns[3] = pattern;

        pattern = new SymbolPattern();
        pattern.symbol = '4';
        pattern.elements = new PatternBar[]
                {
                        new PatternBar(0.1f, 3 / 12f, false),
                        new PatternBar(0.5f, 0.1f, true),
                        new PatternBar(0.9f, 3 / 12f, true),
                        new PatternBar(0.1f, 0.9f, true),
                        new PatternBar(0.9f, 9 / 12f, false)
                };
        // 2/3 equals 6/9, so '4', '6' and '9' sit between the 5/9 digits and the 7/9 ones.
        pattern.width = 2 / 3f;
        digitPatterns[4] = pattern;

        pattern = new SymbolPattern();
        pattern.symbol = '5';
        pattern.elements = new PatternBar[]
                {
                        new PatternBar(0.1f, 3 / 12f, false),
                        new PatternBar(0.5f, 3 / 12f, true),
                        new PatternBar(0.9f, 3 / 12f, true),
                        new PatternBar(0.5f, 6 / 12f, false),
                        new PatternBar(0.1f, 9 / 12f, true),
                        new PatternBar(0.5f, 9 / 12f, true),
                        new PatternBar(0.9f, 9 / 12f, false)
                };
        pattern.width = 5 / 9f;
        digitPatterns[5] = pattern;

        pattern = new SymbolPattern();
        pattern.symbol = '6';
        pattern.elements = new PatternBar[]
                {
                        new PatternBar(0.1f, 3 / 12f, false),
                        new PatternBar(0.9f, 0.1f, true),
                        new PatternBar(0.9f, 0.4f, true),
                        new PatternBar(0.1f, 9 / 12f, false),
                        new PatternBar(0.9f, 9 / 12f, false)
                };
        pattern.width = 2 / 3f;
        digitPatterns[6] = pattern;

        pattern = new SymbolPattern();
        pattern.symbol = '7';
        pattern.elements = new PatternBar[]
                {
                        new PatternBar(0.1f, 6 / 12f, true),
                        new PatternBar(0.9f, 3 / 12f, false),
                        new PatternBar(0.1f, 9 / 12f, true),
                        new PatternBar(0.5f, 9 / 12f, false),
                        new PatternBar(0.9f, 9 / 12f, true)
                };
        pattern.width = 5 / 9f;
        digitPatterns[7] = pattern;

        pattern = new SymbolPattern();
        pattern.symbol = '8';
        pattern.elements = new PatternBar[]
                {
                        new PatternBar(0.5f, 6 / 12f, false),
                        new PatternBar(0.1f, 3 / 12f, true),
                        new PatternBar(0.5f, 3 / 12f, true),
                        new PatternBar(0.9f, 3 / 12f, true),
                        new PatternBar(0.1f, 9 / 12f, false),
                        new PatternBar(0.5f, 9 / 12f, true),
                        new PatternBar(0.9f, 9 / 12f, false)
                };
        pattern.width = 7 / 9f;
        digitPatterns[8] = pattern;

        pattern = new SymbolPattern();
        pattern.symbol = '9';
        pattern.elements = new PatternBar[]
                {
                        new PatternBar(0.5f, 6 / 12f, false),
                        new PatternBar(0.1f, 3 / 12f, false),
                        new PatternBar(0.9f, 3 / 12f, false),
                        new PatternBar(0.1f, 9 / 12f, true),
                        new PatternBar(0.9f, 9 / 12f, false),
                        new PatternBar(0.5f, 3 / 12f, true)
                };
        pattern.width = 2 / 3f;
        digitPatterns[9] = pattern;

    }

    public static void initGuardPatterns() {
        // Seven slots. Unlike the digit table, the index does not encode the symbol, and ':', '|'
        // and '*' each appear twice.
        guardPatterns = new SymbolPattern[7];
        new SymbolPattern();
        SymbolPattern symbolPattern = new SymbolPattern();

        SymbolPattern pattern = symbolPattern;
        pattern.symbol = ':';
        pattern.elements = new PatternBar[]
                {
                        new PatternBar(0.5f, 0.25f, false),
                        new PatternBar(0.5f, 0.5f, true),
                        new PatternBar(0.5f, 0.75f, false)
                };
        // This ':' uses 2/9 and the next one uses 3/9; the two ':' patterns share every element
        // and differ only in width.
        pattern.width = 2 / 9f;
        // The inverted flag marks guard shapes, separating them from digits sharing the same PatternBar layout.
        pattern.inverted = true;

        guardPatterns[0] = pattern;

        pattern = new SymbolPattern();
        pattern.symbol = ':';
        pattern.elements = new PatternBar[]
                {
                        new PatternBar(0.5f, 0.25f, false),
                        new PatternBar(0.5f, 0.5f, true),
                        new PatternBar(0.5f, 0.75f, false)
                };
        pattern.width = 3 / 9f;
        // All seven guard patterns set inverted to true, while the digit patterns never set it and
        // keep SymbolPattern's default.
        pattern.inverted = true;
        guardPatterns[1] = pattern;

        pattern = new SymbolPattern();
        // '|' patterns are the narrowest guards, at 1/9 and 2/9.
        pattern.symbol = '|';
        pattern.elements = new PatternBar[]
                {
                        new PatternBar(0.5f, 0.1f, true),
                        new PatternBar(0.5f, 0.5f, false),
                        new PatternBar(0.5f, 0.9f, true)
                };
        pattern.width = 1 / 9f;
        pattern.inverted = true;
        guardPatterns[2] = pattern;

        pattern = new SymbolPattern();
        pattern.symbol = '|';
        pattern.elements = new PatternBar[]
                {
                        new PatternBar(0.5f, 0.1f, true),
                        new PatternBar(0.5f, 0.5f, false),
                        new PatternBar(0.5f, 0.9f, true)
                };
        pattern.width = 2 / 9f;
        pattern.inverted = true;
        guardPatterns[3] = pattern;

        pattern = new SymbolPattern();
        // '*' uses the same two widths as ':', 2/9 and 3/9, with its own element layout.
        pattern.symbol = '*';
        pattern.elements = new PatternBar[]
                {
                        new PatternBar(0.5f, 0.1f, false),
                        new PatternBar(0.5f, 0.66f, true),
                        new PatternBar(0.5f, 0.9f, true)
                };
        pattern.width = 2 / 9f;
        pattern.inverted = true;
        guardPatterns[4] = pattern;

        pattern = new SymbolPattern();
        pattern.symbol = '*';
        pattern.elements = new PatternBar[]
                {
                        new PatternBar(0.5f, 0.1f, false),
                        new PatternBar(0.5f, 0.66f, true),
                        new PatternBar(0.5f, 0.9f, true)
                };
        pattern.width = 3 / 9f;
        pattern.inverted = true;
        guardPatterns[5] = pattern;

        pattern = new SymbolPattern();
        // '.' is the only guard symbol stored with a single width, 2/9.
        pattern.symbol = '.';
        pattern.elements = new PatternBar[]
                {
                        new PatternBar(0.5f, 0.1f, true),
                        new PatternBar(0.5f, 0.33f, true),
                        new PatternBar(0.5f, 0.9f, false)
                };

        pattern.width = 2 / 9f;
        pattern.inverted = true;
        guardPatterns[6] = pattern;

    }

}
