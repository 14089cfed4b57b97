package com.aspose.barcode.aztec;

/**
 * Lays out a QR Code symbol: finder, separator, timing and alignment patterns, the format and
 * version information, and the masked data bits. Grids are indexed [row].get(column).
 */
final class QrMatrixWriter {

    private QrMatrixWriter() {
    }

    /** Error level bits of the format information for L, M, Q and H */
    private static final int[] levelBits = {1, 0, 3, 2};

    /**
     * Writes the whole symbol into matrix. reserved marks the function modules, which the data
     * bits skip; both grids are cleared first, so the method may run once per mask.
     * @param data interleaved codewords as '0'/'1' characters
     */
    static void fillMatrix(StringBuffer data, int errorLevel, int version, int mask, BitGrid[] matrix, BitGrid[] reserved) {
        final int size = matrix.length;
        for (int row = 0; row < size; row++) {
            matrix[row].clear(false);
            reserved[row].clear(false);
        }

        placeFinder(0, 0, matrix, reserved);
        placeFinder(size - 7, 0, matrix, reserved);
        placeFinder(0, size - 7, matrix, reserved);

        // timing patterns on row 6 and column 6, dark on even positions
        for (int i = 8; i < size - 8; i++) {
            setFunction(6, i, i % 2 == 0, matrix, reserved);
            setFunction(i, 6, i % 2 == 0, matrix, reserved);
        }

        // alignment patterns at every pair of centre positions clear of the finders
        int[] positions = alignmentPositions(version, size);
        for (int i = 0; i < positions.length; i++) {
            for (int j = 0; j < positions.length; j++) {
                if ((i == 0 && j == 0) || (i == 0 && j == positions.length - 1) || (i == positions.length - 1 && j == 0))
                    continue;
                for (int dy = -2; dy <= 2; dy++)
                    for (int dx = -2; dx <= 2; dx++)
                        setFunction(positions[i] + dy, positions[j] + dx,
                                Math.max(Math.abs(dx), Math.abs(dy)) != 1, matrix, reserved);
            }
        }

        // format information: 5 bits, BCH(15,5) check bits, then the fixed mask 0x5412
        int formatData = (levelBits[errorLevel] << 3) | mask;
        int rem = formatData;
        for (int i = 0; i < 10; i++)
            rem = (rem << 1) ^ ((rem >>> 9) * 0x537);
        int format = ((formatData << 10) | rem) ^ 0x5412;
        for (int i = 0; i <= 5; i++)
            setFunction(i, 8, bit(format, i), matrix, reserved);
        setFunction(7, 8, bit(format, 6), matrix, reserved);
        setFunction(8, 8, bit(format, 7), matrix, reserved);
        setFunction(8, 7, bit(format, 8), matrix, reserved);
        for (int i = 9; i < 15; i++)
            setFunction(8, 14 - i, bit(format, i), matrix, reserved);
        for (int i = 0; i < 8; i++)
            setFunction(8, size - 1 - i, bit(format, i), matrix, reserved);
        for (int i = 8; i < 15; i++)
            setFunction(size - 15 + i, 8, bit(format, i), matrix, reserved);
        // the dark module
        setFunction(size - 8, 8, true, matrix, reserved);

        // version information from version 7 on: 6 bits and BCH(18,6) check bits, in two blocks
        if (version >= 7) {
            int vrem = version;
            for (int i = 0; i < 12; i++)
                vrem = (vrem << 1) ^ ((vrem >>> 11) * 0x1F25);
            int versionBits = (version << 12) | vrem;
            for (int i = 0; i < 18; i++) {
                int a = size - 11 + i % 3;
                int b = i / 3;
                setFunction(b, a, bit(versionBits, i), matrix, reserved);
                setFunction(a, b, bit(versionBits, i), matrix, reserved);
            }
        }

        // data bits in two-module columns, zigzagging up and down from the bottom right
        int index = 0;
        boolean upward = true;
        for (int right = size - 1; right >= 1; right -= 2) {
            if (right == 6)
                right = 5;
            for (int vert = 0; vert < size; vert++) {
                int row = upward ? size - 1 - vert : vert;
                for (int j = 0; j < 2; j++) {
                    int col = right - j;
                    if (reserved[row].get(col))
                        continue;
                    boolean dark = index < data.length() && data.charAt(index) == '1';
                    index++;
                    if (masked(mask, row, col))
                        dark = !dark;
                    matrix[row].set(col, dark);
                }
            }
            upward = !upward;
        }
    }

    /**
     * Centre rows and columns of the alignment patterns; none for version 1.
     */
    private static int[] alignmentPositions(int version, int size) {
        if (version == 1)
            return new int[0];
        int count = version / 7 + 2;
        int step = version == 32 ? 26 : (version * 4 + count * 2 + 1) / (count * 2 - 2) * 2;
        int[] result = new int[count];
        result[0] = 6;
        for (int i = count - 1, pos = size - 7; i >= 1; i--, pos -= step)
            result[i] = pos;
        return result;
    }

    /**
     * A 7x7 finder with top-left corner (x, y) and the light separator around it.
     */
    private static void placeFinder(int x, int y, BitGrid[] matrix, BitGrid[] reserved) {
        for (int dy = -1; dy <= 7; dy++) {
            for (int dx = -1; dx <= 7; dx++) {
                int row = y + dy;
                int col = x + dx;
                if (row < 0 || col < 0 || row >= matrix.length || col >= matrix.length)
                    continue;
                boolean dark = dx >= 0 && dx <= 6 && dy >= 0 && dy <= 6
                        && (dx == 0 || dx == 6 || dy == 0 || dy == 6 || (dx >= 2 && dx <= 4 && dy >= 2 && dy <= 4));
                setFunction(row, col, dark, matrix, reserved);
            }
        }
    }

    private static void setFunction(int row, int col, boolean dark, BitGrid[] matrix, BitGrid[] reserved) {
        matrix[row].set(col, dark);
        reserved[row].set(col, true);
    }

    private static boolean bit(int value, int i) {
        return ((value >>> i) & 1) != 0;
    }

    /**
     * The eight data mask conditions, i being the row and j the column.
     */
    private static boolean masked(int mask, int i, int j) {
        switch (mask) {
            case 0: return (i + j) % 2 == 0;
            case 1: return i % 2 == 0;
            case 2: return j % 3 == 0;
            case 3: return (i + j) % 3 == 0;
            case 4: return (i / 2 + j / 3) % 2 == 0;
            case 5: return (i * j) % 2 + (i * j) % 3 == 0;
            case 6: return ((i * j) % 2 + (i * j) % 3) % 2 == 0;
            default: return ((i + j) % 2 + (i * j) % 3) % 2 == 0;
        }
    }
}
