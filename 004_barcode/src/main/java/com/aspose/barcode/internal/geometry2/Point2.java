package com.aspose.barcode.internal.geometry2;

/**
 * Mutable row boundary: its position and the run value found there; both are public and can
 * change after construction.
 */
public class Point2 {
    public int position;
    public int y;

    public Point2(int position, int y) {
        this.position = position;
        this.y = y;
    }
}
