package com.aspose.barcode.internal.pattern;

import com.aspose.barcode.internal.bitmap.FloatBitmap;

/**
 * A DirectionGrid with two extra float planes of the same size, which PatternCandidate.accumulate
 * adds into its two diagonal sums.
 */
public class FilteredGrid extends DirectionGrid {
    public FloatBitmap firstGrid;
    public FloatBitmap secondGrid;

    public FilteredGrid(int width, int height, int channels) {
        super(width, height, channels);
        this.firstGrid = new FloatBitmap(width, height);
        this.secondGrid = new FloatBitmap(width, height);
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
