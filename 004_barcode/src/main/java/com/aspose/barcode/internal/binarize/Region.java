package com.aspose.barcode.internal.binarize;

/**
 * The module grid of a matrix symbol: the module size in pixels along each axis and the number of
 * modules along each axis.
 */
public class Region {
    /** Module width in pixels. */
    public double scaleX;
    /** Module height in pixels. */
    public double scaleY;
    /** Number of module columns. */
    public int width;
    /** Number of module rows. */
    public int height;

    public Region(double scaleX, double scaleY, int width, int height) {
        this.scaleX = scaleX;
        this.scaleY = scaleY;
        this.width = width;
        this.height = height;
    }

    public Region(Region other) {
        this(other.scaleX, other.scaleY, other.width, other.height);
    }
}
