/*
 * Draws a rhombus around startA, oriented along the direction from startB to startA. The edges
 * from its corner toward startB to each outer corner are tested against the outline's start sides.
 * The counted points are trimmed from the start paths, and finish moves their starts to the
 * crossings.
 */
package com.aspose.barcode.internal.shapes;

import com.aspose.barcode.internal.bitmap.PointF;
import com.aspose.barcode.internal.path.Outline;

public class RhombusCornerB extends RhombusShape
{
	public RhombusCornerB(float scale, Outline outline, PointF startA, PointF startB, PointF endA, PointF endB) {
		super(scale, outline, startA, startB, endA, endB);
	}

	@Override
	public void prepare() {
		// computeCorners must run before the searches, which read innerB, outerA and outerB;
		// without a swap, outerA keeps the positive cross-product side of v.
		computeCorners(startB, startA);

		this.leftHit = findHit(outerA, this.leftSide.getFirst().fromStart());
		this.rightHit = findHit(outerB, this.leftSide.getSecond().fromStart());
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
		this.outline.moveTo(this.outerB.getX(), this.outerB.getY());
		this.outline.lineTo(this.innerA.getX(), this.innerA.getY());
		this.outline.lineTo(this.outerA.getX(), this.outerA.getY());
		this.outline.lineTo(this.innerB.getX(), this.innerB.getY());
	}
}
