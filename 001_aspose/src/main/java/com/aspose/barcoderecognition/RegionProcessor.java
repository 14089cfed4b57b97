/*
 * Splits, trims and validates candidate barcode regions built from shapes. trySplit projects each
 * shape onto the region's main axis and cuts the region at an unusually wide empty gap.
 * trySplitByDeviation groups shapes lying along one line at the region angle when their sizes
 * vary, and removeOutliers drops oversized shapes when that leaves a denser region. After changing
 * a shape list these methods call LayoutCalculator to refresh orientation and bounds, and the two
 * split methods move shapes into a new region appended to the caller's list; isValidRegion scores
 * a region and accepts or rejects it.
 */
package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.bitmap.Point;

class RegionProcessor
{
	/**
	 * Candidate group seeded by one shape: members start with the seed, and score sums the sizes
	 * of the other shapes that join it; compareTo orders clusters by ascending score.
	 */
	static class RegionCluster implements Comparable
	{
		public Shape2 region;
		public Segment center;
		public com.aspose.barcode.internal.collections.ObjectList<Shape2> members = new com.aspose.barcode.internal.collections.ObjectList<Shape2>();
		public double score;
		
		public int compareTo(Object obj)
		{
			return (score < ((RegionCluster) obj).score ? -1 : score > ((RegionCluster) obj).score ? 1 : 0);
		}
	}

	/**
	 * A stretch of consecutive positive entries in a projection line, given by its first index and
	 * its count.
	 */
	static class RunLength
	{
		public int start;
		public int length;
	}

	/**
	 * Returns the stretches of positive values, each closed by the next zero; a stretch that runs
	 * to the end of the array is never closed and so is not returned. For {0,5,5,0,7} the result
	 * is one run with start 1 and length 2.
	 */
	protected static com.aspose.barcode.internal.collections.ObjectList<RunLength> findRuns(int[] line)
	{
		com.aspose.barcode.internal.collections.ObjectList<RunLength> runs = new com.aspose.barcode.internal.collections.ObjectList<RunLength>();
		
		boolean inGap = true;
		RunLength currentRun = null;
		
		for (int i = 0; i < line.length; ++i)
		{
			if (inGap && 0 < line[i])
			{
				currentRun = new RunLength();
				currentRun.start = i;
				currentRun.length = 1;
				inGap = false;
			}
			else if (!inGap && 0 == line[i])
			{
				runs.add(currentRun);
				inGap = true;
			}
			else if (0 < line[i])
				++currentRun.length;
		}
		return runs;
	}

	public static boolean trySplit(BarcodeRegion region, com.aspose.barcode.internal.collections.ObjectList<BarcodeRegion> newRegions, int sx, int sy)
	{
		if (region.shapes.size() < 2)
			return false;
		
		LayoutCalculator.refineOrientation(region, sx, sy);
		LayoutCalculator.computeBounds(region, sx, sy);
		
		for (Shape2 shape : region.shapes)
			BarcodeRegionUtil.computeRotatedEdges(shape, region.angle, sx, sy);
		
		int length = 0;
		
		// An angle beyond π/4 in either direction uses the horizontal extent and the B edges
		// against anchorA; otherwise it uses the vertical extent and the A edges against anchorB.
		// The array gets one cell per unit of that distance, plus one.
		if (Math.PI / 4 < com.aspose.barcode.internal.ms.System.MathUtil.abs(region.angle))
			length = (int) com.aspose.barcode.internal.ms.System.MathUtil.round(GeometryUtil.distance(region.originPoint.copy(), region.horizontalEnd.copy())) + 1;
		else
			length = (int) com.aspose.barcode.internal.ms.System.MathUtil.round(GeometryUtil.distance(region.originPoint.copy(), region.verticalEnd.copy())) + 1;
		
		// Every cell starts at 255 (uncovered) and each shape's projected span is set to 0, so the
		// positive runs found later are the gaps between shapes.
		int[] line = new int[length];
		for (int i = 0; i < length; ++i)
			line[i] = 255;
		
		for (Shape2 shape : region.shapes)
		{
			int start = 0;
			int end = 0;

			if (Math.PI / 4 < com.aspose.barcode.internal.ms.System.MathUtil.abs(region.angle))
			{
				Point point = new Point();
				Point[] pointRef = { point };
				
				boolean found = GeometryUtil.findIntersection(shape.edgeBStart,
				                                              region.anchorA,
				                                              pointRef);
				pointRef[0].copyTo(point);
				if (found)
					start = (int) GeometryUtil.distance(region.originPoint.copy(), point.copy());
				
				pointRef[0] = point;
				found = GeometryUtil.findIntersection(shape.edgeBEnd,
				                                      region.anchorA,
				                                      pointRef);
				pointRef[0].copyTo(point);
				if (found)
					end = (int) GeometryUtil.distance(region.originPoint.copy(), point.copy());
			}
			else
			{
				Point point = new Point();
				Point[] pointRef = { point };
				
				boolean found = GeometryUtil.findIntersection(shape.edgeAStart,
				                                              region.anchorB,
				                                              pointRef);
				pointRef[0].copyTo(point);
				if (found)
					start = (int) GeometryUtil.distance(region.originPoint.copy(), point.copy());
				
				pointRef[0] = point;
				found = GeometryUtil.findIntersection(shape.edgeAEnd,
				                                      region.anchorB,
				                                      pointRef);
				pointRef[0].copyTo(point);
				if (found)
					end = (int) GeometryUtil.distance(region.originPoint.copy(), point.copy());
			}
			
			// A span whose end falls before its start is ignored, end is clamped to the array, and
			// a missing intersection leaves start or end at 0.
			if (end < start)
				continue;
			
			end = com.aspose.barcode.internal.ms.System.MathUtil.min(end, length - 1);
			
			for (int i = start; i <= end; ++i)
				line[i] = 0;
		}
		
		com.aspose.barcode.internal.collections.ObjectList<RunLength> runs = findRuns(line);
		
		if (runs.size() < 2)
			return false;
		
		double t1 = 0.0;
		for (RunLength run : runs)
			t1 += run.length;
		
		// The threshold is six times the mean gap length, with the mean floored at 3. Nine gaps of
		// 3 and one of 100 average 12.7, giving a threshold of 76.2, so the 100-long gap splits
		// the region.
		double t2 = com.aspose.barcode.internal.ms.System.MathUtil.max(t1 / runs.size(), 3.0);
		
		for (RunLength run : runs)
		{
			// Only the first gap over the threshold is used: shapes whose projected start is at or
			// before the gap's start move into the new region, including those with no
			// intersection (start 0), and the rest stay.
			if (t2 * 6.0 < run.length)
			{
				BarcodeRegion newRegion = new BarcodeRegion();
				
				for (Shape2 shape : region.shapes)
				{
					int start = 0;
					Point point = new Point();
					
					if (Math.PI / 4 < com.aspose.barcode.internal.ms.System.MathUtil.abs(region.angle))
					{
						Point[] pointRef = { point };
						boolean found = GeometryUtil.findIntersection(shape.edgeBStart,
						                                              region.anchorA,
						                                              pointRef);
						pointRef[0].copyTo(point);
						if (found)
							start = (int) GeometryUtil.distance(region.originPoint.copy(), point.copy());
					}
					else
					{
						Point[] pointRef = { point };
						boolean found = GeometryUtil.findIntersection(shape.edgeAStart,
						                                              region.anchorB,
						                                              pointRef);
						pointRef[0].copyTo(point);
						if (found)
							start = (int) GeometryUtil.distance(region.originPoint.copy(), point.copy());
					}
					
					if (start <= run.start)
						newRegion.shapes.add(shape);
				}
				
				newRegions.add(newRegion);
				
				for (Shape2 shape : newRegion.shapes)
					region.shapes.remove(shape);
				
				return true;
			}
		}
		
		return false;
	}

	/**
	 * Runs only when some shape's size differs from the mean by at least 25%: sizes 10,10,14 (mean
	 * 11.33, worst 0.235) are left alone, while 10,10,16 (mean 12, worst 0.33) go on to
	 * clustering.
	 */
	public static boolean trySplitByDeviation(BarcodeRegion region, com.aspose.barcode.internal.collections.ObjectList<BarcodeRegion> newRegions, int sx, int sy)
	{
		if (region.shapes.size() < 2)
			return false;
		
		double total = 0.0;
		for (int i = 0; i < region.shapes.size(); ++i)
			total += region.shapes.get(i).size;
		
		double mean = total / region.shapes.size();
		double worst = 0.0;
		
		for (int i = 0; i < region.shapes.size(); ++i)
		{
			double dev = com.aspose.barcode.internal.ms.System.MathUtil.abs(region.shapes.get(i).size - mean) / mean;
			
			if (worst < dev)
				worst = dev;
		}
		
		if (worst < 0.25)
			return false;
		
		LayoutCalculator.refineOrientation(region, sx, sy);
		LayoutCalculator.computeBounds(region, sx, sy);
		
		BarcodeRegionUtil.setCenters(region.shapes);
		
		com.aspose.barcode.internal.collections.ObjectList<RegionCluster> clusters = new com.aspose.barcode.internal.collections.ObjectList<RegionCluster>();
		
		for (int i = 0; i < region.shapes.size(); ++i)
		{
			RegionCluster cluster = new RegionCluster();
			cluster.region = region.shapes.get(i);
			cluster.members.add(cluster.region);
			// Each shape seeds a cluster whose line passes through its center at the region angle.
			cluster.center = GeometryUtil.lineThrough(region.angle,
			                                          cluster.region.center.copy());
			clusters.add(cluster);
		}
		
		for (RegionCluster cluster : clusters)
		{
			double radius = cluster.region.size / 2.0;
			Segment line = cluster.center;
			
			for (Shape2 inner : region.shapes)
			{
				if (inner == cluster.region)
					continue;
				
				// A shape joins when its center lies within half the seed's size of that line, so
				// one shape may join several clusters.
				if (radius < GeometryUtil.distanceToLine(inner.center.copy(), line))
					continue;
				
				cluster.members.add(inner);
				cluster.score += inner.size;
			}
		}
		
		// After the ascending sort the last cluster has the largest combined size of joined
		// shapes.
		clusters.sort();
		
		RegionCluster best = clusters.get(clusters.size() - 1);
		
		if (best.members.size() == region.shapes.size())
			return false;
		
		if (best.members.size() == 0 || region.shapes.size() == 0)
			return false;
		
		com.aspose.barcode.internal.collections.ObjectList<Shape2> diff = new com.aspose.barcode.internal.collections.ObjectList<Shape2>();
		
		// Shapes outside the best cluster form the new region, the original keeps only the best
		// cluster's members, and both get fresh orientation and bounds.
		for (Shape2 inner : region.shapes)
			if (best.members.indexOf(inner) < 0)
				diff.add(inner);
		
		BarcodeRegion split = new BarcodeRegion();
		split.shapes = diff;
		LayoutCalculator.refineOrientation(split, sx, sy);
		LayoutCalculator.computeBounds(split, sx, sy);
		newRegions.add(split);
		region.shapes = best.members;
		LayoutCalculator.refineOrientation(region, sx, sy);
		LayoutCalculator.computeBounds(region, sx, sy);
		return true;
	}

	/**
	 * Keeps only shapes smaller than 1.15 times the median size. The change is committed only if
	 * the height shrinks by no more than a factor of 1.2 and foreground density rises by at least
	 * 25%; otherwise the region is left as it was.
	 */
	public static void removeOutliers(BarcodeRegion region, int sx, int sy)
	{
		if (region.shapes.size() < 2)
			return;
		
		LayoutCalculator.refineOrientation(region, sx, sy);
		LayoutCalculator.computeBounds(region, sx, sy);
		
		double avg = 0.0;
		for (Shape2 shape : region.shapes)
			avg += shape.foreground;
		// Density is total shape foreground divided by the area of the region's bounds.
		avg /= region.width * region.height;
		
		com.aspose.barcode.internal.collections.ObjectList<Double> list = new com.aspose.barcode.internal.collections.ObjectList<Double>();
		
		for (Shape2 shape : region.shapes)
			list.add(shape.size);
		
		list.sort();
		
		// The median is the element at index size/2, the upper middle for even counts: sizes
		// 10,11,12,30 give 12, a cutoff of 13.8, and only the 30 is dropped.
		double median = list.get(list.size() / 2);
		BarcodeRegion newRegion = new BarcodeRegion();
		
		for (Shape2 shape : region.shapes)
			if (shape.size < median * 1.15)
				newRegion.shapes.add(shape);
		
		if (newRegion.shapes.size() == region.shapes.size())
			return;
		
		LayoutCalculator.refineOrientation(newRegion, sx, sy);
		LayoutCalculator.computeBounds(newRegion, sx, sy);
		
		if (newRegion.height * 1.2 < region.height)
			return;
		
		double avg2 = 0.0;
		for (Shape2 splitShape : newRegion.shapes)
			avg2 += splitShape.foreground;
		
		avg2 /= newRegion.width * newRegion.height;
		
		if (avg2 / avg < 1.25)
			return;
		
		region.shapes = newRegion.shapes;
		LayoutCalculator.refineOrientation(region, sx, sy);
		LayoutCalculator.computeBounds(region, sx, sy);
	}

	/**
	 * Stores the total segment count, mean fill ratio, mean confidence and segment-weighted mean
	 * kind on the region before deciding, so these are set even when the region is rejected.
	 */
	public static boolean isValidRegion(BarcodeRegion region)
	{
		int union = 0;
		double fill0 = 0.0;
		double fill1 = 0.0;
		double weight = 0.0;
		
		double min_d = 1e9;
		double max_d = 0.0;
		
		for (Shape2 shape : region.shapes)
		{
			union += shape.segmentCount;
			
			fill0 += shape.fillRatio;
			fill1 += shape.confidence;
			
			weight += shape.kind * shape.segmentCount;
			min_d = com.aspose.barcode.internal.ms.System.MathUtil.min(min_d, shape.size);
			max_d = com.aspose.barcode.internal.ms.System.MathUtil.max(max_d, shape.size);
		}
		
		// With no shapes these divisions give NaN rather than throwing, and the union < 2 check
		// below rejects the region.
		double filResult = fill0 / region.shapes.size();
		double confidence = fill1 / region.shapes.size();
		double score = weight / union;
		
		region.segmentCount = union;
		region.averageFill = filResult;
		region.averageConfidence = confidence;
		region.averageScore = score;
		
		// A tall region (height/width above 3) with more than 16 segments from fewer than three
		// shapes and confidence above 0.5 is accepted before any rejection rule applies.
		if (16 < union && region.shapes.size() < 3 && 3.0 < region.height / region.width && 0.5 < confidence)
			return true;
		
		if (union < 2)
			return false;
		
		// Fewer than six segments are rejected when sizes spread too far, e.g. a minimum of 10
		// with a maximum above 12.5.
		if (union < 6 && min_d * 1.25 < max_d)
			return false;
		
		// Narrow regions (width under 40) are rejected when fill and confidence are both low, when
		// fill is low and the area is under 3000, or when the area is under 900 regardless of
		// fill.
		if (region.width < 40 && filResult < 0.75 && confidence < 0.75)
			return false;
		
		if (region.width < 40 && region.width * region.height < 3000 && filResult < 0.75)
			return false;
		
		if (region.width < 40 && region.width * region.height < 900)
			return false;
		
		if (filResult < 0.75 && confidence < 0.75 && union < 8)
			return false;
		
		if (filResult < 0.75 && confidence < 0.75 && region.height < 2.0 * region.width)
			return false;
		
		// Apart from the tall-region case, confidence under 0.5 always rejects.
		if (confidence < 0.5)
			return false;
		
		if (filResult < 0.75 && union < 8)
			return false;
		
		return true;
	}
}
