/*
 * Tracks the four extreme points of a growing set of points: topmost (smallest y), bottommost
 * (largest y), leftmost (smallest x) and rightmost (largest x). Constructors seed the extremes
 * from a first point, or from another box, and fold in further points through includePoints or
 * includeQuad. Those compare with strict inequalities, so on a tie the point that reached an
 * extreme first keeps it. getBounds turns the extremes into an inclusive axis-aligned rectangle.
 */
package com.aspose.barcode.internal.threshold;

import com.aspose.barcode.internal.core.ArgumentException;
import com.aspose.barcode.internal.drawing.IntRect;
import com.aspose.barcode.internal.drawing.PointInt;
import java.util.ArrayList;
import java.util.List;

public class BoundingBox {
	/**
	 * Each extreme starts as its own PointInt and is filled by copyTo or copy, so the box does not
	 * hold the caller's point objects.
	 */
	public PointInt top = new PointInt();
	public PointInt bottom = new PointInt();
	public PointInt left = new PointInt();
	public PointInt right = new PointInt();

	/**
	 * Copies the four point objects of baseQuad, so later changes to this box do not show in
	 * baseQuad.
	 */
	public BoundingBox(BoundingBox baseQuad) {
		top = baseQuad.top.copy();
		bottom = baseQuad.bottom.copy();
		left = baseQuad.left.copy();
		right = baseQuad.right.copy();
		includeQuad(baseQuad);
	}

	public BoundingBox(PointInt[] corners) {
		// Only an empty array is rejected. The first point seeds all four extremes, and
		// includePoints then revisits it without effect, since ties never replace.
		if (corners.length < 1)
			throw new ArgumentException("Array must contain at least one point.");

		corners[0].copyTo(top);
		corners[0].copyTo(bottom);
		corners[0].copyTo(left);
		corners[0].copyTo(right);
		includePoints(corners);
	}

	public BoundingBox(List<PointInt> newborders) {
		if (newborders.size() < 1)
			throw new ArgumentException("List must contain at least one point.");

		newborders.get(0).copyTo(top);
		newborders.get(0).copyTo(bottom);
		newborders.get(0).copyTo(left);
		newborders.get(0).copyTo(right);
		includePoints(newborders);
	}

	public BoundingBox(Corners corners) {
		// Corners are visited in the order top-left, top-right, bottom-right, bottom-left, which
		// decides which corner wins when two tie on an extreme.
		PointInt[] iquad = new PointInt[] { corners.topLeft, corners.topRight, corners.bottomRight, corners.bottomLeft };

		iquad[0].copyTo(top);
		iquad[0].copyTo(bottom);
		iquad[0].copyTo(left);
		iquad[0].copyTo(right);
		includePoints(iquad);
	}

	public BoundingBox(PointInt begin) {
		begin.copyTo(top);
		begin.copyTo(bottom);
		begin.copyTo(left);
		begin.copyTo(right);
	}

	public IntRect getBounds() {
		// Width and height count pixels inclusively: left x 3 and right x 7 give width 5, and a
		// box built from a single point is 1 by 1.
		return new IntRect(left.getX(), top.getY(), right.getX() - left.getX() + 1, bottom.getY() - top.getY() + 1);
	}

	public void includeQuad(BoundingBox borders) {
		List<PointInt> piList = new ArrayList<PointInt>();
		piList.add(borders.top);
		piList.add(borders.bottom);
		piList.add(borders.left);
		piList.add(borders.right);
		includePoints(piList);
	}

	public void includePoints(List<PointInt> pi) {
		for (int i = 0; i < pi.size(); i++) {
			// Replaced extremes are copies, so the box never shares a point object with the
			// caller.
			PointInt point = pi.get(i).copy();

			// Strict comparisons: of (2,5) followed by (9,5), the first point stays top.
			if (point.getY() < top.getY()) {
				top = point;
			}
			if (bottom.getY() < point.getY()) {
				bottom = point;
			}
			if (point.getX() < left.getX()) {
				left = point;
			}
			if (right.getX() < point.getX()) {
				right = point;
			}
		}
	}

	public void includePoints(PointInt[] pi) {
		for (int i = 0; i < pi.length; i++) {
			PointInt point = pi[i].copy();

			if (point.getY() < top.getY()) {
				top = point;
			}
			if (bottom.getY() < point.getY()) {
				bottom = point;
			}
			if (point.getX() < left.getX()) {
				left = point;
			}
			if (right.getX() < point.getX()) {
				right = point;
			}
		}
	}

	/**
	 * Like includePoints, this replaces extremes with new copies, so extremes that share one object
	 * do not move together.
	 */
	public void includePoint(PointInt taskInfo) {
		if (taskInfo.getY() < top.getY()) {
			top = taskInfo.copy();
		}
		if (bottom.getY() < taskInfo.getY()) {
			bottom = taskInfo.copy();
		}
		if (taskInfo.getX() < left.getX()) {
			left = taskInfo.copy();
		}
		if (right.getX() < taskInfo.getX()) {
			right = taskInfo.copy();
		}
	}
}
