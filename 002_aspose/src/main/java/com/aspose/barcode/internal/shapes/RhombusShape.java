/*
 * Builds a rhombus around b. Two corners lie on the a-b line at distance DIST before and after b,
 * and two more lie at DIST on either side of b, so both half-diagonals equal DIST. findHit tests
 * the edge from innerB, the corner toward a, to a given outer corner against a path;
 * computeCorners must run first.
 */
package com.aspose.barcode.internal.shapes;

import com.aspose.barcode.internal.bitmap.PointF;
import com.aspose.barcode.internal.path.Outline;
import com.aspose.barcode.internal.path.PathPoint;
import java.util.Iterator;

public abstract class RhombusShape extends ShapeBase
{
	protected PointF innerA;
	protected PointF innerB;
	protected PointF outerA;
	protected PointF outerB;
	protected Hit leftHit;
	protected Hit rightHit;

	protected RhombusShape(float scale, Outline outline, PointF startA, PointF startB, PointF endA, PointF endB) {
		super(scale, outline, startA, startB, endA, endB);
	}

	/**
	 * DIST is scale × sqrt(4.5) up to scale 1 and scale × 1 above it, so scale 1 gives about 2.121
	 * while scale 2 gives 2. Example with scale 2, a (0,0) and b (4,0): innerB is (2,0), innerA
	 * (6,0), outerA (4,2) and outerB (4,-2).
	 */
	protected void computeCorners(PointF a, PointF b) {
		float RHOMBUS_SIDE = (float)(scale <= 1 ? Math.sqrt(4.5) : 1.0);
		float DIST = scale * RHOMBUS_SIDE;

		float deltaY = Math.abs(a.getY() - b.getY());
		float deltaX = Math.abs(a.getX() - b.getX());
		float len = (float)Math.sqrt(deltaX * deltaX + deltaY * deltaY);
		float dy = deltaY / len;
		float dx = deltaX / len;
		float y1 = DIST * dy;
		float x1 = DIST * dx;

		float x0 = b.getX();
		float y0 = b.getY();
		float x00 = b.getX();
		float y00 = b.getY();
		x0 = (a.getX() < b.getX()) ? x0 - x1 : x0 + x1;
		y0 = (a.getY() < b.getY()) ? y0 - y1 : y0 + y1;
		x00 = (a.getX() < b.getX()) ? x00 + x1 : x00 - x1;
		y00 = (a.getY() < b.getY()) ? y00 + y1 : y00 - y1;

		PointF v = new PointF(b.getX() - x0, b.getY() - y0);
		// perpendicular to v, scaled to the rhombus half-diagonal
		PointF n = (v.getY() == 0) ? new PointF(-v.getY() / v.getX(), 1) : new PointF(1, -v.getX() / v.getY());
		n = scaleTo(n, scale * RHOMBUS_SIDE);
		float dX = Math.abs(n.getX());
		float dY = Math.abs(n.getY());
		if (v.getX() > 0) {
			if (v.getY() > 0) {
				outerA = new PointF(b.getX() - dX, b.getY() + dY);
				outerB = new PointF(b.getX() + dX, b.getY() - dY);
			} else {
				outerA = new PointF(b.getX() + dX, b.getY() + dY);
				outerB = new PointF(b.getX() - dX, b.getY() - dY);
			}
		} else {
			if (v.getY() > 0) {
				outerA = new PointF(b.getX() - dX, b.getY() - dY);
				outerB = new PointF(b.getX() + dX, b.getY() + dY);
			}
			else {
				outerA = new PointF(b.getX() + dX, b.getY() - dY);
				outerB = new PointF(b.getX() - dX, b.getY() + dY);
			}
		}
		// innerA is the corner beyond b and innerB the corner toward a; as in the other shapes,
		// outerA takes the positive cross-product side of v.
		innerA = new PointF(x00, y00);
		innerB = new PointF(x0, y0);
	}

	protected Hit findHit(PointF outer, Iterator<PathPoint> points) {
		return intersectNext(innerB, outer, points);
	}
}
