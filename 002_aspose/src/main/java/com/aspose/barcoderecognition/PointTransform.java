/*
 * Holds the two points of a line and projects other points perpendicularly onto it using only
 * integer arithmetic.
 */
package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.bitmap.Point2;

class PointTransform
{
    private Point2 startPoint = new Point2();

    private Point2 endPoint = new Point2();

    PointTransform(Point2 startPoint, Point2 endPoint)
    {
        startPoint.copyTo(this.startPoint);
        endPoint.copyTo(this.endPoint);
    }

    // Projects the point onto the line through the start and end points.
    Point2 projectOntoLine(Point2 point)
    {
        int x;
        int y;
        int subtract_1;
        int subtract_2;
        int distance_1;
        int distance_2;
        int side_distance;
        subtract_1 = this.startPoint.getX() - this.endPoint.getX();
        subtract_2 = this.startPoint.getY() - this.endPoint.getY();
        distance_1 = (subtract_1 * subtract_1);
        distance_2 = (subtract_2 * subtract_2);
        side_distance = distance_1 + distance_2;
        // The divisions truncate toward zero, and a start equal to the end makes side_distance
        // zero and throws. For start (0, 0) and end (4, 0), the point (2, 3) maps to (2, 0).
        x = (distance_2 * this.startPoint.getX() + distance_1 * point.getX() + subtract_1
         * subtract_2 * (point.getY() - this.startPoint.getY())) / side_distance;
        y = ((distance_1 * this.startPoint.getY() + distance_2 * point.getY() + subtract_1
         * subtract_2 * (point.getX() - this.startPoint.getX())) / side_distance);
        return new Point2(x, y);
    }

    Point2 project(Point2 point)
    {
        return projectOntoLine(point);
    }
}
