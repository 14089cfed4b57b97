/*
 * Draws a rhombus around endA, oriented along the direction from endB to endA. The edges from its
 * corner toward endB to each outer corner are tested against the outline's end sides. The counted
 * points are trimmed from the end paths, and finish joins the crossings with lines.
 */
package com.aspose.barcode.internal.shapes;

import com.aspose.barcode.internal.bitmap.PointF;
import com.aspose.barcode.internal.path.Outline;

public class RhombusCornerA extends RhombusShape
{
	public RhombusCornerA(float scale, Outline outline, PointF startA, PointF startB, PointF endA, PointF endB) {
		super(scale, outline, startA, startB, endA, endB);
	}

	@Override
	public void prepare() {
		// swap must follow computeCorners, since it exchanges the coordinates of the outer corners
		// just created; outerA then lies on the negative cross-product side of v.
		computeCorners(endB, endA);
		swap(outerA, outerB);

		this.leftHit = findHit(outerA, rightSide.getFirst().fromEnd());
		this.rightHit = findHit(outerB, rightSide.getSecond().fromEnd());
		// Each hit index trims that many points from the end of the matching end path; with no hit
		// it equals all points walked.
		this.skipRight(outline.getEnd().getFirst(), this.leftHit.getIndex());
		this.skipRight(outline.getEnd().getSecond(), this.rightHit.getIndex());
	}

	@Override
	public void finish() {
		// lineTo serves the first path and lineToSecond the second; a null hit adds nothing.
		if (this.leftHit.getPoint() != null) {
			this.outline.lineTo(this.leftHit.getPoint().getX(), this.leftHit.getPoint().getY());
		}
		if (this.rightHit.getPoint() != null) {
			this.outline.lineToSecond(this.rightHit.getPoint().getX(), this.rightHit.getPoint().getY());
		}
	}

	@Override
	public void draw() {
		this.outline.moveTo(this.outerA.getX(), this.outerA.getY());
		this.outline.lineTo(this.innerA.getX(), this.innerA.getY());
		this.outline.lineTo(this.outerB.getX(), this.outerB.getY());
		this.outline.lineTo(this.innerB.getX(), this.innerB.getY());
	}
}
