/*
 * Integer point with value semantics: duplicate, clone and cloneStruct each return a new Point2
 * with the same coordinates, and copyTo writes both into an existing point. Only Y has a setter.
 */
package com.aspose.barcode.internal.raster;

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

    public static Point2 getEmpty()
    {
        // Returns a copy, so a caller that changes it cannot alter the shared EMPTY.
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

    @Override
    public boolean equals(Object obj)
    {
        if(!(obj instanceof Point2))
        {
            return false;
        } else
        {
            Point2 comparand = ((Point2)obj).duplicate();
            // Equality is by coordinates only; any non-Point2, null included, is unequal.
            return comparand.getPointX() == getPointX() && comparand.getPointY() == getPointY();
        }
    }

    @Override
    public int hashCode()
    {
        // Equal points hash alike, and unequal ones may collide: (1, 2) and (2, 1) both give 3.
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
        point.pointX = pointX;
        point.pointY = pointY;
    }

    public Point2 duplicate()
    {
        Point2 newPoint = new Point2();
        copyTo(newPoint);
        return newPoint;
    }

    @Override
    public Object clone()
    {
        return duplicate();
    }

    @Override
    public Object cloneStruct()
    {
        return duplicate();
    }
}
