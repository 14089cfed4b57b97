package com.aspose.barcode;

/**
 * Data Matrix (ECC 200). The text becomes data codewords (ASCII encodation, or base 256 for
 * DataMatrixEncodeMode.Full), padded to the smallest square symbol that holds them, or to the
 * size that rows and columns name; Reed-Solomon codewords over GF(256) with polynomial 301 follow,
 * interleaved by block, and the codeword bits are placed in the data regions inside their finder
 * and clock patterns. The bar pattern has one line of '1' (dark) and '0' per module row. In the GS1
 * subclass the character U+00E8 stands for FNC1.
 */
class DataMatrixBase extends BarCodeRenderer {
    /**
     * Symbol rows, columns, data region rows and columns, data codewords, error codewords and
     * interleaved blocks, in the order of growing capacity.
     */
    private static final int[][] symbols = new int[][]{
            {10, 10, 8, 8, 3, 5, 1}, {12, 12, 10, 10, 5, 7, 1}, {8, 18, 6, 16, 5, 7, 1},
            {14, 14, 12, 12, 8, 10, 1}, {8, 32, 6, 14, 10, 11, 1}, {16, 16, 14, 14, 12, 12, 1},
            {12, 26, 10, 24, 16, 14, 1}, {18, 18, 16, 16, 18, 14, 1}, {20, 20, 18, 18, 22, 18, 1},
            {12, 36, 10, 16, 22, 18, 1}, {22, 22, 20, 20, 30, 20, 1}, {16, 36, 14, 16, 32, 24, 1},
            {24, 24, 22, 22, 36, 24, 1}, {26, 26, 24, 24, 44, 28, 1}, {16, 48, 14, 22, 49, 28, 1},
            {32, 32, 14, 14, 62, 36, 1}, {36, 36, 16, 16, 86, 42, 1}, {40, 40, 18, 18, 114, 48, 1},
            {44, 44, 20, 20, 144, 56, 1}, {48, 48, 22, 22, 174, 68, 1}, {52, 52, 24, 24, 204, 84, 2},
            {64, 64, 14, 14, 280, 112, 2}, {72, 72, 16, 16, 368, 144, 4}, {80, 80, 18, 18, 456, 192, 4},
            {88, 88, 20, 20, 576, 224, 4}, {96, 96, 22, 22, 696, 272, 4}, {104, 104, 24, 24, 816, 336, 6},
            {120, 120, 18, 18, 1050, 408, 6}, {132, 132, 20, 20, 1304, 496, 8}, {144, 144, 22, 22, 1558, 620, 10}
    };

    private static final char FNC1 = '\u00e8';

    private int[] bits;
    private int mappingRows;
    private int mappingColumns;

    DataMatrixBase(BarCodeBuilder builder) {
        super(builder);
    }

    @Override
    void calculateBarHeight() {
        // Rows are one module high, so the modules stay square.
        getLayout().setBarHeight(getLayout().getXDimension());
    }

    /** The encodations carry bytes, so a character above U+00FF can't be encoded. */
    void validateInput(String text) {
        for (int i = 0; i < text.length(); i++) {
            if (text.charAt(i) > 0xFF) {
                throw new BarCodeException(getInvalidCodeTextMessage());
            }
        }
    }

    /** 001's GS1 DataMatrix renderer checks its text under this name. */
    void validateCodeText(String text) {
        validateInput(text);
    }

    @Override
    String encode(String text) {
        setBaseText(text);
        validateInput(text);
        int[] data = getDataMatrixEncodeMode() == DataMatrixEncodeMode.Full ? encodeBase256(text) : encodeAscii(text);

        int[] symbol = null;
        for (int i = 0; i < symbols.length && symbol == null; i++) {
            boolean sized = getRows() > 0 && getColumns() > 0;
            boolean wanted = sized ? symbols[i][0] == getRows() && symbols[i][1] == getColumns() : symbols[i][0] == symbols[i][1];
            if (wanted && symbols[i][4] >= data.length) {
                symbol = symbols[i];
            }
        }
        if (symbol == null) {
            throw new BarCodeException("Data too long for a Data Matrix symbol.");
        }

        int[] codewords = addErrorCorrection(pad(data, symbol[4]), symbol[5], symbol[6]);
        int verticalRegions = (symbol[0]) / (symbol[2] + 2);
        int horizontalRegions = (symbol[1]) / (symbol[3] + 2);
        place(codewords, symbol[2] * verticalRegions, symbol[3] * horizontalRegions);

        StringBuilder pattern = new StringBuilder();
        for (int row = 0; row < symbol[0]; row++) {
            int regionRow = row % (symbol[2] + 2);
            for (int col = 0; col < symbol[1]; col++) {
                int regionCol = col % (symbol[3] + 2);
                boolean dark;
                if (regionRow == symbol[2] + 1 || regionCol == 0) {
                    // solid finder: bottom row and left column of every region
                    dark = true;
                } else if (regionRow == 0) {
                    dark = regionCol % 2 == 0;
                } else if (regionCol == symbol[3] + 1) {
                    dark = regionRow % 2 == 1;
                } else {
                    int mappingRow = row / (symbol[2] + 2) * symbol[2] + regionRow - 1;
                    int mappingCol = col / (symbol[3] + 2) * symbol[3] + regionCol - 1;
                    dark = bits[mappingRow * mappingColumns + mappingCol] == 1;
                }
                pattern.append(dark ? '1' : '0');
            }
            pattern.append('\n');
        }
        return pattern.toString();
    }

    /** Digit pairs take one codeword (130 + value), other bytes value + 1, bytes above 127 an upper shift first. */
    private int[] encodeAscii(String text) {
        int[] result = new int[text.length() * 2];
        int count = 0;
        boolean gs1 = this instanceof Gs1DataMatrixEncoder;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (isDigit(c) && i + 1 < text.length() && isDigit(text.charAt(i + 1))) {
                result[count++] = 130 + (c - '0') * 10 + (text.charAt(++i) - '0');
            } else if (gs1 && c == FNC1) {
                result[count++] = 232;
            } else if (c > 127) {
                result[count++] = 235;
                result[count++] = c - 127;
            } else {
                result[count++] = c + 1;
            }
        }
        int[] trimmed = new int[count];
        System.arraycopy(result, 0, trimmed, 0, count);
        return trimmed;
    }

    /** Latch 231, the length (one byte up to 249, else two), the bytes; all after the latch in the 255-state randomising. */
    private static int[] encodeBase256(String text) {
        int length = text.length();
        int header = length <= 249 ? 1 : 2;
        int[] result = new int[1 + header + length];
        result[0] = 231;
        if (header == 1) {
            result[1] = length;
        } else {
            result[1] = length / 250 + 249;
            result[2] = length % 250;
        }
        for (int i = 0; i < length; i++) {
            result[1 + header + i] = text.charAt(i);
        }
        for (int i = 1; i < result.length; i++) {
            int pseudoRandom = ((149 * (i + 1)) % 255) + 1;
            result[i] = (result[i] + pseudoRandom) % 256;
        }
        return result;
    }

    /** The first pad is 129, the next ones 129 randomised by their position (253-state). */
    private static int[] pad(int[] data, int capacity) {
        int[] result = new int[capacity];
        System.arraycopy(data, 0, result, 0, data.length);
        for (int i = data.length; i < capacity; i++) {
            if (i == data.length) {
                result[i] = 129;
            } else {
                int value = 129 + ((149 * (i + 1)) % 253) + 1;
                result[i] = value <= 254 ? value : value - 254;
            }
        }
        return result;
    }

    /** Codeword k of the data belongs to block k mod blocks, and so does error codeword k. */
    private static int[] addErrorCorrection(int[] data, int errorCount, int blocks) {
        int[] result = new int[data.length + errorCount];
        System.arraycopy(data, 0, result, 0, data.length);
        int errorsPerBlock = errorCount / blocks;
        GaloisField field = GaloisField.field301;
        Polynomial generator = new Polynomial(field, new int[]{1});
        for (int i = 1; i <= errorsPerBlock; i++) {
            generator = generator.multiply(new Polynomial(field, new int[]{1, field.exp(i)}));
        }
        for (int block = 0; block < blocks; block++) {
            int blockLength = (data.length - block + blocks - 1) / blocks;
            int[] blockData = new int[blockLength];
            for (int k = 0; k < blockLength; k++) {
                blockData[k] = data[block + k * blocks];
            }
            Polynomial dividend = new Polynomial(field, blockData).multiplyByMonomial(errorsPerBlock, 1);
            int[] remainder = dividend.divideAndRemainder(generator)[1].getCoefficients();
            // In the 144x144 symbol (10 blocks) the error codewords of block b take the interleave
            // slot of block b + 2.
            int slot = blocks == 10 ? (block + 2) % blocks : block;
            // The remainder drops leading zero terms; they are the first error codewords.
            for (int k = 0; k < errorsPerBlock; k++) {
                int index = k - (errorsPerBlock - remainder.length);
                result[data.length + slot + k * blocks] = index >= 0 ? remainder[index] : 0;
            }
        }
        return result;
    }

    /** The standard ECC 200 placement of codeword bits in the mapping matrix, corner cases included. */
    private void place(int[] codewords, int rows, int columns) {
        mappingRows = rows;
        mappingColumns = columns;
        bits = new int[rows * columns];
        java.util.Arrays.fill(bits, -1);
        int position = 0;
        int row = 4;
        int col = 0;
        do {
            if (row == rows && col == 0) {
                corner(codewords, position++, new int[]{rows - 1, 0, rows - 1, 1, rows - 1, 2, 0, columns - 2, 0, columns - 1, 1, columns - 1, 2, columns - 1, 3, columns - 1});
            }
            if (row == rows - 2 && col == 0 && columns % 4 != 0) {
                corner(codewords, position++, new int[]{rows - 3, 0, rows - 2, 0, rows - 1, 0, 0, columns - 4, 0, columns - 3, 0, columns - 2, 0, columns - 1, 1, columns - 1});
            }
            if (row == rows - 2 && col == 0 && columns % 8 == 4) {
                corner(codewords, position++, new int[]{rows - 3, 0, rows - 2, 0, rows - 1, 0, 0, columns - 2, 0, columns - 1, 1, columns - 1, 2, columns - 1, 3, columns - 1});
            }
            if (row == rows + 4 && col == 2 && columns % 8 == 0) {
                corner(codewords, position++, new int[]{rows - 1, 0, rows - 1, columns - 1, 0, columns - 3, 0, columns - 2, 0, columns - 1, 1, columns - 3, 1, columns - 2, 1, columns - 1});
            }
            do {
                if (row < rows && col >= 0 && bits[row * columns + col] < 0) {
                    utah(codewords, position++, row, col);
                }
                row -= 2;
                col += 2;
            } while (row >= 0 && col < columns);
            row++;
            col += 3;
            do {
                if (row >= 0 && col < columns && bits[row * columns + col] < 0) {
                    utah(codewords, position++, row, col);
                }
                row += 2;
                col -= 2;
            } while (row < rows && col >= 0);
            row += 3;
            col++;
        } while (row < rows || col < columns);
        // An unfilled lower right corner gets its fixed pattern.
        if (bits[rows * columns - 1] < 0) {
            bits[rows * columns - 1] = 1;
            bits[(rows - 1) * columns - 2] = 1;
            bits[(rows - 1) * columns - 1] = 0;
            bits[rows * columns - 2] = 0;
        }
    }

    private void utah(int[] codewords, int position, int row, int col) {
        module(codewords, position, row - 2, col - 2, 1);
        module(codewords, position, row - 2, col - 1, 2);
        module(codewords, position, row - 1, col - 2, 3);
        module(codewords, position, row - 1, col - 1, 4);
        module(codewords, position, row - 1, col, 5);
        module(codewords, position, row, col - 2, 6);
        module(codewords, position, row, col - 1, 7);
        module(codewords, position, row, col, 8);
    }

    private void corner(int[] codewords, int position, int[] cells) {
        for (int bit = 1; bit <= 8; bit++) {
            module(codewords, position, cells[2 * bit - 2], cells[2 * bit - 1], bit);
        }
    }

    // Bit 1 is the codeword's most significant bit; cells off the edge wrap round.
    private void module(int[] codewords, int position, int row, int col, int bit) {
        if (row < 0) {
            row += mappingRows;
            col += 4 - ((mappingRows + 4) % 8);
        }
        if (col < 0) {
            col += mappingColumns;
            row += 4 - ((mappingColumns + 4) % 8);
        }
        bits[row * mappingColumns + col] = (codewords[position] >> (8 - bit)) & 1;
    }

    private static boolean isDigit(char c) {
        return c >= '0' && c <= '9';
    }
}
