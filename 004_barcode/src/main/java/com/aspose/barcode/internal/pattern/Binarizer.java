package com.aspose.barcode.internal.pattern;

import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.cancellation.AbortCheck;
import com.aspose.barcode.internal.parallel.ParallelExecutor;
import com.aspose.barcode.internal.threshold.BitmapUtils;

/**
 * Reduces an image to a grid of cells of bandSize by bandSize pixels holding the mean
 * directional contrast of each cell, gathered in parallel by BandProcessor.
 */
public class Binarizer {
    /**
     * Each plane is named for the direction of the edges (bars) it answers to, the angle the tile
     * detector gives a region and the scan lines across it follow from: horizontal holds the
     * contrast to the neighbours above and below, vertical to those left and right, 45 (edges
     * running down-right) to those up-right and down-left, 135 to those up-left and down-right;
     * the anchor holds the mean edge strength, edges above threshold counting as 255.
     */
    public static DirectionGrid binarize(ByteBitmap image, int bandSize, float threshold, AbortCheck abortCheck) {
        int stride = BitmapUtils.ceilDiv(image.width, bandSize);
        int rows = BitmapUtils.ceilDiv(image.height, bandSize);
        int size = stride * rows;
        BandProcessor task = new BandProcessor();
        task.image = image;
        task.bandSize = bandSize;
        task.threshold = threshold;
        task.stride = stride;
        task.rowCount = rows;
        task.abortCheck = abortCheck;
        task.redSums = new float[size];
        task.greenSums = new float[size];
        task.blueSums = new float[size];
        task.alphaSums = new float[size];
        task.lumaSums = new float[size];
        ParallelExecutor.DEFAULT.execute(rows, task);
        abortCheck.shouldAbort(true);

        DirectionGrid grid = new DirectionGrid(stride, rows, bandSize);
        float area = bandSize * bandSize;
        for (int i = 0; i < size; i++) {
            grid.horizontal.values[i] = task.greenSums[i] / area;
            grid.vertical.values[i] = task.alphaSums[i] / area;
            grid.angle45.values[i] = task.blueSums[i] / area;
            grid.angle135.values[i] = task.lumaSums[i] / area;
            grid.anchor.pixels[i] = (byte) (task.redSums[i] / area);
        }
        return grid;
    }

    /**
     * Clears the cells whose direction fewer than minNeighbours of their eight neighbours share:
     * their scores become 0 and their directions Unknown.
     */
    public static DirectionGrid cleanMatrix(DirectionGrid grid, int minNeighbours) {
        Direction[] directions = grid.directions.clone();
        for (int y = 0; y < grid.height; y++) {
            for (int x = 0; x < grid.width; x++) {
                Direction direction = directions[y * grid.width + x];
                if (direction == null || direction == Direction.Unknown) {
                    continue;
                }
                int same = 0;
                for (int dy = -1; dy <= 1; dy++) {
                    for (int dx = -1; dx <= 1; dx++) {
                        int nx = x + dx;
                        int ny = y + dy;
                        if ((dx != 0 || dy != 0) && nx >= 0 && ny >= 0 && nx < grid.width && ny < grid.height
                                && directions[ny * grid.width + nx] == direction) {
                            same++;
                        }
                    }
                }
                if (same < minNeighbours) {
                    grid.clearScores(x, y);
                    grid.directions[y * grid.width + x] = Direction.Unknown;
                    grid.secondaryDirections[y * grid.width + x] = Direction.Unknown;
                }
            }
        }
        return grid;
    }

    /**
     * Builds the grid that regions are grown on: each direction plane is the mean of the source
     * plane over a square window of the given radius (clipped at the borders).
     */
    public static FilteredGrid createDetector(DirectionGrid grid, int radius, AbortCheck abortCheck) {
        FilteredGrid detector = new FilteredGrid(grid.width, grid.height, grid.channels);
        System.arraycopy(grid.anchor.pixels, 0, detector.anchor.pixels, 0, grid.anchor.pixels.length);
        for (int d = 0; d < 4; d++) {
            float[] source = grid.getScoresByIndex(d).values;
            float[] target = detector.getScoresByIndex(d).values;
            for (int y = 0; y < grid.height; y++) {
                abortCheck.shouldAbort(true);
                int top = Math.max(y - radius, 0);
                int bottom = Math.min(y + radius, grid.height - 1);
                for (int x = 0; x < grid.width; x++) {
                    int left = Math.max(x - radius, 0);
                    int right = Math.min(x + radius, grid.width - 1);
                    float sum = 0;
                    for (int row = top; row <= bottom; row++) {
                        for (int col = left; col <= right; col++) {
                            sum += source[row * grid.width + col];
                        }
                    }
                    target[y * grid.width + x] = sum / ((bottom - top + 1) * (right - left + 1));
                }
            }
        }
        return detector;
    }

    /**
     * Resolves the best and secondary directions of the smoothed planes.
     */
    public static FilteredGrid preprocess(FilteredGrid detector, AbortCheck abortCheck) {
        abortCheck.shouldAbort(true);
        detector.resolveDirections();
        return detector;
    }
}
