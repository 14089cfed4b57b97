package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.collections.ObjectList;
import com.aspose.barcode.internal.bitmap.Point;

/**
 A BoundingBox is used to encapsulate a rectangular area of an image.
 */
class BoundingBox
{
    /**
     Top left point of the box.
     */
    public Point topLeft = new Point();

    /**
     Top right point of the box.
     */
    public Point topRight = new Point();

    /**
     Bottom left point of the box.
     */
    public Point bottomLeft = new Point();

    /**
     Bottom right point of the box.
     */
    public Point bottomRight = new Point();

    /**
     Sets the bounds to the smallest possible box containing the supplied points.
     
     @param points Array of points.
     */
    protected void expandBounds(ObjectList<Point> points)
    {
        // An empty list leaves all four corners at their initial points.
        if (points.size() < 1)
        {
            return;
        }

        // determine initial bounds
        points.getItem(0).copyTo(topLeft);
        // Starting every corner at the first point guarantees that each corner is one of the input
        // points.
        points.getItem(0).copyTo(topRight);
        points.getItem(0).copyTo(bottomLeft);
        points.getItem(0).copyTo(bottomRight);

        // topLeft ends as the point with the least Y, topRight the greatest Y, bottomLeft the
        // least X, and bottomRight the greatest X. Strict comparisons keep the earliest point on
        // ties.
        for (Point point : points)
        {
            if (point.getY() < topLeft.getY())
            {
                point.copyTo(topLeft);
            }

            if (topRight.getY() < point.getY())
            {
                point.copyTo(topRight);
            }

            if (point.getX() < bottomLeft.getX())
            {
                point.copyTo(bottomLeft);
            }

            if (bottomRight.getX() < point.getX())
            {
                point.copyTo(bottomRight);
            }
        }
    }

    /**
     Creates a BoundingBox instance containing the given points.
     
     @param points Points.
     */
    public BoundingBox(ObjectList<Point> points)
    {
        expandBounds(points);
    }

    /**
     Creates a BoundingBox containing the points of the given source.
     */
    public BoundingBox(PointGroup source)
    {
        expandBounds(source.points);
    }
}
