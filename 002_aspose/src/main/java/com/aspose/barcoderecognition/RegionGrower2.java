/*
 * Grows regions of cells with similar dominant direction and contrast, and keeps those that
 * CandidateFilter accepts. collectCandidates seeds floods from unmasked cells taken in
 * contrast-bucket order. floodRegion expands each seed breadth-first over 8-neighbours, admitting
 * cells through isCandidate against running means that visitPoint keeps in a RegionState. Visited
 * cells are set to 255 in the shared maskImage, so each cell joins at most one region.
 */
package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.bitmap.Point2;
import com.aspose.barcode.internal.collections.ArrayList2;
import com.aspose.barcode.internal.ms.System.MemoryStream;
import com.aspose.barcode.internal.ms.System.Math;

class RegionGrower2
{
	/**
	 * Updates the running means: score is the mean contrast, secondEdgeValues holds the
	 * per-channel means, and state is the channel with the largest mean (the first one on ties, or
	 * 0 if no mean is positive).
	 */
	public static void visitPoint(RegionData context, RegionState state,
			ArrayList2<Point2> newAreas, int x, int y)
	 {
		Point2 p0 = new Point2(x, y);
		newAreas.addItem(p0.copy());
		context.maskImage.set(x, y, (byte) 255);
		state.points.addItem(p0.copy());
		for (int i = 0; i < state.edgeValues.length; i++)
		{
			state.edgeValues[i] += context.channelMaps[i].get(x, y);
		}

		state.angle += context.sumMap.get(x, y);
		state.offset += context.intensityMap.get(x, y);
		state.score = state.offset / state.points.size();
		for (int i = 0; i < state.edgeValues.length; i++)
		{
			state.secondEdgeValues[i] = state.edgeValues[i]
					/ state.points.size();
		}

		float maxValue = 0;
		int maxValueIndex = 0;

		for (int i = 0; i < state.secondEdgeValues.length; i++)
		{
			float val = state.secondEdgeValues[i];
			if (maxValue < val)
			{
				maxValueIndex = i;
				maxValue = val;
			}
		}

		state.state = maxValueIndex;
	}

	public static boolean isCandidate(RegionData context,
			RegionState state, int x, int y) {
		boolean isCondidate = false;
		// The bound checks use non-short-circuit &, but && skips the mask read when any of them
		// fails.
		if (x >= 0 & y >= 0 & context.maskImage.getWidth() > x
				& context.maskImage.getHeight() > y
				&& 0 == context.maskImage.get(x, y))
		{
			float range = context.channelMaps[state.state].get(x, y);

			float minVal = Math.min(range,
					state.secondEdgeValues[state.state]);
			// Each test needs a max/min ratio of at most 2: 3 against a region mean of 5 passes
			// (1.67), while 2 against 5 fails (2.5). Zero against a positive value gives infinity
			// and fails; zero against zero gives NaN and passes.
			if (!(2 < Math.max(range, state.secondEdgeValues[state.state])
					/ minVal))
			{
				float minIntensity = Math.min(
						context.intensityMap.get(x, y), state.score);
				if (!(2 < Math.max(
						context.intensityMap.get(x, y), state.score)
						/ minIntensity))
				{
					isCondidate = true;
				}
			}
		}
		return isCondidate;
	}

	public static boolean tryVisit(RegionData context, RegionState state,
			ArrayList2<Point2> newAreas, int x, int y) {
		boolean isVisited = false;
		if (isCandidate(context, state, x, y))
		{
			visitPoint(context, state, newAreas, x, y);
			isVisited = true;
		}
		return isVisited;
	}

	public static void floodRegion(RegionData regions,
			RegionState state, Point2 start) {
		ArrayList2<Point2> newAreas1 = new ArrayList2<Point2>();
		visitPoint(regions, state, newAreas1, start.getX(), start.getY());

		// Each pass tries the neighbours of the cells added by the previous pass; the (0,0) offset
		// always fails because that cell is already masked.
		while (0 < newAreas1.size())
		{
			ArrayList2<Point2> newAreas2 = new ArrayList2<Point2>();

			for (Point2 a1 : newAreas1)
			{

				int px = a1.getX();
				int py = a1.getY();

				for (int y = -1; y <= 1; y++)
				{

					for (int x = -1; x <= 1; x++)
					{
						tryVisit(regions, state, newAreas2, px + x, py + y);
					}
				}
			}

			newAreas1 = newAreas2;
		}

		// expand entire region
		newAreas1 = new ArrayList2<Point2>();
		// Region means shift as cells join, so neighbours rejected earlier are retried from every
		// region cell.
		newAreas1.addRange(state.points);

		while (0 < newAreas1.size())
		{
			ArrayList2<Point2> newAreas2 = new ArrayList2<Point2>();

			for (Point2 a1 : newAreas1)
			{

				int px = a1.getX();
				int py = a1.getY();

				for (int y = -1; y <= 1; y++)
				{

					for (int x = -1; x <= 1; x++)
					{
						tryVisit(regions, state, newAreas2, px + x, py + y);
					}
				}
			}

			newAreas1 = newAreas2;
		}

	}

	/**
	 * Bins are spread over the contrast range of all cells, but only unmasked cells are added.
	 * With min 0, max 99 and 100 bins, the step is 1 and 99 lands in the last bin. A zero range
	 * uses maxValue as the step, which puts nonzero values in bin 0.
	 */
	protected static ArrayList2<Point2>[] clusterByIntensity(
			RegionData context, int bins)
	{
		ArrayList2[] clusters = new ArrayList2[bins];
		for (int i = 0; i < clusters.length; i++)
		{
			clusters[i] = new ArrayList2<Point2>();
		}

		// determine range
		float[] mapValues = context.intensityMap.getData();
		float minValue = mapValues[0];
		float maxValue = mapValues[0];

		for (int i = 0; i < mapValues.length; i++)
		{
			float val = mapValues[i];
			if (val < minValue)
			{
				minValue = val;
			}

			if (maxValue < val)
			{
				maxValue = val;
			}
		}

		// linear allocation of pixels into each bucket
		float step = (maxValue - minValue) / (bins - 1);
		step = (step == 0) ? maxValue : step;

		int width = context.intensityMap.getWidth();
		int height = context.intensityMap.getHeight();

		for (int y = 0; y < height; y++)
		{

			for (int x = 0; x < width; x++)
			{
				if (0 == context.maskImage.get(x, y))
				{
					int idx = (int) Math
							.floor((context.intensityMap.get(x, y) - minValue)
									/ step);
					clusters[idx].addItem(new Point2(x, y));
				}
			}
		}

		return clusters;
	}

	/**
	 * Seeds are visited bucket by bucket, so cells already taken by earlier floods are skipped.
	 * Each flood is analysed and kept only if isPlausibleCandidate accepts it with maxThick and
	 * maxOffset.
	 */
	public static void collectCandidates(RegionData context,
			BitMatrix2 image, int count, int step, int maxThick,
			int maxOffset, ArrayList2<RegionState> results)
	{
		ArrayList2<Point2>[] clusters = clusterByIntensity(context,
				100);
		MemoryStream.reverse(MemoryStream.fromObject((Object) clusters));
		for (int i = 0; i < clusters.length; i++)
		{

			ArrayList2<Point2> bucket = clusters[i];

			for (int j = 0; j < bucket.size(); j++)
			{

				Point2 p = bucket.getItem(j);
				p = p.copy();
				int y = p.getY();
				int x = p.getX();

				if (0 == context.maskImage.get(x, y))
				{
					RegionState regionContext = new RegionState();
					regionContext.count = count;
					regionContext.step = step;
					floodRegion(context, regionContext, new Point2(x, y));

					CandidateFilter.analyzeCandidate(regionContext, image);

					if (CandidateFilter.isPlausibleCandidate(regionContext,
							image, maxThick, maxOffset))
					{
						results.addItem(regionContext);
					}
				}
			}
		}
	}
}
