/*
 * Builds a square of side 1.5 × scale, centered on point b and aligned with the direction from a
 * to b, and tests its edge facing a against an outline path. computeCorners must run before
 * findHit, since findHit reads leftA and rightA, which computeCorners sets.
 */
package com.aspose.barcode.internal.shapes;

import com.aspose.barcode.internal.bitmap.PointF;
import com.aspose.barcode.internal.path.Outline;
import com.aspose.barcode.internal.path.PathPoint;
import java.util.Iterator;

public abstract class BarShape extends ShapeBase
{
	protected PointF leftA;
	protected PointF leftB;
	protected PointF rightA;
	protected PointF rightB;
	protected Hit leftHit;
	protected Hit rightHit;

	protected BarShape(float scale, Outline outline, PointF startA, PointF startB, PointF endA, PointF endB) {
		super(scale, outline, startA, startB, endA, endB);
	}

	/**
	 * a and b must differ, since len divides the deltas. Example with scale 2, a (0,0) and b
	 * (4,0): the half side is 1.5, so (x0,y0) is (2.5,0) toward a and (x00,y00) is (5.5,0) away
	 * from a. n becomes (0,1.5), giving leftA (2.5,1.5), leftB (5.5,1.5), rightA (2.5,-1.5) and
	 * rightB (5.5,-1.5).
	 */
	protected void computeCorners(PointF a, PointF b) {
		float BAR_SIDE = 1.5f * scale;

		float deltaY = Math.abs(a.getY() - b.getY());
		float deltaX = Math.abs(a.getX() - b.getX());
		float len = (float)Math.sqrt(deltaX * deltaX + deltaY * deltaY);
		float dy = deltaY / len;
		float dx = deltaX / len;
		float y1 = (BAR_SIDE / 2) * dy;
		float x1 = (BAR_SIDE / 2) * dx;

		float x0 = b.getX();
		float y0 = b.getY();
		float x00 = b.getX();
		float y00 = b.getY();
		x0 = (a.getX() < b.getX()) ? x0 - x1 : x0 + x1;
		y0 = (a.getY() < b.getY()) ? y0 - y1 : y0 + y1;
		x00 = (a.getX() < b.getX()) ? x00 + x1 : x00 - x1;
		y00 = (a.getY() < b.getY()) ? y00 + y1 : y00 - y1;

		PointF v = new PointF(b.getX() - x0, b.getY() - y0);
		// perpendicular to v, scaled to half the bar width
		PointF n = (v.getY() == 0) ? new PointF(-v.getY() / v.getX(), 1) : new PointF(1, -v.getX() / v.getY());
		// n always has one component equal to 1, so its length is at least 1 and scaleTo does not
		// divide by zero.
		n = scaleTo(n, BAR_SIDE / 2);
		float dX = Math.abs(n.getX());
		float dY = Math.abs(n.getY());
		// dX and dY are absolute values, so the signs come only from these branches; in each one
		// the left pair gets the offset with a positive cross product against v, and the right
		// pair gets the opposite offset.
		if (v.getX() > 0) {
			if (v.getY() > 0) {
				leftA = new PointF(x0 - dX, y0 + dY);
				leftB = new PointF(x00 - dX, y00 + dY);
				rightA = new PointF(x0 + dX, y0 - dY);
				rightB = new PointF(x00 + dX, y00 - dY);
			} else {
				leftA = new PointF(x0 + dX, y0 + dY);
				leftB = new PointF(x00 + dX, y00 + dY);
				rightA = new PointF(x0 - dX, y0 - dY);
				rightB = new PointF(x00 - dX, y00 - dY);
			}
		} else {
			if (v.getY() > 0) {
				leftA = new PointF(x0 - dX, y0 - dY);
				leftB = new PointF(x00 - dX, y00 - dY);
				rightA = new PointF(x0 + dX, y0 + dY);
				rightB = new PointF(x00 + dX,y00 + dY);
			} else {
				leftA = new PointF(x0 + dX, y0 - dY);
				leftB = new PointF(x00 + dX, y00 - dY);
				rightA = new PointF(x0 - dX, y0 + dY);
				rightB = new PointF(x00 - dX, y00 + dY);
			}
		}
	}

	/**
	 * leftA and rightA were both built from (x0,y0), so this tests the edge of the square facing
	 * a.
	 */
	protected Hit findHit(Iterator<PathPoint> points) {
		return intersectNext(leftA, rightA, points);
	}
}
