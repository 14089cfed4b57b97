package com.aspose.barcode.internal.geometry3;

import com.aspose.barcode.internal.bitmap.Point;

/**
 * Four corners of a region in the order top-left, top-right, bottom-right, bottom-left, which is
 * also the order of the corner index (0..3). Mutable; the copy constructor copies the corners.
 */
public class Quad {
    public Point topLeft;
    public Point topRight;
    public Point bottomRight;
    public Point bottomLeft;

    public Quad() {
        topLeft = new Point();
        topRight = new Point();
        bottomRight = new Point();
        bottomLeft = new Point();
    }

    public Quad(Point topLeft, Point topRight, Point bottomRight, Point bottomLeft) {
        this.topLeft = topLeft.copy();
        this.topRight = topRight.copy();
        this.bottomRight = bottomRight.copy();
        this.bottomLeft = bottomLeft.copy();
    }

    public Quad(Quad other) {
        this(other.topLeft, other.topRight, other.bottomRight, other.bottomLeft);
    }

    public Point getCorner(int index) {
        switch (index) {
            case 0:
                return topLeft;
            case 1:
                return topRight;
            case 2:
                return bottomRight;
            case 3:
                return bottomLeft;
            default:
                throw new IndexOutOfBoundsException("index");
        }
    }

    public void setCorner(int index, Point value) {
        switch (index) {
            case 0:
                topLeft = value.copy();
                break;
            case 1:
                topRight = value.copy();
                break;
            case 2:
                bottomRight = value.copy();
                break;
            case 3:
                bottomLeft = value.copy();
                break;
            default:
                throw new IndexOutOfBoundsException("index");
        }
    }

    /**
     * The number of corners (4), for callers that walk the corners as a point list.
     */
    public int getCount() {
        return 4;
    }

    public Point getPoint(int index) {
        return getCorner(index);
    }

    public void setPoint(int index, Point value) {
        setCorner(index, value);
    }
}
