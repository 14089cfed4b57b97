package com.aspose.barcode.internal.geometry;

import com.aspose.barcode.internal.bitmap.PointF;
import com.aspose.barcode.internal.geometry3.VectorQuad;

/**
 * A float quadrilateral (VectorQuad) under the name the candidate-region helpers use.
 */
public class FloatQuad extends VectorQuad {
    public FloatQuad() {
        super();
    }

    public FloatQuad(PointF topLeft, PointF topRight, PointF bottomRight, PointF bottomLeft) {
        super(topLeft, topRight, bottomRight, bottomLeft);
    }
}
