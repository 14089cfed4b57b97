package com.aspose.barcode.internal.geometry3;

import com.aspose.barcode.internal.bitmap.Point;
import com.aspose.barcode.internal.bitmap.PointF;

/**
 * A float quadrilateral (VectorQuad) under the name the pattern detector's warp uses.
 */
public class QuadCorners extends VectorQuad {
    public QuadCorners(PointF topLeft, PointF topRight, PointF bottomRight, PointF bottomLeft) {
        super(topLeft, topRight, bottomRight, bottomLeft);
    }

    /** The corners of integer points. */
    public QuadCorners(Point topLeft, Point topRight, Point bottomRight, Point bottomLeft) {
        super(Point.toVector2(topLeft), Point.toVector2(topRight), Point.toVector2(bottomRight),
                Point.toVector2(bottomLeft));
    }
}
