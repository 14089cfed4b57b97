package com.aspose.barcode.internal.micropdf;

import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.internal.collections.ElementList;
import com.aspose.barcode.internal.decoder.ScanRegion;
import com.aspose.barcode.internal.bitmap.Point;
import com.aspose.barcode.internal.drawing.Vector2;
import com.aspose.barcode.internal.geometry3.Bounds;
import com.aspose.barcode.internal.geometry3.Geometry;
import com.aspose.barcode.internal.geometry3.Line;
import com.aspose.barcode.internal.limits.GroupingLimit;
import com.aspose.barcode.internal.util.MathUtils;

import java.util.List;

/// Adds items in empty slots where sequenced items have no data
public class RecoveryProcessor
{

	/// Process all symbol groups as holding list of items to recover
	/// 
	/// <param name="items">Collection of symbol groups to process</param>
	/// <returns>True if any item is recovered. False otherwise.</returns>
	public static boolean processAll(List<SymbolGroup> items, GroupingLimit limit)
	{
		boolean result = false;

		Tolerances t = new Tolerances();

		SymbolGroup it;
		for (int i = 0; i < items.size(); i++)
		{
			it = items.get(i);

			if (null != it.leftGroup)
			{
				result = result |
					 tryRecover(it.leftGroup, new Tolerances(), limit);
			}

			if (null != it.centralGroup)
			{
				result = result |
					 tryRecover(it.centralGroup, new Tolerances(), limit);
			}

			if (null != it.rightGroup)
			{
				result = result |
					 tryRecover(it.rightGroup, new Tolerances(), limit);
			}
		}


		return result;
	}


	/// Process collection of possible symbols in order to recover positions of missing items
	/// 
	/// <param name="items">Items to recover</param>
	/// <returns>true if any item from given set is recovered else false</returns>
	static boolean processGroup(ElementList<SymbolCandidate> items, GroupingLimit limit)
	{
		boolean result = false;

		for (int i = 0; i < items.size(); i++)
		{

			boolean changed = tryRecover(items.item(i), new Tolerances(), limit);

			result = result | changed;
		}

		return result;
	}

	/**
	 * Fills each empty row slot from validated neighbours lying within the radius. Returns false
	 * when no slot is empty, or when no pair of validated items is close enough to estimate
	 * spacing.
	 */
	protected static boolean tryRecover(SymbolCandidate symb, RecoveryProcessor.Tolerances t, GroupingLimit limit)
	{
		boolean result = false;


		limit.shouldAbort(true);

		// Line defining top-bottom axis of  symbol. Line is guided from top to bottom
		Point tl = Geometry.midpoint(symb.bounds.topLeft, symb.bounds.topRight);
		Point tr = Geometry.midpoint(symb.bounds.bottomLeft, symb.bounds.bottomRight);

		Line topBottomAxis = new Line(tl, tr);
		// Line that defines left edge of rectangle
		Line leftRidge = new Line(symb.bounds.topLeft, symb.bounds.bottomLeft);
		// Line that defines right edge of rectangle
		Line rightRidge = new Line(symb.bounds.topRight, symb.bounds.bottomRight);

		// Ideal center line across grid axis
		Point anchor = Geometry.midpoint(symb.bounds.topLeft, symb.bounds.bottomLeft);

		Line central = Geometry.perpendicularThrough(topBottomAxis.direction(), anchor);
		Point center = Geometry.intersect(central, rightRidge).toPoint();


		ScanItem it;

		// Slots of all detected items
		ScanItem[] registry = new ScanItem[symb.layout.rowCount];
		// Slots of only items that passed the quality checks
		ScanItem[] validated = new ScanItem[symb.layout.rowCount];

		// Distribute items across grid
		for (int i = 0; i < symb.items.size(); i++)
		{
			it = symb.items.get(i);

			int idx = symb.layout.rowIndexOf(it.segment.value, -1);

			if (idx >= 0)
			{
				// Registry records every item that has a row, even one rejected below, so a
				// rejected item's slot is never refilled.
				registry[idx] = it;

				// Distance from top edge center to bottom edge
				double skew =
					Geometry.distanceToLine(
							Geometry.midpoint(it.segment.boundary.topLeft, it.segment.boundary.topRight),
							new Line(it.segment.boundary.bottomLeft, it.segment.boundary.bottomRight)
							);

				// Midpoints of left and right edge
				Point left = Geometry.midpoint(it.segment.boundary.topLeft, it.segment.boundary.bottomLeft);

				Point right = Geometry.midpoint(it.segment.boundary.topRight, it.segment.boundary.bottomRight);

				double dd = MathUtils.abs(skew - symb.averageSkew);

				double deviat = dd / symb.averageSkew;

				// An item is rejected for skew only when both limits are exceeded: more than 2
				// units off the average, and more than 20% off.
				if (t.maxDistance < dd)
				{
					if (t.maxRatio < deviat)
					{
						continue;
					}
				}

				// Checking that item is parallel to central line
				double ll = Geometry.angleBetween(left, right, anchor, center);

				if (t.maxAngle < ll)
				{
					continue;
				}

				validated[idx] = it;
			}
		}


		// Checking that at least one item is absent in matrix
		boolean absense = false;

		for (int i = 0; i < registry.length; i++)
		{
			if (null == registry[i])
			{
				absense = true;
				break;
			}
		}

		if (!absense)
		{
			return result;
		}

		double unitDistance = 0;
		double distCount = 0;

		// Accumulate unit distance value
		int idx;
		// The window always spans 2*radius+1 slots when the array allows it. For example, with
		// radius 3 and idx 0 the window is 0..6.
		for (idx = 0; idx < validated.length; idx++)
		{
			it = validated[idx];

			if (null == it)
			{
				continue;
			}
			// Calculate distances for some items forward
			// and backward not crossing array boundaries.
			int first = MathUtils.maxInt(0, idx - t.radius);
			int delta = first + (2 * t.radius);
			int last = MathUtils.minInt((validated.length - 1), delta);

			//   revise first element according to end element
			first = MathUtils.maxInt(0, last - (2 * t.radius));

			for (int i = first; i <= last; i++)
			{
				if (i == idx)
				{
					continue;
				}

				ScanItem b = validated[i];

				if (null == b)
				{
					continue;
				}

				int gap = MathUtils.absInt(idx - i);

				distCount += gap;

				// Each pair adds its centre distance plus 1 and its index gap. The unit is the
				// average of distance per row step.
				unitDistance +=
					(
						Geometry.distance(it.segment.center, b.segment.center)
						+ 1
					);

			}
		}

		if (0 == distCount)
		{
			return result;
		}

		// Average distance between neighbouring items
		unitDistance = unitDistance / distCount;

		// Define a point on symbol axis that can serve as origin for
		// unit distance values
		double row = 4 * Geometry.distance(tl, tr);

		Vector2 df = Geometry.moveAlong(topBottomAxis.direction(), row, Point.toVector2(tl), Point.toVector2(tr), false);

		Point tlOrigin = Geometry.toPoint(df);

		df = Geometry.moveAlong(topBottomAxis.direction(), row, Point.toVector2(tr), Point.toVector2(tl), false);

		Point brOrigin = Geometry.toPoint(df);


		// Recovered items
		ElementList<ScanItem> recoveredItems = new ElementList<ScanItem>();

		// Approximate centres of the missing item
		ElementList<Vector2> approxCentres = new ElementList<Vector2>();


		for (int i = 0; i < registry.length; i++)
		{

			// Skip filled slots
			if (null != registry[i])
			{
				continue;
			}

			approxCentres.clear();

			// Calculate distances for some items forward
			// and backward, not crossing array boundaries.
			int first = MathUtils.maxInt(0, i - t.radius);

			int delta = first + (2 * t.radius);
			int last = MathUtils.minInt((validated.length - 1), delta);

			for (int j = first; j <= last; j++)
			{
				if (j == i)
				{
					continue;
				}

				it = validated[j];

				if (null == it)
				{
					continue;
				}

				Point root = tlOrigin;

				if (i < j)
				{

					root = brOrigin;
				}

				int delt = MathUtils.absInt(i - j);

				double shift = unitDistance * (delt);

				Vector2 v = Geometry.moveAlong(
								topBottomAxis.direction(), shift,
								Point.toVector2(it.segment.center), Point.toVector2(root),
								false);

				approxCentres.addItem(v);
			}


			if (approxCentres.size() > 0)
			{
				// Compute approx center by summing vectors
				double ax = 0.0;
				double ay = 0.0;

				int k = 0;

				for (; k < approxCentres.size(); k++)
				{
					ax += approxCentres.item(k).getX();

					ay += approxCentres.item(k).getY();
				}

				ax = ax / ((double)approxCentres.size());
				ay = ay / ((double)approxCentres.size());

				// Line through the approximate centre along the central line
				Line cc = Geometry.lineThrough(central.direction(),
					new Point((int)(ax + 0.5), (int)(ay + 0.5))
					);

				Vector2 lLeft = Geometry.intersect(cc, leftRidge).toVector();

				Vector2 lRight = Geometry.intersect(cc, rightRidge).toVector();

				// The half-height of the recovered cell is at least 1.5, even when the average
				// skew is small.
				double dist = symb.averageSkew / 2.0;

				dist = MathUtils.max(dist, 1.5);


				ScanRegion region = new ScanRegion(
									DecodeType.MICRO_PDF_417,
									symb.layout.codes[i]);

				// Quality 0 and the restored flag set recovered items apart from detected ones.
				region.quality = 0.0f;

				region.width = (float)Geometry.vectorDistance(lLeft, lRight);

				region.size = (float)symb.averageSize;

				region.direction = topBottomAxis.direction();

				// Find other points that describe bezel of this cell

				region.boundary = Geometry.quadFromSegments(
													new Bounds(Geometry.segmentAround(dist, leftRidge.direction(), lLeft)),
													new Bounds(Geometry.segmentAround(dist, rightRidge.direction(), lRight))
													);

				new Point(
						 (int)(ax + 0.5),
						 (int)(ay + 0.5)
						 )
					.copyTo(region.center);

				ScanItem recovered = new ScanItem(region);

				recovered.segment.mode = symb.layout.mode;

				recovered.restored = true;
				recovered.code = symb.layout.codes[i];
				recovered.offset = symb.layout.clusters[i];
				recovered.owner = symb;
				recoveredItems.addItem(recovered);
			}
		}


		symb.items.addAll(recoveredItems);

		// Re-sorting puts the recovered items back in row order among the detected ones.
		symb.items.sort(new RankComparator(symb.layout));

		result = (0 < recoveredItems.size());

		return result;
	}

	/// Tolerances of the recovery checks
	protected static class Tolerances
	{
		public float maxDistance = 2.0f;
		public float maxRatio = 0.2f;

		/**
		 * Angle limit in radians, equal to pi/8, which is 22.5 degrees.
		 */
		public float maxAngle = 0.3926991f;

		public int radius = 3;
	}

}
