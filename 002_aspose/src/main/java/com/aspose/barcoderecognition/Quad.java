/*
 * Four-corner shape with a validity check and two array views of its corners.
 */
package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.bitmap.Point2;
import com.aspose.barcode.internal.ms.System.MemoryStream;
import com.aspose.barcode.internal.ms.lang.TypeHelper;

class Quad {
    public Point2 topLeft = new Point2(), topRight = new Point2(), bottomRight = new Point2(), bottomLeft = new Point2();

    public boolean isComplete() {
        return topLeft.isValid() && topRight.isValid() && bottomRight.isValid() && bottomLeft.isValid();
    }

    public Quad() {
    }

    public Quad(Quad quad) {
        this(quad.topLeft.copy(), quad.topRight.copy(), quad.bottomRight.copy(), quad.bottomLeft.copy());
    }

    /**
     * The fields keep their own Point2 objects and receive the corner values through copyTo; the
     * arguments themselves are not stored.
     */
    public Quad(Point2 topleft, Point2 topright, Point2 bottomright, Point2 bottomleft) {
        topleft.copyTo(topLeft);
        topright.copyTo(topRight);
        bottomright.copyTo(bottomRight);
        bottomleft.copyTo(bottomLeft);
    }

    /**
     * Copies of the corners in clockwise order: topLeft, topRight, bottomRight, bottomLeft.
     */
    public Point2[] getPoints() {
        return new Point2[] { topLeft.copy(), topRight.copy(), bottomRight.copy(), bottomLeft.copy() };
    }

    /**
     * Unlike getPoints, this order is topLeft, topRight, bottomLeft, bottomRight, so the two
     * arrays do not line up index by index.
     */
    public Point2[] toArray() {
        Point2[] points = (Point2[]) MemoryStream.toJava(MemoryStream.createInstance(TypeHelper.getTypeInfo(Point2.class), 4));
        topLeft.copyTo(points[0]);
        topRight.copyTo(points[1]);
        bottomLeft.copyTo(points[2]);
        bottomRight.copyTo(points[3]);
        return points;
    }
}
