/*
 * Builds a round cap at the start end of the bar: prepare places corners from startB toward startA
 * and records where the left side's edges meet the cap, and finish moves the outline's left start
 * and end onto those points.
 */
package com.aspose.barcode.internal.shapes;

import com.aspose.barcode.internal.bitmap.PointF;
import com.aspose.barcode.internal.path.Outline;

/**
 * Round cap variant used when barside is set.
 */
public class CircleShapeA extends CircleShape {
    public CircleShapeA(float size, Outline outline, PointF barLeftTop, PointF barRightTop, PointF barLeftBottom, PointF barRightBottom) {
        super(size, outline, barLeftTop, barRightTop, barLeftBottom, barRightBottom);
    }

    @Override
    public void prepare() {
        computeCorners(startB, startA);
        this.startHit = findHit(leftSide.prepare().getStart());
        this.endHit = findHit(leftSide.finish().getStart());
        skipLeft(outline.getLeftEdges().getStart(), startHit.getIndex());
        skipLeft(outline.getLeftEdges().getEnd(), endHit.getIndex());
    }

    @Override
    public void finish() {
        // A hit without a point leaves that end of the outline's left side where it was.
        if (startHit.getPoint() != null) {
            outline.setLeftStart(startHit.getPoint().getX(), startHit.getPoint().getY());
        }
        if (endHit.getPoint() != null) {
            outline.setLeftEnd(endHit.getPoint().getX(), endHit.getPoint().getY());
        }
    }
}
