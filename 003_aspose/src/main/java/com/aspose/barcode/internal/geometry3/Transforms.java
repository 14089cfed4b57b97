package com.aspose.barcode.internal.geometry3;

import com.aspose.barcode.internal.drawing.Vector2;

/**
 * Point mappings of the plane.
 */
public final class Transforms {
    private Transforms() {
    }

    /**
     * Maps one point to its image under the transform.
     */
    public interface Transform {
        Vector2 apply(Vector2 point);
    }
}
