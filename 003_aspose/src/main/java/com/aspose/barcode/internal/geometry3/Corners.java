package com.aspose.barcode.internal.geometry3;

import com.aspose.barcode.internal.bitmap.Point;
import com.aspose.barcode.internal.bitmap.PointF;

/**
 * A float quadrilateral (VectorQuad) under the name the finder and MaxiCode samplers use.
 */
public class Corners extends VectorQuad {
    public Corners(PointF topLeft, PointF topRight, PointF bottomRight, PointF bottomLeft) {
        super(topLeft, topRight, bottomRight, bottomLeft);
    }

    /** The corners of an integer quad. */
    public Corners(Quad quad) {
        super(Point.toVector2(quad.topLeft), Point.toVector2(quad.topRight),
                Point.toVector2(quad.bottomRight), Point.toVector2(quad.bottomLeft));
    }
}
