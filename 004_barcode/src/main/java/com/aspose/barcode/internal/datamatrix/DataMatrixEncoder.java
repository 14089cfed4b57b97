/*
 * Turns a codetext into a Data Matrix ECC 200 symbol and returns it as lines of '1' and '0'
 * characters, one line per module row. encodeToText drives the pipeline. encodeHighLevel writes
 * header codewords and hands the text to the mode encoders. encodeCodewords pads to the chosen
 * size's data capacity and appends Reed-Solomon check codewords computed in GF(256), then
 * placeCodewords lays the bits diagonally into a mapping matrix, and insertRegionGaps with
 * stripBorder wraps each data region in its edge patterns. Every size-dependent value comes from
 * parallel static tables indexed by one size index, which travels through the encoders in the
 * one-element array sizeIdxContainer, while the public configuration fields are read during
 * encodeHighLevel.
 */
package com.aspose.barcode.internal.datamatrix;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.InvalidCodeException;
import com.aspose.barcode.generation.DataMatrixEncodeMode;
import com.aspose.barcode.generation.DataMatrixVersion;
import com.aspose.barcode.generation.MacroCharacter;
import com.aspose.barcode.internal.core.StringHelper;
import com.aspose.barcode.internal.collections.Dictionary;
import com.aspose.barcode.internal.collections.ObjectList;
import com.aspose.barcode.internal.config2.StringBuilder;
import com.aspose.barcode.internal.datamatrix2.DataMatrixLatches;
import com.aspose.barcode.internal.datamatrix3.AnsiX12Encoder;
import com.aspose.barcode.internal.datamatrix3.AsciiEncoder;
import com.aspose.barcode.internal.datamatrix3.Base256Encoder;
import com.aspose.barcode.internal.datamatrix3.C40Encoder;
import com.aspose.barcode.internal.datamatrix3.EdifactEncoder;
import com.aspose.barcode.internal.datamatrix3.EncodationModeSpec;
import com.aspose.barcode.internal.datamatrix3.EncoderBase;
import com.aspose.barcode.internal.datamatrix3.SegmentParser;
import com.aspose.barcode.internal.datamatrix3.TextModeTable;
import com.aspose.barcode.internal.encoding2.EciEncoder;
import com.aspose.barcode.internal.math.NumberUtil;

import java.util.Collections;
import java.util.List;

/**
 * Each static size table holds 48 entries that line up by index: 0 to 23 are the square sizes in
 * ascending order (10x10 up to 144x144) and 24 to 47 the rectangular ones. So sizeIdx 0 reads as
 * 10 rows, 10 columns, one 8x8 region, 3 data and 5 check codewords in one block, and sizeIdx 24
 * as 8 rows by 18 columns with one 6x16 region.
 */
public class DataMatrixEncoder {

    /**
     * Passed as the limit argument wherever text is split into ECI segments with
     * EciEncoder.splitEciSegments.
     */
    public static final int ECI_SEGMENT_LIMIT = 3;

    /**
     * Requested module rows (compared with symbolRows) and, below, module columns (compared with
     * symbolColumns); 0 in both leaves the size open, and any nonzero pair must match a table row
     * exactly or resolveSizeIndex throws.
     */
    public int symbolWidth;
    public int symbolHeight;
    /**
     * Picks the branch taken in encodeHighLevel; BYTES is overwritten there with BASE_256.
     */
    public DataMatrixEncodeMode encodeMode;
    /**
     * Adds a 236 or 237 header codeword; refused when structured append or reader programming has
     * already written codewords.
     */
    public MacroCharacter macroCharacter;
    /**
     * The ECI for the whole text in ECI mode, and the value handed to the segment split in AUTO
     * mode when autoEci is set.
     */
    public int eciCode;
    /**
     * A fixed version other than AUTO and ROWS_COLUMNS maps to a table index by its enum value's
     * offset from ECC200_10x10.
     */
    public DataMatrixVersion version;
    /**
     * Position of this symbol in a structured-append series, 1 to structuredAppendCount; with all
     * three structured-append fields at 0 or below, no structured-append header is written.
     */
    public int structuredAppendId;
    /**
     * Number of symbols in the series, checked to lie from 2 to 16.
     */
    public int structuredAppendCount;
    /**
     * File identifier, checked to lie from 1 to 64516 and written as two codewords of 1 to 254
     * each.
     */
    public int structuredAppendFileId;
    /**
     * Adds the 234 header codeword; refused together with structured append.
     */
    public boolean readerProgramming;
    /**
     * Read only in AUTO mode: when set, the text is split into ECI segments and rewritten with
     * designators before encoding.
     */
    public boolean autoEci;

    /**
     * Defaults give automatic size, automatic mode, no macro and automatic ECI splitting; the
     * numeric fields stay 0, which leaves structured append off and the size open.
     */
    public DataMatrixEncoder() {
        encodeMode = DataMatrixEncodeMode.AUTO;
        macroCharacter = MacroCharacter.NONE;
        version = DataMatrixVersion.AUTO;
        autoEci = true;
    }

    /** Symbol row counts per size index. */
    public static final int[] symbolRows = {
            10, 12, 14, 16, 18, 20, 22, 24, 26, 32, 36, 40, 44, 48, 52, 64, 72, 80, 88, 96, 104, 120, 132, 144, 8, 8, 12, 12, 16, 16, 8,
            8, 8, 8, 8, 8, 12, 12, 16, 20, 20, 20, 22, 24, 24, 26, 26, 26
    };

    /** Symbol column counts per size index. */
    public static final int[] symbolColumns = {
            10, 12, 14, 16, 18, 20, 22, 24, 26, 32, 36, 40, 44, 48, 52, 64, 72, 80, 88, 96, 104, 120, 132, 144, 18, 32, 26, 36, 36, 48, 48, 64,
            80, 96, 120, 144, 64, 88, 64, 36, 44, 64, 48, 48, 64, 40, 48, 64
    };

    /** Data region size in the row direction. */
    public static final int[] dataRegionWidths = {
            8, 10, 12, 14, 16, 18, 20, 22, 24, 14, 16, 18, 20, 22, 24, 14, 16, 18, 20, 22, 24, 18, 20, 22, 6, 6, 10, 10, 14, 14, 6,
            6, 6, 6, 6, 6, 10, 10, 14, 18, 18, 18, 20, 22, 22, 24, 24, 24
    };

    /** Data region size in the column direction. */
    public static final int[] dataRegionHeights = {
            8, 10, 12, 14, 16, 18, 20, 22, 24, 14, 16, 18, 20, 22, 24, 14, 16, 18, 20, 22, 24, 18, 20, 22, 16, 14, 24, 16, 16, 22, 22,
            14, 18, 22, 18, 22, 14, 20, 14, 16, 20, 14, 22, 22, 14, 18, 22, 14
    };

    /** Number of data regions along the rows. */
    public static final int[] horizontalRegions = {
            1, 1, 1, 1, 1, 1, 1, 1, 1, 2, 2, 2, 2, 2, 2, 4, 4, 4, 4, 4, 4, 6, 6, 6, 1, 1, 1, 1, 1, 1, 1,
            1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1
    };

    /** Number of data regions along the columns. */
    public static final int[] verticalRegions = {
            1, 1, 1, 1, 1, 1, 1, 1, 1, 2, 2, 2, 2, 2, 2, 4, 4, 4, 4, 4, 4, 6, 6, 6, 1, 2, 1, 2, 2,
            2, 2, 4, 4, 4, 6, 6, 4, 4, 4, 2, 2, 4, 2, 2, 4, 2, 2, 4
    };

    /** Total number of data codewords. */
    public static final int[] dataCodewords = {
            3, 5, 8, 12, 18, 22, 30, 36, 44, 62, 86, 114, 144, 174, 204, 280, 368, 456, 576, 696, 816, 1050, 1304, 1558, 5, 10, 16,
            22, 32, 49, 18, 24, 32, 38, 49, 63, 43, 64, 62, 44, 56, 84, 72, 80, 108, 70, 90, 118
    };

    /** Number of error correction codewords. */
    public static final int[] totalCodewords = {
            5, 7, 10, 12, 14, 18, 20, 24, 28, 36, 42, 48, 56, 68, 84, 112, 144, 192, 224, 272, 336, 408, 496, 620, 7, 11, 14, 18,
            24, 28, 15, 18, 22, 28, 32, 36, 27, 36, 36, 28, 34, 42, 38, 41, 46, 38, 42, 50
    };

    /** Block counts. */
    public static final int[] blockCounts = {
            1, 1, 1, 1, 1, 1, 1, 1,
            1, 1, 1, 1, 1, 1, 2, 2,
            4, 4, 4, 4, 6, 6, 8, 10,
            1, 1, 1, 1, 1, 1, 1, 1,
            1, 1, 1, 1, 1, 1, 1, 1,
            1, 1, 1, 1, 1, 1, 1, 1
    };

    /** Log table for the Galois field GF(256). */
    public static final int[] logTable = {
            -255, 255, 1, 240, 2, 225, 241, 53, 3, 38, 226, 133, 242, 43, 54, 210,
            4, 195, 39, 114, 227, 106, 134, 28, 243, 140, 44, 23, 55, 118, 211, 234,
            5, 219, 196, 96, 40, 222, 115, 103, 228, 78, 107, 125, 135, 8, 29, 162,
            244, 186, 141, 180, 45, 99, 24, 49, 56, 13, 119, 153, 212, 199, 235, 91,
            6, 76, 220, 217, 197, 11, 97, 184, 41, 36, 223, 253, 116, 138, 104, 193,
            229, 86, 79, 171, 108, 165, 126, 145, 136, 34, 9, 74, 30, 32, 163, 84,
            245, 173, 187, 204, 142, 81, 181, 190, 46, 88, 100, 159, 25, 231, 50, 207,
            57, 147, 14, 67, 120, 128, 154, 248, 213, 167, 200, 63, 236, 110, 92, 176,
            7, 161, 77, 124, 221, 102, 218, 95, 198, 90, 12, 152, 98, 48, 185, 179,
            42, 209, 37, 132, 224, 52, 254, 239, 117, 233, 139, 22, 105, 27, 194, 113,
            230, 206, 87, 158, 80, 189, 172, 203, 109, 175, 166, 62, 127, 247, 146, 66,
            137, 192, 35, 252, 10, 183, 75, 216, 31, 83, 33, 73, 164, 144, 85, 170,
            246, 65, 174, 61, 188, 202, 205, 157, 143, 169, 82, 72, 182, 215, 191, 251,
            47, 178, 89, 151, 101, 94, 160, 123, 26, 112, 232, 21, 51, 238, 208, 131,
            58, 69, 148, 18, 15, 16, 68, 17, 121, 149, 129, 19, 155, 59, 249, 70,
            214, 250, 168, 71, 201, 156, 64, 60, 237, 130, 111, 20, 93, 122, 177, 150
    };

    /** Antilog table for the Galois field GF(256). */
    public static final int[] antilogTable = {
            1, 2, 4, 8, 16, 32, 64, 128, 45, 90, 180, 69, 138, 57, 114, 228,
            229, 231, 227, 235, 251, 219, 155, 27, 54, 108, 216, 157, 23, 46, 92, 184,
            93, 186, 89, 178, 73, 146, 9, 18, 36, 72, 144, 13, 26, 52, 104, 208,
            141, 55, 110, 220, 149, 7, 14, 28, 56, 112, 224, 237, 247, 195, 171, 123,
            246, 193, 175, 115, 230, 225, 239, 243, 203, 187, 91, 182, 65, 130, 41, 82,
            164, 101, 202, 185, 95, 190, 81, 162, 105, 210, 137, 63, 126, 252, 213, 135,
            35, 70, 140, 53, 106, 212, 133, 39, 78, 156, 21, 42, 84, 168, 125, 250,
            217, 159, 19, 38, 76, 152, 29, 58, 116, 232, 253, 215, 131, 43, 86, 172,
            117, 234, 249, 223, 147, 11, 22, 44, 88, 176, 77, 154, 25, 50, 100, 200,
            189, 87, 174, 113, 226, 233, 255, 211, 139, 59, 118, 236, 245, 199, 163, 107,
            214, 129, 47, 94, 188, 85, 170, 121, 242, 201, 191, 83, 166, 97, 194, 169,
            127, 254, 209, 143, 51, 102, 204, 181, 71, 142, 49, 98, 196, 165, 103, 206,
            177, 79, 158, 17, 34, 68, 136, 61, 122, 244, 197, 167, 99, 198, 161, 111,
            222, 145, 15, 30, 60, 120, 240, 205, 183, 67, 134, 33, 66, 132, 37, 74,
            148, 5, 10, 20, 40, 80, 160, 109, 218, 153, 31, 62, 124, 248, 221, 151,
            3, 6, 12, 24, 48, 96, 192, 173, 119, 238, 241, 207, 179, 75, 150, 1
    };

    public int getSymbolWidth() {
        return symbolWidth;
    }

    /**
     * The value is matched against symbolRows, so it counts module rows.
     */
    public void setSymbolWidth(int symbolWidth) {
        this.symbolWidth = symbolWidth;
    }

    public int getSymbolHeight() {
        return symbolHeight;
    }

    /**
     * The value is matched against symbolColumns, so it counts module columns.
     */
    public void setSymbolHeight(int symbolHeight) {
        this.symbolHeight = symbolHeight;
    }

    public DataMatrixEncodeMode getEncodeMode() {
        return encodeMode;
    }

    public void setEncodeMode(DataMatrixEncodeMode encodeMode) {
        this.encodeMode = encodeMode;
    }

    public int getEciCode() {
        return eciCode;
    }

    public void setEciCode(int eciCode) {
        this.eciCode = eciCode;
    }

    public DataMatrixVersion getVersion() {
        return version;
    }

    /**
     * resolveSizeIndex ignores this whenever either symbol dimension is nonzero.
     */
    public void setVersion(DataMatrixVersion version) {
        this.version = version;
    }

    public int getStructuredAppendId() {
        return structuredAppendId;
    }

    public void setStructuredAppendId(int structuredAppendId) {
        this.structuredAppendId = structuredAppendId;
    }

    public int getStructuredAppendCount() {
        return structuredAppendCount;
    }

    public void setStructuredAppendCount(int structuredAppendCount) {
        this.structuredAppendCount = structuredAppendCount;
    }

    public int getStructuredAppendFileId() {
        return structuredAppendFileId;
    }

    public void setStructuredAppendFileId(int structuredAppendFileId) {
        this.structuredAppendFileId = structuredAppendFileId;
    }

    public boolean isReaderProgramming() {
        return readerProgramming;
    }

    public void setReaderProgramming(boolean readerProgramming) {
        this.readerProgramming = readerProgramming;
    }

    /**
     * Output has one '\n'-terminated line per module row and one character per module; sizeIdx 24
     * (8x18) gives 8 lines of 18 characters. Empty or oversized content raises
     * InvalidCodeException through encodeCodewords.
     */
    public StringBuilder encodeToText(String codeText) {

        //encode text into codewords
        int[] sizeIdxContainer = new int[1];


        // encodeHighLevel stores the resolved size index in the one-element array and passes the
        // same array to every mode encoder; all table lookups below use the value it holds
        // afterwards.
        ObjectList<Byte> codewords = encodeCodewords(codeText, sizeIdxContainer);
        int sizeIdx = sizeIdxContainer[0];

        //convert data codewords to bits
        boolean[][] byteRows = new boolean[codewords.size()][];
        // One 8-element, most-significant-first bit row per codeword, in list order: data,
        // padding, then check codewords, which is the order placement consumes them.
        for (int i = 0; i < codewords.size(); i++) {
            byteRows[i] = toBitArray(codewords.getItem(i));
        }

        //initialize symbols
        int symbolWidth = symbolRows[sizeIdx] - horizontalRegions[sizeIdx] * 2;
        // The mapping matrix leaves out the two edge modules of each region: for 32x32 (sizeIdx 9,
        // two regions each way) it is 32 - 4 = 28 square. The local symbolWidth counts rows and is
        // passed as placeCodewords' rows argument.
        int symbolHeight = symbolColumns[sizeIdx] - verticalRegions[sizeIdx] * 2;
        boolean[][] symbols = new boolean[symbolWidth][];
        boolean[][] used = new boolean[symbolWidth][];

        for (int i = 0; i < symbolWidth; i++) {
            symbols[i] = new boolean[symbolHeight];
            used[i] = new boolean[symbolHeight];
        }

        // When the matrix area leaves four modules over after whole codewords (a 12x12 symbol has
        // a 10x10 matrix, 100 % 8 = 4), the last two rows and columns get a fixed diagonal 2x2
        // pattern and are marked used first, so placeModule later leaves those cells alone.
        if ((symbolWidth * symbolHeight) % 8 == 4) {
            symbols[symbolWidth - 2][symbolHeight - 2] = true;
            symbols[symbolWidth - 1][symbolHeight - 1] = true;
            symbols[symbolWidth - 1][symbolHeight - 2] = false;
            symbols[symbolWidth - 2][symbolHeight - 1] = false;
            used[symbolWidth - 2][symbolHeight - 2] = true;
            used[symbolWidth - 1][symbolHeight - 1] = true;
            used[symbolWidth - 1][symbolHeight - 2] = true;
            used[symbolWidth - 2][symbolHeight - 1] = true;
        }

        // Tile index 0 keeps placeCodewords' second corner case enabled.
        placeCodewords(0, symbolWidth, symbolHeight, byteRows, symbols, used);

        //add the alignment patterns around the data regions, then drop the outer border
        int dataWidth = dataRegionWidths[sizeIdx];
        int dataHeight = dataRegionHeights[sizeIdx];
        // dataWidth is each region's row count and dataHeight its column count, matching how
        // insertRegionGaps uses its last two arguments.
        boolean[][] withoutReservedRegions = insertRegionGaps(symbols, horizontalRegions[sizeIdx], verticalRegions[sizeIdx], dataWidth, dataHeight);
        // Removes the empty border insertRegionGaps adds, leaving exactly symbolRows by
        // symbolColumns modules.
        boolean[][] trimmed = stripBorder(withoutReservedRegions);
        symbols = trimmed;

        StringBuilder result = new StringBuilder();

        // Row i of the matrix becomes line i of the text, with true written as '1'.
        int icount = symbols.length;
        int jcount = symbols[0].length;
        for (int i = 0; i < icount; i++) {
            for (int j = 0; j < jcount; j++) {
                char value = symbols[i][j] ? '1' : '0';
                result.append(value);
            }
            result.append('\n');
        }
        return result;
    }

    /**
     * Encodes the text and appends padding and error correction codewords.
     */
    public ObjectList<Byte> encodeCodewords(String codeText, int[] sizeIdxContainer) {
        // The result holds data, padding and check codewords in one list, e.g. 3 + 5 = 8 entries
        // for sizeIdx 0. An empty list fails, which with no header codewords means empty text, and
        // so does more data than dataCodewords allows.
        ObjectList<Byte> codewords = encodeHighLevel(codeText, sizeIdxContainer);
        if (codewords.size() == 0) {
            throw new InvalidCodeException("Invalid codetext. The codetext can't be empty.");
        }

        // Reading dataCodewords needs a valid index, so sizeIdxContainer[0] must no longer be -1
        // once encodeHighLevel returns.
        int dataCapacity = dataCodewords[sizeIdxContainer[0]];
        if (codewords.size() > dataCapacity) {
            throw new InvalidCodeException(StringHelper.format("The codetext is too big for this barcode size."));
        }

        // padCodewords appends to the list it receives and returns it, so codewords and padded are
        // the same list with exactly dataCapacity entries; errorCorrectCodewords relies on that
        // when it reads every data position.
        ObjectList<Byte> padded = padCodewords(codewords, codewords.size(), dataCapacity);
        byte[] ecc = errorCorrectCodewords(sizeIdxContainer[0], codewords);
        // Check codewords follow all data, already interleaved across blocks.
        for (int i = 0; i < ecc.length; i++) {
            padded.add(ecc[i]);
        }
        return padded;
    }

    /**
     * Removes the one-module outer border of the matrix.
     */
    public final boolean[][] stripBorder(boolean[][] input) {

        // Drops the first and last row and column and returns a new array, leaving the input as it
        // was; each side loses two modules.
        int width = input.length - 2;
        int height = input[0].length - 2;

        boolean[][] picture = new boolean[width][];
        for (int i = 0; i < width; i++) {
            picture[i] = new boolean[height];
            for (int j = 0; j < height; j++) {
                picture[i][j] = input[i + 1][j + 1];
            }
        }

        return picture;
    }


    /**
     * Lays out the data regions with their solid and alternating alignment patterns,
     * inside a one-module empty border.
     */
    public final boolean[][] insertRegionGaps(boolean[][] input, int regRows, int regCols, int regColsWidth, int regRowsWidth) {
        // Output has (regColsWidth + 2) * regRows + 2 rows and (regRowsWidth + 2) * regCols + 2
        // columns: each region of regColsWidth rows by regRowsWidth columns gains one edge module
        // on every side, and the whole image one empty module all round. For 10x10 (one 8x8
        // region) that is 10 + 2 = 12 each way.
        int imageWidth = (regRowsWidth + 2) * regCols;
        int imageHeight = (regColsWidth + 2) * regRows;

        boolean[][] canvas = new boolean[imageHeight + 2][];
        // The top border row stays all false, as every new boolean array is.
        canvas[0] = new boolean[imageWidth + 2];

        // inputY and canvasY walk the same symbol rows; canvas row canvasY + 1 is written so the
        // top border row stays empty.
        for (int inputY = 0, canvasY = 0; inputY < imageHeight; canvasY++, inputY++) {
            boolean[] outRow = new boolean[imageWidth + 2];
            canvas[canvasY + 1] = outRow;
            outRow[0] = false;
            outRow[imageWidth + 1] = false;

            for (int inputX = 0, canvasX = 0; inputX < imageWidth; canvasX++, inputX++) {
                // idxY and idxX are positions inside the current region's block, edges included; 0
                // and width + 1 are the edge modules.
                int idxY = inputY % (regColsWidth + 2);
                int idxX = inputX % (regRowsWidth + 2);
                // Row tests come before column tests, so the block's first and last rows decide
                // its four corner modules. The first row alternates, set at even canvasX.
                if (idxY == 0) {
                    canvas[canvasY + 1][canvasX + 1] = (canvasX % 2 == 0);
                } else if (idxY == regColsWidth + 1) {
                    // The last row of each block is solid.
                    canvas[canvasY + 1][canvasX + 1] = true;
                } else if (idxX == regRowsWidth + 1) {
                    // The last column of each block alternates, set at odd canvasY.
                    canvas[canvasY + 1][canvasX + 1] = (canvasY % 2 != 0);
                } else if (idxX == 0) {
                    // The first column of each block is solid.
                    canvas[canvasY + 1][canvasX + 1] = true;
                } else {
                    canvas[canvasY + 1][canvasX + 1] = false;
                    // Maps back into the mapping matrix by removing two edge modules per region
                    // already passed: with 14-row regions (blocks of 16), inputY 17 has idxY 1 and
                    // reads row 17 - 1 - 2 = 14, the first row of the second region.
                    canvas[canvasY + 1][canvasX + 1] = input[inputY - 1 - 2 * (inputY / (regColsWidth + 2))][inputX - 1 - 2 * (inputX / (regRowsWidth + 2))];
                }
            }
        }

        // Bottom border row; like the top one it stays all false.
        canvas[canvas.length - 1] = new boolean[imageWidth + 2];
        for (int i = 0; i < imageWidth + 2; i++) {
            canvas[canvas.length - 1][i] = false;
        }

        return canvas;
    }

    /** Places bit-patterns in symbol by calling placeModule which places individual bits. */
    public final void placeCodewords(int tileIdx, int rows, int columns, boolean[][] encodedDataRows, boolean[][] symbol,
                                boolean[][] cellUsed) {
        // Walks the mapping matrix in diagonal sweeps from row 4, column 0, alternately up-right
        // and down-left; each time a sweep lands on a cell not yet used it places the next
        // codeword there with that cell as the codeword's last module. byteIdx counts codewords in
        // order, so encodedDataRows needs a row for every placement made; the outer loop ends once
        // row and column are both past the matrix.
        int byteIdx = 0;
        int row = 4, col = 0;

        do {
            // Special shapes replace the standard one at fixed sweep starts; each fires only at
            // the position tested and for the column counts given. This first one applies when a
            // sweep starts at row == rows, column 0.
            if (row == rows && col == 0) {
                placeEdgeCornerTop(symbol, cellUsed, encodedDataRows[byteIdx], rows, columns);
                byteIdx++;
            } else if (tileIdx < 3 && row == rows - 2 && col == 0 && columns % 4 != 0) {
                // Second corner: columns not a multiple of 4 and tileIdx below 3 (encodeToText
                // passes 0).
                placeEdgeCornerRight(symbol, cellUsed, encodedDataRows[byteIdx], rows, columns);
                byteIdx++;
            } else if (row == rows - 2 && col == 0 && columns % 8 == 4) {
                // Third corner: columns % 8 == 4, as for the 12-column matrix of a 14x14 symbol;
                // such counts are multiples of 4, so the second corner cannot also match.
                placeEdgeCornerBottom(symbol, cellUsed, encodedDataRows[byteIdx], rows, columns);
                byteIdx++;
            } else if (row == rows + 4 && col == 2 && columns % 8 == 0) {
                // Fourth corner: columns a multiple of 8, met at row rows + 4 and column 2.
                placeEdgeCornerRightAlt(symbol, cellUsed, encodedDataRows[byteIdx], rows, columns);
                byteIdx++;
            }

            // Up-right sweep: row falls by 2 and column rises by 2 per step, and the loop stops
            // once either leaves the matrix.
            do {
                // The sweep can start at or below the last row (rows + 4 after a fourth-corner
                // start), so row is bounds-checked before indexing.
                if ((row < rows) && (col >= 0) && !cellUsed[row][col]) {
                    placeStandardModule(symbol, cellUsed, encodedDataRows[byteIdx], row, col, rows, columns);
                    byteIdx++;
                }
                row -= 2;
                col += 2;
            } while ((row >= 0) && (col < columns));

            // The down-left sweep starts one row down and three columns right of where the
            // up-right sweep stopped.
            row += 1;
            col += 3;

            do {
                // The down-left sweep can start right of the last column, so col is checked before
                // indexing.
                if ((row >= 0) && (col < columns) && !cellUsed[row][col]) {
                    placeStandardModule(symbol, cellUsed, encodedDataRows[byteIdx], row, col, rows, columns);
                    byteIdx++;
                }
                row += 2;
                col -= 2;
            } while ((row < rows) && (col >= 0));

            // The next up-right sweep starts three rows down and one column right.
            row += 3;
            col += 1;
        } while ((row < rows) || (col < columns));
    }

    /** Places the eight bits of a codeword in the standard shape ending at row, column. */
    public final void placeStandardModule(boolean[][] symbol, boolean[][] filled, boolean[] byteData, int row, int column,
                                          int symbolRows, int symbolColumns) {
        // Fills the shape whose bottom-right module is (row, column): bits 0 and 1 on row - 2,
        // bits 2 to 4 on row - 1, bits 5 to 7 on row, so the most significant bit lands top-left.
        // Offsets that fall off the top or left edge are wrapped by placeModule.
        placeModule(symbol, filled, byteData[0], row - 2, column - 2, symbolRows, symbolColumns);
        placeModule(symbol, filled, byteData[1], row - 2, column - 1, symbolRows, symbolColumns);
        placeModule(symbol, filled, byteData[2], row - 1, column - 2, symbolRows, symbolColumns);
        placeModule(symbol, filled, byteData[3], row - 1, column - 1, symbolRows, symbolColumns);
        placeModule(symbol, filled, byteData[4], row - 1, column, symbolRows, symbolColumns);
        placeModule(symbol, filled, byteData[5], row, column - 2, symbolRows, symbolColumns);
        placeModule(symbol, filled, byteData[6], row, column - 1, symbolRows, symbolColumns);
        placeModule(symbol, filled, byteData[7], row, column, symbolRows, symbolColumns);
    }

    /** Places bit-pattern in corner of symbol. */
    public final void placeEdgeCornerTop(boolean[][] symbol, boolean[][] filled, boolean[] byteData, int symbolRows, int symbolColumns) {
        // Three bits on the last row in columns 0 to 2, one at row 0 in column symbolColumns - 2,
        // and four down the last column from row 0.
        placeModule(symbol, filled, byteData[0], symbolRows - 1, 0, symbolRows, symbolColumns);
        placeModule(symbol, filled, byteData[1], symbolRows - 1, 1, symbolRows, symbolColumns);
        placeModule(symbol, filled, byteData[2], symbolRows - 1, 2, symbolRows, symbolColumns);
        placeModule(symbol, filled, byteData[3], 0, symbolColumns - 2, symbolRows, symbolColumns);
        placeModule(symbol, filled, byteData[4], 0, symbolColumns - 1, symbolRows, symbolColumns);
        placeModule(symbol, filled, byteData[5], 1, symbolColumns - 1, symbolRows, symbolColumns);
        placeModule(symbol, filled, byteData[6], 2, symbolColumns - 1, symbolRows, symbolColumns);
        placeModule(symbol, filled, byteData[7], 3, symbolColumns - 1, symbolRows, symbolColumns);
    }

    /** Places bit-pattern in corner of symbol. */
    public final void placeEdgeCornerRight(boolean[][] symbol, boolean[][] filled, boolean[] byteData, int symbolRows, int symbolColumns) {
        // Three bits down column 0 on the last three rows, four along row 0 in the last four
        // columns, and one at row 1 of the last column.
        placeModule(symbol, filled, byteData[0], symbolRows - 3, 0, symbolRows, symbolColumns);
        placeModule(symbol, filled, byteData[1], symbolRows - 2, 0, symbolRows, symbolColumns);
        placeModule(symbol, filled, byteData[2], symbolRows - 1, 0, symbolRows, symbolColumns);
        placeModule(symbol, filled, byteData[3], 0, symbolColumns - 4, symbolRows, symbolColumns);
        placeModule(symbol, filled, byteData[4], 0, symbolColumns - 3, symbolRows, symbolColumns);
        placeModule(symbol, filled, byteData[5], 0, symbolColumns - 2, symbolRows, symbolColumns);
        placeModule(symbol, filled, byteData[6], 0, symbolColumns - 1, symbolRows, symbolColumns);
        placeModule(symbol, filled, byteData[7], 1, symbolColumns - 1, symbolRows, symbolColumns);
    }

    /** Places bit-pattern in corner of symbol. */
    public final void placeEdgeCornerBottom(boolean[][] symbol, boolean[][] filled, boolean[] byteData, int symbolRows, int symbolColumns) {
        // Starts like placeEdgeCornerRight with three bits down column 0, then row 0 at the last
        // two columns and rows 1 to 3 of the last column.
        placeModule(symbol, filled, byteData[0], symbolRows - 3, 0, symbolRows, symbolColumns);
        placeModule(symbol, filled, byteData[1], symbolRows - 2, 0, symbolRows, symbolColumns);
        placeModule(symbol, filled, byteData[2], symbolRows - 1, 0, symbolRows, symbolColumns);
        placeModule(symbol, filled, byteData[3], 0, symbolColumns - 2, symbolRows, symbolColumns);
        placeModule(symbol, filled, byteData[4], 0, symbolColumns - 1, symbolRows, symbolColumns);
        placeModule(symbol, filled, byteData[5], 1, symbolColumns - 1, symbolRows, symbolColumns);
        placeModule(symbol, filled, byteData[6], 2, symbolColumns - 1, symbolRows, symbolColumns);
        placeModule(symbol, filled, byteData[7], 3, symbolColumns - 1, symbolRows, symbolColumns);
    }

    /** Places bit-pattern in corner of symbol. */
    public final void placeEdgeCornerRightAlt(boolean[][] symbol, boolean[][] filled, boolean[] byteData, int symbolRows, int symbolColumns) {
        // Bit 0 at the bottom-left module, bit 1 at the bottom-right, then the last three columns
        // of rows 0 and 1.
        placeModule(symbol, filled, byteData[0], symbolRows - 1, 0, symbolRows, symbolColumns);
        placeModule(symbol, filled, byteData[1], symbolRows - 1, symbolColumns - 1, symbolRows, symbolColumns);
        placeModule(symbol, filled, byteData[2], 0, symbolColumns - 3, symbolRows, symbolColumns);
        placeModule(symbol, filled, byteData[3], 0, symbolColumns - 2, symbolRows, symbolColumns);
        placeModule(symbol, filled, byteData[4], 0, symbolColumns - 1, symbolRows, symbolColumns);
        placeModule(symbol, filled, byteData[5], 1, symbolColumns - 3, symbolRows, symbolColumns);
        placeModule(symbol, filled, byteData[6], 1, symbolColumns - 2, symbolRows, symbolColumns);
        placeModule(symbol, filled, byteData[7], 1, symbolColumns - 1, symbolRows, symbolColumns);
    }

    /** Places module on symbol, wrapped around symbol edges as needed. */
    public static void placeModule(boolean[][] symbol, boolean[][] filled, boolean bit, int row, int column, int symbolRows,
                                    int symbolColumns) {
        // Wraps a negative row to the bottom and a negative column to the right, each time
        // shifting the other coordinate too: 4 - ((symbolRows + 4) % 8) is 0 for 8 rows and -2 for
        // 10. A cell already marked in filled keeps its first value, which preserves anything
        // placed earlier such as the fixed 2x2 pattern from encodeToText.
        if (row < 0) {
            row += symbolRows;
            column += 4 - ((symbolRows + 4) % 8);
        }

        // Runs after the row wrap, so a position negative in both coordinates gets both
        // adjustments.
        if (column < 0) {
            column += symbolColumns;
            row += 4 - ((symbolColumns + 4) % 8);
        }
        // That shift can pass the last row (26-row rectangles); such a position wraps to the top.
        if (row >= symbolRows) {
            row -= symbolRows;
        }

        if (!filled[row][column]) {
            symbol[row][column] = bit;
            filled[row][column] = true;
        }
    }

    /**
     * Converts byte to bit array with the most significant bit first.
     */
    public static boolean[] toBitArray(byte b) {
        // Bit i tests mask 0x80 >> i, so index 0 is the top bit: 129 gives true, six false, then
        // true.
        boolean[] bits = new boolean[8];
        for (int i = 0; i < 8; i++) {
            bits[i] = (b & 0xFF & (0x80 >> i)) != 0;
        }
        return bits;
    }

    /**
     * Computes each interleaved block's check codewords by polynomial division in GF(256): block b
     * takes data codewords b, b + B, b + 2B and so on (B = blockCounts), so 1558 data codewords in
     * 10 blocks give 156 to blocks 0 to 7 and 155 to blocks 8 and 9. Returns only the check
     * codewords, totalCodewords[sizeIdx] of them, already interleaved; data must hold at least
     * dataCodewords[sizeIdx] entries.
     */
    public final byte[] errorCorrectCodewords(int sizeIdx, ObjectList<Byte> data) {
        //number of data codewords
        int checkSize = dataCodewords[sizeIdx];
        // Check codewords per block; every table count divides evenly by its block count, e.g. 620
        // / 10 = 62 for 144x144.
        int block_size = totalCodewords[sizeIdx] / blockCounts[sizeIdx];

        // The generator has block_size + 1 coefficients; the division below reads only indices 0
        // to block_size - 1, as the leading one is 1.
        byte[] generator = generatorPolynomial(block_size);
        byte[] codewords = new byte[totalCodewords[sizeIdx]];
        // Reused for every block, hence the clearing at the start of each round.
        byte[] blockECC = new byte[block_size];

        for (int ccBlock = 0; ccBlock < blockCounts[sizeIdx]; ccBlock++) {
            //clear ECC from previous block
            for (int i = 0; i < block_size; i++)
                blockECC[i] = 0;

            // Shift-register division: blockECC[block_size - 1] is the highest-order remainder
            // term and K the incoming data codeword added to it; each term then becomes the
            // next-lower one plus K times its generator coefficient, with index 0 taking only the
            // product.
            for (int k = ccBlock; k < checkSize; k += blockCounts[sizeIdx]) {
                int K = gfAdd(data.getItem(k) & 0xFF, blockECC[block_size - 1] & 0xFF) & 0xFF;

                // Going from the top index down keeps blockECC[i - 1] at its old value when term i
                // is computed.
                for (int i = block_size - 1; i >= 0; i--) {
                    //multiply by the respective generator coefficient and add
                    byte z = K == 0 ? 0 : gfMultiply(K, generator[i] & 0xFF);
                    blockECC[i] = z;
                    if (i > 0) {
                        blockECC[i] = gfAdd(blockECC[i - 1] & 0xFF, z & 0xFF);
                    }
                }
            }

            //copy rear-to-front, interleaving the blocks; the round of blocks goes on from the data
            //(144x144: 1558 data codewords end in block 8, so its first check codeword is block 9's)
            int outIdx = (ccBlock + blockCounts[sizeIdx] - checkSize % blockCounts[sizeIdx]) % blockCounts[sizeIdx];
            // The highest-order term goes out first, and one block's codewords sit B apart so the
            // blocks interleave; for a single-block size outIdx starts at 0 and the remainder is
            // simply written in reverse.
            for (int i = block_size - 1; i >= 0; i--) {
                codewords[outIdx] = blockECC[i];
                outIdx += blockCounts[sizeIdx];
            }
        }

        return codewords;
    }

    /**
     * Builds the product of (x + 2^i) for i = 1 to eccSymbols, with the coefficient of x^j at
     * index j; starting every entry at 1 supplies the leading 1 each time the degree grows. For 2
     * symbols the array is [2, 1, 1] after i = 1 and [8, 6, 1] after i = 2, i.e. x^2 + 6x + 8 = (x
     * + 2)(x + 4).
     */
    public final byte[] generatorPolynomial(int eccSymbols) {
        byte[] g = new byte[eccSymbols + 1];
        for (int i = 0; i < eccSymbols + 1; i++) {
            g[i] = 1;
        }

        for (int i = 1; i <= eccSymbols; i++) {
            // Descending j keeps g[j - 1] at its previous-round value while g[j] is updated.
            for (int j = i - 1; j >= 0; j--) {
                g[j] = gfMultiplyByExponent(g[j] & 0xFF, i);
                if (j > 0)
                    g[j] = gfAdd(g[j] & 0xFF, g[j - 1] & 0xFF);
            }
        }

        return g;
    }

    /**
     * Fills 1-based positions startPos + 1 to endPos in place, so the list ends with endPos
     * entries; a full list comes back unchanged. The first pad is 129 and later ones depend on
     * position: with 3 codewords and capacity 5, position 4 gets 129 and position 5 gets (149 * 5)
     * % 253 + 1 = 240, 240 + 129 = 369, minus 254 = 115.
     */
    public final ObjectList<Byte> padCodewords(ObjectList<Byte> paddedData, int startPos, int endPos) {
        if (startPos >= endPos) {
            return paddedData;
        }

        paddedData.addItem((byte) 129);

        // codeWordNumber is raised before use, so the first position-dependent pad is for startPos
        // + 2.
        int codeWordNumber = startPos + 1;
        while (codeWordNumber < endPos) {
            codeWordNumber++;
            // Pad values are scrambled by position; e.g. position 2 gives (149 * 2) mod 253 + 1 =
            // 46, and 46 + 129 = 175; a sum above 254 has 254 taken off.
            int padValue = (((byte) (((149 * codeWordNumber) % 253) + 1) & 0xFF) + 129);
            byte codewordValue = (byte) (padValue <= 254 ? padValue : padValue - 254);
            paddedData.addItem(codewordValue);
        }

        return paddedData;
    }

    /**
     * Finds smallest barcode symbol size (in codewords) that also has data capacity for len codewords
     */
    public final int findSizeIndexForCodewords(int len) {
        // Precedence: a fixed version, then an exact width and height match, then a search by
        // capacity. A set size found in no row with width != height limits the search to
        // rectangular rows. The search returns the first row from its start (0 or 24) whose
        // dataCodewords is at least len, in table order; rectangular capacities are not ascending
        // (49 at index 29 is followed by 18), and a rectangular len of 20 gives index 27. It
        // returns -1 for len 0, square len above 1558 and rectangular len above 118.
        if (getVersion() != DataMatrixVersion.AUTO) {
            int index = getVersion().getValue() - DataMatrixVersion.ECC200_10x10.getValue();
            if (index >= 0 ) {
                return index;
            }
            else
                throw new InvalidCodeException(
                        StringHelper.format("This DataMatrix version is not comaptible with choosen ECC Type.")
                );
        }

        boolean isRectangular = false;
        if (getSymbolWidth() != 0 && getSymbolHeight() != 0) {
            for (int i = 0; i < symbolRows.length; i++) {
                if (symbolRows[i] == getSymbolWidth() && symbolColumns[i] == getSymbolHeight()) {
                    return i;
                }
            }
            if (getSymbolWidth() != getSymbolHeight()) {
                isRectangular = true;
            }
        }

        // Both search loops stay in range because dataCodewords[23] is 1558 and dataCodewords[47]
        // is 118, the largest values each part accepts.
        if ((len >= 1 && len <= 1558) || isRectangular) {
            if ((len >= 1 && len <= 118) || !isRectangular) {
                // rectangular sizes start at index 24
                int idx = isRectangular ? 24 : 0;

                for (; dataCodewords[idx] < len; idx++) {
                    ;
                }

                return idx;
            } else {
                return -1;
            }
        }
        return -1;
    }

    /**
     * Multiplies through logarithms, adding them mod 255 and taking the antilog: for 2 x 2 the
     * logs give 1 + 1 = 2 and antilogTable[2] = 4. A zero operand returns 0 before any table
     * lookup.
     */
    public final byte gfMultiply(int a, int b) {
        return (a == 0 || b == 0) ? 0 : (byte) (antilogTable[((logTable[a] + logTable[b]) % 255)]);
    }

    /**
     * Multiplies a by 2^exponent using only a's logarithm: a = 1 with exponent 3 gives (255 + 3) %
     * 255 = 3 and antilogTable[3] = 8.
     */
    public final byte gfMultiplyByExponent(int a, int exponent) {
        return (a == 0) ? 0 :
                ((exponent == 0) ? (byte) a : (byte) (antilogTable[((logTable[a] + exponent) % 255)]));
    }

    /**
     * Addition and subtraction in GF(256) are both XOR.
     */
    public final byte gfAdd(int a, int b) {
        return (byte) (a ^ b);
    }

    /**
     * Returns ECC-200 data encodation of a given text
     */
    public final ObjectList<Byte> encodeHighLevel(String text, int[] sizeIdxContainer) {
        // string to encode
        int startPosition = 0;

        // -1 means no fixed size, and it is what the container holds when the encoders start.
        int sizeIdx = resolveSizeIndex();
        sizeIdxContainer[0] = sizeIdx;

        // A new encoder set on each call; AUTO and ASCII each get their own AsciiEncoder.
        Dictionary<DataMatrixEncodeMode, EncoderBase> encoders =
                new Dictionary<DataMatrixEncodeMode, EncoderBase>();
        encoders.put(DataMatrixEncodeMode.AUTO, new AsciiEncoder());
        encoders.put(DataMatrixEncodeMode.ASCII, new AsciiEncoder());
        encoders.put(DataMatrixEncodeMode.C40, new C40Encoder());
        encoders.put(DataMatrixEncodeMode.TEXT, new TextModeTable());
        encoders.put(DataMatrixEncodeMode.EDIFACT, new EdifactEncoder());
        encoders.put(DataMatrixEncodeMode.ANSIX12, new AnsiX12Encoder());
        encoders.put(DataMatrixEncodeMode.BASE_256, new Base256Encoder());

        ObjectList<Byte> codewords = new ObjectList<Byte>();


        // Header
        appendStructuredAppend(codewords);
        // The header calls must keep this order: the reader-programming and macro checks find
        // conflicts by seeing a non-empty list, which only the earlier header calls can have
        // filled.
        appendReaderProgramming(codewords);
        appendMacroCharacter(codewords);

        switch (getEncodeMode()) {
            case AUTO: {
                // The text is split into ECI segments with eciCode and rebuilt as designators plus
                // segment text; with autoEci off it goes in unchanged.
                if (autoEci) {
                    text = buildEciCodetext(EciEncoder.splitEciSegments(text, ECI_SEGMENT_LIMIT, getEciCode()));
                }
                // The automatic encoder chain starts in ASCII.
                encodeSegmentsInMode(text, sizeIdxContainer, codewords, /*auto=*/true, encoders);
                break;
            }

            case ECI:
                // The whole text forms one segment under eciCode; a leading ECI 3 gets no
                // designator (see buildEciCodetext).
                String codetext = buildEciCodetext(new ObjectList<EciEncoder.Segment>(Collections.singletonList(
                        new EciEncoder.Segment(getEciCode(), text))));
                encodeSegmentsInMode(codetext, sizeIdxContainer, codewords, /*auto=*/true, encoders);
                break;

            case BINARY: {
                // Characters above U+00FF are rejected, then the text is encoded like AUTO but
                // without ECI splitting.
                String preprocessedText = checkSingleByteText(text);
                encodeSegmentsInMode(preprocessedText, sizeIdxContainer, codewords, /*auto=*/true, encoders);
                break;
            }

            case EXTENDED:
            case EXTENDED_CODETEXT: {
                // These modes split ECI segments without eciCode, then SegmentParser cuts the
                // result into per-mode segments.
                codetext = buildEciCodetext(EciEncoder.splitEciSegments(text, ECI_SEGMENT_LIMIT));
                encodeSegments(codetext, sizeIdxContainer, codewords, encoders);
                break;
            }

            default: {
                // The field itself is rewritten, so the object stays in BASE_256 mode on later
                // calls.
                if (getEncodeMode() == DataMatrixEncodeMode.BYTES) {
                    setEncodeMode(DataMatrixEncodeMode.BASE_256);
                }

                // Add mode latch unless the mode is ASCII
                if (getEncodeMode() != DataMatrixEncodeMode.ASCII) {
                    // An explicit mode is entered through its latch codeword; ASCII needs none.
                    int latch = DataMatrixLatches.modeToLatch(getEncodeMode());
                    codewords.add((byte) latch);
                }

                EncoderBase encoder = encoders.get(getEncodeMode());
                int[] pstartPos = new int[1];
                pstartPos[0] = startPosition;
                // One encoder runs from position 0 with the automatic-switch flag false.
                encoder.encode(text, sizeIdxContainer, pstartPos, codewords, false);
                break;
            }
        }

        return codewords;
    }


    /**
     * Writes 233, then one codeword with the position minus 1 in the high nibble and 17 - count
     * below it, then the file id as two base-254 digits each offset by 1. For symbol 2 of 3 and
     * file 300: (1 << 4) + 14 = 30, then (299 / 254) + 1 = 2 and (299 % 254) + 1 = 46.
     */
    public final void appendStructuredAppend(ObjectList<Byte> codewords) {
        // Structured append is on as soon as any of the three fields is positive, and then all
        // three must pass the checks below.
        if (getStructuredAppendId() <= 0 && getStructuredAppendCount() <= 0 && getStructuredAppendFileId() <= 0) {
            return;
        }

        if (getStructuredAppendId() <= 0 || getStructuredAppendId() > getStructuredAppendCount()) {
            throw new InvalidCodeException("In the Structured Append format " +
                    "StructuredAppendBarcodeId must be in range from 1 to " +
                    "StructuredAppendBarcodesCount.");
        }

        if (getStructuredAppendCount() <= 1 || getStructuredAppendCount() > 0x10) {
            throw new InvalidCodeException("In the Structured Append format " +
                    "StructuredAppendBarcodesCount must be in range between 2 and 16.");
        }

        if (getStructuredAppendFileId() <= 0 || getStructuredAppendFileId() > 64516) {
            throw new InvalidCodeException("In the Structured Append format " +
                    "StructuredAppendFileId must be in range between 2 and 64516.");
        }

        codewords.addItem((byte) 233);
        codewords.addItem((byte) ((((getStructuredAppendId() - 1) << 4)) + ((17 - getStructuredAppendCount()))));
        // Each half lies from 1 to 254; 64516 = 254 * 254 is the largest file id that keeps the
        // upper half at 254.
        int file_id_upper_byte = (((getStructuredAppendFileId() - 1) / 254) + 1);
        int file_id_bottom_byte = (((getStructuredAppendFileId() - 1) % 254) + 1);
        codewords.addItem((byte) file_id_upper_byte);
        codewords.addItem((byte) file_id_bottom_byte);
    }


    /**
     * Reader programming must be the first codeword, so any codeword already written by structured
     * append is an error.
     */
    public final void appendReaderProgramming(ObjectList<Byte> codewords) {
        if (isReaderProgramming()) {
            if (codewords.size() != 0) {
                throw new InvalidCodeException("Reader programming cannot be used with Structured Append Mode.");
            }

            codewords.add((byte) 234);
        }
    }

    /**
     * Runs after the other two headers, so a non-empty list means one of them wrote codewords;
     * that is refused only when a macro is actually chosen.
     */
    public final void appendMacroCharacter(ObjectList<Byte> codewords) {
        if (codewords.size() != 0 && macroCharacter != MacroCharacter.NONE) {
            throw new InvalidCodeException("Macrocharacter cannot be used with Structured Append mode and Reader Programming mode.");
        } else {
            // MACRO_05 adds 236 and MACRO_06 adds 237; NONE adds nothing.
            switch (macroCharacter) {
                case MACRO_05:
                    codewords.add((byte) 0xEC);
                    break;
                case MACRO_06:
                    codewords.add((byte) 0xED);
                    break;
                default:
                    break;
            }
        }

    }

    /**
     * Returns the text unchanged when every char lies from U+0000 to U+00FF; the first wider char
     * raises InvalidCodeException naming it.
     */
    public static String checkSingleByteText(String text) {
        for (int i = 0; i < text.length(); i++) {
            if ('\u00ff' < text.charAt(i)) {
                throw new InvalidCodeException(StringHelper.format(
                        "CodeText \"{0}\" cannot be encoded in Binary encode mode. Char '{1}' cannot be converted to single byte.",
                        text, NumberUtil.toText(text.charAt(i))));
            }
        }

        return text;
    }

    /**
     * Fixes the size before encoding. With width and height both 0, AUTO and ROWS_COLUMNS give -1
     * and any other version maps to its enum value minus ECC200_10x10's, failing if that is
     * negative. Once either dimension is nonzero the version is ignored and the pair must match a
     * table row exactly, so setting only one of them throws BarCodeException; width 8 with height
     * 18 returns 24.
     */
    public final int resolveSizeIndex() {
        if (getVersion() == DataMatrixVersion.AUTO && getSymbolWidth() == 0 && getSymbolHeight() == 0) {
            // Use default size
            return -1;
        } else if (getVersion() != DataMatrixVersion.ROWS_COLUMNS && getSymbolWidth() == 0 && getSymbolHeight() == 0) {
            int index = getVersion().getValue() - DataMatrixVersion.ECC200_10x10.getValue();
            if (index >= 0) {
                return index;
            }
            else
                throw new InvalidCodeException("DataMatrix version is not comaptible with choosen ECC Type.");
        } else if (getSymbolWidth() == 0 && getSymbolHeight() == 0) {
            // Use default size
            return -1;
        }

        // use user defined
        final int smallestSquareSize = 0;
        for (int i = smallestSquareSize; i < symbolRows.length; i++) {
            if (symbolRows[i] == getSymbolWidth() && symbolColumns[i] == getSymbolHeight()) {
                return i;
            }
        }

        throw new BarCodeException(
                StringHelper.format("Don't supported ({0},{1}) size in DataMatrix barcode.",
                        NumberUtil.toText(getSymbolWidth()),
                        NumberUtil.toText(getSymbolHeight())));
    }

    /**
     * Each encoder works from startPosition, writes the new position back into the container and
     * returns the mode to use next, which picks the following encoder; the chain starts in ASCII.
     * The loop ends only when the position equals text.length(), so it relies on every call moving
     * forward, and empty text adds nothing.
     */
    public final ObjectList<Byte> encodeSegmentsInMode(String text, int[] sizeIdxContainer, ObjectList<Byte> codewords,
                                       boolean auto, Dictionary<DataMatrixEncodeMode, EncoderBase> encoders) {
        DataMatrixEncodeMode autoEncodationMode = DataMatrixEncodeMode.ASCII;
        int startPosition = 0;
        while (startPosition != text.length()) {
            EncoderBase encoder = encoders.get(autoEncodationMode);
            int[] startPositionContainer = new int[1];
            startPositionContainer[0] = startPosition;
            autoEncodationMode = encoder.encode(text, sizeIdxContainer, startPositionContainer, codewords, true, auto);
            startPosition = startPositionContainer[0];
        }

        return codewords;
    }

    /**
     * Encodes the parsed segments in turn into the shared list: AUTO segments restart the
     * automatic chain in ASCII, while other modes get their latch (none for ASCII) and one encoder
     * from position 0. The last argument to encode is true only for the final segment; when that
     * segment is empty it is skipped, and then no segment gets true.
     */
    public final void encodeSegments(String text, int[] sizeIdxContainer, ObjectList<Byte> codewords,
                               Dictionary<DataMatrixEncodeMode, EncoderBase> encoders) {
        ObjectList<EncodationModeSpec> segments = SegmentParser.parseSegments(text);
        for (int i = 0; i < segments.size(); ++i) {
            EncodationModeSpec segmentSpec = segments.getItem(i);
            // Empty or null segment data adds no codewords, not even a latch.
            if (StringHelper.isNullOrEmpty(segmentSpec.getData())) {
                continue;
            }
            boolean autoModeOnLastSegment = i == segments.size() - 1;
            if (segmentSpec.getMode() == DataMatrixEncodeMode.AUTO){
                encodeSegmentsInMode(segmentSpec.getData(), sizeIdxContainer, codewords, autoModeOnLastSegment, encoders);
            } else {
                EncoderBase encoder = encoders.get(segmentSpec.getMode());
                if (segments.getItem(i).getMode() != DataMatrixEncodeMode.ASCII){
                    int latch = DataMatrixLatches.modeToLatch(segments.getItem(i).getMode());
                    codewords.add((byte) (latch & 0xFF));
                }
                int[] startPositionContainer = new int[1];
                startPositionContainer[0] = 0;
                encoder.encode(segmentSpec.getData(), sizeIdxContainer, startPositionContainer, codewords, /*autoMode=*/false, autoModeOnLastSegment);
            }
        }
    }

    /**
     * Splits the text into ECI segments and builds the codetext with ECI designators.
     */
    public final String toEciCodetext(String text) {
        // Same steps as the EXTENDED path in encodeHighLevel: ECI split without eciCode, then
        // designators added.
        return buildEciCodetext(EciEncoder.splitEciSegments(text, ECI_SEGMENT_LIMIT));
    }

    /**
     * Joins, for each segment, a designator from eciToCodetext and the segment text as EciEncoder
     * renders it for that ECI. Only the first segment may drop its designator, and only when its
     * ECI is 3; later ECI 3 segments keep theirs. A null rendering means the text does not fit
     * that ECI and raises InvalidCodeException.
     */
    public final String buildEciCodetext(List<EciEncoder.Segment> segments) {
        String result = "";

        for (int i = 0; i < segments.size(); ++i) {
            String eciCodetext = eciToCodetext(segments.get(i).eci);
            if (i == 0 && segments.get(i).eci == 3) {
                eciCodetext = "";
            }

            String encoded = EciEncoder.encodeToString(segments.get(i).eci, segments.get(i).text);
            if (encoded == null) {
                throw new InvalidCodeException(StringHelper.format(
                        "String \"{0}\" cannot be encoded with selected {1} ECI encoding.",
                        segments.get(i).text, segments.get(i).eci));
            }
            result += eciCodetext + encoded;
        }

        return result;
    }

    /**
     * Builds a U+0100 marker followed by one to three chars carrying the ECI number. Below 127
     * that is one char, eci + 1, so 26 gives 27. Below 16383 it is two chars, so 1000 gives 873 /
     * 254 + 128 = 131 and 873 % 254 + 1 = 112. Above that it is three chars, the first from 192
     * up. A negative ECI gives an empty string, meaning no designator.
     */
    public final String eciToCodetext(int eci) {
        if (eci < 0) {
            return "";
        }

        String eciCodetext = "";
        // U+0100 lies just above the single-byte range that checkSingleByteText allows.
        final char ECI_PREFIX = (char) 0x100;

        eciCodetext += ECI_PREFIX;
        if (eci < 127) {
            eciCodetext += (char) (eci + 1);
        } else if (eci < 16383) {
            eciCodetext += (char) (((eci - 127) / 254) + 128);
            eciCodetext += (char) (((eci - 127) % 254) + 1);
        } else {

            eciCodetext += (char) (((eci - 16383) / (254 * 254) + 192));
            eciCodetext += (char) (((eci - 16383) / 254) % 254 + 1);
            eciCodetext += (char) (((eci - 16383) % 254) + 1);
        }

        return eciCodetext;
    }
}
