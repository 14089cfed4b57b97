/*
 * decode chains five steps: an optional transpose for mirrored grids, extractData to strip the
 * pattern modules, readCodewords to walk the data modules, correctErrors for block-wise
 * Reed-Solomon, and DecodeContext to produce text. A null from any step makes the whole result
 * null. decodeSafe wraps decode and also maps runtime exceptions to null. readCodewords and
 * readCorner share a used-module array, so modules taken by corner patterns are skipped by the
 * diagonal walk. The static helpers keep no state between calls.
 */
package com.aspose.barcode.internal.matrix;

import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.internal.codetables.BitMatrix;
import com.aspose.barcode.internal.core2.MemoryStream;
import com.aspose.barcode.internal.datamatrix4.DecodeContext;
import com.aspose.barcode.internal.decoderesult.SizedResult;
import com.aspose.barcode.internal.reedsolomon.ErrorCorrectionDecoder;
import com.aspose.barcode.internal.reedsolomon.GaloisField;
import com.aspose.barcode.internal.t0.SymbolVersion;
import com.aspose.barcode.internal.text.TextBuilder;

/**
 * Decodes the module grid of a Data Matrix ECC 200 symbol, finder border included (solid left
 * column and bottom row, dark modules set): the size comes from SymbolVersion, the codewords are
 * read in the order the encoder places them, corrected block by block with Reed-Solomon and turned
 * into text by DecodeContext.
 */
public class MatrixDecoder {
    /**
     * Returns null for unknown dimensions, failed correction or empty text; otherwise returns the
     * text with the grid size and mirror flag.
     */
    public SizedResult decode(BitMatrix grid, boolean mirrored) {
        if (mirrored) {
            // A mirrored symbol is read as its transpose, with rows and columns swapped.
            grid = transpose(grid);
        }
        // The version is chosen only by the exact height and width.
        SymbolVersion version = SymbolVersion.forDimensions(grid.height, grid.width);
        if (version == null) {
            return null;
        }
        BitMatrix mapping = extractData(grid, version);
        // The version's getWeight gives the number of codewords read.
        int[] codewords = readCodewords(mapping, version.getWeight());
        int[] data = correctErrors(codewords, version);
        if (data == null) {
            return null;
        }
        byte[] bytes = new byte[data.length];
        for (int i = 0; i < data.length; i++) {
            // The cast keeps the low 8 bits, which covers codewords 0–255.
            bytes[i] = (byte) data[i];
        }
        TextBuilder text = new DecodeContext().decode(new MemoryStream(bytes));
        if (text == null || text.length() == 0) {
            return null;
        }
        SizedResult result = new SizedResult(DecodeType.DATA_MATRIX, text.toString());
        // The dimensions recorded are those of the grid after any transpose.
        result.width = grid.width;
        result.height = grid.height;
        result.mirrored = mirrored;
        return result;
    }

    /** The decoded text, or null when the grid does not decode. */
    public static String decodeSafe(BitMatrix grid, boolean mirrored) {
        // Unchecked exceptions from any step, such as an index out of range on a malformed grid,
        // are reported as null too.
        try {
            SizedResult result = new MatrixDecoder().decode(grid, mirrored);
            return result == null ? null : result.text;
        } catch (RuntimeException e) {
            return null;
        }
    }

    public static BitMatrix transpose(BitMatrix grid) {
        BitMatrix result = new BitMatrix(grid.height, grid.width);
        for (int row = 0; row < grid.height; row++) {
            for (int col = 0; col < grid.width; col++) {
                if (grid.get(row, col)) {
                    result.setBit(col, row);
                }
            }
        }
        return result;
    }

    /** Drops the finder and alignment patterns around each data region. */
    public static BitMatrix extractData(BitMatrix grid, SymbolVersion version) {
        int regionRows = version.getDataWidth();
        int regionCols = version.getDataHeight();
        // Each region adds two pattern modules per dimension; for example, grid height 20 with
        // 8-module regions gives 20 / 10 × 8 = 16 mapping rows.
        int rows = grid.height / (regionRows + 2) * regionRows;
        int cols = grid.width / (regionCols + 2) * regionCols;
        BitMatrix mapping = new BitMatrix(cols, rows);
        for (int row = 0; row < rows; row++) {
            // Skips the pattern row before and after each region; for example, mapping row 7 maps
            // to grid row 8, and row 8 maps to grid row 11.
            int gridRow = row / regionRows * (regionRows + 2) + row % regionRows + 1;
            for (int col = 0; col < cols; col++) {
                int gridCol = col / regionCols * (regionCols + 2) + col % regionCols + 1;
                if (grid.get(gridRow, gridCol)) {
                    mapping.setBit(row, col);
                }
            }
        }
        return mapping;
    }

    /** Reads the codewords along the diagonal walk of DataMatrixEncoder.placeCodewords. */
    public static int[] readCodewords(BitMatrix mapping, int count) {
        int rows = mapping.height;
        int cols = mapping.width;
        boolean[][] used = new boolean[rows][cols];
        // as in the encoder, the fixed 2x2 pattern of a grid with four spare modules holds no data
        if (rows * cols % 8 == 4) {
            used[rows - 2][cols - 2] = used[rows - 1][cols - 1] = used[rows - 1][cols - 2] = used[rows - 2][cols - 1] = true;
        }
        int[] result = new int[count];
        int index = 0;
        // The walk starts at row 4, column 0, and alternates between up-right and down-left
        // diagonals.
        int row = 4;
        int col = 0;
        do {
            // At these four trigger positions a corner codeword is read from its own fixed set of
            // eight modules before the diagonal continues.
            if (row == rows && col == 0) {
                result[index++] = readCorner(mapping, used, new int[]{rows - 1, 0, rows - 1, 1, rows - 1, 2, 0, cols - 2, 0, cols - 1, 1, cols - 1, 2, cols - 1, 3, cols - 1});
            } else if (row == rows - 2 && col == 0 && cols % 4 != 0) {
                result[index++] = readCorner(mapping, used, new int[]{rows - 3, 0, rows - 2, 0, rows - 1, 0, 0, cols - 4, 0, cols - 3, 0, cols - 2, 0, cols - 1, 1, cols - 1});
            } else if (row == rows - 2 && col == 0 && cols % 8 == 4) {
                result[index++] = readCorner(mapping, used, new int[]{rows - 3, 0, rows - 2, 0, rows - 1, 0, 0, cols - 2, 0, cols - 1, 1, cols - 1, 2, cols - 1, 3, cols - 1});
            } else if (row == rows + 4 && col == 2 && cols % 8 == 0) {
                result[index++] = readCorner(mapping, used, new int[]{rows - 1, 0, rows - 1, cols - 1, 0, cols - 3, 0, cols - 2, 0, cols - 1, 1, cols - 3, 1, cols - 2, 1, cols - 1});
            }
            // Moves up-right two modules at a time, reading a codeword whose last module is (row,
            // col) when that module is in range and not yet used.
            do {
                if (row < rows && col >= 0 && !used[row][col] && index < count) {
                    result[index++] = readCorner(mapping, used, new int[]{row - 2, col - 2, row - 2, col - 1, row - 1, col - 2, row - 1, col - 1, row - 1, col, row, col - 2, row, col - 1, row, col});
                }
                row -= 2;
                col += 2;
            } while (row >= 0 && col < cols);
            // Steps to the start of the next diagonal, which runs down-left.
            row += 1;
            col += 3;
            do {
                if (row >= 0 && col < cols && !used[row][col] && index < count) {
                    result[index++] = readCorner(mapping, used, new int[]{row - 2, col - 2, row - 2, col - 1, row - 1, col - 2, row - 1, col - 1, row - 1, col, row, col - 2, row, col - 1, row, col});
                }
                row += 2;
                col -= 2;
            } while (row < rows && col >= 0);
            row += 3;
            col += 1;
        } while ((row < rows || col < cols) && index < count);
        return result;
    }

    /** Reads eight modules, most significant bit first, given as row/column pairs. */
    public static int readCorner(BitMatrix mapping, boolean[][] used, int[] positions) {
        int value = 0;
        // Eight row/column pairs make 16 entries; for example, bits 1,0,1,0,0,0,0,1 give 161.
        for (int i = 0; i < 16; i += 2) {
            int row = positions[i];
            int col = positions[i + 1];
            // Positions outside the grid wrap around as in DataMatrixEncoder.placeModule.
            if (row < 0) {
                row += mapping.height;
                // Example: height 10 gives (10 + 4) % 8 = 6, so a wrapped row also moves col by
                // −2.
                col += 4 - ((mapping.height + 4) % 8);
            }
            if (col < 0) {
                col += mapping.width;
                row += 4 - ((mapping.width + 4) % 8);
            }
            // Marking the module lets the diagonal walk skip modules already taken by a corner
            // pattern.
            used[row][col] = true;
            value = (value << 1) | (mapping.get(row, col) ? 1 : 0);
        }
        return value;
    }

    /**
     * Splits the interleaved codewords into their blocks (codeword i belongs to block i modulo the
     * block count, data first, then check codewords), corrects each and joins the data back.
     */
    public static int[] correctErrors(int[] codewords, SymbolVersion version) {
        // Each entry adds getEntryFirst blocks, each holding getEntrySecond data codewords.
        int blocks = 0;
        int dataCount = 0;
        for (int entry = 0; entry < version.getEntryCount(); entry++) {
            blocks += version.getEntryFirst(entry);
            dataCount += version.getEntryFirst(entry) * version.getEntrySecond(entry);
        }
        // Every block carries this many check codewords, as given by getBlockCount.
        int eccCount = version.getBlockCount();
        ErrorCorrectionDecoder decoder = new ErrorCorrectionDecoder(GaloisField.getDataMatrixField());
        int[] data = new int[dataCount];
        for (int block = 0; block < blocks; block++) {
            // Earlier blocks take the extra data codewords; for example, 5 data codewords in 2
            // blocks give 3 and 2.
            int blockData = (dataCount - block + blocks - 1) / blocks;
            int[] word = new int[blockData + eccCount];
            for (int i = 0; i < blockData; i++) {
                word[i] = codewords[block + i * blocks];
            }
            for (int i = 0; i < eccCount; i++) {
                // Check codewords interleave starting from block dataCount % blocks; with 5 data
                // codewords and 2 blocks, block 0 reads 6, 8, … and block 1 reads 5, 7, ….
                word[blockData + i] = codewords[dataCount + (block + blocks - dataCount % blocks) % blocks + i * blocks];
            }
            // A single uncorrectable block fails the whole symbol.
            int[] corrected = decoder.decodeVerified(word, eccCount, eccCount);
            if (corrected == null) {
                return null;
            }
            for (int i = 0; i < blockData; i++) {
                // Corrected data goes back to its interleaved position, so the output keeps the
                // original codeword order.
                data[block + i * blocks] = corrected[i];
            }
        }
        return data;
    }
}
