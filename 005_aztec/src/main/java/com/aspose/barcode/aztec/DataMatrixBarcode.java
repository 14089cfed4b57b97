/*
 * Builds a Data Matrix symbol. encode turns the text into data codewords and pads them to the
 * capacity of a symbol chosen from SymbolTables. It appends error codewords, split into
 * interleaved blocks for larger symbols, and passes the full codeword string to drawMatrix.
 * drawMatrix places each codeword's eight bits into a module grid along diagonal sweeps. It then
 * writes the grid row by row into the ByteStore, adding border rows and columns around each data
 * region. The result is kept in encodedData, so later encode calls return at once.
 */
package com.aspose.barcode.aztec;

import java.awt.Color;
import java.awt.Font;
import java.util.ArrayList;

final class DataMatrixBarcode extends MatrixBarcode {
    /**
     * Encoding mode passed to DataMatrixEncoder.encodeText; encode replaces any value other than 6
     * with one detected from the text.
     */
    private int mode = 0;


    DataMatrixBarcode(String barcodeText, Font font, Color foreColor, boolean displayText, int barWidth, int barHeight, int dataMatrixEncodeMode) {
        super(barcodeText, font, foreColor, displayText, barWidth, barHeight, 0);
        this.mode = dataMatrixEncodeMode;
    }


    @Override
    final void encode() {
        int numCodewords;
        if (this.encodedData != null) {
            return;
        }
        this.encodedData = new ByteStore();
        String barcodeText = this.text;
        ByteStore byteStore = this.encodedData;
        // any character outside 7-bit ASCII switches the encoding to mode 6
        if (this.mode != 6) {
            // Text made only of 7-bit characters is encoded in mode 1.
            int detectedMode = 1;
            for (int i = 0; i < barcodeText.length(); i++) {
                char ch1;
                if ((ch1 = barcodeText.charAt(i)) > '\u007F' || ch1 < 0) {
                    detectedMode = 6;
                    break;
                }
            }
            this.mode = detectedMode;
        }
        int currentMode = this.mode;
        boolean gs1Mode = true;
        StringBuffer encodedBuf = DataMatrixEncoder.encodeText(barcodeText, currentMode, 1);
        StringBuffer encodedBuf2 = encodedBuf;
        // symbolInfo columns are used in this file as: 1 data capacity, 2 error codeword count, 3
        // and 4 data region width and height, 5 the key for the region maps, 6 and 7 per-block
        // data and error sizes.
        int symbolIndex = DataMatrixEncoder.selectSymbol(encodedBuf.length(), 1);
        numCodewords = SymbolTables.symbolInfo[symbolIndex][1];
        // The first pad codeword is the fixed value 129, added only when there is room left after
        // the encoded text.
        if (numCodewords > encodedBuf2.length()) {
            encodedBuf2.append('\u0081');
        }
        // remaining capacity is filled with position-dependent pad codewords
        while (numCodewords > encodedBuf2.length()) {
            // With 4 codewords present, currentLength is 5. Then 5*149 % 253 = 239, and adding 130
            // gives 369. That exceeds 254, so 115 is stored.
            int currentLength = encodedBuf2.length() + 1;
            int randomValue = 129;
            if ((randomValue = currentLength * 149 % 253 + 1 + 129) <= 254) {
                encodedBuf2.append((char) randomValue);
                continue;
            }
            encodedBuf2.append((char) (randomValue - 254));
        }
        StringBuffer codewordsBuffer = encodedBuf2;
        // The symbol is selected again from the padded length, and this index drives every table
        // lookup below.
        symbolIndex = DataMatrixEncoder.selectSymbol(encodedBuf2.length(), 1);
        int totalCodewords = SymbolTables.symbolInfo[symbolIndex][1] + SymbolTables.symbolInfo[symbolIndex][2];
        StringBuffer codewords2 = new StringBuffer(totalCodewords);
        codewords2.append(codewordsBuffer);
        StringBuffer allCodewords = codewords2;
        // Index 29 and above use a fixed ten blocks. Smaller symbols divide the data capacity by
        // the block data size, so a capacity twice the block size gives 2 blocks.
        int numBlocks = 10;
        if (symbolIndex < 29) {
            numBlocks = SymbolTables.symbolInfo[symbolIndex][1] / SymbolTables.symbolInfo[symbolIndex][6];
        }
        if (numBlocks == 1) {
            allCodewords.append(DataMatrixEncoder.computeErrorCodewords(codewordsBuffer, SymbolTables.symbolInfo[symbolIndex][2]));
        } else {
            allCodewords.setLength(allCodewords.capacity());
            int[] dataSizes = new int[numBlocks];
            int[] errorSizes = new int[numBlocks];
            int[] startPositions = new int[numBlocks];
            for (int r = 0; r < numBlocks; r++) {
                int dataSize;
                if (symbolIndex < 29) {
                    dataSize = SymbolTables.symbolInfo[symbolIndex][6];
                } else {
                    // With ten blocks, the first eight carry 156 data codewords and the last two
                    // carry 155.
                    dataSize = r + 1 <= 8 ? 156 : 155;
                }
                dataSizes[r] = dataSize;
                errorSizes[r] = SymbolTables.symbolInfo[symbolIndex][7];
                startPositions[r] = 0;
                if (r <= 0) continue;
                startPositions[r] = startPositions[r - 1] + dataSizes[r];
            }
            // gs1Mode stays true only for symbol index 29; every other multi-block symbol takes
            // the in-place branch.
            if (symbolIndex != 29) {
                gs1Mode = false;
            }
            if (gs1Mode) {
                // symbol 29: blocks of different sizes are interleaved codeword by codeword
                ArrayList codeWords = new ArrayList();
                // Block j takes every numBlocks-th data codeword starting at j, then appends its
                // own error codewords.
                for (int j = 0; j < numBlocks; j++) {
                    StringBuffer temp = new StringBuffer(dataSizes[j]);
                    for (int i = j; i < SymbolTables.symbolInfo[symbolIndex][1]; i += numBlocks) {
                        temp.append(codewordsBuffer.charAt(i));
                    }
                    temp.append(DataMatrixEncoder.computeErrorCodewords(temp, errorSizes[j]));
                    codeWords.add(temp);
                }
                StringBuffer tempb = new StringBuffer();
                StringBuffer[] matrix = new StringBuffer[codeWords.size()];
                for (int i = 0; i < matrix.length; i++) {
                    matrix[i] = (StringBuffer) codeWords.get(i);
                }
                // Block 0 has 156 data codewords and the same error count as the others, so its
                // length bounds the rows. Shorter blocks are skipped on the last row by the length
                // check.
                int maxRows = matrix[0].length();
                for (int row = 0; row < maxRows; row++) {
                    for (int column = 0; column < numBlocks; column++) {
                        if (row >= matrix[column].length()) continue;
                        tempb.append(matrix[column].charAt(row));
                    }
                }
                allCodewords = tempb;
            } else {
                // The data codewords stay where they are, because each block reads them out
                // interleaved; only the error codewords are written.
                for (int row = 0; row < numBlocks; row++) {
                    int position;
                    StringBuffer temp = new StringBuffer(dataSizes[row]);
                    for (int i = row; i < SymbolTables.symbolInfo[symbolIndex][1]; i += numBlocks) {
                        temp.append(codewordsBuffer.charAt(i));
                    }
                    char[] ecc = DataMatrixEncoder.computeErrorCodewords(temp, errorSizes[row]);
                    int j = 0;
                    // Error codeword j of block row lands at data capacity + row + j * numBlocks.
                    // With 2 blocks, block 0 fills offsets 0, 2, 4… past the data and block 1
                    // fills offsets 1, 3, 5….
                    for (int i = row; i < errorSizes[row] * numBlocks; i += numBlocks) {
                        position = SymbolTables.symbolInfo[symbolIndex][1] + i;
                        allCodewords.setCharAt(position, ecc[j++]);
                    }
                }
            }
        }
        DataMatrixBarcode.drawMatrix(allCodewords, symbolIndex, byteStore);
    }


    /**
     * Places the codewords into a width by height module grid and writes it, with region borders,
     * into matrix. bitGrids holds each module's value and pos records which modules are already
     * placed. The diagonal sweeps use pos to skip modules that the corner cases have filled.
     */
    private static void drawMatrix(StringBuffer allCodewords, int symbolIndex, ByteStore matrix) {
        int bit;
        int width = SymbolTables.symbolInfo[symbolIndex][3] * DataMatrixEncoder.regionWidths.get(SymbolTables.symbolInfo[symbolIndex][5]);
        int height = SymbolTables.symbolInfo[symbolIndex][4] * DataMatrixEncoder.regionHeights.get(SymbolTables.symbolInfo[symbolIndex][5]);
        BitGrid[] bitGrids = new BitGrid[height];
        BitGrid[] pos = new BitGrid[height];
        for (int i = 0; i < bitGrids.length; ++i) {
            bitGrids[i] = new BitGrid(width);
            pos[i] = new BitGrid(width);
        }
        int codewordIndex = 0;
        // Placement starts at row 4, column 0.
        int row = 4;
        int column = 0;
        while (true) {
            // The corner cases are checked at the start of each outer pass, before the sweeps.
            // Each one places all eight bits of the next codeword at fixed positions along the
            // edges.
            if (row == height && column == 0) {
                DataMatrixBarcode.placeCodeword(height - 1, 0, codewordIndex, 1, height, width, bitGrids, pos, allCodewords);
                DataMatrixBarcode.placeCodeword(height - 1, 1, codewordIndex, 2, height, width, bitGrids, pos, allCodewords);
                DataMatrixBarcode.placeCodeword(height - 1, 2, codewordIndex, 3, height, width, bitGrids, pos, allCodewords);
                DataMatrixBarcode.placeCodeword(0, width - 2, codewordIndex, 4, height, width, bitGrids, pos, allCodewords);
                DataMatrixBarcode.placeCodeword(0, width - 1, codewordIndex, 5, height, width, bitGrids, pos, allCodewords);
                DataMatrixBarcode.placeCodeword(1, width - 1, codewordIndex, 6, height, width, bitGrids, pos, allCodewords);
                DataMatrixBarcode.placeCodeword(2, width - 1, codewordIndex, 7, height, width, bitGrids, pos, allCodewords);
                DataMatrixBarcode.placeCodeword(3, width - 1, codewordIndex, 8, height, width, bitGrids, pos, allCodewords);
                ++codewordIndex;
            }
            if (row == height - 2 && column == 0 && width % 4 != 0) {
                DataMatrixBarcode.placeCodeword(height - 3, 0, codewordIndex, 1, height, width, bitGrids, pos, allCodewords);
                DataMatrixBarcode.placeCodeword(height - 2, 0, codewordIndex, 2, height, width, bitGrids, pos, allCodewords);
                DataMatrixBarcode.placeCodeword(height - 1, 0, codewordIndex, 3, height, width, bitGrids, pos, allCodewords);
                DataMatrixBarcode.placeCodeword(0, width - 4, codewordIndex, 4, height, width, bitGrids, pos, allCodewords);
                DataMatrixBarcode.placeCodeword(0, width - 3, codewordIndex, 5, height, width, bitGrids, pos, allCodewords);
                DataMatrixBarcode.placeCodeword(0, width - 2, codewordIndex, 6, height, width, bitGrids, pos, allCodewords);
                DataMatrixBarcode.placeCodeword(0, width - 1, codewordIndex, 7, height, width, bitGrids, pos, allCodewords);
                DataMatrixBarcode.placeCodeword(1, width - 1, codewordIndex, 8, height, width, bitGrids, pos, allCodewords);
                ++codewordIndex;
            }
            if (row == height - 2 && column == 0 && width % 8 == 4) {
                DataMatrixBarcode.placeCodeword(height - 3, 0, codewordIndex, 1, height, width, bitGrids, pos, allCodewords);
                DataMatrixBarcode.placeCodeword(height - 2, 0, codewordIndex, 2, height, width, bitGrids, pos, allCodewords);
                DataMatrixBarcode.placeCodeword(height - 1, 0, codewordIndex, 3, height, width, bitGrids, pos, allCodewords);
                DataMatrixBarcode.placeCodeword(0, width - 2, codewordIndex, 4, height, width, bitGrids, pos, allCodewords);
                DataMatrixBarcode.placeCodeword(0, width - 1, codewordIndex, 5, height, width, bitGrids, pos, allCodewords);
                DataMatrixBarcode.placeCodeword(1, width - 1, codewordIndex, 6, height, width, bitGrids, pos, allCodewords);
                DataMatrixBarcode.placeCodeword(2, width - 1, codewordIndex, 7, height, width, bitGrids, pos, allCodewords);
                DataMatrixBarcode.placeCodeword(3, width - 1, codewordIndex, 8, height, width, bitGrids, pos, allCodewords);
                ++codewordIndex;
            }
            if (row == height + 4 && column == 2 && width % 8 == 0) {
                DataMatrixBarcode.placeCodeword(height - 1, 0, codewordIndex, 1, height, width, bitGrids, pos, allCodewords);
                DataMatrixBarcode.placeCodeword(height - 1, width - 1, codewordIndex, 2, height, width, bitGrids, pos, allCodewords);
                DataMatrixBarcode.placeCodeword(0, width - 3, codewordIndex, 3, height, width, bitGrids, pos, allCodewords);
                DataMatrixBarcode.placeCodeword(0, width - 2, codewordIndex, 4, height, width, bitGrids, pos, allCodewords);
                DataMatrixBarcode.placeCodeword(0, width - 1, codewordIndex, 5, height, width, bitGrids, pos, allCodewords);
                DataMatrixBarcode.placeCodeword(1, width - 3, codewordIndex, 6, height, width, bitGrids, pos, allCodewords);
                DataMatrixBarcode.placeCodeword(1, width - 2, codewordIndex, 7, height, width, bitGrids, pos, allCodewords);
                DataMatrixBarcode.placeCodeword(1, width - 1, codewordIndex, 8, height, width, bitGrids, pos, allCodewords);
                ++codewordIndex;
            }
            // sweep diagonally up and to the right
            do {
                // Places the eight bits of one codeword in columns column-2 to column of rows
                // row-1 and row, plus two modules of row-2, with (row, column) as bit 8. An
                // already placed anchor is skipped without using a codeword.
                if (row < height && column >= 0 && !pos[row].isSet(column)) {
                    DataMatrixBarcode.placeCodeword(row - 2, column - 2, codewordIndex, 1, height, width, bitGrids, pos, allCodewords);
                    DataMatrixBarcode.placeCodeword(row - 2, column - 1, codewordIndex, 2, height, width, bitGrids, pos, allCodewords);
                    DataMatrixBarcode.placeCodeword(row - 1, column - 2, codewordIndex, 3, height, width, bitGrids, pos, allCodewords);
                    DataMatrixBarcode.placeCodeword(row - 1, column - 1, codewordIndex, 4, height, width, bitGrids, pos, allCodewords);
                    DataMatrixBarcode.placeCodeword(row - 1, column, codewordIndex, 5, height, width, bitGrids, pos, allCodewords);
                    DataMatrixBarcode.placeCodeword(row, column - 2, codewordIndex, 6, height, width, bitGrids, pos, allCodewords);
                    DataMatrixBarcode.placeCodeword(row, column - 1, codewordIndex, 7, height, width, bitGrids, pos, allCodewords);
                    DataMatrixBarcode.placeCodeword(row, column, codewordIndex, 8, height, width, bitGrids, pos, allCodewords);
                    ++codewordIndex;
                }
                row -= 2;
                column += 2;
            } while (row >= 0 && column < width);
            // Moves from the last upward position to the start of the downward sweep: one row down
            // and three columns right.
            ++row;
            column += 3;
            // sweep diagonally down and to the left
            do {
                if (row >= 0 && column < width && !pos[row].isSet(column)) {
                    DataMatrixBarcode.placeCodeword(row - 2, column - 2, codewordIndex, 1, height, width, bitGrids, pos, allCodewords);
                    DataMatrixBarcode.placeCodeword(row - 2, column - 1, codewordIndex, 2, height, width, bitGrids, pos, allCodewords);
                    DataMatrixBarcode.placeCodeword(row - 1, column - 2, codewordIndex, 3, height, width, bitGrids, pos, allCodewords);
                    DataMatrixBarcode.placeCodeword(row - 1, column - 1, codewordIndex, 4, height, width, bitGrids, pos, allCodewords);
                    DataMatrixBarcode.placeCodeword(row - 1, column, codewordIndex, 5, height, width, bitGrids, pos, allCodewords);
                    DataMatrixBarcode.placeCodeword(row, column - 2, codewordIndex, 6, height, width, bitGrids, pos, allCodewords);
                    DataMatrixBarcode.placeCodeword(row, column - 1, codewordIndex, 7, height, width, bitGrids, pos, allCodewords);
                    DataMatrixBarcode.placeCodeword(row, column, codewordIndex, 8, height, width, bitGrids, pos, allCodewords);
                    ++codewordIndex;
                }
                row += 2;
                column -= 2;
            } while (row < height && column >= 0);
            // Moves three rows down and one column right before the next upward sweep. The loop
            // ends only when row >= height and column >= width both hold.
            row += 3;
            ++column;
            if (row < height) continue;
            if (column < width) continue;
            break;
        }
        // When the sweeps leave the bottom-right module unplaced, that module and the one
        // diagonally up and left of it are set.
        if (!pos[height - 1].isSet(width - 1)) {
            DataMatrixBarcode.setModule(width - 1, height - 1, true, bitGrids, pos);
            DataMatrixBarcode.setModule(width - 2, height - 2, true, bitGrids, pos);
        }
        StringBuffer display = new StringBuffer();
        for (int m = 0; m < height; ++m) {
            for (int n = 0; n < width; ++n) {
                // bitGrids is indexed as [row].isSet(column) here, as in the rest of the method.
                if (bitGrids[m].isSet(n)) {
                    display.append('1');
                    continue;
                }
                display.append('0');
            }
            display.append('+');
        }
        int dataRegionHeight = SymbolTables.symbolInfo[symbolIndex][4];
        int dataRegionWidth = SymbolTables.symbolInfo[symbolIndex][3];
        // Each horizontal region adds two border modules, one written before and one after each
        // region in the row loop below.
        int symbolWidth = width + (DataMatrixEncoder.regionWidths.get(SymbolTables.symbolInfo[symbolIndex][5]) << 1);
        for (int y = 0; y < height; ++y) {
            // A region's first row is preceded by an alternating 1/5 row spanning symbolWidth;
            // byte 7 is appended after each written row.
            if (y % dataRegionHeight == 0) {
                for (int x = 0; x < symbolWidth; ++x) {
                    bit = x % 2 == 0 ? 1 : 5;
                    matrix.appendByte((byte)bit);
                }
                matrix.appendByte((byte)7);
            }
            for (int x = 0; x < width; ++x) {
                // Within a row, each region gets a 1 on its left and, on its right, 1 when y is
                // even and 5 when it is odd.
                if (x % dataRegionWidth == 0) {
                    matrix.appendByte((byte)1);
                }
                bit = bitGrids[y].isSet(x) ? 1 : 5;
                matrix.appendByte((byte)bit);
                if (x % dataRegionWidth == dataRegionWidth - 1) {
                    bit = y % 2 == 0 ? 1 : 5;
                    matrix.appendByte((byte)bit);
                }
            }
            matrix.appendByte((byte)7);
            // After a region's last row a row of all 1s is written. With region height 8, rows 0
            // and 8 get the alternating row above them, and rows 7 and 15 get the solid row below.
            if (y % dataRegionHeight != dataRegionHeight - 1) continue;
            for (int x = 0; x < symbolWidth; ++x) {
                bit = 1;
                matrix.appendByte((byte)bit);
            }
            matrix.appendByte((byte)7);
        }
    }


    /**
     * Sets one module to bit (8 - bitMask) of codeword number codeword, so bitMask 1 reads 0x80
     * and bitMask 8 the lowest bit. The position is wrapped first.
     */
    private static void placeCodeword(int row, int col, int codeword, int bitMask, int symbolHeight, int symbolWidth, BitGrid[] bitGrids, BitGrid[] placed, StringBuffer allCodewords) {
        // positions outside the symbol wrap around to the opposite edge
        if (row < 0) {
            // A row wrap shifts the column too. For height 10, row -1 becomes 9 and col changes by
            // 4 - (14 % 8) = -2; a column driven negative here is wrapped by the next check.
            row += symbolHeight;
            col += 4 - (symbolHeight + 4) % 8;
        }
        if (col < 0) {
            col += symbolWidth;
            row += 4 - (symbolWidth + 4) % 8;
        }
        char cData = allCodewords.charAt(codeword);
        boolean isSet = false;
        char b = cData;
        if ((cData & 1 << 8 - bitMask) != 0) {
            isSet = true;
        }
        DataMatrixBarcode.setModule(col, row, isSet, bitGrids, placed);
    }


    /**
     * x is the column and y the row; marking placed lets the sweeps in drawMatrix skip this
     * module.
     */
    private static void setModule(int x, int y, boolean isSet, BitGrid[] bitGrids, BitGrid[] placed) {
        bitGrids[y].set(x, isSet);
        placed[y].set(x, true);
    }
}
