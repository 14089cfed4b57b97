package com.aspose.barcode.internal.tables;

import com.aspose.barcode.internal.codetables.BarcodeTables;

/**
 * The QR tables the decoder reads, under its names, over the reader's code tables. Versions are indexed as
 * version - 1.
 */
public class QrTables
{
    /**
     * Modules per side.
     */
    public static final int[] dimensions = BarcodeTables.modulePitches;

    /**
     * Alignment pattern centre coordinates, padded with -1.
     */
    public static final int[][] alignmentPositions = BarcodeTables.alignmentPatternPositions;

    /**
     * Codewords (data and error correction) of the symbol.
     */
    public static final int[] totalCodewords = BarcodeTables.cumulativeCapacities;

    /**
     * Error correction codewords of all blocks together, per version and level.
     */
    public static final int[][] ecCodewords = BarcodeTables.ecCodewordsByVersion;

    /**
     * Blocks of the first (shorter) group, per version and level.
     */
    public static final int[][] group1Blocks = BarcodeTables.blockCounts;

    /**
     * Blocks of the second group (one data codeword longer), per version and level.
     */
    public static final int[][] group2Blocks = BarcodeTables.ecBlockSizes;

    /**
     * Format information: {masked 15-bit word, its 5 data bits}.
     */
    public static final int[][] formatTable = BarcodeTables.pairTableB;

    /**
     * Version information words of versions 7 to 40 (the version in bits 12..17).
     */
    public static final int[] versionTable = BarcodeTables.sequenceValues;
}
