package com.aspose.barcode.internal.bitmap;

import com.aspose.barcode.internal.globalization.CultureInfo;
import com.aspose.barcode.internal.ms.System.StringFormatter;
import com.aspose.barcode.internal.drawing.Vector2;
import net.sf.retrotranslator.runtime.java.lang._Integer;

/**
 * Mutable value type. Callers copy instances before passing or storing them.
 * The same point as Point2 under the name the 001 code uses, so either goes where the other is asked.
 */
public class Point extends Point2 {

    public Point() {}

    public Point(int x0, int y0) {
        super(x0, y0);
    }

    /**
     * Returns a new copy of the empty point on each call.
     */
    public static Point empty() {
        return EMPTY.copy();
    }

    /**
     * True when both coordinates are zero, as for empty().
     */
    public boolean isEmpty() {
        return getX() == 0 && getY() == 0;
    }

    /**
     * Marks "no point" where callers compare against NONE or UNDEFINED; copy it before changing it.
     */
    public static final Point UNDEFINED = new Point(-1, -1);
    public static final Point NONE = UNDEFINED;

    public boolean isUndefined() {
        return equal(this, UNDEFINED);
    }

    public void offset(int dx, int dy) {
        setX(getX() + dx);
        setY(getY() + dy);
    }

    /**
     * Despite the name, copies this point into dst, as its callers use it (the same as copyTo).
     */
    public void copyFrom(Point dst) {
        copyTo(dst);
    }

    /**
     * Sets this point to the coordinates of src.
     */
    public void setTo(Point src) {
        src.copyTo(this);
    }

    /**
     * Sets this point to the coordinates of src.
     */
    public void setFrom(Point src) {
        src.copyTo(this);
    }

    public Point toPoint() {
        return copy();
    }

    public void translate(int dx, int dy) {
        offset(dx, dy);
    }

    public int x() {
        return getX();
    }

    public int y() {
        return getY();
    }

    public static Point copyOf(Point p) {
        return p.copy();
    }

    public static boolean equal(Point a, Point b) {
        return a.getX() == b.getX() && a.getY() == b.getY();
    }

    public static boolean areEqual(Point a, Point b) {
        return equal(a, b);
    }

    public static boolean notEqual(Point a, Point b) {
        return !equal(a, b);
    }

    public static boolean notEquals(Point a, Point b) {
        return !equal(a, b);
    }

    public static Vector2 toVector(Point p) {
        return new Vector2(p.getX(), p.getY());
    }

    public static Vector2 asVector(Point p) {
        return toVector(p);
    }

    public static Vector2 toVector2(Point p) {
        return toVector(p);
    }

    public static PointF toPointF(Point p) {
        return new PointF(p.getX(), p.getY());
    }

    public boolean equals(Object obj) {
        if (!(obj instanceof Point2)) return false;
        Point2 p = ((Point2) obj).copy();
        return (p.getX() == getX()) && (p.getY() == getY());
    }

    public int hashCode() {
        // Points with swapped coordinates collide: (1,2) and (2,1) both hash to 3.
        return getX() ^ getY();
    }

    public String toString() {
        // Doubled braces are literal braces, giving text such as "{X=1, Y=2}".
        return StringFormatter.format(
                CultureInfo.getCurrentCulture(), "{{X={0}, Y={1}}}",
                new Object[]{_Integer.valueOf(getX()), _Integer.valueOf(getY())});
    }

    public void copyTo(Point dst) {
        dst.setX(getX());
        dst.setY(getY());
    }

    public Point copy() {
        Point dst = new Point();
        copyTo(dst);
        return dst;
    }

    public Point clone() {
        return copy();
    }

    public Point duplicate() {
        return copy();
    }

    public static final Point EMPTY = new Point();

    /**
     * A copy of this point, for callers that ask a corner for its location.
     */
    public Point getLocation() {
        return copy();
    }
}
