/*
 * Builds a flat bar cap at the start end of the bar: prepare places the corners from startB toward
 * startA and records where the left side's prepare and finish edges meet the cap, finish moves the
 * outline's left start and end onto those hit points, and draw traces the four corners. finish
 * reads the hits that prepare stores, so prepare has to run first.
 */
package com.aspose.barcode.internal.shapes;

import com.aspose.barcode.internal.bitmap.PointF;
import com.aspose.barcode.internal.path.Outline;

/**
 * Bar cap variant used when barside is set.
 */
public class BarShapeA extends BarShape {
    public BarShapeA(float size, Outline outline, PointF barLeftTop, PointF barRightTop, PointF barLeftBottom, PointF barRightBottom) {
        super(size, outline, barLeftTop, barRightTop, barLeftBottom, barRightBottom);
    }

    /**
     * Prepares this instance.
     */
    @Override
    public void prepare() {
        computeCorners(startB, startA);
        this.leftHit = findHit(leftSide.prepare().getStart());
        this.rightHit = findHit(leftSide.finish().getStart());
        // The hit indices tell skipLeft how far to move along the outline's left edges, one call
        // for the start edge and one for the end edge.
        skipLeft(outline.getLeftEdges().getStart(), leftHit.getIndex());
        skipLeft(outline.getLeftEdges().getEnd(), rightHit.getIndex());
    }

    /**
     * Finishes this instance.
     */
    @Override
    public void finish() {
        if (leftHit.getPoint() != null) {
            outline.setLeftStart(leftHit.getPoint().getX(), leftHit.getPoint().getY());
        }
        if (rightHit.getPoint() != null) {
            outline.setLeftEnd(rightHit.getPoint().getX(), rightHit.getPoint().getY());
        }
    }

    /**
     * Draws this instance.
     */
    @Override
    public void draw() {
        // The path runs along the right pair of corners, then across to the left pair, so the cap
        // closes on the left side.
        outline.moveTo(rightA.getX(), rightA.getY());
        outline.lineTo(rightB.getX(), rightB.getY());
        outline.lineTo(leftB.getX(), leftB.getY());
        outline.lineTo(leftA.getX(), leftA.getY());
    }
}
