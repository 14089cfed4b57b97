package com.aspose.barcode.internal.pattern;

import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.bitmap.FloatBitmap;

/**
 * A DirectionGrid with two extra float planes of the same size, which PatternCandidate.accumulate
 * adds into its two diagonal sums.
 */
public class FilteredGrid extends DirectionGrid {
    public FloatBitmap firstGrid;
    public FloatBitmap secondGrid;
    public ByteBitmap bitmap;

    public FilteredGrid(int width, int height, int channels) {
        super(width, height, channels);
        this.firstGrid = new FloatBitmap(width, height);
        this.secondGrid = new FloatBitmap(width, height);
        this.bitmap = new ByteBitmap(width, height);
    }

    /**
     * The assignment mask of RegionFill: 0 marks a free cell, -1 a cell already taken.
     */
    public ByteBitmap getBitmap() {
        return bitmap;
    }

    public FloatBitmap getDirectionGrid(int direction) {
        return getScoresByIndex(direction);
    }

    /**
     * Fills the first grid with each cell's best direction score and the second with the score
     * across it (the direction 90 degrees away), and frees every cell with a direction; cells
     * without one are marked taken.
     */
    public void update() {
        for (int i = 0; i < width * height; i++) {
            Direction direction = directions[i];
            if (direction == null || direction == Direction.Unknown) {
                firstGrid.values[i] = 0;
                secondGrid.values[i] = 0;
                bitmap.pixels[i] = (byte) (-1);
                continue;
            }
            firstGrid.values[i] = bestScores.values[i];
            secondGrid.values[i] = getScoresFor(DirectionHelper.perpendicular(direction)).values[i];
            bitmap.pixels[i] = 0;
        }
    }

    public FloatBitmap getFirstGrid() {
        return firstGrid;
    }

    public void setFirstGrid(FloatBitmap firstGrid) {
        this.firstGrid = firstGrid;
    }

    public FloatBitmap getSecondGrid() {
        return secondGrid;
    }

    public void setSecondGrid(FloatBitmap secondGrid) {
        this.secondGrid = secondGrid;
    }
}
