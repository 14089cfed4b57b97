/*
 * Base for the shapes. It holds the scale, the outline, the outline's start and end sides and the
 * four endpoint arguments, and it supplies shared geometry. intersectNext walks path points, tests
 * each segment against a line with intersect, and returns the crossing with a point count.
 * skipLeft and skipRight then remove that many points from the start or end of a path, and scaleTo
 * and swap serve the subclasses' corner computations.
 */
package com.aspose.barcode.internal.shapes;

import com.aspose.barcode.internal.bitmap.PointF;
import com.aspose.barcode.internal.path.Outline;
import com.aspose.barcode.internal.path.PathIterators;
import com.aspose.barcode.internal.path.PathPoint;
import com.aspose.barcode.internal.path.PathSide;
import java.util.Iterator;

public abstract class ShapeBase implements Shape
{
	protected float scale;
	protected Outline outline;
	protected PathSide leftSide;
	protected PathSide rightSide;
	protected PointF startA;
	protected PointF startB;
	protected PointF endA;
	protected PointF endB;

	/**
	 * leftSide is taken from the outline's start and rightSide from its end; the corner subclasses
	 * search leftSide from the start and rightSide from the end.
	 */
	protected ShapeBase(float scale, Outline outline, PointF startA, PointF startB, PointF endA, PointF endB) {
		this.scale = scale;
		this.outline = outline;
		this.leftSide = outline.getStart().getSide();
		this.rightSide = outline.getEnd().getSide();

		this.startA = startA.copy();
		this.startB = startB.copy();
		this.endA = endA.copy();
		this.endB = endB.copy();
	}

	// Walks the path segments until one crosses the line l1-l2.
	protected Hit intersectNext(PointF l1, PointF l2, Iterator<PathPoint> points) {
		// index counts every point read, null ones included, and on a hit it is one less. Example:
		// points P1, P2, P3 crossing on P2-P3 end the loop at 3 and return 2; with no crossing it
		// is the total read.
		PointF p1 = null;
		PointF p2 = null;
		PointF hit = null;
		int index = 0;
		while (hit == null && points.hasNext()) {
			++index;
			PathPoint point = points.next();
			PointF p = point.getPoint();
			// Null points are passed over without breaking the segment, so the next non-null point
			// pairs with the last non-null one.
			if (p != null) {
				p1 = p2;
				p2 = p;
				if (p1 != null) {
					hit = intersect(l1, l2, p1, p2);
				}
			}
		}

		return new Hit(hit, hit == null ? index : index - 1);
	}

	protected void skipLeft(PathIterators iter, int index) {
		skip(iter.fromStart(), index);
	}

	protected void skipRight(PathIterators iter, int index) {
		skip(iter.fromEnd(), index);
	}

	/**
	 * Removes up to index points through the iterator, stopping early if it runs out.
	 */
	private void skip(Iterator<PathPoint> iter, int index) {
		int i = 0;
		while (iter.hasNext() && i < index) {
			++i;
			iter.next();
			iter.remove();
		}
	}

	/**
	 * p must have nonzero length, since its length divides newLen.
	 */
	public static PointF scaleTo(PointF p, float newLen) {
		float k = newLen / (float)Math.sqrt(p.getX() * p.getX() + p.getY() * p.getY());
		return new PointF(p.getX() * k, p.getY() * k);
	}

	/**
	 * t is the position along p1-p2 and u along p3-p4; both must lie in [0,1], and the point is
	 * returned on p1-p2. Example: p1 (0,0), p2 (2,0), p3 (1,-1) and p4 (1,1) give d -4, dt -2 and
	 * du -2, so t and u are 0.5 and the hit is (1,0).
	 */
	public static PointF intersect(PointF p1, PointF p2, PointF p3, PointF p4) {
		float d = (p1.getX() - p2.getX()) * (p4.getY() - p3.getY()) - (p1.getY() - p2.getY()) * (p4.getX() - p3.getX());
		float dt = (p1.getX() - p3.getX()) * (p4.getY() - p3.getY()) - (p1.getY() - p3.getY()) * (p4.getX() - p3.getX());
		float du = (p1.getX() - p2.getX()) * (p1.getY() - p3.getY()) - (p1.getY() - p2.getY()) * (p1.getX() - p3.getX());

		// The cutoff is absolute on d, a product of segment lengths, so parallel and nearly
		// parallel pairs return null instead of dividing by a near-zero value.
		if (Math.abs(d) < 0.0001) {
			return null;
		}

		float t = dt / d;
		float u = du / d;

		boolean hasIntersection = 0 <= t && t <= 1 && 0 <= u && u <= 1;
		if (!hasIntersection) {
			return null;
		}

		return new PointF(p1.getX() + t * (p2.getX() - p1.getX()), p1.getY() + t * (p2.getY() - p1.getY()));
	}

	/**
	 * Changes the two PointF objects themselves, so every holder of them sees the exchange.
	 */
	protected void swap(PointF a, PointF b) {
		PointF tmp = new PointF(a.getX(), a.getY());
		a.setX(b.getX());
		a.setY(b.getY());
		b.setX(tmp.getX());
		b.setY(tmp.getY());
	}

	/**
	 * point is null when nothing was found; index is the count from intersectNext or findHit.
	 */
	protected static class Hit
	{
		private PointF point;
		private int index;

		public Hit(PointF point, int index) {
			this.point = point;
			this.index = index;
		}

		public PointF getPoint() {
			return point;
		}

		public int getIndex() {
			return index;
		}
	}
}
