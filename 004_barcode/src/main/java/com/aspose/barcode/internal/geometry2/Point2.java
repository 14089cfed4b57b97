package com.aspose.barcode.internal.geometry2;

/**
 * Mutable integer point; both coordinates are public and can change after construction.
 */
public class Point2 {
    public int x;
    public int y;

    public Point2(int x, int y) {
        this.x = x;
        this.y = y;
    }
}
