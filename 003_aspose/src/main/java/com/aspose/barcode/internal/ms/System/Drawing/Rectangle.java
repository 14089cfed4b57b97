/*
 * Represents an integer rectangle as a top-left position plus a width and height, held in four
 * mutable fields. The right and bottom edges are computed from those fields on each call, and
 * contains and intersectsWith treat both as exclusive. It converts to and from java.awt.Rectangle,
 * and building it from a RectangleF rounds each value. Every copy method goes through copyTo, and
 * equals and hashCode both use exactly the four fields.
 */
package com.aspose.barcode.internal.ms.System.Drawing;
import com.aspose.barcode.internal.bitmap.Point;
import com.aspose.barcode.internal.render.RectangleF;
import com.aspose.barcode.internal.bitmap.Size;

import com.aspose.barcode.internal.ms.System.MathHelper;
import com.aspose.barcode.internal.ms.System.ObjectHelper;
import com.aspose.barcode.internal.core.StringHelper;
import com.aspose.barcode.internal.ms.lang.Struct;

public class Rectangle extends Struct {
    private int x;
    private int y;
    private int width;
    private int height;
    /**
     * Rectangle and EMPTY refer to this same instance, with all four fields zero.
     */
    public static Rectangle empty = new Rectangle();
    public static final Rectangle EMPTY = empty;

    public Rectangle() {
    }

    public java.awt.Rectangle toAwtRectangle() {
        return new java.awt.Rectangle(this.getX(),
                                      this.getY(),
                                      this.getWidth(),
                                      this.getHeight());
    }

    // Rounds each value of the floating point rectangle to the nearest integer.
    public static Rectangle fromBounds(RectangleF boundsRect) {
        // Each value is rounded on its own, so the width is not rederived from rounded edges.
        int x = (int)MathHelper.round(boundsRect.getX());
        int y = (int)MathHelper.round(boundsRect.getY());
        int width = (int)MathHelper.round(boundsRect.getWidth());
        int height = (int)MathHelper.round(boundsRect.getHeight());

        return new Rectangle(x, y, width, height);
    }

    /**
     * Compares the corners and the sizes. Both are new objects built from the fields, so this
     * gives the same result as comparing the four values.
     */
    public static boolean sameBounds(Rectangle firstRectangle, Rectangle secondRectangle) {
        return Point.areEqual(firstRectangle.getLocation(), secondRectangle.getLocation()) 
            && Size.areEqual(firstRectangle.getSize(), secondRectangle.getSize());
    }

    public Rectangle(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public int getBottom() {
        // Plain int addition, so a y near Integer.MAX_VALUE with a positive height wraps to a
        // negative bottom.
        return this.y + this.height;
    }
    
    public int getHeight() {
        return this.height;
    }
    
    public void setHeight(int value) {
        this.height = value;
    }

    public int getLeft() {
        return this.getX();
    }

    public Point getLocation() {
        // The Point is a new object, so changing it does not move this rectangle.
        return new Point(this.x, this.y);
    }

    public int getRight() {
        return this.getX() + this.getWidth();
    }

    public Size getSize() {
        return new Size(this.getWidth(), this.getHeight());
    }

    public int getTop() {
        return this.y;
    }

    public int getWidth() {
        return this.width;
    }
    
    public void setWidth(int value) {
        this.width = value;
    }

    public int getX() {
        return this.x;
    }
    
    public void setX(int value) {
        this.x = value;
    }

    public int getY() {
        return this.y;
    }
    
    public void setY(int value) {
        this.y = value;
    }
    
    @Override
    public int hashCode() {
        // Equal rectangles give equal hashes, but swapped values collide. For example, (1,2,3,4)
        // gives 3^7 = 4, and so does (2,1,4,3).
        return (x + y) ^ (width + height);
    }
    
    @Override
    public String toString() {
        return StringHelper.format("{{X={0},Y={1},Width={2},Height={3}}}",
                new Object[]{Integer.valueOf(x), Integer.valueOf(y), Integer.valueOf(width), Integer.valueOf(height)});
    }

    /**
     * Copies properties of this object to the target. Does not do a deep copy.
     */
    public void copyTo(Rectangle other) {
        other.x = this.x;
        other.y = this.y;
        other.width = this.width;
        other.height = this.height;
    }

    public Rectangle copy() {
        Rectangle instance = new Rectangle();
        copyTo(instance);
        return instance;
    }

    @Override
    public Object clone() {
        return copy();
    }

    public RectangleF toRectangleF() {
        return RectangleF.fromRectangle(this);
    }

    public Rectangle duplicate() {
        return copy();
    }

    public static Rectangle fromLTRB(int left, int top, int right, int bottom) {
        // Nothing checks the order of the edges. For example, (2,3,10,8) gives width 8 and height
        // 5, while a right edge less than the left edge gives a negative width.
        return new Rectangle(left, top, right - left, bottom - top);
    }

    /**
     * True when all four values are zero.
     */
    public boolean isEmpty() {
        // A zero-size rectangle at a nonzero position, such as (5,5,0,0), is not empty.
        return x == 0 && y == 0 && width == 0 && height == 0;
    }

    /**
     * Right and bottom edges are exclusive.
     */
    public boolean contains(int pointX, int pointY) {
        // With x=0 and width=10, pointX 0 to 9 are inside and 10 is outside.
        return x <= pointX && pointX < x + width && y <= pointY && pointY < y + height;
    }

    /**
     * Rectangles that only share an edge do not intersect.
     */
    public boolean intersects(Rectangle rect) {
        return intersectsWith(rect);
    }

    public boolean intersectsWith(Rectangle rect) {
        // Strict comparisons: (0,0,10,10) and (10,0,5,5) meet only at x=10, so this returns false.
        return rect.x < x + width && x < rect.x + rect.width && rect.y < y + height && y < rect.y + rect.height;
    }

    private boolean sameValues(Rectangle target) {
        return target.x == this.x 
            && target.y == this.y
            && target.width == this.width
            && target.height == this.height;
    }

    /**
     * Compares position and size of both rectangles.
     */
    @Override
    public boolean equals(Object obj) {
        if (ObjectHelper.referenceEquals(null, obj)) {
            return false;
        }
        if (ObjectHelper.referenceEquals(this, obj)) {
            return true;
        }
        if (!(obj instanceof Rectangle)) {
            return false;
        }
        return sameValues((Rectangle)obj);
    }

    public static Rectangle fromAwtRectangle(java.awt.Rectangle rect) {
        // A null AWT rectangle becomes an all-zero rectangle, for which isEmpty returns true,
        // instead of null.
        return rect == null ? new Rectangle() : new Rectangle(rect.x, rect.y, rect.width, rect.height);
    }
/**
 Creates a copy of this rectangle.
*/
@Override
public Rectangle Clone()
{
	return copy();
}

/**
 Copies properties of the object to the target instance. Does not do a deep copy.
 @param target A target instance to clone to.
*/
@Override
public void CloneTo(Object target)
{
	// A target that is not a Rectangle makes the cast throw ClassCastException before any field is
	// written.
	copyTo((Rectangle)target);
}

}
