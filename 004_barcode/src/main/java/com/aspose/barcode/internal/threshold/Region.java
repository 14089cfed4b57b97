/*
 * Mutable holder of four integer edges, left, top, right and bottom, reachable both as public
 * fields and through accessors that read and write those same fields without checks, so either
 * route may be used.
 */
package com.aspose.barcode.internal.threshold;

public class Region {

    public int getLeft() {
        return this.left;
    }

    public void setLeft(final int value) {
        this.left = value;
    }

    public int getTop() {
        return this.top;
    }

    public void setTop(final int value) {
        this.top = value;
    }

    public int getRight() {
        return this.right;
    }

    public void setRight(final int value) {
        this.right = value;
    }

    public int getBottom() {
        return this.bottom;
    }

    public void setBottom(final int value) {
        this.bottom = value;
    }
    public int left;
    public int top;
    public int right;
    public int bottom;
}
