package com.aspose.barcode.internal.geometry3;

import com.aspose.barcode.internal.codetables.PerspectiveTransform;
import com.aspose.barcode.internal.drawing.Vector2;

import java.util.ArrayList;
import java.util.List;

/**
 * Perspective mappings of the plane between two quadrilaterals.
 */
public final class Perspective {
    private Perspective() {
    }

    /**
     * Takes each corner of from onto the same corner of to (top-left, top-right, bottom-right,
     * bottom-left), and the points between them by the perspective transform that does so.
     */
    public static class Mapping {
        private final PerspectiveTransform transform;

        public Mapping(VectorQuad from, VectorQuad to) {
            this.transform = PerspectiveTransform.quadToQuad(
                    from.topLeft.getX(), from.topLeft.getY(), from.topRight.getX(), from.topRight.getY(),
                    from.bottomRight.getX(), from.bottomRight.getY(), from.bottomLeft.getX(), from.bottomLeft.getY(),
                    to.topLeft.getX(), to.topLeft.getY(), to.topRight.getX(), to.topRight.getY(),
                    to.bottomRight.getX(), to.bottomRight.getY(), to.bottomLeft.getX(), to.bottomLeft.getY());
        }

        /**
         * The images of points, in their order; points itself is left as it is.
         */
        public List<Vector2> map(List<Vector2> points) {
            float[] coordinates = new float[points.size() * 2];
            for (int i = 0; i < points.size(); i++) {
                coordinates[2 * i] = points.get(i).getX();
                coordinates[2 * i + 1] = points.get(i).getY();
            }
            transform.transform(coordinates);
            List<Vector2> result = new ArrayList<Vector2>(points.size());
            for (int i = 0; i < points.size(); i++) {
                result.add(new Vector2(coordinates[2 * i], coordinates[2 * i + 1]));
            }
            return result;
        }
    }
}
