package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.codetables.BarcodeTables;
import com.aspose.barcode.internal.segment.AlphanumericState;

/**
 * The QR reader's tables, as QrDecoder, FormatInformation and the mode decoders name them. Rows
 * are indexed by version - 1 and columns by error correction level in L, M, Q, H order.
 */
class VersionTables {
    /** Number of set bits in each 4-bit value. */
    static final int[] bitsSetInHalfByte = {0, 1, 1, 2, 1, 2, 2, 3, 1, 2, 2, 3, 2, 3, 3, 4};

    /** {masked format word, 5 format bits}. */
    static final int[][] formatInfoDecodeLookup = BarcodeTables.pairTableB;

    /** Version information words of versions 7 to 40. */
    static final int[] versionInfoBits = BarcodeTables.sequenceValues;

    /** Data and error correction codewords together. */
    static final int[] totalCodewords = BarcodeTables.cumulativeCapacities;

    /** Error correction codewords of all blocks together. */
    static final int[][] ecCodewords = BarcodeTables.ecCodewordsByVersion;

    /** Blocks of the first (shorter) group. */
    static final int[][] numBlocksGroup1 = BarcodeTables.blockCounts;

    /** Blocks of the second group, one data codeword longer. */
    static final int[][] numBlocksGroup2 = BarcodeTables.ecBlockSizes;

    /** Alignment pattern centres, padded with -1. */
    static final int[][] alignmentPatternPositions = BarcodeTables.alignmentPatternPositions;

    /** The 45 characters of alphanumeric mode, by value. */
    static final char[] alphabetTable = AlphanumericState.CHARS.toCharArray();

    /** Width of the character count field; see ModeDecoder.modeWidth. */
    static int modeWidth(int mode, int version) {
        return ModeDecoder.modeWidth(mode, version);
    }
}
