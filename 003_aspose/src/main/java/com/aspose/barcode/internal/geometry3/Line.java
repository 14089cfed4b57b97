package com.aspose.barcode.internal.geometry3;

import com.aspose.barcode.internal.bitmap.Point;
import com.aspose.barcode.internal.bitmap.PointF;
import com.aspose.barcode.internal.drawing.Vector2;

/**
 * Straight line through two points. The angle is the direction from the first point to the
 * second, atan2(dy, dx) in radians, so it lies in (-PI, PI]; the line itself is unbounded, the
 * two points only fix its position and direction.
 */
public class Line {
    private final double x0;
    private final double y0;
    private final double x1;
    private final double y1;

    public Line(double x0, double y0, double x1, double y1) {
        this.x0 = x0;
        this.y0 = y0;
        this.x1 = x1;
        this.y1 = y1;
    }

    public Line(Point a, Point b) {
        this(a.getX(), a.getY(), b.getX(), b.getY());
    }

    public Line(PointF a, PointF b) {
        this(a.getX(), a.getY(), b.getX(), b.getY());
    }

    /**
     * The line through (x, y) with the given direction angle.
     */
    public static Line fromAngle(double angle, double x, double y) {
        return new Line(x, y, x + Math.cos(angle), y + Math.sin(angle));
    }

    public double getX0() {
        return x0;
    }

    public double getY0() {
        return y0;
    }

    public double getX1() {
        return x1;
    }

    public double getY1() {
        return y1;
    }

    public double getAngle() {
        return Math.atan2(y1 - y0, x1 - x0);
    }

    public double angle() {
        return getAngle();
    }

    /**
     * The direction angle, the same as getAngle.
     */
    public double direction() {
        return getAngle();
    }

    public double getDirection() {
        return getAngle();
    }

    /**
     * The direction angle, the same as getAngle (the callers pass it on as an angle).
     */
    public double getRadius() {
        return getAngle();
    }

    /**
     * The angle of the normal, a quarter turn counter-clockwise from the direction.
     */
    public double perpendicular() {
        return getAngle() + Math.PI / 2;
    }

    /**
     * Middle of the two points that define the line.
     */
    public Vector2 midpoint() {
        return new Vector2((float) ((x0 + x1) / 2), (float) ((y0 + y1) / 2));
    }

    /**
     * Unit vector along the line, from the first point towards the second.
     */
    public Vector2 unitVector() {
        double len = Math.sqrt((x1 - x0) * (x1 - x0) + (y1 - y0) * (y1 - y0));
        if (len == 0) {
            return new Vector2(1, 0);
        }
        return new Vector2((float) ((x1 - x0) / len), (float) ((y1 - y0) / len));
    }

    /**
     * Signed distance of (x, y) from the line: positive on the side that the direction turned a
     * quarter towards +y points to (clockwise on screen, where y runs down), negative on the other.
     */
    public double signedDistance(double x, double y) {
        double dx = x1 - x0;
        double dy = y1 - y0;
        double len = Math.sqrt(dx * dx + dy * dy);
        if (len == 0) {
            return Math.sqrt((x - x0) * (x - x0) + (y - y0) * (y - y0));
        }
        return (dx * (y - y0) - dy * (x - x0)) / len;
    }
}
