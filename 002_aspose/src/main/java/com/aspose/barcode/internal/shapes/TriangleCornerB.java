/*
 * Draws a triangle with its apex at startA, pointing away from startB. It tests the base against
 * both start sides of the outline, removes the counted points from the start paths, and finish
 * moves the path starts to the crossings.
 */
package com.aspose.barcode.internal.shapes;

import com.aspose.barcode.internal.bitmap.PointF;
import com.aspose.barcode.internal.path.Outline;

public class TriangleCornerB extends TriangleShape
{
	public TriangleCornerB(float scale, Outline outline, PointF startA, PointF startB, PointF endA, PointF endB) {
		super(scale, outline, startA, startB, endA, endB);
	}

	@Override
	public void prepare() {
		// There is no swap here, so leftPoint keeps the positive cross-product side of v.
		computeCorners(startB, startA);

		this.leftHit = findHit(leftSide.getFirst().fromStart());
		this.rightHit = findHit(leftSide.getSecond().fromStart());
		// Each hit index trims that many points from the start of the matching start path; with no
		// hit it equals all points walked.
		this.skipLeft(outline.getStart().getFirst(), this.leftHit.getIndex());
		this.skipLeft(outline.getStart().getSecond(), this.rightHit.getIndex());
	}

	@Override
	public void finish() {
		// Found hits become the new starting points of the first and second paths; for a null hit,
		// finish changes nothing.
		if (this.leftHit.getPoint() != null) {
			this.outline.startFirstAt(this.leftHit.getPoint().getX(), this.leftHit.getPoint().getY());
		}
		if (this.rightHit.getPoint() != null) {
			this.outline.startSecondAt(this.rightHit.getPoint().getX(), this.rightHit.getPoint().getY());
		}
	}

	@Override
	public void draw() {
		this.outline.moveTo(this.leftPoint.getX(), this.leftPoint.getY());
		this.outline.lineTo(this.rightPoint.getX(), this.rightPoint.getY());
		this.outline.lineTo(this.innerPoint.getX(), this.innerPoint.getY());
	}
}
