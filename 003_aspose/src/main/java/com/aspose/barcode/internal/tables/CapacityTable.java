package com.aspose.barcode.internal.tables;

/**
 * The Han Xin capacity tables (CodeTables) under the names the hanxin package uses.
 */
public class CapacityTable {
    /**
     * Per version (1-based) and error level, three groups of (block count, data codewords, ecc
     * codewords), 9 ints from 9 * ((version - 1) * 4 + level).
     */
    public static final int[] table = CodeTables.blockTable;

    /**
     * The smallest version that holds the given number of bits at the error level, or -1.
     */
    public static int minVersion(int bits, int level) {
        return CodeTables.indexFor(bits, level);
    }
}
