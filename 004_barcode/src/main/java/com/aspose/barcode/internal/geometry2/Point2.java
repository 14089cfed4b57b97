package com.aspose.barcode.internal.geometry2;

/**
 * Mutable row boundary: its position and the run value found there; both are public and can
 * change after construction.
 */
public class Point2 {
    public int position;
    public int run;

    public Point2(int position, int run) {
        this.position = position;
        this.run = run;
    }
}
