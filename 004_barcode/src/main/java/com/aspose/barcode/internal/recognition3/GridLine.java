/*
 * Pairs a Line with the points it was fitted to and lazily derives from them the points that lie
 * on the line. getMappedPoints caches its result on the first call, so later changes to the points
 * list are not reflected.
 */
package com.aspose.barcode.internal.recognition3;

import com.aspose.barcode.internal.drawing.IntRect;
import com.aspose.barcode.internal.drawing.PointInt;
import com.aspose.barcode.internal.numeric.PointList;

public class GridLine extends Line {
    public PointList mappedPoints;

    public GridLine(float slope, float intercept, PointList points) {
        super(slope, intercept);
        this.points = points;
    }

    /**
     * Checks only against the rectangle's width and height, treating its origin as (0, 0): with
     * width 10 and height 5, (9, 4) is inside and (10, 0) is not.
     */
    public static boolean isInGrid(PointInt point, IntRect rect) {
        return point.getX() >= 0 && point.getY() >= 0 && point.getX() < rect.getWidth() && point.getY() < rect.getHeight();
    }

    public PointList getPoints() {
        return points;
    }

    public final PointList points;

    // Mapped points are points in grid projected to this Line.
    public PointList getMappedPoints() {
        // A point is kept only if solving the line for x at the point's y gives exactly the
        // point's x after rounding. With slope 2 and intercept 0, point (3, 6) gives x = 3 and is
        // kept, while (4, 6) is dropped. The kept copies are sorted by y.
        if (null == mappedPoints) {
            mappedPoints = new PointList();
            for (int i = 0; i < getPoints().size(); ++i) {
                PointInt pi = projectY(getPoints().getItem(i));
                if (pi.getX() == getPoints().getItem(i).getX()) {
                    mappedPoints.add(pi.copy());
                }
            }
            mappedPoints.sortByY();
        }
        return mappedPoints;
    }
}
