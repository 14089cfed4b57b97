/*
 * Tests whether a binarized module grid, held as a ByteBitmap or a BitMatrix, is plausible. The
 * grid's size must match some SymbolVersion and its share of nonzero pixels must stay within
 * bounds. Most pixels along the left column and bottom row must be nonzero, and the top row and
 * right column must mostly alternate. Both entry checks run these tests in a fixed order and
 * return false at the first failure. The remaining methods convert between BitMatrix, addressed
 * (row, col), and ByteBitmap, addressed (col, row), or invert a bitmap into 0 and 1 values.
 */
package com.aspose.barcode.internal.detector;

import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.codetables.BitMatrix;
import com.aspose.barcode.internal.tuples.Pair2;
import com.aspose.barcode.internal.t0.SymbolVersion;

public class MatrixChecks {
    public static boolean isMatrixValid(ByteBitmap bmp) {
        // Any failed check returns false at once; the size check comes first and, unlike the one
        // in isMatrixConsistent, also accepts the transposed size.
        if (!hasTimingPattern(bmp))
            return false;
        if (!hasBalancedRatio(bmp))
            return false;
        if (!hasDominantEdge(bmp))
            return false;
        if (!hasAlternatingRatio(bmp))
            return false;
        return true;
    }

    /**
     * This differs from isMatrixValid only in its first check, which does not try the transposed
     * size.
     */
    public static boolean isMatrixConsistent(ByteBitmap bmp) {
        if (!hasFinderPattern(bmp))
            return false;
        if (!hasBalancedRatio(bmp))
            return false;
        if (!hasDominantEdge(bmp))
            return false;
        if (!hasAlternatingRatio(bmp))
            return false;
        return true;
    }

    /**
     * Only the dimensions are checked: the bitmap passes if any SymbolVersion fits height by width.
     */
    public static boolean hasFinderPattern(ByteBitmap bmp) {
        SymbolVersion symbolSize = SymbolVersion.forDimensions(bmp.height, bmp.width);
        if (symbolSize == null)
            return false;

        return true;
    }

    public static boolean hasTimingPattern(ByteBitmap bmp) {
        // Height by width is tried first, then width by height.
        SymbolVersion symbolVersion = SymbolVersion.forDimensions(bmp.height, bmp.width);
        if (symbolVersion == null)
            symbolVersion = SymbolVersion.forDimensions(bmp.width, bmp.height);
        if (symbolVersion == null)
            return false;

        return true;
    }

    public static boolean hasBalancedRatio(ByteBitmap bmp) {
        Pair2<Integer, Integer> bw = countBlackWhite(bmp);
        int total = bw.first + bw.second;
        double blackRatio = (double) bw.first / total;
        // Passes when the share of nonzero pixels is from 0.3 to 0.8 inclusive, for example 45 of
        // 100; an empty bitmap gives 0/0, which is NaN and fails.
        if (0.3 <= blackRatio && blackRatio <= 0.8)
            return true;

        return false;
    }

    public static Pair2<Integer, Integer> countBlackWhite(ByteBitmap bmp) {
        int black = 0;
        int white = 0;
        for (int row = 0; row < bmp.height; row++) {
            for (int col = 0; col < bmp.width; col++) {
                if ((bmp.getPixel(col, row) & 0xFF) != 0)
                    black += 1;
                else
                    white += 1;
            }
        }

        return new Pair2<>(black, white);
    }

    public static boolean hasDominantEdge(ByteBitmap bmp) {
        Pair2<Integer, Integer> bw = countEdgePixels(bmp);
        int total = bw.first + bw.second;
        double edgeRatio = (double) bw.first / total;
        // At least 70% of the left-column and bottom-row pixels must be nonzero; a 10 by 10 bitmap
        // has 19 such pixels, so 14 pass (0.74) and 13 fail (0.68).
        if (0.7 <= edgeRatio)
            return true;

        return false;
    }

    // counts set pixels along the left column and the bottom row
    public static Pair2<Integer, Integer> countEdgePixels(ByteBitmap bmp) {
        int black = 0;
        int white = 0;
        for (int row = 0; row < bmp.height; row++) {
            if ((bmp.getPixel(0, row) & 0xFF) != 0)
                black += 1;
            else
                white += 1;
        }
        // Starting at column 1 stops the bottom-left pixel, already counted with the left column,
        // from being counted twice.
        for (int col = 1; col < bmp.width; col++) {
            if ((bmp.getPixel(col, bmp.height - 1) & 0xFF) != 0)
                black += 1;
            else
                white += 1;
        }

        return new Pair2<>(black, white);
    }

    public static boolean hasAlternatingRatio(ByteBitmap bmp) {
        Pair2<Integer, Integer> pair = countAlternatingPixels(bmp);
        // The total is zero only for a bitmap with no columns and at most one row, which is
        // rejected here before any division.
        if (pair.second == 0)
            return false;
        double blackRatio = (double) pair.first / pair.second;
        if (0.7 <= blackRatio)
            return true;

        return false;
    }

    // counts pixels matching an alternating pattern along the top row and the right column
    public static Pair2<Integer, Integer> countAlternatingPixels(ByteBitmap bmp) {
        int count = 0;
        int totalCount = 0;
        // In the top row, even columns should be nonzero and odd columns zero.
        for (int col = 0; col < bmp.width; col++) {
            totalCount += 1;
            byte val = bmp.getPixel(col, 0);
            if (col % 2 == 0 && (val & 0xFF) != 0)
                count += 1;
            if (col % 2 != 0 && (val & 0xFF) == 0)
                count += 1;
        }
        // The right column is walked from its bottom pixel up to row 1, skipping the top-right
        // pixel counted above, and even steps should be nonzero; a 10 by 10 bitmap makes 10 + 9 =
        // 19 checks.
        for (int row = 0; row < bmp.height - 1; row++) {
            totalCount += 1;
            byte val = bmp.getPixel(bmp.width - 1, bmp.height - 1 - row);
            if (row % 2 == 0 && (val & 0xFF) != 0)
                count += 1;
            if (row % 2 != 0 && (val & 0xFF) == 0)
                count += 1;
        }

        return new Pair2<>(count, totalCount);
    }

    public static ByteBitmap invertMatrix(ByteBitmap bmp) {
        ByteBitmap inverted = new ByteBitmap(bmp.width, bmp.height);
        for (int row = 0; row < inverted.height; row++) {
            for (int col = 0; col < inverted.width; col++) {
                int val = bmp.getPixel(col, row) & 0xFF;
                // Zero becomes 1 and any nonzero value becomes 0, so the result holds only 0 and
                // 1.
                if (val == 0)
                    inverted.setPixel(col, row, (byte) 1);
                else
                    inverted.setPixel(col, row, (byte) 0);
            }
        }

        return inverted;
    }

    public static BitMatrix toBitGrid(ByteBitmap bmp) {
        BitMatrix grid = new BitMatrix(bmp.width, bmp.height);
        for (int row = 0; row < bmp.height; row++) {
            for (int col = 0; col < bmp.width; col++) {
                // BitMatrix takes (row, col) while ByteBitmap pixels are read as (col, row).
                if ((bmp.getPixel(col, row) & 0xFF) != 0)
                    grid.setBit(row, col);
                else
                    grid.clearBit(row, col);
            }
        }

        return grid;
    }

    public static ByteBitmap fromBitGrid(BitMatrix bitmap) {
        ByteBitmap grid = new ByteBitmap(bitmap.getWidth(), bitmap.getHeight());
        for (int row = 0; row < bitmap.getHeight(); row++) {
            for (int col = 0; col < bitmap.getWidth(); col++) {
                // Each pixel is cleared first and set only for a true bit, so the output holds
                // only 0 and 1.
                grid.setPixel(col, row, (byte) 0);
                if (bitmap.get(row, col))
                    grid.setPixel(col, row, (byte) 1);
            }
        }

        return grid;
    }

    public static boolean isBitGridValid(BitMatrix bitMatrix) {
        // Both BitMatrix checks convert to a ByteBitmap first and run the ByteBitmap checks on it.
        return isMatrixValid(fromBitGrid(bitMatrix));
    }

    public static boolean isBitGridConsistent(BitMatrix bitMatrix) {
        return isMatrixConsistent(fromBitGrid(bitMatrix));
    }
}
