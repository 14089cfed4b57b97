/*
 * Draws a triangle with its apex at endA, pointing away from endB. It tests the base against both
 * end sides of the outline, removes the counted points from the end paths, and finish joins the
 * crossings with lines.
 */
package com.aspose.barcode.internal.shapes;

import com.aspose.barcode.internal.bitmap.PointF;
import com.aspose.barcode.internal.path.Outline;

public class TriangleCornerA extends TriangleShape
{
	public TriangleCornerA(float scale, Outline outline, PointF startA, PointF startB, PointF endA, PointF endB) {
		super(scale, outline, startA, startB, endA, endB);
	}

	@Override
	public void prepare() {
		// swap must follow computeCorners and exchanges leftPoint and rightPoint in place, so
		// leftPoint then lies on the negative cross-product side of v.
		computeCorners(endB, endA);
		swap(leftPoint, rightPoint);

		this.leftHit = findHit(rightSide.getFirst().fromEnd());
		this.rightHit = findHit(rightSide.getSecond().fromEnd());
		// Each hit index trims that many points from the end of the matching end path; with no hit
		// it equals all points walked.
		this.skipRight(outline.getEnd().getFirst(), this.leftHit.getIndex());
		this.skipRight(outline.getEnd().getSecond(), this.rightHit.getIndex());
	}

	@Override
	public void finish() {
		// A null hit adds no line; the first path gets lineTo, the second lineToSecond.
		if (this.leftHit.getPoint() != null) {
			this.outline.lineTo(this.leftHit.getPoint().getX(), this.leftHit.getPoint().getY());
		}
		if (this.rightHit.getPoint() != null) {
			this.outline.lineToSecond(this.rightHit.getPoint().getX(), this.rightHit.getPoint().getY());
		}
	}

	@Override
	public void draw() {
		this.outline.moveTo(this.leftPoint.getX(), this.leftPoint.getY());
		this.outline.lineTo(this.innerPoint.getX(), this.innerPoint.getY());
		this.outline.lineTo(this.rightPoint.getX(), this.rightPoint.getY());
	}
}
