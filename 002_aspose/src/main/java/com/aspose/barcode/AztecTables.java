package com.aspose.barcode;

/**
 * The Aztec symbol tables that AztecEncoder reads.
 */
final class AztecTables {
    private AztecTables() {
    }

    /**
     * One row per symbol, smallest first, the compact sizes at rows 0, 2, 4 and 6: layers, rows,
     * columns, codewords the layers hold, bits per codeword, and bits the layers hold.
     */
    static final int[][] symbolSizes = new int[][]{
            {1, 15, 15, 17, 6, 104}, // compact, 1 layer
            {1, 19, 19, 21, 6, 128}, // full, 1 layer
            {2, 19, 19, 40, 6, 240}, // compact, 2 layers
            {2, 23, 23, 48, 6, 288}, // full, 2 layers
            {3, 23, 23, 51, 8, 408}, // compact, 3 layers
            {3, 27, 27, 60, 8, 480}, // full, 3 layers
            {4, 27, 27, 76, 8, 608}, // compact, 4 layers
            {4, 31, 31, 88, 8, 704}, // full, 4 layers
            {5, 37, 37, 120, 8, 960}, // full, 5 layers
            {6, 41, 41, 156, 8, 1248}, // full, 6 layers
            {7, 45, 45, 196, 8, 1568}, // full, 7 layers
            {8, 49, 49, 240, 8, 1920}, // full, 8 layers
            {9, 53, 53, 230, 10, 2304}, // full, 9 layers
            {10, 57, 57, 272, 10, 2720}, // full, 10 layers
            {11, 61, 61, 316, 10, 3168}, // full, 11 layers
            {12, 67, 67, 364, 10, 3648}, // full, 12 layers
            {13, 71, 71, 416, 10, 4160}, // full, 13 layers
            {14, 75, 75, 470, 10, 4704}, // full, 14 layers
            {15, 79, 79, 528, 10, 5280}, // full, 15 layers
            {16, 83, 83, 588, 10, 5888}, // full, 16 layers
            {17, 87, 87, 652, 10, 6528}, // full, 17 layers
            {18, 91, 91, 720, 10, 7200}, // full, 18 layers
            {19, 95, 95, 790, 10, 7904}, // full, 19 layers
            {20, 101, 101, 864, 10, 8640}, // full, 20 layers
            {21, 105, 105, 940, 10, 9408}, // full, 21 layers
            {22, 109, 109, 1020, 10, 10208}, // full, 22 layers
            {23, 113, 113, 920, 12, 11040}, // full, 23 layers
            {24, 117, 117, 992, 12, 11904}, // full, 24 layers
            {25, 121, 121, 1066, 12, 12800}, // full, 25 layers
            {26, 125, 125, 1144, 12, 13728}, // full, 26 layers
            {27, 131, 131, 1224, 12, 14688}, // full, 27 layers
            {28, 135, 135, 1306, 12, 15680}, // full, 28 layers
            {29, 139, 139, 1392, 12, 16704}, // full, 29 layers
            {30, 143, 143, 1480, 12, 17760}, // full, 30 layers
            {31, 147, 147, 1570, 12, 18848}, // full, 31 layers
            {32, 151, 151, 1664, 12, 19968} // full, 32 layers
    };

    // The characters of the upper, lower, mixed, punctuation and digit modes by code (the digit
    // mode has 16 codes); -1 marks a code that is a latch, a shift, FLG(n) or a pair of characters.
    static final int[] upperChars = new int[]{-1, 32, 65, 66, 67, 68, 69, 70, 71, 72, 73, 74, 75, 76, 77, 78, 79, 80, 81, 82, 83, 84, 85, 86, 87, 88, 89, 90, -1, -1, -1, -1};
    static final int[] lowerChars = new int[]{-1, 32, 97, 98, 99, 100, 101, 102, 103, 104, 105, 106, 107, 108, 109, 110, 111, 112, 113, 114, 115, 116, 117, 118, 119, 120, 121, 122, -1, -1, -1, -1};
    static final int[] mixedChars = new int[]{-1, 32, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 27, 28, 29, 30, 31, 64, 92, 94, 95, 96, 124, 126, 127, -1, -1, -1, -1};
    static final int[] punctuationChars = new int[]{-1, 13, -1, -1, -1, -1, 33, 34, 35, 36, 37, 38, 39, 40, 41, 42, 43, 44, 45, 46, 47, 58, 59, 60, 61, 62, 63, 91, 93, 123, 125, -1};
    static final int[] digitChars = new int[]{-1, 32, 48, 49, 50, 51, 52, 53, 54, 55, 56, 57, 44, 46, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1};
}
