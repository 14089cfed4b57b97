/*
 * Models one possible symbol as its own copies of scan items, kept for a single layout spec.
 * Construction drops items whose mode or value the layout lacks, adjusts offsets and sorts by row.
 * It then derives the enclosing quad and the mean size and skew that RecoveryProcessor compares
 * against.
 */
package com.aspose.barcode.internal.micropdf;

import com.aspose.barcode.internal.decoder.PointSelector;
import com.aspose.barcode.internal.bitmap.Point;
import com.aspose.barcode.internal.geometry3.Bounds;
import com.aspose.barcode.internal.geometry3.Geometry;
import com.aspose.barcode.internal.geometry3.Line;
import com.aspose.barcode.internal.geometry3.Quad;
import com.aspose.barcode.internal.geometry3.QuadSource;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/// Possible symbol made of recognized items described by ScanItem's and placed by a layout.
public class SymbolCandidate implements QuadSource
{


	public LayoutSpec layout;
	/**
	 * Mean of segment.size over the items; 1.0 when there are none.
	 */
	public double averageSize;
	public double averageSkew; // For comparison of items distances
	public List<ScanItem> items;

	/// Quad that encloses all items of this symbol
	public Quad bounds;

	public int[] sampleIndices = null;

	SymbolCandidate(List<ScanItem> data, LayoutSpec target)
	{
		// Items are rewrapped in new ScanItem objects owned by this candidate before the offset
		// changes below.
		items = copyItems(data);
		layout = target;

		items = LayoutSelector.filterByLayer(items, layout);

		// Runs after filtering, so every remaining item has the layout's mode and gets its offset
		// adjusted.
		LayoutSelector.applyOffsets(items, layout);

		items.sort(new RankComparator(layout));

		bounds = computeBounds(items);

		computeStats();
	}

	/// Copy constructor
	SymbolCandidate(SymbolCandidate source)
	{
		// Items are copied again and owned by the new candidate, while the layout spec is shared.
		items = copyItems(source.items);
		layout = source.layout;
		bounds = new Quad(source.bounds);
		averageSize = source.averageSize;
		averageSkew = source.averageSkew;

		if (null != source.sampleIndices)
		{

			sampleIndices = new int[source.sampleIndices.length];

			System.arraycopy(source.sampleIndices, 0, sampleIndices, 0, sampleIndices.length);
		}
	}

	/// Duplicates items in a new list owned by this candidate
	protected List<ScanItem> copyItems(List<ScanItem> items)
	{
		List<ScanItem> copys = new ArrayList<ScanItem>(items.size());

		for (int i = 0; i < items.size(); i++)
		{
			copys.add(new ScanItem(items.get(i)));
		}

		for (int i = 0; i < copys.size(); i++)
		{
			copys.get(i).owner = this;
		}

		return copys;
	}

	protected void computeStats()
	{

		// Compute average size
		double sizeAccum = 0.0;

		for (int i = 0; i < items.size(); i++)
		{
			ScanItem it = items.get(i);
			sizeAccum += (it.segment.size);
		}


		if (items.size() < 1)
		{

			averageSize = 1.0;
		}
		else
		{
			averageSize = sizeAccum / ((items.size()));
		}

		// Compute average skew
		double distanceAccum = 0.0;

		for (int i = 0; i < items.size(); i++)
		{
			ScanItem it = items.get(i);

			// Each item's skew is the distance from its top-edge midpoint to the line through its
			// bottom edge, for example 12 px for a segment 12 px tall.
			double l = Geometry.distanceToLine(
				Geometry.midpoint(it.segment.boundary.topLeft, it.segment.boundary.topRight),
				new Line(it.segment.boundary.bottomLeft, it.segment.boundary.bottomRight)
				);

			distanceAccum += (l);
		}

		// With no items the skew falls back to 1.0, which keeps RecoveryProcessor's division by
		// averageSkew off zero.
		if (items.size() < 1)
		{

			averageSkew = 1.0;
		}
		else
		{

			averageSkew = distanceAccum / ((items.size()));
		}
	}

	/// Compute common bounds of set of items
	protected static Quad computeBounds(List<ScanItem> items)
	{
		Quad result = null;

		if (items.size() <= 0)
		{
			return new Quad(Point.EMPTY, Point.EMPTY, Point.EMPTY, Point.EMPTY);
		}

		if (1 == items.size())
		{
			// A single item's own boundary is returned, so bounds and that segment then share one
			// Quad.
			return items.get(0).segment.boundary;
		}

		// xs gathers each item's left-edge corners and ys its right-edge corners. critical gathers
		// the top and bottom edge midpoints, whose farthest pair gives the axis below.
		List xs = new ArrayList();
		List ys = new ArrayList();
		List<Point> critical = new ArrayList<Point>();

		for (Iterator<ScanItem> iter = items.iterator(); iter.hasNext();)
		{
			ScanItem it = iter.next();
			xs.add(it.segment.boundary.topLeft.copy());

			xs.add(it.segment.boundary.bottomLeft.copy());
			ys.add(it.segment.boundary.topRight.copy());

			ys.add(it.segment.boundary.bottomRight.copy());

			critical.add(Geometry.midpoint(it.segment.boundary.topLeft, it.segment.boundary.topRight));

			critical.add(Geometry.midpoint(it.segment.boundary.bottomLeft, it.segment.boundary.bottomRight));
		}


		// Line goes through two points that are remotest from each other
		Bounds cb = Geometry.farthestPair(critical);

		Line ax = new Line(cb.start, cb.end);

		// Each corner set is reduced against that axis to one Bounds segment; quadFromSegments
		// joins the two into the enclosing quad.
		Bounds xrange = PointSelector.projectRange(xs, ax.direction(), ax, false);
		Bounds yrange = PointSelector.projectRange(ys, ax.direction(), ax, false);

		result = Geometry.quadFromSegments(xrange, yrange);

		return result;
	}

	@Override
	public Quad getQuad()
	{
		return bounds;
	}


	public static List<SymbolCandidate> copyAll(List<SymbolCandidate> source)
	{
		List<SymbolCandidate> result = new ArrayList<SymbolCandidate>();

		for (int i = 0; i < source.size(); i++)
		{
			result.add(new SymbolCandidate(source.get(i)));
		}

		return result;
	}

}
