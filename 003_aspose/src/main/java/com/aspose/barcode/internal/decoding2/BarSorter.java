package com.aspose.barcode.internal.decoding2;

import com.aspose.barcode.internal.bitmap.Point;
import com.aspose.barcode.internal.geometry3.Line;
import com.aspose.barcode.internal.geometry3.Quad;
import com.aspose.barcode.internal.util.Int32Utils;
import com.aspose.barcode.internal.util.MathUtils;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Orders barcode candidates for output so that the same input always gives the same order.
 */
class BarSorter
{
	protected static class HorizontalOrderComparator implements Comparator
	{
		private static int compareHorizontal(Point p1, Point p2)
		{
			if (p1.getX() < p2.getX())
				return -1;

			if (p1.getX() > p2.getX())
				return +1;

			if (p1.getY() < p2.getY())
				return -1;

			if (p1.getY() > p2.getY())
				return +1;

			return 0;
		}

		/**
		 * Ties are broken by location, then start point, then end point, then index. Candidates
		 * with the same geometry still get a fixed order.
		 */
		public int compareBars(BarcodeCandidate b1, BarcodeCandidate b2)
		{
			int result = compareHorizontal(b1.location, b2.location);

			if (0 == result)
			{
				result = compareHorizontal(b1.startPoint, b2.startPoint);

				if (0 == result)
					result = compareHorizontal(b1.endPoint, b2.endPoint);

				if (0 == result)
					result = Int32Utils.compare(b1.index, b2.index);
			}

			return result;
		}

		@Override
		public int compare(Object o1, Object o2)
		{
			int result = 0;

			BarcodeCandidate lLeft = (BarcodeCandidate)o1;
			BarcodeCandidate lRight = (BarcodeCandidate)o2;

			result = compareBars(lLeft, lRight);

			return result;
		}
	}

	/**
	 * Splits bars by the absolute angle of their start-to-end line. Angles up to pi/4 go to set 0
	 * and the rest to set 1.
	 */
	protected static List<BarcodeCandidate>[] splitByAngle(List<BarcodeCandidate> bars)
	{
		List<BarcodeCandidate>[] result = new ArrayList[2];
		result[0] = new ArrayList<BarcodeCandidate>();
		result[1] = new ArrayList<BarcodeCandidate>();

		for (int i = 0; i < bars.size(); i++)
		{
			BarcodeCandidate bar = bars.get(i);

			double angle = MathUtils.abs(new Line(bar.startPoint, bar.endPoint).getAngle());
			if (angle <= Math.PI / 4)
			{
				result[0].add(bar);
			}
			else
			{
				result[1].add(bar);
			}
		}

		return result;
	}

	/**
	 * Sorts 1D bars in two groups split by the angle of their line: bars with an angle
	 * of at most 45 degrees go first, ordered by y, followed by the rest, ordered by x.
	 *
	 * @param b1D Input 1D bars in any order
	 * @return Sorted 1D bars.
	 */
	public static List<BarcodeCandidate> sortBars(List<BarcodeCandidate> b1D)
	{
		List<BarcodeCandidate> result = new ArrayList<BarcodeCandidate>(b1D.size());

		List<BarcodeCandidate>[] sets = splitByAngle(b1D);

		// Near-horizontal bars are sorted by y and the others by x. Set 0 always comes first.
		sets[0].sort(new VerticalOrderComparator());
		sets[1].sort(new HorizontalOrderComparator());
		result.addAll(sets[0]);
		result.addAll(sets[1]);

		return result;
	}

	/**
	 * Sorts 1D bars by y or by x, chosen by the angle of the line through the
	 * midpoints of the left and right sides of the box.
	 *
	 * @param b1D Input 1D bars in any order.
	 * @param box Detected outer bounds of 1D barcode.
	 * @return Sorted copy of the bars.
	 */
	public static List<BarcodeCandidate> sortBarsByDirection(List<BarcodeCandidate> b1D, Quad box)
	{
		// Sorts a copy, so the caller's list keeps its order.
		List<BarcodeCandidate> result = new ArrayList<BarcodeCandidate>(b1D.size());
		result.addAll(b1D);

		Point p1 = new Point((box.topLeft.getX() + box.bottomLeft.getX()) / 2,
				(box.topLeft.getY() + box.bottomLeft.getY()) / 2);

		Point p2 = new Point((box.topRight.getX() + box.bottomRight.getX()) / 2,
				(box.topRight.getY() + box.bottomRight.getY()) / 2);

		// The direction comes from the box's midline, not from each bar, so all bars are sorted
		// with one comparator.
		double angle = MathUtils.abs(new Line(p1, p2).getAngle());
		if (angle <= Math.PI / 4)
		{
			result.sort(new VerticalOrderComparator());
		}
		else
		{
			result.sort(new HorizontalOrderComparator());
		}

		return result;
	}

	protected static class VerticalOrderComparator implements Comparator
	{
		/**
		 * Compares by y first, with x breaking ties.
		 */
		private static int compareVertical(Point p1, Point p2)
		{
			if (p1.getY() < p2.getY())
				return -1;

			if (p1.getY() > p2.getY())
				return +1;

			if (p1.getX() < p2.getX())
				return -1;

			if (p1.getX() > p2.getX())
				return +1;

			return 0;
		}

		public int compareBars(BarcodeCandidate b1, BarcodeCandidate b2)
		{
			int result = compareVertical(b1.location, b2.location);

			if (0 == result)
			{
				result = compareVertical(b1.startPoint, b2.startPoint);

				if (0 == result)
					result = compareVertical(b1.endPoint, b2.endPoint);

				if (0 == result)
					result = Int32Utils.compare(b1.index, b2.index);
			}

			return result;
		}

		@Override
		public int compare(Object o1, Object o2)
		{
			int result = 0;

			BarcodeCandidate lLeft = (BarcodeCandidate)o1;
			BarcodeCandidate lRight = (BarcodeCandidate)o2;

			result = compareBars(lLeft, lRight);

			return result;
		}
	}
}
