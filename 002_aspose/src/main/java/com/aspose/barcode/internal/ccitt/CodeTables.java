package com.aspose.barcode.internal.ccitt;

/**
 * Constant tables of the TIFF codec.
 */
final class CodeTables
{
    /**
     * Bytes per value of each TIFF field type, indexed by the type code (1 BYTE ... 12 DOUBLE;
     * index 0 is unused).
     */
    private static final int[] typeSizes = { 0, 1, 1, 2, 4, 8, 1, 1, 2, 4, 8, 4, 8 };

    /**
     * The one-dimensional (Modified Huffman, ITU-T T.4) codes as rows of three: code length in
     * bits, code, and the run length it stands for. Rows 0 to 63 are the terminating codes of
     * runs 0 to 63, rows 64 to 90 the makeup codes of runs 64 to 1728.
     */
    private static final int[] whiteCodes = {
        8, 0x35, 0, 6, 0x7, 1, 4, 0x7, 2, 4, 0x8, 3, 4, 0xb, 4, 4, 0xc, 5, 4, 0xe, 6, 4, 0xf, 7,
        5, 0x13, 8, 5, 0x14, 9, 5, 0x7, 10, 5, 0x8, 11, 6, 0x8, 12, 6, 0x3, 13, 6, 0x34, 14,
        6, 0x35, 15, 6, 0x2a, 16, 6, 0x2b, 17, 7, 0x27, 18, 7, 0xc, 19, 7, 0x8, 20, 7, 0x17, 21,
        7, 0x3, 22, 7, 0x4, 23, 7, 0x28, 24, 7, 0x2b, 25, 7, 0x13, 26, 7, 0x24, 27, 7, 0x18, 28,
        8, 0x2, 29, 8, 0x3, 30, 8, 0x1a, 31, 8, 0x1b, 32, 8, 0x12, 33, 8, 0x13, 34, 8, 0x14, 35,
        8, 0x15, 36, 8, 0x16, 37, 8, 0x17, 38, 8, 0x28, 39, 8, 0x29, 40, 8, 0x2a, 41, 8, 0x2b, 42,
        8, 0x2c, 43, 8, 0x2d, 44, 8, 0x4, 45, 8, 0x5, 46, 8, 0xa, 47, 8, 0xb, 48, 8, 0x52, 49,
        8, 0x53, 50, 8, 0x54, 51, 8, 0x55, 52, 8, 0x24, 53, 8, 0x25, 54, 8, 0x58, 55, 8, 0x59, 56,
        8, 0x5a, 57, 8, 0x5b, 58, 8, 0x4a, 59, 8, 0x4b, 60, 8, 0x32, 61, 8, 0x33, 62, 8, 0x34, 63,
        5, 0x1b, 64, 5, 0x12, 128, 6, 0x17, 192, 7, 0x37, 256, 8, 0x36, 320, 8, 0x37, 384,
        8, 0x64, 448, 8, 0x65, 512, 8, 0x68, 576, 8, 0x67, 640, 9, 0xcc, 704, 9, 0xcd, 768,
        9, 0xd2, 832, 9, 0xd3, 896, 9, 0xd4, 960, 9, 0xd5, 1024, 9, 0xd6, 1088, 9, 0xd7, 1152,
        9, 0xd8, 1216, 9, 0xd9, 1280, 9, 0xda, 1344, 9, 0xdb, 1408, 9, 0x98, 1472, 9, 0x99, 1536,
        9, 0x9a, 1600, 6, 0x18, 1664, 9, 0x9b, 1728
    };

    private static final int[] blackCodes = {
        10, 0x37, 0, 3, 0x2, 1, 2, 0x3, 2, 2, 0x2, 3, 3, 0x3, 4, 4, 0x3, 5, 4, 0x2, 6, 5, 0x3, 7,
        6, 0x5, 8, 6, 0x4, 9, 7, 0x4, 10, 7, 0x5, 11, 7, 0x7, 12, 8, 0x4, 13, 8, 0x7, 14,
        9, 0x18, 15, 10, 0x17, 16, 10, 0x18, 17, 10, 0x8, 18, 11, 0x67, 19, 11, 0x68, 20,
        11, 0x6c, 21, 11, 0x37, 22, 11, 0x28, 23, 11, 0x17, 24, 11, 0x18, 25, 12, 0xca, 26,
        12, 0xcb, 27, 12, 0xcc, 28, 12, 0xcd, 29, 12, 0x68, 30, 12, 0x69, 31, 12, 0x6a, 32,
        12, 0x6b, 33, 12, 0xd2, 34, 12, 0xd3, 35, 12, 0xd4, 36, 12, 0xd5, 37, 12, 0xd6, 38,
        12, 0xd7, 39, 12, 0x6c, 40, 12, 0x6d, 41, 12, 0xda, 42, 12, 0xdb, 43, 12, 0x54, 44,
        12, 0x55, 45, 12, 0x56, 46, 12, 0x57, 47, 12, 0x64, 48, 12, 0x65, 49, 12, 0x52, 50,
        12, 0x53, 51, 12, 0x24, 52, 12, 0x37, 53, 12, 0x38, 54, 12, 0x27, 55, 12, 0x28, 56,
        12, 0x58, 57, 12, 0x59, 58, 12, 0x2b, 59, 12, 0x2c, 60, 12, 0x5a, 61, 12, 0x66, 62,
        12, 0x67, 63, 10, 0xf, 64, 12, 0xc8, 128, 12, 0xc9, 192, 12, 0x5b, 256, 12, 0x33, 320,
        12, 0x34, 384, 12, 0x35, 448, 13, 0x6c, 512, 13, 0x6d, 576, 13, 0x4a, 640, 13, 0x4b, 704,
        13, 0x4c, 768, 13, 0x4d, 832, 13, 0x72, 896, 13, 0x73, 960, 13, 0x74, 1024, 13, 0x75, 1088,
        13, 0x76, 1152, 13, 0x77, 1216, 13, 0x52, 1280, 13, 0x53, 1344, 13, 0x54, 1408,
        13, 0x55, 1472, 13, 0x5a, 1536, 13, 0x5b, 1600, 13, 0x64, 1664, 13, 0x65, 1728
    };

    /**
     * The makeup codes shared by both colors, runs 1792 to 2560 (rows 0 to 12).
     */
    private static final int[] makeupCodes = {
        11, 0x8, 1792, 11, 0xc, 1856, 11, 0xd, 1920, 12, 0x12, 1984, 12, 0x13, 2048,
        12, 0x14, 2112, 12, 0x15, 2176, 12, 0x16, 2240, 12, 0x17, 2304, 12, 0x1c, 2368,
        12, 0x1d, 2432, 12, 0x1e, 2496, 12, 0x1f, 2560
    };

    /**
     * Decoding lookups of the run codes, indexed by the next 12 (white) or 13 (black) bits as
     * BitReader buffers them (first bit lowest): rows of three, type (FaxCode), code length and
     * run. Built from the code lists CodeTable (white) and FaxCodeTable (black).
     */
    private static final int[] whiteLookup = buildLookup(CodeTable.table, 12, 7, 9);
    private static final int[] blackLookup = buildLookup(FaxCodeTable.codes, 13, 8, 10);

    private CodeTables() {
    }

    /**
     * The code list has rows of code length, code (first bit highest) and run, where run -1 is the
     * end of line and -2 a code that is not used. Each code fills every index whose low bits are
     * the code read first bit first; indices no code fills stay type 0 (Null).
     */
    private static int[] buildLookup(int[] codes, int bits, int terminatingType, int makeUpType) {
        int[] lookup = new int[(1 << bits) * 3];

        for (int row = 0; row + 2 < codes.length; row += 3) {
            int length = codes[row];
            int code = codes[row + 1];
            int run = codes[row + 2];

            if (run == -2 || length > bits) {
                continue;
            }

            int type;
            if (run == -1) {
                type = 12;
                run = 0;
            } else if (run < 64) {
                type = terminatingType;
            } else if (run <= 1728) {
                type = makeUpType;
            } else {
                type = 11;
            }

            int reversed = Integer.reverse(code) >>> (32 - length);

            for (int high = 0; high < (1 << (bits - length)); high++) {
                int index = (reversed | (high << length)) * 3;
                lookup[index] = type;
                lookup[index + 1] = length;
                lookup[index + 2] = run;
            }
        }

        return lookup;
    }

    /**
     * The two-dimensional mode codes, indexed by the next 7 bits (SequenceTable).
     */
    static int[] getModeCodes() {
        return SequenceTable.sequence;
    }

    static int[] getWhiteCodes() {
        return whiteLookup;
    }

    static int[] getBlackCodes() {
        return blackLookup;
    }

    static int[] getTypeSizes() {
        return typeSizes;
    }

    static int[] whiteCodes() {
        return whiteCodes;
    }

    static int[] blackCodes() {
        return blackCodes;
    }

    static int[] makeupCodes() {
        return makeupCodes;
    }
}
