package com.aspose.barcode.internal.detection2;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.barcoderecognition.BarcodeQualityMode;
import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.bitmap.ByteBitmap2;
import com.aspose.barcode.internal.candidates.BarcodeCandidate;
import com.aspose.barcode.internal.candidates.CandidateFactory;
import com.aspose.barcode.internal.candidates.GroupDecoder;
import com.aspose.barcode.internal.candidates.ScanCandidate;
import com.aspose.barcode.internal.candidates.ScanLineBuilder;
import com.aspose.barcode.internal.candidates.SegmentBuilder;
import com.aspose.barcode.internal.cancellation.AbortCheck;
import com.aspose.barcode.internal.core.EnumBase;
import com.aspose.barcode.internal.core.MathUtil;
import com.aspose.barcode.internal.collections2.ListUtils;
import com.aspose.barcode.internal.drawing.IntRect;
import com.aspose.barcode.internal.drawing.PointFloat;
import com.aspose.barcode.internal.drawing.PointInt;
import com.aspose.barcode.internal.collections.ObjectList;
import com.aspose.barcode.internal.math.NumberUtil;
import com.aspose.barcode.internal.microqr.DecodeParams;
import com.aspose.barcode.internal.microqr.Locator;
import com.aspose.barcode.internal.parallel.LoopState;
import com.aspose.barcode.internal.parallel.ParallelExecutor;
import com.aspose.barcode.internal.parallel.ParallelTask;
import com.aspose.barcode.internal.threshold.Binarizer;
import com.aspose.barcode.internal.threshold.BitmapUtils;
import com.aspose.barcode.internal.threshold.BoundingBox;
import com.aspose.barcode.internal.threshold.Chord;
import com.aspose.barcode.internal.geometry4.ShortPoint;
import com.aspose.barcode.internal.threshold.ContourTracer;
import com.aspose.barcode.internal.threshold.ConvexHull;
import com.aspose.barcode.internal.threshold.DualPoint;
import com.aspose.barcode.internal.threshold.GeometryUtil;
import com.aspose.barcode.internal.threshold.Line;
import com.aspose.barcode.internal.threshold.LineSampler;
import com.aspose.barcode.internal.threshold.LineSegment2;
import com.aspose.barcode.internal.threshold.PathSimplifier;
import com.aspose.barcode.internal.threshold.RegionGrower;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Detects symbol candidates in the image.
 * Scans for line patterns, groups them into candidates,
 * and estimates the module grid and orientation of each candidate.
 */
public class SymbolDetector extends SegmentBuilder
{
	public ByteBitmap image;
	public DecodeParams settings;
	public DecodeConfig lineTracker;

	public SymbolDetector(ByteBitmap image, DecodeParams settings)
	{
		this.image = image;
		this.settings = settings;
		// The line tracker takes the quality mode of the settings, so the settings must be fully
		// set before construction.
		this.lineTracker = new DecodeConfig(settings.barcodeQuality);
	}

	/** Keeps half of the candidates with the largest average size and half with the
	 * largest average distance when there are too many to process. */
	public final List<BarcodeCandidate> pickExtremes(List<BarcodeCandidate> candidates, int maxCount)
	{
		List<BarcodeCandidate> result = new ArrayList<BarcodeCandidate>();

		// Largest average size first
		Collections.sort(candidates, new Comparator() {
			public int compareByAverageSize(BarcodeCandidate e1, BarcodeCandidate e2) { return MathUtil.sign(e2.averageSize - e1.averageSize); }

			@Override
			public int compare(Object o1, Object o2) {
				return compareByAverageSize((BarcodeCandidate)o1, (BarcodeCandidate)o2);
			}
		});
		// With an odd maxCount one slot goes unused, and a candidate in both top halves appears
		// twice in the result. The list must hold at least maxCount / 2 items; locate only calls
		// this with more than 3000.
		int half = maxCount / 2;
		for (int i = 0; i < half; i++) result.add(candidates.get(i));

		// Largest average distance next
		Collections.sort(candidates, new Comparator() {
			public int compareByAverageDistance(BarcodeCandidate e1, BarcodeCandidate e2) { return MathUtil.sign(e2.averageDistance - e1.averageDistance); }

			@Override
			public int compare(Object o1, Object o2) {
				return compareByAverageDistance((BarcodeCandidate)o1, (BarcodeCandidate)o2);
			}
		});
		for (int i = 0; i < half; i++) result.add(candidates.get(i));

		return result;
	}

	/** Scans the image along a given direction and groups the detected lines into candidates. */
	public final List<BarcodeCandidate> scanAlongDirection(ByteBitmap img, IntRect area, IntRect searchArea, int direction, float xDim)
	{
		List<LineSegment2> lines;
		switch (direction) {
			case ScanDirection.HORIZONTAL:
				// Only the horizontal scan uses a stride of 2 for large X dimensions, halving the
				// number of scan lines; the other directions always scan every line.
				lines = scanHorizontal(img, area, searchArea, settings.largeXDimension ? 2 : 1);
				break;
			case ScanDirection.VERTICAL:
				lines = scanVertical(img, area, searchArea, 1);
				break;
			case ScanDirection.DIAGONAL_PI4:
				lines = scanDiagonalPi4(img, area, searchArea, 1);
				break;
			case ScanDirection.DIAGONAL_3PI4:
				lines = scanDiagonal3Pi4(img, area, searchArea, 1);
				break;
			default:
				throw new BarCodeException("Unknown scan direction");
		}
		CandidateFilter initialFilter = new CandidateFilter(xDim, settings.largeXDimension, lineTracker);
		// Large X dimensions get one extra detection pass.
		int scanTries = settings.largeXDimension ? 3 : 2;
		List<ScanCandidate> filtered = new MultiPassDetector(img, lines, initialFilter, 1, new int[]{scanTries}, settings.largeXDimension, settings.deconvolutionSlow, settings.resultHandler).detect();
		// Limit the line count by keeping the highest-confidence and highest-level lines
		int lineLimit = 20000;
		if (filtered.size() > lineLimit) {
			filtered = pickExtremeLines(filtered, lineLimit);
		}
		// Checks for cancellation before grouping, the most expensive step.
		settings.resultHandler.shouldAbort(true);
		return GroupDecoder.decodeGroups(filtered, new ScanDetector(settings.resultHandler, settings.barcodeQuality, xDim, settings.largeXDimension, new DetectorParams()), img, true, false);
	}

	/** Keeps half of the lines with the highest confidence and half with the highest level. */
	public final List<ScanCandidate> pickExtremeLines(List<ScanCandidate> lines, int maxCount)
	{
		List<ScanCandidate> result = new ArrayList<ScanCandidate>();
		Collections.sort(lines, new Comparator() {
			public int compareByConfidence(ScanCandidate c1, ScanCandidate c2) {
				return MathUtil.sign(c2.confidence - c1.confidence);
			}

			@Override
			public int compare(Object o1, Object o2) {
				return compareByConfidence((ScanCandidate)o1, (ScanCandidate)o2);
			}
		});
		// Sorts the caller's list in place; as in pickExtremes, duplicates are possible and an odd
		// maxCount leaves one slot unused.
		int half = maxCount / 2;
		for (int i = 0; i < half; i++) result.add(lines.get(i));
		Collections.sort(lines, new Comparator() {
			public int compareByLevel(ScanCandidate c1, ScanCandidate c2) {
				return MathUtil.sign(c2.level - c1.level);
			}

			@Override
			public int compare(Object o1, Object o2) {
				return compareByLevel((ScanCandidate)o1, (ScanCandidate)o2);
			}
		});
		for (int i = 0; i < half; i++) result.add(lines.get(i));
		return result;
	}

	/** Horizontal line scanning with stride. */
	public final List<LineSegment2> scanHorizontal(ByteBitmap img, IntRect area, IntRect searchArea, int stride)
	{
		int top = MathUtil.max(area.getY(), searchArea.getY());
		int bottom = MathUtil.min(area.getBottom(), searchArea.getBottom());
		// An empty list is returned when the two areas do not overlap vertically. The horizontal
		// extent comes only from area.
		if (top >= bottom) { return new ArrayList<LineSegment2>(); }
		IntRect scanArea = IntRect.fromEdges(area.getX(), top, area.getRight(), bottom);
		return ScanLineBuilder.horizontalScanLines(img, scanArea, stride);
	}

	/** Vertical line scanning with stride. */
	public final List<LineSegment2> scanVertical(ByteBitmap img, IntRect area, IntRect searchArea, int stride)
	{
		int left = MathUtil.max(area.getX(), searchArea.getX());
		int right = MathUtil.min(area.getRight(), searchArea.getRight());
		// An empty list is returned when the two areas do not overlap horizontally. The vertical
		// extent comes only from area.
		if (left >= right) { return new ArrayList<LineSegment2>(); }
		IntRect scanArea = IntRect.fromEdges(left, area.getY(), right, area.getBottom());
		return ScanLineBuilder.verticalScanLines(img, scanArea, stride);
	}

	/** Diagonal scanning at Pi/4 angle with stride. */
	public final List<LineSegment2> scanDiagonalPi4(ByteBitmap img, IntRect area, IntRect searchArea, int stride)
	{
		List<LineSegment2> result = new ArrayList<LineSegment2>();
		area = BitmapUtils.clampRect(img, area);
		searchArea = BitmapUtils.clampRect(img, searchArea);
		int minLen = 3;
		// First pass seeds lines from the bottom edge of the search area, the second from its left
		// edge; the second starts at 1 so the bottom-left corner is not seeded twice.
		for( int i = 0; i < searchArea.getWidth(); i += stride)
		{
			PointInt p = new PointInt(searchArea.getX() + i, searchArea.getBottom());
			if (!area.containsPoint(p)) { continue; }
		
			// Walks back down-left from the seed to the area edge to find the line start p0. For
			// example, with the area at x 0..100 and y 0..100 and a seed at (10, 100), len is 0,
			// so p0 is the seed itself.
			int len = MathUtil.min(area.getBottom() - p.getY(), p.getX() - area.getX());
			PointInt p0 = new PointInt(p.getX() - len, p.getY() + len);

			// From p0 the line runs up-right to the top or right edge. Lines shorter than 3 pixels
			// are skipped.
			len = MathUtil.min(area.getRight() - p0.getX(), p0.getY() - area.getY());
			if (len < minLen) { continue; }

			PointInt p1 = new PointInt(p0.getX() + len, p0.getY() - len);

			result.add(new LineSegment2(p0, p1));
		}
		for(int i = 1; i < searchArea.getHeight(); i += stride)
		{
			PointInt p = new PointInt(searchArea.getX(), searchArea.getY() + i);
			if (!area.containsPoint(p)) { continue; }
		
			int len = MathUtil.min(area.getBottom() - p.getY(), p.getX() - area.getX());
			PointInt p0 = new PointInt(p.getX() - len, p.getY() + len);

			len = MathUtil.min(area.getRight() - p0.getX(), p0.getY() - area.getY());
			if (len < minLen) { continue; }

			PointInt p1 = new PointInt(p0.getX() + len, p0.getY() - len);

			result.add(new LineSegment2(p0, p1));
		}
		return result;
	}

	/** Diagonal scanning at 3*Pi/4 angle with stride. */
	public final List<LineSegment2> scanDiagonal3Pi4(ByteBitmap img, IntRect area, IntRect searchArea, int stride)
	{
		List<LineSegment2> result = new ArrayList<LineSegment2>();
		area = BitmapUtils.clampRect(img, area);
		searchArea = BitmapUtils.clampRect(img, searchArea);
		int minLen = 3;
		// Seeds come from the top edge and then the left edge of the search area, and each is
		// walked back up-left to the area boundary.
		for(int i = 0; i < searchArea.getWidth(); i += stride)
		{
			PointInt p = new PointInt(searchArea.getX() + i, searchArea.getY());
			if (!area.containsPoint(p)) { continue; }
		
			int len = MathUtil.min(p.getY() - area.getY(), p.getX() - area.getX());
			PointInt p0 = new PointInt(p.getX() - len, p.getY() - len);

			len = MathUtil.min(area.getRight() - p0.getX(), area.getBottom() - p0.getY());
			if (len < minLen) { continue; }

			// The end point is inclusive here (len - 1), unlike the Pi/4 scan, which ends at p0 +
			// len.
			PointInt p1 = new PointInt(p0.getX() + len - 1, p0.getY() + len - 1);

			result.add(new LineSegment2(p0, p1));
		}
		for(int i = 1; i < searchArea.getHeight(); i += stride)
		{
			PointInt p = new PointInt(searchArea.getX(), searchArea.getY() + i);
			if (!area.containsPoint(p)) { continue; }
		
			int len = MathUtil.min(p.getY() - area.getY(), p.getX() - area.getX());
			PointInt p0 = new PointInt(p.getX() - len, p.getY() - len);

			len = MathUtil.min(area.getRight() - p0.getX(), area.getBottom() - p0.getY());
			if (len < minLen) { continue; }

			PointInt p1 = new PointInt(p0.getX() + len - 1, p0.getY() + len - 1);

			result.add(new LineSegment2(p0, p1));
		}
		return result;
	}

	/** Scans around a candidate in one direction and returns the lines of the
	 * best matching group of nearby candidates. */
	public final List<ScanCandidate> collectLines(ByteBitmap img, IntRect narrowSearchArea, IntRect wideSearchArea,
			BarcodeCandidate candidate, int direction, float xDimension, AbortCheck settings)
	{
		// Both search rectangles are passed to the scan: the narrow one clips the scan, and the
		// wide one limits the seed lines.
		List<BarcodeCandidate> lines = scanAlongDirection(img, narrowSearchArea, wideSearchArea, direction, xDimension);
		return filterCandidates(lines, candidate.center, candidate.averageRatio, candidate.averageDistance);
	}

	/** Computes the ratio of average length to average level; zero when the average level is zero. */
	public final double computeRatio(List<ScanCandidate> candidates)
	{
		double totalRatio = 0;
		double totalLevel = 0;
		for (int i = 0; i < candidates.size(); i++)
		{
			ScanCandidate c = candidates.get(i);
			totalRatio += c.length;
			totalLevel += c.level;
		}
		// An empty list gives 0/0 = NaN, which passes the zero check and is returned.
		totalRatio /= candidates.size();
		totalLevel /= candidates.size();
		// The average length is divided by the average level; when the level is zero the result is
		// 0.
		if (totalLevel != 0.0)
			totalLevel = totalRatio / totalLevel;
		return totalLevel;
	}

	/** Deduplicates the lines of each scan direction and merges them into a single list. */
	public final List<ScanCandidate> mergeAllDirections(List<ScanCandidate> candidates)
	{
		List<ScanCandidate> all = new ArrayList<ScanCandidate>();
		all.addAll(dedupeByDirection(candidates, ScanDirection.VERTICAL));
		all.addAll(dedupeByDirection(candidates, ScanDirection.HORIZONTAL));
		all.addAll(dedupeByDirection(candidates, ScanDirection.DIAGONAL_PI4));
		all.addAll(dedupeByDirection(candidates, ScanDirection.DIAGONAL_3PI4));
		return all;
	}

	/**
	 * Deduplicates lines per direction: among lines of the given direction
	 * at the same position along the scan axis, keeps the one with the highest confidence.
	 */
	public final List<ScanCandidate> dedupeByDirection(List<ScanCandidate> candidates, int direction)
	{
		// Collect candidates for this direction
		List<ScanCandidate> dirCandidates = new ArrayList<ScanCandidate>();
		for (int i = 0; i < candidates.size(); i++)
		{
			if (matchesDirection(candidates.get(i), direction))
				dirCandidates.add(candidates.get(i));
		}
		// Sort by scan-axis position
		Collections.sort(dirCandidates, (c1, c2) -> {
			return compareByDirection(c1, c2, direction);
		});
		// Keep highest confidence for same-position groups
		List<ScanCandidate> result = new ArrayList<ScanCandidate>();
		for (int i = 0; i < dirCandidates.size();)
		{
			int maxIdx = i;
			int j = i;
			// A group ends at the first line whose position differs from that of line i. Ties keep
			// the earliest line with the highest confidence.
			while (j < dirCandidates.size() && compareByDirection(dirCandidates.get(i), dirCandidates.get(j), direction) == 0)
			{
				if (dirCandidates.get(maxIdx).confidence < dirCandidates.get(j).confidence)
					maxIdx = j;
				j++;
			}
			result.add(dirCandidates.get(maxIdx));
			i = j;
		}
		return result;
	}

	public final int compareByDirection(ScanCandidate c1, ScanCandidate c2, int direction)
	{
		switch (direction)
		{
			case ScanDirection.VERTICAL: return c1.center.getX() - c2.center.getX();
			case ScanDirection.HORIZONTAL: return c1.center.getY() - c2.center.getY();
			// Lines along one diagonal share x - y; lines along the other share x + y. This is the
			// key used to group and sort them.
			case ScanDirection.DIAGONAL_PI4: return (c1.center.getX() - c1.center.getY()) - (c2.center.getX() - c2.center.getY());
			case ScanDirection.DIAGONAL_3PI4: return (c1.center.getX() + c1.center.getY()) - (c2.center.getX() + c2.center.getY());
			// Unknown directions compare as -1, which breaks the comparator contract.
			default: return -1;
		}
	}

	public final boolean matchesDirection(ScanCandidate c, int direction)
	{
		switch (direction)
		{
			case ScanDirection.VERTICAL: return c.start.getX() == c.end.getX();
			case ScanDirection.HORIZONTAL: return c.start.getY() == c.end.getY();
			// Direction is told from the sign of dx*dy. Axis-parallel lines give 0 and match
			// neither diagonal.
			case ScanDirection.DIAGONAL_PI4: return (c.end.getX() - c.start.getX()) * (c.end.getY() - c.start.getY()) > 0;
			case ScanDirection.DIAGONAL_3PI4: return (c.end.getX() - c.start.getX()) * (c.end.getY() - c.start.getY()) < 0;
			default: return false;
		}
	}


	/** Creates a search area around a point. */
	private IntRect createSearchGrid(PointInt point, float scale)
	{
		IntRect result = new IntRect();
		// The half size is rounded, so the grid side is always even. For example, scale 10 at
		// NORMAL quality gives round(6.75) = 7, a 14x14 grid centered on the point.
		int halfSize = (int)MathUtil.round(getScaleFactor() * scale / 2);
		result.setTop(point.getY() - halfSize);
		result.setLeft(point.getX() - halfSize);
		result.setHeight(halfSize << 1);
		result.setWidth(halfSize << 1);
		return result;
	}

	/** Returns scale factor based on quality level. */
	private float getScaleFactor()
	{
		switch (settings.barcodeQuality)
		{
			case LOW: return 1.6f;
			case NORMAL: return 1.35f;
			case HIGH: return 1.25f;
			default: return 1.35f;
		}
	}

	/** Merges the candidate's own lines with the lines of the other scans into one candidate. */
	public final BarcodeCandidate buildCandidate(List<ScanCandidate> items, List<ScanCandidate> vertical,
			List<ScanCandidate> diagPi4, List<ScanCandidate> diag3Pi4, ByteBitmap img)
	{
		List<ScanCandidate> all = new ArrayList<ScanCandidate>();
		all.addAll(items);
		all.addAll(vertical);
		all.addAll(diagPi4);
		all.addAll(diag3Pi4);
		// Lines from all four scans are deduplicated per direction before the candidate is built.
		BarcodeCandidate candidate = CandidateFactory.create(mergeAllDirections(all));
		CandidateFactory.complete(candidate, img, 1);
		return candidate;
	}

	/** Keeps candidates whose average distance is close to the reference distance and
	 * that lie near the center, groups them by similar average ratio, and returns
	 * the lines of the group with the largest weighted average size. */
	public final List<ScanCandidate> filterCandidates(List<BarcodeCandidate> candidates, PointInt center, float avgRatio, float avgDistance)
	{
		List<BarcodeCandidate> result = new ArrayList<BarcodeCandidate>();
		float lowerBound = 0.37f;
		float upperBound = 1.76f;
		float distanceRatio = 1.5f;

		// Remove candidates with abnormal distance or position
		for (int i = 0; i < candidates.size(); i++)
		{
			// Keeps only candidates whose line spacing is between 0.37 and 1.76 times the
			// reference spacing.
			if (candidates.get(i).averageDistance / avgDistance > upperBound) continue;
			if (candidates.get(i).averageDistance / avgDistance < lowerBound) continue;
			// The squared distance is held against (avgRatio * 1.5)^2. For example, avgRatio 4
			// allows a distance of up to 6 pixels.
			if (GeometryUtil.distanceSquared(center, candidates.get(i).center) > MathUtil.pow(avgRatio * distanceRatio, 2.0f)) continue;
			result.add(candidates.get(i));
		}
		if (result.size() == 0) return new ArrayList<ScanCandidate>();

		// Group by similar average ratio
		List<List<BarcodeCandidate>> groups = new ArrayList<List<BarcodeCandidate>>();
		float similarityThreshold = 1.2f;
		for (int i = 0; i < result.size(); i++)
		{
			boolean added = false;
			for (int j = 0; j < groups.size(); j++)
			{
				// Each candidate is compared only with the first member of a group, and both
				// ratios must be below 1.2. Groups therefore depend on input order.
				if (result.get(i).averageRatio / groups.get(j).get(0).averageRatio < similarityThreshold
						&& groups.get(j).get(0).averageRatio / result.get(i).averageRatio < similarityThreshold)
				{
					groups.get(j).add(result.get(i));
					added = true;
					break;
				}
			}
			if (!added)
			{
				List<BarcodeCandidate> newGroup = new ArrayList<BarcodeCandidate>();
				newGroup.add(result.get(i));
				groups.add(newGroup);
			}
		}

		// Find the group with the largest weighted average size
		double maxAvgSize = averageModuleWidth(groups.get(0));
		int maxIndex = 0;
		for (int i = 1; i < groups.size(); i++)
		{
			double value = averageModuleWidth(groups.get(i));
			if (maxAvgSize < value) { maxAvgSize = value; maxIndex = i; }
		}

		List<ScanCandidate> output = new ArrayList<ScanCandidate>();
		for (int i = 0; i < groups.get(maxIndex).size(); i++)
		{
			output.addAll(groups.get(maxIndex).get(i).items);
		}
		return output;
	}

	public final double averageModuleWidth(List<BarcodeCandidate> group)
	{
		double result = 0.0;
		int divisor = 0;
		for (int i = 0; i < group.size(); i++)
		{
			result += group.get(i).items.size() * group.get(i).averageSize;
			divisor += group.get(i).items.size();
		}
		// An empty group, or one whose candidates have no items, divides by zero here.
		return result / divisor;
	}

	/** Estimates the module size, outline, center and axes of a candidate. */
	public final ScanState refineLocation(ByteBitmap img, BarcodeCandidate candidate, AbortCheck settings)
	{
		ScanState dp = new ScanState();
		// Cancellation is checked between the refinement steps. The order matters: spacing feeds
		// the crop size and the chord length limit, and the center feeds the crop and the axes.
		settings.shouldAbort(true);

		estimateSpacing(dp, candidate);
		settings.shouldAbort(true);

		fillPoints(dp, candidate);
		settings.shouldAbort(true);

		estimateCenter(dp, candidate);
		settings.shouldAbort(true);

		refineCorners(img, dp, settings);
		settings.shouldAbort(true);

		adjustCorners(dp);

		return dp;
	}

	public static void adjustCorners(ScanState dp)
	{
		// The scores are recomputed only when contour analysis found axes; otherwise the module
		// sizes from estimateSpacing remain.
		if (dp.bounds.axisA == null) { return; }
		// Points one module from the center along x and y are projected onto the detected axes.
		// The larger of the two projected distances becomes the module size.
		PointFloat v1 = GeometryUtil.pointAtAngle(dp.bounds.moduleWidth, 0.0, dp.bounds.center).precisePoint;
		PointFloat v2 = GeometryUtil.pointAtAngle(dp.bounds.moduleHeight, Math.PI / 2.0, dp.bounds.center).precisePoint;
		dp.bounds.moduleWidth = computePerspectiveScore(dp.bounds.axisA, dp.bounds.axisB, v1, v2, dp.bounds.center);
		dp.bounds.moduleHeight = computePerspectiveScore(dp.bounds.axisB, dp.bounds.axisA, v1, v2, dp.bounds.center);
	}

	public static void updateCorners(ScanState dp, Locator.ModuleGrid mlv)
	{
		PointFloat v1 = GeometryUtil.pointOnAxis(dp.bounds.moduleWidth, dp.bounds.axisA, dp.bounds.center).precisePoint;
		PointFloat v2 = GeometryUtil.pointOnAxis(dp.bounds.moduleHeight, dp.bounds.axisB, dp.bounds.center).precisePoint;
		dp.bounds.moduleWidth = computePerspectiveScore(mlv.axisA, mlv.axisB, v1, v2, dp.bounds.center);
		dp.bounds.moduleHeight = computePerspectiveScore(mlv.axisB, mlv.axisA, v1, v2, dp.bounds.center);
		dp.bounds.axisA = mlv.axisA;
		dp.bounds.axisB = mlv.axisB;
	}

	public static void estimateCenter(ScanState dp, BarcodeCandidate candidate)
	{
		List<PointFloat> ptsX = new ArrayList<PointFloat>();
		List<PointFloat> ptsY = new ArrayList<PointFloat>();
		for (int i = 0; i < candidate.items.size(); i++)
		{
			// Vertical lines give midpoints that lie along a horizontal line through the center,
			// and horizontal lines give midpoints along a vertical line. The center is where the
			// two fitted lines cross.
			if (candidate.items.get(i).start.getX() == candidate.items.get(i).end.getX())
				ptsY.add(GeometryUtil.midpointAsFloat(candidate.items.get(i).start, candidate.items.get(i).end));
			if (candidate.items.get(i).start.getY() == candidate.items.get(i).end.getY())
				ptsX.add(GeometryUtil.midpointAsFloat(candidate.items.get(i).start, candidate.items.get(i).end));
		}
		Line lineX = GeometryUtil.bestLine(ptsY);
		Line lineY = GeometryUtil.bestLine(ptsX);
		if (lineX == null && lineY == null)
			dp.bounds.center = GeometryUtil.midpoint(ptsY.get(0), ptsX.get(0));
		else if (lineX == null || lineY == null)
		{
			PointFloat p = new PointFloat();
			Line line;
			if (lineY == null) { ptsX.get(0).copyTo(p); line = lineX; }
			else { ptsY.get(0).copyTo(p); line = lineY; }
			PointFloat projected = GeometryUtil.projectOntoLine(p, line);
			dp.bounds.center = GeometryUtil.midpoint(projected, p);
		}
		else
		{
			DualPoint result = GeometryUtil.intersect(lineX, lineY);
			// Parallel fitted lines leave the center unchanged.
			if (result == null) { return; }
			result.getPrecisePoint().copyTo(dp.bounds.center);
		}
	}

	public static float computePerspectiveScore(Line axis, Line otherAxis, PointFloat p0, PointFloat p1, PointFloat center)
	{
		Line tempLine = GeometryUtil.lineThroughPoint(otherAxis.getAngle(), p0);
		if (GeometryUtil.intersect(axis, tempLine) == null)
		{
			// When an axis is parallel to the construction line, the score is 1.
			return 1;
		}
		double distance0 = GeometryUtil.distance(GeometryUtil.intersect(axis, tempLine).getPrecisePoint(), center);
		Line tempLine1 = GeometryUtil.lineThroughPoint(otherAxis.getAngle(), p1);
		if (GeometryUtil.intersect(axis, tempLine1) == null)
		{
			return 1;
		}
		return (float)MathUtil.max(distance0,
			GeometryUtil.distance(GeometryUtil.intersect(axis, tempLine1).getPrecisePoint(), center));
	}

	public static void fillPoints(ScanState dp, BarcodeCandidate candidate)
	{
		List<PointInt> points = new ArrayList<PointInt>();
		for (int i = 0; i < candidate.items.size(); i++)
		{
			points.add(candidate.items.get(i).start.copy());
			points.add(candidate.items.get(i).end.copy());
		}
		dp.grid = new BoundingBox(points);
	}

	public static void estimateSpacing(ScanState dp, BarcodeCandidate candidate)
	{
		double totalH = 0.0f, totalV = 0.0f;
		int countH = 0, countV = 0;
		for (int i = 0; i < candidate.items.size(); i++)
		{
			if (candidate.items.get(i).start.getY() == candidate.items.get(i).end.getY())
			{
				totalH += candidate.items.get(i).length; countH++;
			}
			else if (candidate.items.get(i).start.getX() == candidate.items.get(i).end.getX())
			{
				totalV += candidate.items.get(i).length; countV++;
			}
		}
		// A line length is taken as 7 modules. With no horizontal or vertical lines the count is 0
		// and the result is NaN or infinity.
		double avgH = totalH / countH / 7.0;
		double avgV = totalV / countV / 7.0;
		dp.bounds.moduleWidth = (float)avgH;
		dp.bounds.moduleHeight = (float)avgV;
	}

	/**
	 * Refines the axes of a ScanState using contour analysis.
	 *
	 * Steps:
	 * 1. Crop a region of 9 modules around the center
	 * 2. Trace contours
	 * 3. Simplify the contours into polygon chords
	 * 4. Keep chords longer than ((width+height)/2)*3
	 * 5. Sort chords by length (longest first) and keep the top 10
	 * 6. Average the angles of chords with similar orientation
	 * 7. Assign the best orientation pair to dp.bounds.axisA/axisB
	 */
	public static void refineCorners(ByteBitmap img, ScanState dp, AbortCheck settings)
	{
		if (dp == null) return;
		settings.shouldAbort(true);

		// Step 1: Crop the image around center
		ByteBitmap cropped = cropAroundLocation(img, dp);
		settings.shouldAbort(true);

		// Step 2: Trace contours
		List<List<ShortPoint>> contours = ContourTracer.traceAllContours(cropped, settings, false, false);
		settings.shouldAbort(true);

		// Step 3: Simplify each contour into polygon
		List<Chord> simplified = PathSimplifier.simplify(contours, settings);
		settings.shouldAbort(true);

		// Step 4: Keep polygon chords with length > ((width+height)/2)*3
		double minLength = ((dp.bounds.moduleWidth + dp.bounds.moduleHeight) / 2.0) * 3.0;
		// The upper limit of 2147483647 disables the maximum length, so only the minimum applies.
		List<Chord> chords = PathSimplifier.filterByDistance(simplified, minLength, 2147483647.0);
		// Fewer than 4 long chords leave the axes unset, and adjustCorners then does nothing.
		if (chords.size() < 4) { return; }

		// Step 5: Sort chords by length descending
		chords.sort((a, b) -> {
			double lenA = GeometryUtil.distance(a.segment.from, a.segment.to);
			double lenB = GeometryUtil.distance(b.segment.from, b.segment.to);
			return -MathUtil.sign(lenA - lenB);
		});
		// Take up to 10
		if (chords.size() > 10)
		{
			// Removes from index 10 onward, keeping the 10 longest chords.
			ListUtils.removeRange(chords, 10, chords.size() - 10);
		}

		// Step 6: Compute averaged orientations
		ObjectList<OrientationSample> orientations = computeOrientations(chords);

		// Step 7: Assign to dp.bounds.axisA/axisB
		assignOrientationPair(dp, orientations);
	}

	/**
	 * Crops a region of 9 modules in each direction
	 * centered on dp.bounds.center.
	 */
	public static ByteBitmap cropAroundLocation(ByteBitmap img, ScanState dp)
	{
		double scale = 9;
		// The crop is 9 modules per side around the center and is clamped to the image.
		int w = (int)(scale * dp.bounds.moduleWidth);
		int h = (int)(scale * dp.bounds.moduleHeight);
		IntRect crop = new IntRect(
			(int)(dp.bounds.center.getX() - w / 2 + 0.5f),
			(int)(dp.bounds.center.getY() - h / 2 + 0.5f),
			w, h);
		crop = BitmapUtils.clampRect(img, crop);
		return BitmapUtils.cropBytes(img, crop);
	}

	/**
	 * For each chord, averages the angles of all chords within 6 degrees of it
	 * and uses the sum of their lengths as weight.
	 */
	public static ObjectList<OrientationSample> computeOrientations(List<Chord> chords)
	{
		ObjectList<OrientationSample> result = new ObjectList<OrientationSample>();
		for (int i = 0; i < chords.size(); i++)
		{
			double angle = new Line(chords.get(i).segment.from, chords.get(i).segment.to).getAngle();
			int count = 1;
			double avgAngle = angle;
			double weight = GeometryUtil.distance(chords.get(i).segment.from, chords.get(i).segment.to);
			for (int j = 0; j < chords.size(); j++)
			{
				if (i == j) { continue; }
				double anglej = new Line(chords.get(j).segment.from, chords.get(j).segment.to).getAngle();
				// 0.10471975511965977 rad is 6 degrees.
				if (GeometryUtil.angleDifference(angle, anglej) > 0.10471975511965977) { continue; }
				// Angles near opposite ends of the range are shifted by pi before averaging, so
				// that lines near +90 and -90 degrees average correctly instead of canceling out.
				if (MathUtil.abs(anglej - angle) > Math.PI / 2.0)
				{
					if (angle < 0.0) { anglej -= Math.PI; }
					else { anglej += Math.PI; }
				}
				avgAngle += anglej;
				count++;
				weight += GeometryUtil.distance(chords.get(j).segment.from, chords.get(j).segment.to);
			}
			// A chord with no neighbor within 6 degrees adds no sample.
			if (count < 2) { continue; }
			avgAngle /= count;
			// Brings the average back into [-pi/2, pi/2].
			if (avgAngle > Math.PI / 2.0) { avgAngle -= Math.PI; }
			if (avgAngle < -(Math.PI / 2.0)) { avgAngle += Math.PI; }
			result.addItem(new OrientationSample(avgAngle, weight));
		}
		return result;
	}

	/**
	 * Assigns the best orientation pair to dp.bounds.axisA/axisB:
	 * the pair with the largest total weight whose angle difference is at least 0.616 rad.
	 */
	public static void assignOrientationPair(ScanState dp, ObjectList<OrientationSample> orientations)
	{
		double bestScore = 0.0;
		for( int i = 0; i < orientations.size(); i++ )
		{
			for( int j = i + 1; j < orientations.size(); j++ )
			{
				// Pairs closer than 0.616 rad in angle are skipped, so the two axes cannot be
				// near-parallel. Later pairs replace earlier ones only with a strictly larger
				// weight.
				if (GeometryUtil.angleDifference(orientations.getItem(i).angle, orientations.getItem(j).angle) < 0.6159985595274104)
					continue;
				double score = orientations.getItem(i).weight + orientations.getItem(j).weight;
				if (score <= bestScore)
					continue;
				bestScore = score;
				dp.bounds.axisA = GeometryUtil.lineThroughPoint(orientations.getItem(i).angle, dp.bounds.center);
				dp.bounds.axisB = GeometryUtil.lineThroughPoint(orientations.getItem(j).angle, dp.bounds.center);
			}
		}
	}

	/**
	 * Computes the confidence score for a barcode candidate.
	 */
	public static double computeScore(ByteBitmap img, BarcodeCandidate candidate, DecodeParams settings)
	{
		return scoreCandidate(img, candidate, settings);
	}

	/**
	 * Binarizes the candidate area and scores three nested regions of it;
	 * returns zero when none of the region scores exceeds the quality threshold.
	 */
	public static double scoreCandidate(ByteBitmap img, BarcodeCandidate candidate, DecodeParams settings)
	{
		// Threshold depends on the quality mode
		double threshold;
		if (settings.barcodeQuality == BarcodeQualityMode.HIGH)
			threshold = 0.68;
		else if (settings.barcodeQuality == BarcodeQualityMode.NORMAL)
			threshold = 0.65;
		else
			threshold = 0.57;

		// Get sorted points for each region
		List<PointInt> order1 = sortedSidePoints(candidate.items, 0, 5);
		List<PointInt> orderHull1 = hullSidePoints(img, candidate.items, 1, 4);
		List<PointInt> order3 = hullSidePoints(img, candidate.items, 2, 3);

		// Prepare barcode neighborhood
		BoundingBox pointsBBox = new BoundingBox(order1);
		IntRect boundBox = pointsBBox.getBounds();
		ByteBitmap cropped = BitmapUtils.cropBytes(img, boundBox);
		ByteBitmap image = Binarizer.otsuBinarize(cropped);

		order1 = translatePoints(order1, boundBox.getOrigin());
		orderHull1 = translatePoints(orderHull1, boundBox.getOrigin());
		order3 = translatePoints(order3, boundBox.getOrigin());

		// A single mask is shared by the three evaluations, so the marks left by an earlier call
		// affect the seeds of the later ones, and the call order matters.
		ByteBitmap2 color = new ByteBitmap2(image.width, image.height);
		PointInt center = GeometryUtil.centroid(order3).toPointInt();

		double score0 = evaluateSamples(image, color, Collections.singletonList(center), order3, (byte)(0xFF), (byte)(0));
		double score1 = evaluateSamples(image, color, order3, orderHull1, (byte)(0xFE), (byte)(0xFF));
		double score2 = evaluateSamples(image, color, orderHull1, order1, (byte)(0xFD), (byte)(0));

		// Returns zero unless at least one region score exceeds the threshold. Otherwise score0 is
		// excluded from the average.
		if (MathUtil.max(MathUtil.max(score0, score1), score2) <= threshold)
			return 0.0;
		return (score1 + score2) / 2.0;
	}

	/**
	 * Convex hull of the points at two indices of each located item,
	 * outlined and deduplicated.
	 */
	public static List<PointInt> hullSidePoints(ByteBitmap image, List<ScanCandidate> items, int index1, int index2)
	{
		ObjectList<PointInt> points = new ObjectList<PointInt>();
		for( int i = 0; i < items.size(); i++ )
		{
			LocatedCandidate item = NumberUtil.castIfInstance(items.get(i), LocatedCandidate.class);
			if (item == null) continue;
			points.add(item.points.get(index1).copy());
			points.add(item.points.get(index2).copy());
		}
		ConvexHull hull = new ConvexHull(points);
		List<PointInt> pts1 = new ArrayList<PointInt>();
		return sortAndDedupe(hull.getVertices());
	}

	/**
	 * Points at two indices of each located item, sorted by angle around their
	 * centroid, outlined and deduplicated.
	 */
	public static List<PointInt> sortedSidePoints(List<ScanCandidate> items, int index1, int index2)
	{
		List<PointInt> points = new ArrayList<PointInt>();
		for( int i = 0; i < items.size(); i++ )
		{
			// This is a direct cast: an item that is not a LocatedCandidate throws here, whereas
			// hullSidePoints skips it.
			LocatedCandidate item = (LocatedCandidate) items.get(i);
			if (item == null) continue;
			PointInt p1 = item.points.get(index1);
			PointInt p2 = item.points.get(index2);
			points.add(p1);
			points.add(p2);
		}
		PointInt centroid = GeometryUtil.centroid(points).toPointInt();
		Collections.sort(points, new Comparator() {
			public int compareByAngle(PointInt e1, PointInt e2) {
				// Points level with the centroid are ordered by side first, then by half-plane,
				// then by cross product.
				if (e1.getY() == e2.getY() && e1.getY() == centroid.getY())
				{
					if (e1.getX() > centroid.getX() && e2.getX() < centroid.getX()) return 1;
					if (e1.getX() < centroid.getX() && e2.getX() > centroid.getX()) return -1;
				}
				boolean above1 = e1.getY() >= centroid.getY();
				boolean above2 = e2.getY() >= centroid.getY();
				if (above1 && !above2) return 1;
				if (!above1 && above2) return -1;
				int cross = (e1.getX() - centroid.getX()) * (e2.getY() - centroid.getY())
						- (e1.getY() - centroid.getY()) * (e2.getX() - centroid.getX());
				// Returning the raw cross product can overflow only for very large coordinates.
				if (cross != 0) return cross;
				return MathUtil.sign(GeometryUtil.distance(e1, centroid) - GeometryUtil.distance(e2, centroid));
			}

			@Override
			public int compare(Object o1, Object o2) {
				return compareByAngle((PointInt)o1, (PointInt)o2);
			}
		});
		return sortAndDedupe(points);
	}

	/** Returns the share of flood, region and boundary pixels that have the given value,
	 * counted against the flood pixels that do not. */
	public static double countMatchingRatio(ByteBitmap img, List<PointInt> region,
			List<PointInt> boundary, List<PointInt> flood, byte edge)
	{
		int match = 0;
		int other = 0;
		for( int i = 0; i < flood.size(); i++)
		{
			if ((img.getPixel(flood.get(i)) & 0xFF) == (edge & 0xFF))
				match++;
			else
				other++;
		}
		for( int i = 0; i < region.size(); i++ )
		{
			if ((img.getPixel(region.get(i)) & 0xFF) == (edge & 0xFF))
				match++;
		}
		for( int i = 0; i < boundary.size(); i++ )
		{
			if ((img.getPixel(boundary.get(i)) & 0xFF) == (edge & 0xFF))
				match++;
		}
		int total = other + match;
		// With no pixels counted the ratio is 0 rather than NaN.
		if (total == 0) return 0.0;
		return match * 1.0 / total;
	}

	/**
	 * Interpolates a polygon outline by adding line points between
	 * consecutive vertices, sorts by (x, y), and removes duplicates.
	 */
	public static List<PointInt> sortAndDedupe(List<PointInt> points)
	{
		List<PointInt> expanded = new ArrayList<PointInt>();
		int i = 0;
		while (i < points.size())
		{
			PointInt current = points.get(i);
			// The modulo closes the polygon by joining the last vertex to the first. An empty
			// input makes expanded empty, and get(0) then throws.
			PointInt next = points.get(++i % points.size());
			List<PointInt> segment = LineSampler.bresenhamPath(current, next);
			expanded.addAll(segment);
		}
		Collections.sort(expanded, new Comparator() {
			public int compareByPosition(PointInt e1, PointInt e2) {
				if (e1.getX() - e2.getX() != 0) return e1.getX() - e2.getX();
				return e1.getY() - e2.getY();
			}

			@Override
			public int compare(Object o1, Object o2) {
				return compareByPosition((PointInt)o1, (PointInt)o2);
			}
		});
		List<PointInt> deduped = new ArrayList<PointInt>();
		deduped.add(expanded.get(0).copy());
		for( int j = 1; j < expanded.size(); j++ )
		{
			if (PointInt.notEqual(expanded.get(j), deduped.get(deduped.size() - 1)))
				deduped.add(expanded.get(j).copy());
		}
		return deduped;
	}

	/**
	 * Translates all points by subtracting the rect origin.
	 */
	public static List<PointInt> translatePoints(List<PointInt> points, PointInt origin)
	{
		List<PointInt> result = new ArrayList<PointInt>();
		for( int i = 0; i < points.size(); i++ )
		{
			PointInt p = points.get(i).copy();
			p.offset(-origin.getX(), -origin.getY());
			result.add(p.copy());
		}
		return result;
	}

	/**
	 * Evaluates sample sets against a binarized image.
	 *
	 * Steps:
	 * 1. Mark the points of sampleGroup2 with the target value in the mask
	 * 2. Find points in sampleGroup1 not already at target value
	 * 3. Flood-fill the mask from those seed points
	 * 4. Compute score = countMatchingRatio(image, sampleGroup1,
	 *                    sampleGroup2, floodResult, goodValue)
	 */
	public static double evaluateSamples(ByteBitmap image, ByteBitmap2 mask,
			List<PointInt> sampleGroup1, List<PointInt> sampleGroup2,
			byte targetValue, byte goodValue)
	{
		for( int i = 0; i < sampleGroup2.size(); i++)
			mask.setPixel(sampleGroup2.get(i).getX(), sampleGroup2.get(i).getY(), targetValue);

		List<PointInt> seeds = new ArrayList<PointInt>();
		for( int i = 0; i < sampleGroup1.size(); i++ )
		{
			if (mask.getPixel(sampleGroup1.get(i).getX(), sampleGroup1.get(i).getY()) != targetValue)
				seeds.add(sampleGroup1.get(i).copy());
		}

		ArrayList<PointInt> flood = new ArrayList<PointInt>();
		// Flood fill is limited to the mask area, and the filled pixels are written with value 1.
		RegionGrower.spreadBytes(mask, seeds, (byte)1, true, flood, mask.getWidth() * mask.getHeight());
		return countMatchingRatio(image, sampleGroup1, sampleGroup2, flood, goodValue);
	}

	public static IntRect createSearchGridOf(SymbolDetector detector, PointInt point, float scale)
	{
		return detector.createSearchGrid(point, scale);
	}

	public static List collectLinesOf(SymbolDetector detector, ByteBitmap img, IntRect narrowSearchArea, IntRect wideSearchArea,
			BarcodeCandidate candidate, int direction, float xDimension, AbortCheck settings)
	{
		return detector.collectLines(img, narrowSearchArea, wideSearchArea, candidate, direction, xDimension, settings);
	}

	public static double computeRatioOf(SymbolDetector detector, List candidates)
	{
		return detector.computeRatio(candidates);
	}

	public static BarcodeCandidate buildCandidateOf(SymbolDetector detector, List items, List vertical, List diagPi4, List diag3Pi4, ByteBitmap img)
	{
		return detector.buildCandidate(items, vertical, diagPi4, diag3Pi4, img);
	}

	public static DecodeParams getSettings(SymbolDetector detector)
	{
		return detector.settings;
	}

	public static ScanState refineLocationOf(SymbolDetector detector, ByteBitmap img, BarcodeCandidate candidate, AbortCheck settings)
	{
		return detector.refineLocation(img, candidate, settings);
	}

	/**
	 * Detects symbol locations in the image.
	 *
	 * Workflow:
	 * 1. Scan the full image horizontally for candidates
	 * 2. Limit the number of candidates
	 * 3. Sort by center position
	 * 4. Refine each candidate with DetectionTask in parallel
	 */
	public List<ScanState> locate()
	{
		// Scan the full image
		IntRect areaTopRect = new IntRect(0, 0, image.width, image.height);
		IntRect areaBottomRect = new IntRect(0, 0, image.width, image.height);

		float xDimension = settings.xDimension;

		List<BarcodeCandidate> candidates = scanAlongDirection(image, areaTopRect, areaBottomRect, ScanDirection.HORIZONTAL, xDimension);

		if (candidates.size() > 3000) { candidates = pickExtremes(candidates, 3000); }

		candidates.sort(new CenterComparator(this));

		DetectionTask task = new DetectionTask(image, candidates, settings.resultHandler, this);
		return task.collectResults();
	}

	/// <summary>
	/// Scan directions used when collecting lines.
	/// </summary>
	public static final class ScanDirection extends EnumBase
	{
		public static final int HORIZONTAL = 0;
		public static final int VERTICAL = 1;
		public static final int DIAGONAL_PI4 = 2;
		public static final int DIAGONAL_3PI4 = 3;

		static
		{
			register(new SequentialEnumInfo(ScanDirection.class, Integer.class) {{
				addValue("Horizontal", (long)HORIZONTAL);
				addValue("Vertical", (long)VERTICAL);
				addValue("DiagonalPi4", (long)DIAGONAL_PI4);
				addValue("Diagonal3Pi4", (long)DIAGONAL_3PI4);
			}});
		}
	}

	/** Processing task for barcode detection. */
	public static class DetectionTask implements ParallelTask
	{
		public List<BarcodeCandidate> candidates;
		public ByteBitmap image;
		public AbortCheck settings;
		public SymbolDetector locator;
		public List<ScanState> results = new ArrayList<ScanState>();

		public DetectionTask(ByteBitmap image, List<BarcodeCandidate> candidates, AbortCheck settings, SymbolDetector locator)
		{
			this.candidates = candidates;
			this.image = image;
			this.settings = settings;
			this.locator = locator;
		}

		public List<ScanState> collectResults()
		{
			if (candidates.size() <= 0) return results;
			settings.shouldAbort(true);
			// Each worker runs over a strided share of the candidates and adds its results under
			// the lock of range.target.
			ParallelExecutor.DEFAULT.execute(candidates.size(), this);
			settings.shouldAbort(true);
			// Results are deduplicated after all workers finish; the final sort by y, then x,
			// keeps the output order independent of thread scheduling.
			results = dedupeResults(results);
			results.sort(new Comparator() {
				public int compareByCenterPosition(ScanState i1, ScanState i2) {
					int result = MathUtil.sign(i1.bounds.center.getY() - i2.bounds.center.getY());
					if (result != 0) return result;
					return MathUtil.sign(i1.bounds.center.getX() - i2.bounds.center.getX());
				}

				@Override
				public int compare(Object o1, Object o2) {
					return compareByCenterPosition((ScanState)o1, (ScanState)o2);
				}
			});
			return results;
		}

		/** Processes the candidates assigned to this worker (every range.count-th one,
		 * starting at range.index) and merges the results under the shared lock. */
		@Override
		public void run(LoopState range)
		{
			List<ScanState> local = new ArrayList<ScanState>();
			for( int i = range.index; i < candidates.size(); i += range.count)
			{
				// Initialize search areas around candidate center
				IntRect areaInside = SymbolDetector.createSearchGridOf(locator, candidates.get(i).center, candidates.get(i).averageDistance);
				IntRect areaOutside = SymbolDetector.createSearchGridOf(locator, candidates.get(i).center, candidates.get(i).averageRatio * 3.0f);

				// Vertical scan first
				float confidenceThreshold = candidates.get(i).averageRatio * 0.35f;
				List<ScanCandidate> lines1 = SymbolDetector.collectLinesOf(locator, image, areaInside, areaOutside, candidates.get(i), ScanDirection.VERTICAL, confidenceThreshold, settings);
				if (lines1.size() == 0) continue;

				// Scan width for the diagonal directions
				float combinedThickness = (float)MathUtil.sqrt(MathUtil.pow(candidates.get(i).averageRatio, 2.0) + MathUtil.pow(SymbolDetector.computeRatioOf(locator, lines1), 2.0));
				float swCorrelation = combinedThickness / 2.0f / 1.41f * 0.6f;

				// Two diagonal scans
				List<ScanCandidate> lines2 = SymbolDetector.collectLinesOf(locator, image, areaInside, areaOutside, candidates.get(i), ScanDirection.DIAGONAL_PI4, swCorrelation, settings);
				if (lines2.size() == 0) continue;

				List<ScanCandidate> lines3 = SymbolDetector.collectLinesOf(locator, image, areaInside, areaOutside, candidates.get(i), ScanDirection.DIAGONAL_3PI4, swCorrelation, settings);
				if (lines3.size() == 0) continue;

				BarcodeCandidate candidate = SymbolDetector.buildCandidateOf(locator, candidates.get(i).items, lines1, lines2, lines3, image);

				// Score the candidate
				double scale = SymbolDetector.computeScore(image, candidate, SymbolDetector.getSettings(locator));
				// Candidates scoring below 0.78 are dropped before the costly refinement. The
				// later checks at 0.74 and 0.82 therefore only decide whether found axes are
				// required.
				if (scale < 0.78) continue;

				if (i == 57) { System.out.println(); }
				// Assign location for the barcode
				ScanState barcode = SymbolDetector.refineLocationOf(locator, image, candidate, settings);
				barcode.scale = scale;

				// && binds first: a result is kept when axes were found, or when the score is at
				// least 0.82.
				if (barcode.bounds.axisA != null && scale >= 0.74 || scale >= 0.82)
					local.add(barcode);
			}
			// Single merge pass under shared lock — no lock held during scanning
			synchronized (range.target)
			{
				results.addAll(local);
			}
		}

		public final List<ScanState> dedupeResults(List<ScanState> results)
		{
			List<ScanState> deduplicatedResults = new ArrayList<ScanState>();
			boolean found = false;
			int index = -1;
			for( int i = 0; i < results.size(); i++)
			{
				found = false;
				for( int j = 0; j < deduplicatedResults.size(); j++ )
				{
					// Results whose center lies within half a module width of an already kept
					// result count as duplicates, and the one with the higher score wins. The
					// width used is that of the new result.
					if( GeometryUtil.distance(results.get(i).bounds.center, deduplicatedResults.get(j).bounds.center) < results.get(i).bounds.moduleWidth / 2.0)
					{
						found = true;
						index = j;
						break;
					}
				}
				if (!found)
					deduplicatedResults.add(results.get(i));
				else if (deduplicatedResults.get(index).scale < results.get(i).scale)
				{
					deduplicatedResults.set(index, results.get(i));
				}
			}
			return deduplicatedResults;
		}
	}

	/// <summary>
	/// Represents an orientation sample with angle and weight.
	/// </summary>
	public static class OrientationSample
	{
		public double angle;
		public double weight;

		public OrientationSample(double angle, double weight)
		{
			this.angle = angle;
			this.weight = weight;
		}
	}
}
