/*
 * Two-point segment whose endpoints getPoint and setPoint address by index: 0 for start and 1 for
 * end. For any other index, getPoint returns a new (0, 0) point and setPoint does nothing. The
 * no-argument constructor leaves both endpoints null, so getPoint returns null until they are set.
 */
package com.aspose.barcode.internal.threshold;

import com.aspose.barcode.internal.drawing.PointFloat;

public class LineSegment {
    public PointFloat start;
    public PointFloat end;

    public PointFloat getPoint(int segment) {
        switch (segment) {
            case 0: {
                return this.start;
            }
            case 1: {
                return this.end;
            }
        }
        return new PointFloat(0.0f, 0.0f);
    }

    public void setPoint(int segment, PointFloat point) {
        switch (segment) {
            case 0: {
                this.start = point;
                break;
            }
            case 1: {
                this.end = point;
            }
        }
    }

    public int getPointCount() {
        return 2;
    }

    public LineSegment() {
    }

    /**
     * Builds new points from the coordinates in the given line's from and to fields.
     */
    public LineSegment(LineSegment2 line) {
        this.start = new PointFloat(line.from.getX(), line.from.getY());
        this.end = new PointFloat(line.to.getX(), line.to.getY());
    }

    public LineSegment(LineSegment other) {
        this.start = other.start.copy();
        this.end = other.end.copy();
    }

    public LineSegment(PointFloat a, PointFloat b) {
        this.start = a.copy();
        this.end = b.copy();
    }

    public LineSegment(float aX, float aY, float bX, float bY) {
        this.start = new PointFloat(aX, aY);
        this.end = new PointFloat(bX, bY);
    }
}
