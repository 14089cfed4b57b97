/*
 * Builds an equilateral triangle of side 2 × scale with its apex at b and its base one height back
 * toward a, perpendicular to the a-b direction. findHit tests the base leftPoint-rightPoint
 * against a path; computeCorners must run first.
 */
package com.aspose.barcode.internal.shapes;

import com.aspose.barcode.internal.bitmap.PointF;
import com.aspose.barcode.internal.path.Outline;
import com.aspose.barcode.internal.path.PathPoint;
import java.util.Iterator;

public abstract class TriangleShape extends ShapeBase
{
	protected PointF innerPoint;
	protected PointF leftPoint;
	protected PointF rightPoint;
	protected Hit leftHit;
	protected Hit rightHit;

	protected TriangleShape(float scale, Outline outline, PointF startA, PointF startB, PointF endA, PointF endB) {
		super(scale, outline, startA, startB, endA, endB);
	}

	/**
	 * a and b must differ, since len divides the deltas. Example with scale 2, a (0,0) and b
	 * (10,0): the height is about 3.464, so the base center is (6.536,0). n is (0,2), giving
	 * leftPoint (6.536,2), rightPoint (6.536,-2) and innerPoint (10,0).
	 */
	protected void computeCorners(PointF a, PointF b) {
		float SIDE = 2 * scale;
		float HEIGHT = (float)Math.sqrt(3.0) * SIDE / 2;
		float deltaY = Math.abs(a.getY() - b.getY());
		float deltaX = Math.abs(a.getX() - b.getX());
		float len = (float)Math.sqrt(deltaX * deltaX + deltaY * deltaY);
		float dy = deltaY / len;
		float dx = deltaX / len;
		float y1 = HEIGHT * dy;
		float x1 = HEIGHT * dx;

		float x0 = b.getX();
		float y0 = b.getY();
		x0 = (a.getX() < b.getX()) ? x0 - x1 : x0 + x1;
		y0 = (a.getY() < b.getY()) ? y0 - y1 : y0 + y1;

		PointF v = new PointF(b.getX() - x0, b.getY() - y0);
		// perpendicular to v, scaled to half the base
		PointF n = (v.getY() == 0) ? new PointF(-v.getY() / v.getX(), 1) : new PointF(1, -v.getX() / v.getY());
		n = scaleTo(n, scale);
		float dX = Math.abs(n.getX());
		float dY = Math.abs(n.getY());
		// As in the bar and rhombus shapes, leftPoint gets the offset with a positive cross
		// product against v and rightPoint the opposite one.
		if (v.getX() > 0) {
			if (v.getY() > 0) {
				leftPoint = new PointF(x0 - dX, y0 + dY);
				rightPoint = new PointF(x0 + dX, y0 - dY);
			}
			else {
				leftPoint = new PointF(x0 + dX, y0 + dY);
				rightPoint = new PointF(x0 - dX, y0 - dY);
			}
		}
		else {
			if (v.getY() > 0) {
				leftPoint = new PointF(x0 - dX, y0 - dY);
				rightPoint = new PointF(x0 + dX, y0 + dY);
			}
			else {
				leftPoint = new PointF(x0 + dX, y0 - dY);
				rightPoint = new PointF(x0 - dX, y0 + dY);
			}
		}
		innerPoint = new PointF(b.getX(), b.getY());
	}

	protected Hit findHit(Iterator<PathPoint> points) {
		return intersectNext(leftPoint, rightPoint, points);
	}
}
