package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.bitmap.Point2;

/**
 * Angles and distances between image points, over GeometryUtil, as DataMatrixRegionFinder names
 * them.
 */
class PointGeometry {
    /**
     * The angle at corner between the rays to end1 and end2, in radians (0 to pi).
     */
    static double angle(Point2 corner, Point2 end1, Point2 end2) {
        return GeometryUtil.cosAngle(corner, end1, end2);
    }

    static double distance(Point2 p1, Point2 p2) {
        return GeometryUtil.pointDistance(p1, p2);
    }
}
