package com.aspose.barcode.internal.shapes;

import com.aspose.barcode.internal.bitmap.PointF;
import com.aspose.barcode.internal.path.Outline;

/**
 * Bar cap variant used when barside is not set.
 */
public class BarShapeB extends BarShape {
    public BarShapeB(float size, Outline outline, PointF barLeftTop, PointF barRightTop, PointF barLeftBottom, PointF barRightBottom) {
        super(size, outline, barLeftTop, barRightTop, barLeftBottom, barRightBottom);
    }

    /**
     * Prepares this instance.
     */
    @Override
    public void prepare() {
        // Corners are built at the end point. Swapping left and right makes draw visit the points
        // in the same order that BarShapeA draws them.
        computeCorners(endB, endA);
        swap(leftA, rightA);
        swap(leftB, rightB);
        // As in CircleShapeB, the hits come from the end of the right side's prepare and finish
        // edges.
        this.leftHit = findHit(rightSide.prepare().getEnd());
        this.rightHit = findHit(rightSide.finish().getEnd());
        // Skips use the hit indices, so they must follow findHit.
        skipRight(outline.getRightEdges().getStart(), leftHit.getIndex());
        skipRight(outline.getRightEdges().getEnd(), rightHit.getIndex());
    }

    /**
     * Finishes this instance.
     */
    @Override
    public void finish() {
        // prepare must run first. A hit with a null point leaves that end of the outline
        // unchanged.
        if (leftHit.getPoint() != null) {
            outline.lineTo(leftHit.getPoint().getX(), leftHit.getPoint().getY());
        }
        if (rightHit.getPoint() != null) {
            outline.setRightEnd(rightHit.getPoint().getX(), rightHit.getPoint().getY());
        }
    }

    /**
     * Draws this instance.
     */
    @Override
    public void draw() {
        outline.moveTo(leftA.getX(), leftA.getY());
        outline.lineTo(leftB.getX(), leftB.getY());
        outline.lineTo(rightB.getX(), rightB.getY());
        outline.lineTo(rightA.getX(), rightA.getY());
    }
}
