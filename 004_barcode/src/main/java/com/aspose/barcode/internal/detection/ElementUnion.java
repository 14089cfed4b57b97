/*
 * Groups start-marker and stop-marker candidates taken to belong to one symbol, and keeps two
 * quadrilaterals derived from them. sideRegion spans from the fitted left edge of the starts to
 * the fitted right edge of the stops. crossRegion spans the inner edges: the starts' right edge
 * and the stops' left edge. Every constructor and add method ends with updateBounds, so both
 * regions follow the lists; code that edits starts or stops directly must call updateBounds
 * itself.
 */
package com.aspose.barcode.internal.detection;

import com.aspose.barcode.internal.candidates.BarcodeCandidate;
import com.aspose.barcode.internal.core.ArgumentException;
import com.aspose.barcode.internal.threshold.Corners;
import com.aspose.barcode.internal.threshold.GeometryUtil;
import com.aspose.barcode.internal.threshold.LineSegment2;

import java.util.ArrayList;
import java.util.List;

public class ElementUnion
{
	public List<BarcodeCandidate> starts = new ArrayList<BarcodeCandidate>();
	public List<BarcodeCandidate> stops = new ArrayList<BarcodeCandidate>();
	public Corners sideRegion = null;
	public Corners crossRegion = null;

	public ElementUnion(List<BarcodeCandidate> starts, List<BarcodeCandidate> stops)
	{
		// Only this constructor rejects an empty side, which would leave updateBounds no corners
		// to fit.
		if (starts.size() <= 0 || stops.size() <= 0)
		{
			throw new ArgumentException("Start and Stop unions must have at least one element.");
		}

		this.starts.addAll(starts);
		this.stops.addAll(stops);
		updateBounds();
	}

	public ElementUnion(BarcodeCandidate start, BarcodeCandidate stop)
	{
		this.starts.add(start);
		this.stops.add(stop);
		updateBounds();
	}

	public ElementUnion(ElementUnion source)
	{
		// Each element goes through the BarcodeCandidate copy constructor, so the new union holds
		// new candidate objects, not the source's.
		for (int i = 0; i < source.starts.size(); i += 1)
		{
			this.starts.add(new BarcodeCandidate(source.starts.get(i)));
		}

		for (int i = 0; i < source.stops.size(); i += 1)
		{
			this.stops.add(new BarcodeCandidate(source.stops.get(i)));
		}

		updateBounds();
	}

	public void updateBounds()
	{
		LineSegment2 startsLeftBounds = UnionMatcher.leftBounds(starts);
		LineSegment2 startsRightBounds = UnionMatcher.rightBounds(starts);
		LineSegment2 stopsLeftBounds = UnionMatcher.leftBounds(stops);
		LineSegment2 stopsRightBounds = UnionMatcher.rightBounds(stops);

		this.sideRegion = GeometryUtil.buildCorners(startsLeftBounds, stopsRightBounds);
		this.crossRegion = GeometryUtil.buildCorners(startsRightBounds, stopsLeftBounds);
	}

	public void addStarts(List<BarcodeCandidate> starts)
	{
		this.starts.addAll(starts);
		updateBounds();
	}

	public void addStops(List<BarcodeCandidate> stops)
	{
		this.stops.addAll(stops);
		updateBounds();
	}

	public void addStart(BarcodeCandidate start)
	{
		this.starts.add(start);
		updateBounds();
	}

	public void addStop(BarcodeCandidate stop)
	{
		this.stops.add(stop);
		updateBounds();
	}
}
