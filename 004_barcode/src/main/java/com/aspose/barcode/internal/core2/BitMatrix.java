/*
 * Stores a rectangular grid of boolean modules in bits, indexed first by x and then by y; the
 * one-argument constructor makes it square. Height is the outer array's length and width the inner
 * one's. get, getRowCount and getColumnCount give a transposed view of the same array.
 */
package com.aspose.barcode.internal.core2;

public class BitMatrix {
    public BitMatrix(int n) {
        bits = new boolean[n][n];
    }

    public BitMatrix(int i, int j) {
        bits = new boolean[i][j];
    }

    /**
     * The reference is final but the contents are not, so callers may read and write modules
     * through this array directly.
     */
    public final boolean[][] bits;

    public int getHeight() {
        return bits.length;
    }

    public int getWidth() {
        // Reads bits[0], so a matrix created with a zero first dimension throws here instead of
        // returning 0.
        return bits[0].length;
    }

    public void setBit(int x, int y) {
        bits[x][y] = true;
    }

    public void clearBit(int x, int y) {
        bits[x][y] = false;
    }

    public boolean getBit(int x, int y) {
        return bits[x][y];
    }

    public void assignBit(int x, int y, boolean val) {
        bits[x][y] = val;
    }

    public int getBitValue(int x, int y) {
        return getBit(x, y) ? 1 : 0;
    }

    public boolean sameAs(BitMatrix sample) {
        // The size check comes first so that the loop below never indexes past either array.
        if (getHeight() != sample.getHeight() || getWidth() != sample.getWidth())
            return false;

        for (int x = 0; x < getHeight(); x++) {
            for (int y = 0; y < getWidth(); y++) {
                if (getBit(x, y) != sample.getBit(x, y))
                    return false;
            }
        }

        return true;
    }

    /**
     * The module at the given row and column of a matrix filled by assignBit(column, row), as the
     * Aztec grid sampler fills it.
     */
    public boolean get(int row, int column) {
        return bits[column][row];
    }

    public int getRowCount() {
        // Same value as getWidth, and getColumnCount equals getHeight; these match the swapped
        // indices in get.
        return bits[0].length;
    }

    public int getColumnCount() {
        return bits.length;
    }
}
