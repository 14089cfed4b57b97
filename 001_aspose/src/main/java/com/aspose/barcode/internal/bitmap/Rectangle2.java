/*
 * Integer rectangle value type holding an x/y origin and a width/height. It offers edge accessors,
 * point containment, overlap tests, intersection, equality, conversion to and from
 * java.awt.Rectangle, and several copy methods that each build a fresh instance through copyTo.
 * Right and bottom edges are exclusive, so contains accepts x in [X, X+Width) and y in [Y,
 * Y+Height). The fields can be changed through setY, setHeight and copyTo, which is why the codec
 * classes pass copies around instead of sharing instances.
 */
package com.aspose.barcode.internal.bitmap;

import com.aspose.barcode.internal.globalization.CultureInfo;
import com.aspose.barcode.internal.ms.lang.Struct;
import com.aspose.barcode.internal.core.MathUtil;
import com.aspose.barcode.internal.ms.System.StringFormatter;
import net.sf.retrotranslator.runtime.java.lang._Integer;

public class Rectangle2 extends Struct {

    public Rectangle2() {}

    public Rectangle2(int x0, int y0, int width0, int height0) {
        x = x0;
        y = y0;
        width = width0;
        height = height0;
    }

    public Rectangle2(Point location, Size size) {
        x = location.getX();
        y = location.getY();
        width = size.getWidth();
        height = size.getHeight();
    }

    /**
     * Returns the shared EMPTY instance itself, not a copy; CachedImageSource.load calls copy() on
     * it before passing it on.
     */
    public static Rectangle2 empty() {
        return EMPTY;
    }

    public Point getLocation() {
        return new Point(getX(), getY());
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getLeft() {
        return x;
    }

    public int getTop() {
        return y;
    }

    public int getRight() {
        return (getX() + getWidth());
    }

    public int getBottom() {
        return (getY() + getHeight());
    }

    /**
     * Only the all-zero rectangle counts as empty; a rectangle at (5,5) with zero width and height
     * is not empty here.
     */
    public boolean isEmpty() {
        return ((((height == 0) && (width == 0)) && (x == 0)) && (y == 0));
    }

    /**
     * Takes the larger left and top edges and the smaller right and bottom edges. Example:
     * (0,0,10,10) and (5,5,10,10) give x1=5, x2=10, y1=5, y2=10, so the result is (5,5,5,5).
     * Rectangles that only touch pass the >= test and give a zero-sized rectangle, while disjoint
     * ones get the shared EMPTY instance.
     */
    public static Rectangle2 intersect(Rectangle2 a, Rectangle2 b) {
        int x1 = MathUtil.max(a.getX(), b.getX());
        int x2 = MathUtil.min((a.getX() + a.getWidth()),
                (b.getX() + b.getWidth()));
        int y1 = MathUtil.max(a.getY(), b.getY());
        int y2 = MathUtil.min((a.getY() + a.getHeight()),
                (b.getY() + b.getHeight()));
        if ((x2 >= x1) && (y2 >= y1)) {
            return new Rectangle2(x1, y1, (x2 - x1), (y2 - y1));
        }
        return Rectangle2.EMPTY;
    }

    public static boolean sameBounds(Rectangle2 a, Rectangle2 b) {
        return (((a.getX() == b.getX())
                && (a.getY() == b.getY()))
                && (a.getWidth() == b.getWidth()))
                && (a.getHeight() == b.getHeight());
    }

    public boolean contains(Point2 point) {
        return contains(point.getX(), point.getY());
    }

    public boolean contains(int pointX, int pointY) {
        return ((((getX() <= pointX)
                && (pointX < (getX() + getWidth())))
                && (getY() <= pointY))
                && (pointY < (getY() + getHeight())));
    }

    /**
     * Uses strict comparisons, so rectangles that share only an edge do not intersect here,
     * although intersect above returns a zero-width rectangle for them.
     */
    public boolean intersects(Rectangle2 rect) {
        return (((((rect.getX() < (getX() + getWidth()))
                && (getX() < (rect.getX() + rect.getWidth())))
                && (rect.getY() < (getY() + getHeight())))
                && (getY() < (rect.getY() + rect.getHeight()))));
    }

    public boolean equals(Object obj) {
        if (!(obj instanceof Rectangle2)) return false;
        Rectangle2 r = ((Rectangle2) obj).copy();
        return ((((r.getX() == getX())
                && (r.getY() == getY()))
                && (r.getWidth() == getWidth()))
                && (r.getHeight() == getHeight()));
    }

    /**
     * For non-negative values each shift pair is a left rotation of Y by 13, Width by 26 and
     * Height by 7 bits before the XOR, so equal values in different fields do not cancel out.
     */
    public int hashCode() {
        return ((((getX()
                ^ ((getY() << 13) | (getY() >> 19)))
                ^ ((getWidth() << 26) | (getWidth() >> 6)))
                ^ ((getHeight() << 7) | (getHeight() >> 25))));
    }

    public String toString() {
        return StringFormatter.format(
                CultureInfo.getCurrentCulture(), "{{X={0}, Y={1}, Width={2}, Height={3}}}",
                new Object[]{_Integer.valueOf(x), _Integer.valueOf(y),
                _Integer.valueOf(width), _Integer.valueOf(height)});
    }

    /**
     * Overwrites all four fields of dst; every copy-style method below is built on this.
     */
    public void copyTo(Rectangle2 dst) {
        dst.height = height;
        dst.width = width;
        dst.x = x;
        dst.y = y;
    }

    /**
     * A copy of this rectangle.
     */
    public Rectangle2 getBounds() {
        return copy();
    }

    public Rectangle2 copy() {
        Rectangle2 dst = new Rectangle2();
        copyTo(dst);
        return dst;
    }

    public void setY(int value) {
        y = value;
    }

    public void setHeight(int value) {
        height = value;
    }

    public static boolean areEqual(Rectangle2 a, Rectangle2 b) {
        return sameBounds(a, b);
    }

    public Rectangle2 deepClone() {
        return copy();
    }

    /**
     * The name CandidateFilter uses for copy.
     */
    public Rectangle2 cloneRect() {
        return copy();
    }

    /**
     * Converts field for field, because both types store origin plus size.
     */
    public java.awt.Rectangle toRectangle() {
        return new java.awt.Rectangle(x, y, width, height);
    }

    public static Rectangle2 fromRectangle(java.awt.Rectangle rect) {
        return new Rectangle2(rect.x, rect.y, rect.width, rect.height);
    }

    public Rectangle2 toRect() {
        return copy();
    }

    public Object clone() {
        return copy();
    }

    public Object duplicate() {
        return copy();
    }

    private static final Rectangle2 EMPTY = new Rectangle2();
    private int height;
    private int width;
    private int x;
    private int y;
}
