package com.aspose.barcode.internal.geometry3;

import com.aspose.barcode.internal.bitmap.Point;

/**
 * A pair of integer points: the two ends of a segment, or two opposite corners of a box.
 * Mutable, like the points it holds; the copy constructor copies the points.
 */
public class Bounds {
    public Point start;
    public Point end;

    public Bounds() {
        start = new Point();
        end = new Point();
    }

    public Bounds(Point start, Point end) {
        this.start = start.copy();
        this.end = end.copy();
    }

    public Bounds(Bounds other) {
        this(other.start, other.end);
    }

    /**
     * The float segment's ends rounded to the nearest pixel.
     */
    public Bounds(Segment segment) {
        this(Geometry.toPoint(segment.start), Geometry.toPoint(segment.end));
    }
}
