package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.bitmap.Point2;

/**
 * Point distance over GeometryUtil, as the Aztec decoder names it.
 */
final class Geometry
{
    private Geometry()
    {
    }

    static double distance(Point2 p1, Point2 p2)
    {
        return GeometryUtil.pointDistance(p1, p2);
    }
}
