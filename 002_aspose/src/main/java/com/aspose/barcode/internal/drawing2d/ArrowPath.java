package com.aspose.barcode.internal.drawing2d;

import com.aspose.barcode.internal.bitmap.Point2;

import java.awt.geom.Path2D;

/**
 * A GDI+-style figure path: figures of connected points, held as an AWT path.
 */
public class ArrowPath
{
    private final Path2D.Float path = new Path2D.Float();

    /**
     * Adds a closed figure through the given points, in order. An empty array adds nothing.
     */
    public void addPolygon(Point2[] points)
    {
        if (points.length == 0)
        {
            return;
        }
        path.moveTo(points[0].getX(), points[0].getY());
        for (int i = 1; i < points.length; i++)
        {
            path.lineTo(points[i].getX(), points[i].getY());
        }
        path.closePath();
    }

    /**
     * The figures as an AWT path.
     */
    public Path2D.Float getPath2D()
    {
        return path;
    }

    public Path2D.Float getPath()
    {
        return getPath2D();
    }
}
