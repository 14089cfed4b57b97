/*
 * Builds a circle of radius scale centered on b, traces it as four cubic curves, and finds where
 * an outline path meets it. computeCorners must run before draw and findHit, which read startPoint
 * and endPoint.
 */
package com.aspose.barcode.internal.shapes;

import com.aspose.barcode.internal.bitmap.PointF;
import com.aspose.barcode.internal.path.Outline;
import com.aspose.barcode.internal.path.PathPoint;
import java.util.Iterator;

public abstract class CircleShape extends ShapeBase
{
	protected PointF startPoint;
	protected PointF endPoint;
	protected Hit startHit;
	protected Hit endHit;

	protected CircleShape(float scale, Outline outline, PointF startA, PointF startB, PointF endA, PointF endB) {
		super(scale, outline, startA, startB, endA, endB);
	}

	/**
	 * startPoint is the top of the circle, r above the center endPoint, so the curves pass through
	 * (x+r, y+r), (x, y+2r) and (x-r, y+r) and close back at the start.
	 */
	@Override
	public void draw() {
		float r = this.scale;
		// control point factor for approximating a quarter circle with a cubic Bezier curve
		float k = 0.5522848f;
		float f = k * r;
		float x = this.startPoint.getX();
		float y = startPoint.getY();

		this.outline.moveTo(x, y);
		this.outline.curveTo(x, y, x + f, y, x + r, y + r - f, x + r, y + r);
		this.outline.curveTo(x + r, y + r, x + r, y + r + f, x + f, y + 2 * r, x, y + 2 * r);
		this.outline.curveTo(x, y + 2 * r, x - f, y + 2 * r, x - r, y + r + f, x - r, y + r);
		this.outline.curveTo(x - r, y + r, x - r, y + r - f, x - f, y, x, y);
	}

	/**
	 * Only b is used; a has no effect on the circle.
	 */
	protected void computeCorners(PointF a, PointF b) {
		float r = this.scale;
		float x0 = b.getX();
		float y0 = b.getY();
		float x2 = x0;
		float y2 = y0 - r;
		this.endPoint = new PointF(x0, y0);
		this.startPoint = new PointF(x2, y2);
	}

	/**
	 * index counts the points read; on a hit it is one less, so it covers only the points before
	 * the crossing segment's end point, and with no hit it equals all points read. When the
	 * segment line meets the circle twice, the last crossing, farther along prev to p, is kept.
	 */
	protected Hit findHit(Iterator<PathPoint> points) {
		PointF prev = null;
		PointF hit = null;
		int index = 0;
		while (hit == null && points.hasNext()) {
			++index;
			PathPoint point = points.next();
			PointF p = point.getPoint();
			if (prev != null) {
				PointF[] h = intersectCircle(prev, p, this.endPoint, this.scale);
				if (h.length > 0) {
					hit = h[h.length - 1];
					// A zero-length segment (a repeated point) makes a zero and b zero, so both
					// roots come out NaN; such a hit is dropped and the walk goes on.
					if (Float.isNaN(hit.getX()) || Float.isNaN(hit.getX())) {
						hit = null;
					}
				}
			}
			prev = p;
		}

		return new Hit(hit, hit == null ? index : index - 1);
	}

	/**
	 * Solves |p1 + s(p2 - p1) - c| = r for s over the whole line, not just the segment; h1 uses s
	 * = i - sqrt(d) and h2 uses s = i + sqrt(d). Example: p1 (0,0), p2 (10,0), c (5,0), r 2 give a
	 * 100, b 50, cc 21, i 0.5 and d 0.04, so h1 is (3,0) and h2 is (7,0).
	 */
	private static PointF[] intersectCircle(PointF p1, PointF p2, PointF c, float r) {
		float x1 = p2.getX() - p1.getX();
		float y1 = p2.getY() - p1.getY();
		float x2 = c.getX() - p1.getX();
		float y2 = c.getY() - p1.getY();
		float a =  x1 * x1 + y1 * y1;
		float b = x1 * x2 + y1 * y2;
		float cc = x2 * x2 + y2 * y2 - r * r;
		float i = b / a;
		float d = i * i - cc / a;

		if (d < 0) {
			return new PointF[0];
		}

		d = (float)Math.sqrt(d);
		float t1 = -i + d;
		float t2 = -i - d;

		PointF h1 = new PointF(p1.getX() - t1 * x1, p1.getY() - t1 * y1);

		if (d == 0) {
			return new PointF[] { h1 };
		}

		PointF h2 = new PointF(p1.getX() - t2 * x1, p1.getY() - t2 * y1);

		return new PointF[] { h1, h2 };
	}
}
