package com.aspose.barcode.internal.tables;

import com.aspose.barcode.internal.codetables.BarcodeTables;

/**
 * The rectangular Micro QR tables the decoder reads, under its names, over the reader's code tables. Versions
 * R7x43 to R17x139 are indexed from 0, levels M and H as 0 and 1.
 */
public class MicroQrTables
{
    /**
     * Width in modules per version.
     */
    public static final int[] WIDTHS = BarcodeTables.errorLimits;

    /**
     * Height in modules per version.
     */
    public static final int[] HEIGHTS = BarcodeTables.dataBitWidths;

    /**
     * Alignment pattern centre columns per width: 27, 43, 59, 77, 99, 139.
     */
    public static final int[][] ALIGNMENT = BarcodeTables.lengthTables;

    /**
     * Codewords (data and error correction) per version.
     */
    public static final int[] TOTAL_CODEWORDS = BarcodeTables.ecWeights;

    /**
     * Shorter blocks per version and level.
     */
    public static final int[][] BLOCKS_GROUP1 = BarcodeTables.pairTableC;

    /**
     * Longer blocks (one data codeword more) per version and level.
     */
    public static final int[][] BLOCKS_GROUP2 = BarcodeTables.pairTableD;

    /**
     * Error correction codewords per block, per version and level.
     */
    public static final int[][] CODEWORDS_PER_BLOCK = BarcodeTables.pairTableE;
}
