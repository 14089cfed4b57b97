/*
 * A mutable point of two int coordinates. Most of its copy methods return a fresh Point2 built by
 * duplicate, which copies both fields through copyTo; copy, Clone and toPoint give a Point
 * instead. Two points are equal when both coordinates match, and the hash code is built from the
 * same two fields.
 */
package com.aspose.barcode.internal.bitmap;

import com.aspose.barcode.internal.globalization.CultureInfo;
import com.aspose.barcode.internal.ms.lang.Struct;
import com.aspose.barcode.internal.ms.System.Strings;

public class Point2 extends Struct
{

    /**
     * Copied by getEmpty. It holds (0, 0) because the fields default to 0.
     */
    private static final Point2 EMPTY = new Point2();
    private int pointX;
    private int pointY;

    public Point2()
    {
    }

    public Point2(int x, int y)
    {
        pointX = x;
        pointY = y;
    }

    /**
     * A fresh copy is returned, so a caller that changes the result leaves the shared EMPTY at (0,
     * 0).
     */
    public static Point2 getEmpty()
    {
        return EMPTY.duplicate();
    }

    public int getPointX()
    {
        return pointX;
    }

    public int getPointY()
    {
        return pointY;
    }

    public void setPointY(int value)
    {
        pointY = value;
    }

    /**
     * getX and getPointX read the same field, as do getY and getPointY, so setX and setY show
     * through both names.
     */
    public int getX()
    {
        return pointX;
    }

    public void setX(int value)
    {
        pointX = value;
    }

    public int getY()
    {
        return pointY;
    }

    public void setY(int value)
    {
        pointY = value;
    }

    /**
     * Gives the copy as a Point, the name the 001 code uses for the same point.
     */
    public Point copy()
    {
        return new Point(pointX, pointY);
    }

    public void cloneTo(Point2 point)
    {
        copyTo(point);
    }

    public void CopyTo(Point2 point)
    {
        copyTo(point);
    }

    /**
     * Sets this point to the coordinates of src.
     */
    public void setTo(Point src)
    {
        pointX = src.getX();
        pointY = src.getY();
    }

    public Point toPoint()
    {
        return new Point(pointX, pointY);
    }

    public PointF toPointF()
    {
        return new PointF(pointX, pointY);
    }

    /**
     * The same copy as copy(), under the name the region engine calls.
     */
    @Override
    public Point Clone()
    {
        return copy();
    }

    public Point2 clonePoint()
    {
        return duplicate();
    }

    public Point2 deepClone()
    {
        return duplicate();
    }

    public Point2 asPoint()
    {
        return duplicate();
    }

    /**
     * False for a point with a negative coordinate, such as the (-1, -1) the detectors return
     * when nothing is found.
     */
    public boolean isValid()
    {
        // Zero passes the check, so (0, 0) is valid, while (3, -1) is not.
        return pointX >= 0 && pointY >= 0;
    }

    /**
     * Both arguments are read directly, so a null argument throws a NullPointerException.
     */
    public static boolean areEqual(Point2 a, Point2 b)
    {
        return a.pointX == b.pointX && a.pointY == b.pointY;
    }

    public static boolean notEquals(Point2 a, Point2 b)
    {
        return !areEqual(a, b);
    }

    public static java.awt.Point toAwtPoint(Point2 p)
    {
        return new java.awt.Point(p.pointX, p.pointY);
    }

    @Override
    public boolean equals(Object obj)
    {
        // instanceof is false for null, so equals(null) returns false; a subclass instance with
        // the same coordinates is equal.
        if(!(obj instanceof Point2))
        {
            return false;
        } else
        {
            Point2 comparand = ((Point2)obj).duplicate();
            return comparand.getPointX() == getPointX() && comparand.getPointY() == getPointY();
        }
    }

    @Override
    public int hashCode()
    {
        // XOR of the coordinates: (3, 5) gives 6, and so does (5, 3), which is allowed because
        // equal points always have the same fields and so the same hash.
        return pointX ^ pointY;
    }

    @Override
    public String toString()
    {
        Object args[] = {
            Integer.valueOf(pointX), Integer.valueOf(pointY)
        };
        return Strings.format(CultureInfo.getDefault(), "{{X={0}, Y={1}}}", args);
    }

    public void copyTo(Point2 point)
    {
        // Overwrites both fields of the target, which must not be null; this point is left
        // unchanged.
        point.pointX = pointX;
        point.pointY = pointY;
    }

    /**
     * Starts from a new (0, 0) point and copies both fields into it, so the copy and this point
     * change independently.
     */
    public Point2 duplicate()
    {
        Point2 newPoint = new Point2();
        copyTo(newPoint);
        return newPoint;
    }

    @Override
    public Point2 clone()
    {
        return duplicate();
    }

    @Override
    public Object cloneStruct()
    {
        return duplicate();
    }
}
