package com.aspose.barcode.internal.path;

import com.aspose.barcode.internal.bitmap.PointF;

/**
 * One entry of an outline's side as the line shapes walk it: the point it holds, or null for an
 * entry without a point (the shapes skip those).
 */
public class PathPoint
{
	private final PointF point;

	public PathPoint(PointF point) {
		this.point = point;
	}

	public PointF getPoint() {
		return point;
	}
}
