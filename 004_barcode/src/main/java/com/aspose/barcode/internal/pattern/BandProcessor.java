/*
 * Measures local contrast in an 8-bit single-channel image and sums it per square cell, as one
 * task of a parallel loop. Each task takes its own range of band rows, compares every interior
 * pixel with its eight neighbours along four directions, and adds the strongest contrast plus four
 * directional excess values into five shared float arrays. The caller sets every field before the
 * loop runs.
 */
package com.aspose.barcode.internal.pattern;

import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.cancellation.AbortCheck;
import com.aspose.barcode.internal.core.MathUtil;
import com.aspose.barcode.internal.math.NumberUtil;
import com.aspose.barcode.internal.parallel.LoopState;
import com.aspose.barcode.internal.parallel.ParallelTask;

public class BandProcessor implements ParallelTask {

    public float threshold;

    public float[] redSums;

    public float[] greenSums;

    public float[] blueSums;

    public float[] alphaSums;

    public int bandSize;

    public int stride;

    public int rowCount;

    public float[] lumaSums;

    public ByteBitmap image;

    public AbortCheck abortCheck;

    @Override
    public void run(LoopState loopState) {
        byte[] pixels = image.pixels;
        int lastColumn = image.width - 1;
        // rowCount counts band rows. With rowCount 10, 2 tasks and bandSize 8, task 0 covers pixel
        // rows up to 40 and task 1 starts at 40. Each boundary is a multiple of bandSize, so no
        // two tasks write the same cell.
        double rowsPerTask = (double) rowCount / loopState.count;
        int startRow = NumberUtil.castToInt32(Double.valueOf(rowsPerTask * loopState.index), 14) * bandSize;
        int endRow = NumberUtil.castToInt32(Double.valueOf(rowsPerTask * (loopState.index + 1)), 14) * bandSize;
        // The last task runs to the final row, so rows left over by the division are still
        // covered.
        if (loopState.index == loopState.count - 1) {
            endRow = -1 + image.height;
        }
        // The outer rows and columns are skipped because each pixel needs all eight neighbours.
        for (int y = MathUtil.max(startRow, 1); y < MathUtil.min(endRow, -1 + image.height); ++y) {
            // This is checked once per row, and an early return leaves the sums partly
            // accumulated.
            if (this.abortCheck.shouldAbort(true)) {
                return;
            }
            for (int x = 1; x < lastColumn; ++x) {
                int above = image.width * (y - 1) + x;
                int current = image.width * y + x;
                int below = image.width * (y + 1) + x;
                int upLeft = (0xFF & pixels[above - 1]);
                int up = (0xFF & pixels[above]);
                int upRight = (0xFF & pixels[above + 1]);
                int left = (0xFF & pixels[current - 1]);
                int center = (0xFF & pixels[current]);
                int right = (0xFF & pixels[current + 1]);
                int downLeft = (0xFF & pixels[below - 1]);
                int down = (0xFF & pixels[below]);
                int downRight = (0xFF & pixels[below + 1]);
                // sums of absolute differences to the center along the four directions
                int vertical = (up > center ? up - center : center - up)
                        + (down > center ? down - center : center - down);
                int antiDiagonal = (upRight > center ? upRight - center : center - upRight)
                        + (downLeft > center ? downLeft - center : center - downLeft);
                int horizontal = (left > center ? left - center : center - left)
                        + (right > center ? right - center : center - right);
                int diagonal = (upLeft > center ? upLeft - center : center - upLeft)
                        + (downRight > center ? downRight - center : center - downRight);
                int edge = vertical < antiDiagonal ? antiDiagonal : vertical;
                if (edge < horizontal) {
                    edge = horizontal;
                }
                if (edge < diagonal) {
                    edge = diagonal;
                }
                // Contrast above threshold becomes 255, so every strong edge adds the same amount,
                // even though the raw maximum can reach 510.
                if (threshold < edge) {
                    edge = 255;
                }
                // Each excess is zero unless its direction beats its perpendicular partner. For
                // example, vertical 120 and horizontal 30 add 90 to greenSums and 0 to alphaSums.
                int minStraight = MathUtil.min(vertical, horizontal);
                int minDiagonal = MathUtil.min(antiDiagonal, diagonal);
                int column = x / bandSize;
                // With bandSize 8 and stride 20, pixel (17, 9) goes to cell 1 * 20 + 2 = 22.
                int cell = y / bandSize * stride + column;
                redSums[cell] += (float) edge;
                greenSums[cell] += (float) (vertical - minStraight);
                blueSums[cell] += (float) (antiDiagonal - minDiagonal);
                alphaSums[cell] += (float) (horizontal - minStraight);
                lumaSums[cell] += (float) (diagonal - minDiagonal);
            }
        }
    }
};
