package com.aspose.barcode.aztec;

/**
 * The Data Matrix ECC 200 symbol sizes, ordered by data capacity, and the Reed-Solomon generator
 * polynomials for their error codeword counts.
 */
final class SymbolTables {

    private SymbolTables() {
    }

    /**
     * One row per symbol: shape (1 square, 2 rectangle), data codewords, error codewords, data
     * region width, data region height, number of data regions, data codewords per block, error
     * codewords per block.
     */
    static final int[][] symbolInfo = {
            {1, 3, 5, 8, 8, 1, 3, 5},             // 10x10
            {1, 5, 7, 10, 10, 1, 5, 7},           // 12x12
            {2, 5, 7, 16, 6, 1, 5, 7},            // 8x18
            {1, 8, 10, 12, 12, 1, 8, 10},         // 14x14
            {2, 10, 11, 14, 6, 2, 10, 11},        // 8x32
            {1, 12, 12, 14, 14, 1, 12, 12},       // 16x16
            {2, 16, 14, 24, 10, 1, 16, 14},       // 12x26
            {1, 18, 14, 16, 16, 1, 18, 14},       // 18x18
            {1, 22, 18, 18, 18, 1, 22, 18},       // 20x20
            {2, 22, 18, 16, 10, 2, 22, 18},       // 12x36
            {1, 30, 20, 20, 20, 1, 30, 20},       // 22x22
            {2, 32, 24, 16, 14, 2, 32, 24},       // 16x36
            {1, 36, 24, 22, 22, 1, 36, 24},       // 24x24
            {1, 44, 28, 24, 24, 1, 44, 28},       // 26x26
            {2, 49, 28, 22, 14, 2, 49, 28},       // 16x48
            {1, 62, 36, 14, 14, 4, 62, 36},       // 32x32
            {1, 86, 42, 16, 16, 4, 86, 42},       // 36x36
            {1, 114, 48, 18, 18, 4, 114, 48},     // 40x40
            {1, 144, 56, 20, 20, 4, 144, 56},     // 44x44
            {1, 174, 68, 22, 22, 4, 174, 68},     // 48x48
            {1, 204, 84, 24, 24, 4, 102, 42},     // 52x52
            {1, 280, 112, 14, 14, 16, 140, 56},   // 64x64
            {1, 368, 144, 16, 16, 16, 92, 36},    // 72x72
            {1, 456, 192, 18, 18, 16, 114, 48},   // 80x80
            {1, 576, 224, 20, 20, 16, 144, 56},   // 88x88
            {1, 696, 272, 22, 22, 16, 174, 68},   // 96x96
            {1, 816, 336, 24, 24, 16, 136, 56},   // 104x104
            {1, 1050, 408, 18, 18, 36, 175, 68},  // 120x120
            {1, 1304, 496, 20, 20, 36, 163, 62},  // 132x132
            {1, 1558, 620, 22, 22, 36, 156, 62}   // 144x144
    };

    /** Error codeword counts, in the order of eccCoefficients */
    private static final int[] eccCounts = {5, 7, 10, 11, 12, 14, 18, 20, 24, 28, 36, 42, 48, 56, 62, 68};

    /**
     * Coefficients of (x + 2)(x + 2^2)...(x + 2^n) over GF(256) with polynomial 0x12d, lowest
     * degree first and without the leading 1, for each count n of eccCounts.
     */
    static final int[][] eccCoefficients = new int[eccCounts.length][];

    static {
        int[] exp = new int[255];
        int x = 1;
        for (int i = 0; i < 255; i++) {
            exp[i] = x;
            x <<= 1;
            if (x >= 256)
                x ^= 0x12d;
        }
        int[] log = new int[256];
        for (int i = 0; i < 255; i++)
            log[exp[i]] = i;
        for (int k = 0; k < eccCounts.length; k++) {
            int n = eccCounts[k];
            int[] poly = new int[n + 1];
            poly[0] = 1;
            for (int j = 1; j <= n; j++) {
                // multiply by (x + 2^j)
                for (int d = j; d >= 0; d--) {
                    int lower = d > 0 ? poly[d - 1] : 0;
                    int product = poly[d] == 0 ? 0 : exp[(log[poly[d]] + j) % 255];
                    poly[d] = lower ^ product;
                }
            }
            eccCoefficients[k] = new int[n];
            System.arraycopy(poly, 0, eccCoefficients[k], 0, n);
        }
    }
}
