package com.aspose.barcode.internal.geometry3;

import com.aspose.barcode.internal.bitmap.PointF;
import com.aspose.barcode.internal.drawing.Vector2;

/**
 * Four float corners in the order top-left, top-right, bottom-right, bottom-left (the float
 * counterpart of Quad). Mutable; the constructors copy the corners.
 */
public class VectorQuad {
    public Vector2 topLeft;
    public Vector2 topRight;
    public Vector2 bottomRight;
    public Vector2 bottomLeft;

    /** All four corners at the origin. */
    public VectorQuad() {
        this(new Vector2(0, 0), new Vector2(0, 0), new Vector2(0, 0), new Vector2(0, 0));
    }

    public VectorQuad(PointF topLeft, PointF topRight, PointF bottomRight, PointF bottomLeft) {
        this.topLeft = new Vector2(topLeft.getX(), topLeft.getY());
        this.topRight = new Vector2(topRight.getX(), topRight.getY());
        this.bottomRight = new Vector2(bottomRight.getX(), bottomRight.getY());
        this.bottomLeft = new Vector2(bottomLeft.getX(), bottomLeft.getY());
    }

    public VectorQuad(VectorQuad other) {
        this(other.topLeft, other.topRight, other.bottomRight, other.bottomLeft);
    }
}
