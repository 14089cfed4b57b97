package com.aspose.barcode.internal.geometry;

import com.aspose.barcode.internal.interpolation.BasisCache;

/**
 * One classifier of the tile detector: the window size and direction it answers for,
 * the number of neighbour slots (scale) of its feature vectors, and its basis.
 */
public class ClassifierModel {
    public int windowSize;
    public int direction;
    public int scale;
    public BasisCache basis;

    public ClassifierModel(int windowSize, int direction, int scale, BasisCache basis) {
        this.windowSize = windowSize;
        this.direction = direction;
        this.scale = scale;
        this.basis = basis;
    }

    public int getWindowSize() { return windowSize; }
    public void setWindowSize(int value) { windowSize = value; }
    public int getDirection() { return direction; }
    public void setDirection(int value) { direction = value; }
    public int getScale() { return scale; }
    public void setScale(int value) { scale = value; }
    public BasisCache getBasis() { return basis; }
    public void setBasis(BasisCache value) { basis = value; }
}
