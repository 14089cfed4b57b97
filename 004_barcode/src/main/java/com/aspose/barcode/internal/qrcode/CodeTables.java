package com.aspose.barcode.internal.qrcode;

/**
 * Aztec code tables. Modes are numbered 0 upper, 1 lower, 2 mixed, 3 punctuation, 4 digit and
 * 5 binary shift. The character maps give the character at each code of a mode (-1 for codes that
 * are no single character); costTable and latchTable give the bits and the codes that move from
 * one mode to another for good, shiftCostTable and shiftTable those that shift for one character
 * only. The binary column holds what reaches the binary shift code, B/S included; binary mode is
 * only left by closing the byte run, so its row is unreachable. The symbol sizes are those of the
 * JasperReports component's Aztec tables.
 */
public class CodeTables {
    /**
     * Cost of a move that the tables do not offer; above the bit length of any symbol.
     */
    public static final int infinityCost = 1000000;

    public static final int[] upperMap = {
            -1, 32, 65, 66, 67, 68, 69, 70, 71, 72, 73,
            74, 75, 76, 77, 78, 79, 80, 81, 82, 83,
            84, 85, 86, 87, 88, 89, 90, -1, -1, -1,
            -1
    };

    public static final int[] lowerMap = {
            -1, 32, 97, 98, 99, 100, 101, 102, 103, 104,
            105, 106, 107, 108, 109, 110, 111, 112, 113, 114,
            115, 116, 117, 118, 119, 120, 121, 122, -1, -1,
            -1, -1
    };

    public static final int[] mixedMap = {
            -1, 32, 1, 2, 3, 4, 5, 6, 7, 8, 9,
            10, 11, 12, 13, 27, 28, 29, 30, 31, '@',
            92, 94, 95, '`', 124, 126, 127, -1, -1, -1,
            -1
    };

    /**
     * Codes 2 to 5 are the two-character pairs of punctPairs; they hold no single character.
     */
    public static final int[] punctMap = {
            -1, 13, -1, -1, -1, -1, 33, 34, 35, 36,
            37, 38, 39, 40, 41, 42, 43, 44, 45, 46,
            47, ':', ';', '<', '=', '>', '?', '[', ']', '{', '}',
            -1
    };

    public static final int[] digitMap = {
            -1, 32, 48, 49, 50, 51, 52, 53, 54, 55, 56,
            57, 44, 46, -1, -1, -1, -1, -1, -1, -1,
            -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1
    };

    public static final Token[] punctPairs = {
            new Token(2, 5, "\r\n"),
            new Token(3, 5, ". "),
            new Token(4, 5, ", "),
            new Token(5, 5, ": ")
    };

    private static final int X = infinityCost;

    public static final int[][] costTable = {
            {0, 5, 5, 10, 5, 5},
            {9, 0, 5, 10, 5, 5},
            {5, 5, 0, 5, 10, 5},
            {5, 10, 10, 0, 10, 10},
            {4, 9, 9, 14, 0, 9},
            {X, X, X, X, X, 0}
    };

    private static final Token UL5 = new Token(29, 5, "U/L");
    private static final Token UL_PUNCT = new Token(31, 5, "U/L");
    private static final Token UL_DIGIT = new Token(14, 4, "U/L");
    private static final Token LL = new Token(28, 5, "L/L");
    private static final Token ML = new Token(29, 5, "M/L");
    private static final Token PL = new Token(30, 5, "P/L");
    private static final Token DL = new Token(30, 5, "D/L");
    private static final Token BS = new Token(31, 5, "B/S");
    private static final Token[] NONE = new Token[0];

    public static final Token[][][] latchTable = {
            {NONE, {LL}, {ML}, {ML, PL}, {DL}, {BS}},
            {{DL, UL_DIGIT}, NONE, {ML}, {ML, PL}, {DL}, {BS}},
            {{UL5}, {LL}, NONE, {PL}, {UL5, DL}, {BS}},
            {{UL_PUNCT}, {UL_PUNCT, LL}, {UL_PUNCT, ML}, NONE, {UL_PUNCT, DL}, {UL_PUNCT, BS}},
            {{UL_DIGIT}, {UL_DIGIT, LL}, {UL_DIGIT, ML}, {UL_DIGIT, ML, PL}, NONE, {UL_DIGIT, BS}},
            {NONE, NONE, NONE, NONE, NONE, NONE}
    };

    public static final int[][] shiftCostTable = {
            {X, X, X, 5, X, X},
            {5, X, X, 5, X, X},
            {X, X, X, 5, X, X},
            {X, X, X, X, X, X},
            {4, X, X, 4, X, X},
            {X, X, X, X, X, X}
    };

    public static final Token[][][] shiftTable = {
            {null, null, null, {new Token(0, 5, "P/S")}, null, null},
            {{new Token(28, 5, "U/S")}, null, null, {new Token(0, 5, "P/S")}, null, null},
            {null, null, null, {new Token(0, 5, "P/S")}, null, null},
            {null, null, null, null, null, null},
            {{new Token(15, 4, "U/S")}, null, null, {new Token(0, 4, "P/S")}, null, null},
            {null, null, null, null, null, null}
    };

    /**
     * Symbol sizes in growing capacity: layers, side in modules, codewords, codeword bits, and
     * whether the size is full-range (compact sizes exist for 1 to 4 layers).
     */
    private static final int[][] symbolSizes = {
            {1, 15, 17, 6, 0}, {1, 19, 21, 6, 1}, {2, 19, 40, 6, 0}, {2, 23, 48, 6, 1},
            {3, 23, 51, 8, 0}, {3, 27, 60, 8, 1}, {4, 27, 76, 8, 0}, {4, 31, 88, 8, 1},
            {5, 37, 120, 8, 1}, {6, 41, 156, 8, 1}, {7, 45, 196, 8, 1}, {8, 49, 240, 8, 1},
            {9, 53, 230, 10, 1}, {10, 57, 272, 10, 1}, {11, 61, 316, 10, 1}, {12, 67, 364, 10, 1},
            {13, 71, 416, 10, 1}, {14, 75, 470, 10, 1}, {15, 79, 528, 10, 1}, {16, 83, 588, 10, 1},
            {17, 87, 652, 10, 1}, {18, 91, 720, 10, 1}, {19, 95, 790, 10, 1}, {20, 101, 864, 10, 1},
            {21, 105, 940, 10, 1}, {22, 109, 1020, 10, 1}, {23, 113, 920, 12, 1}, {24, 117, 992, 12, 1},
            {25, 121, 1066, 12, 1}, {26, 125, 1144, 12, 1}, {27, 131, 1224, 12, 1}, {28, 135, 1306, 12, 1},
            {29, 139, 1392, 12, 1}, {30, 143, 1480, 12, 1}, {31, 147, 1570, 12, 1}, {32, 151, 1664, 12, 1}
    };

    /**
     * Size i as a region: x the layers, y the side, width the codewords, height the codeword bits,
     * enabled for full-range symbols.
     */
    public static Region getSymbolInfo(int i) {
        int[] s = symbolSizes[i];
        return new Region(s[0], s[1], s[2], s[3], s[4] == 1);
    }
}
