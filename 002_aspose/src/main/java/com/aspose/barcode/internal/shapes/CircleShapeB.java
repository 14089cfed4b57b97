/*
 * Builds a round cap at the far end of the bar: prepare places corners from endB toward endA and
 * records where the ends of the right side's edges meet the cap, and finish joins the outline to
 * those points.
 */
package com.aspose.barcode.internal.shapes;

import com.aspose.barcode.internal.bitmap.PointF;
import com.aspose.barcode.internal.path.Outline;

/**
 * Round cap variant used when barside is not set.
 */
public class CircleShapeB extends CircleShape {
    public CircleShapeB(float size, Outline outline, PointF barLeftTop, PointF barRightTop, PointF barLeftBottom, PointF barRightBottom) {
        super(size, outline, barLeftTop, barRightTop, barLeftBottom, barRightBottom);
    }

    @Override
    public void prepare() {
        computeCorners(endB, endA);
        this.startHit = findHit(rightSide.prepare().getEnd());
        this.endHit = findHit(rightSide.finish().getEnd());
        skipRight(outline.getRightEdges().getStart(), startHit.getIndex());
        skipRight(outline.getRightEdges().getEnd(), endHit.getIndex());
    }

    @Override
    public void finish() {
        if (startHit.getPoint() != null) {
            // Unlike CircleShapeA, the start hit extends the current path with a line instead of
            // moving an existing outline point; only the end hit resets the right end.
            outline.lineTo(startHit.getPoint().getX(), startHit.getPoint().getY());
        }
        if (endHit.getPoint() != null) {
            outline.setRightEnd(endHit.getPoint().getX(), endHit.getPoint().getY());
        }
    }
}
