package com.aspose.barcode.internal.geometry3;

import com.aspose.barcode.internal.drawing.Vector2;

import java.util.List;

/**
 * The quad-to-quad perspective mapping under the name the orientation search uses (see
 * Perspective.Mapping).
 */
public final class QuadWarp {
    private QuadWarp() {
    }

    public static class Warp extends Perspective.Mapping {
        public Warp(VectorQuad from, VectorQuad to) {
            super(from, to);
        }

        public List<Vector2> transform(List<Vector2> points) {
            return map(points);
        }
    }
}
