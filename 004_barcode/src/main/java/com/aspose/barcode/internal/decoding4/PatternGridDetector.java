/*
 * Finds the module grid of a two-dimensional pattern in a binarized image by growing outward from
 * one seed module. detect keeps a work list of points. For each point it finds a module center,
 * either by tracing the whole dark region or by probing four diagonal rays and intersecting lines
 * through their hits. It then queues the dark pixels at grid offsets around that center. The
 * bitmap is shared state: pickBestCorner repaints found modules from 0 to 0x80, so they are not
 * queued again and do not count as light edges. filterClusters splits the found centers into
 * connected clusters, and refineDetection reruns the search on an enlarged, rebinarized warp when
 * modules are under 4 pixels.
 */
package com.aspose.barcode.internal.decoding4;

import com.aspose.barcode.internal.collections.ObjectList;
import com.aspose.barcode.internal.collections.ObjectQueue;
import com.aspose.barcode.internal.collections4.TypedList;
import com.aspose.barcode.internal.cancellation.AbortCheck;
import com.aspose.barcode.internal.core.AsyncComparer;
import com.aspose.barcode.internal.core.MathUtil;
import com.aspose.barcode.internal.drawing.PointFloat;
import com.aspose.barcode.internal.drawing.PointInt;
import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.math.NumberUtil;
import com.aspose.barcode.internal.grid2.BitMatrixUtils;
import com.aspose.barcode.internal.geometry4.ShapeState;
import com.aspose.barcode.internal.geometry4.ShortPoint;
import com.aspose.barcode.internal.spatial.KdTree;
import com.aspose.barcode.internal.spatial.Located;
import com.aspose.barcode.internal.spatial.SpatialIndex;
import com.aspose.barcode.internal.threshold.Binarizer;
import com.aspose.barcode.internal.threshold.ConvexHull;
import com.aspose.barcode.internal.threshold.Corners;
import com.aspose.barcode.internal.threshold.DualPoint;
import com.aspose.barcode.internal.threshold.GeometryUtil;
import com.aspose.barcode.internal.threshold.ImageWarp;
import com.aspose.barcode.internal.threshold.Line;
import com.aspose.barcode.internal.threshold.LineSampler;
import com.aspose.barcode.internal.tracing.RegionTracer;
import com.aspose.barcode.internal.tuples.Pair2;

import java.util.List;

public class PatternGridDetector
{
	/**
	 * Wraps a grid point so it can be stored in the KdTree spatial index; equals and hashCode use
	 * only the coordinates, so two holders built from the same point are equal.
	 */
	public static class PointHolder implements Located
	{
		public PointInt point = new PointInt();

		public PointHolder(PointInt point)
		{
			setPoint(point.Clone());
		}

		public final PointInt getPoint()
		{
			return point.Clone();
		}

		public final void setPoint(PointInt value)
		{
			point = value.Clone();
		}

		@Override
		public PointInt getLocation()
		{
			return getPoint();
		}

		@Override
		public boolean equals(Object o)
		{
			// Any argument for which TryParse yields null compares unequal.
			PointHolder other = NumberUtil.<PointHolder>TryParse(o, PointHolder.class);
			if (other == null)
			{
				return false;
			}

			return PointInt.equal(this.getPoint(), other.getPoint());
		}

		@Override
		public int hashCode()
		{
			return this.getPoint().hashCode() - 1396796455;
		}
	}


	/**
	 * Returns null when fewer than 20 centers are found or the work list reaches 10000 centers;
	 * otherwise it returns the centers, their convex hull and the region's average size. The
	 * helpers treat pixel 0 as dark and 255 as light.
	 */
	public static ScanContext detect(ByteBitmap image, RegionCandidate initialRegion, AbortCheck abort)
	{
		final int maxPoints = 10000;
		final int minPoints = 20;

		abort.shouldAbort(true);
		// gridPattern holds the four half-diagonal offsets used to probe a module's edges;
		// sortedGrid holds the 24 grid offsets, nearest first, used to find neighbors.
		ObjectList<PointInt> gridPattern = gridNeighborPoints(initialRegion);
		ObjectList<PointInt> sortedGrid = sortedSearchPoints(initialRegion);
		double avgSize = (initialRegion.firstModuleSize + initialRegion.secondModuleSize) / 2.0f;
		// This is the area of a circle of radius avgSize/(2√2). For avgSize 30 it is about 353,
		// above the 100π ≈ 314 limit below, so such modules take the tracing path; avgSize 28
		// gives about 308 and does not.
		double searchRadius = MathUtil.pow(avgSize / MathUtil.sqrt(2.0) / 2.0, 2.0) * Math.PI;
		// Large modules are located by tracing the whole dark region instead of probing its edges
		boolean useRadiusSearch = (searchRadius >= (MathUtil.pow(10.0, 2.0) * Math.PI));
		abort.shouldAbort(true);
		// The helpers below write 0x80 into this bitmap to mark found modules.
		ByteBitmap bitmapCopy = new ByteBitmap(image);
		ObjectList<PointInt> points = new ObjectList<PointInt>();
		TypedList<PointInt> queue = new TypedList<PointInt>();
		queue.push(initialRegion.center.Clone());
		while (queue.size() > 0)
		{
			// Checked before each pop, so a fill running over noise stops at 10000 centers and
			// reports failure.
			if (points.size() >= maxPoints)
			{
				return null;
			}

			PointInt currentPoint = queue.pop().Clone();

			abort.shouldAbort(true);
			PointInt corner = new PointInt();
			if (useRadiusSearch)
			{
				corner = findCorner(bitmapCopy, searchRadius, currentPoint, abort);
			}
			else
			{
				corner = pickBestCorner(bitmapCopy, avgSize, currentPoint, gridPattern);
			}

			// EMPTY means no module was accepted at this point; nothing is recorded or queued, so
			// this branch of the fill stops.
			if (PointInt.equal(corner, PointInt.EMPTY))
			{
				continue;
			}

			points.addItem(corner);

			// Only offsets landing on pixels still equal to 0 are queued, so marked modules are
			// not visited again.
			ObjectList<PointInt> neighbors = sampleCandidates(bitmapCopy, corner, sortedGrid, avgSize);
			for (PointInt neighbor : neighbors)
			{
				queue.push(neighbor);
			}
		}

		if (points.size() < minPoints || points.size() >= maxPoints)
		{
			return null;
		}

		ConvexHull hull = new ConvexHull(points);
		// The stored module size is the mean half-diagonal from getAverageSize, not avgSize.
		double size = initialRegion.getAverageSize();
		return new ScanContext(hull, points, size);
	}

	/**
	 * Needs a hit on all four diagonal rays. The returned corner is the intersectLines estimate,
	 * and only then is the module's bounding box marked so later probes skip it.
	 */
	public static PointInt pickBestCorner(ByteBitmap bitmapCopy, double avgSize, PointInt currentPoint, ObjectList<PointInt> gridPattern)
	{
		ObjectList<PointInt> corners = traceEdgePoints(bitmapCopy, currentPoint, gridPattern);
		if (corners.size() != 4)
		{
			return PointInt.EMPTY;
		}

		PointInt corner = intersectLines(corners, avgSize);
		if (corner.getX() == -1)
		{
			return PointInt.EMPTY;
		}

		markModules(bitmapCopy, corners);
		return corner;
	}

	/**
	 * Traces the dark region containing currentPoint and accepts it as one module when
	 * state.rotation lies between half and twice searchRadius and neither side ratio exceeds 1.7;
	 * returns the region's location, otherwise EMPTY.
	 */
	public static PointInt findCorner(ByteBitmap bitmapCopy, double searchRadius, PointInt currentPoint, AbortCheck abort)
	{
		List<ShortPoint> outerBound = RegionTracer.traceRegion(bitmapCopy, new ShortPoint((short) currentPoint.getX(), (short) currentPoint.getY()), (byte) 0, abort).borderPoints;
		ShapeState state = RegionTracer.computeBounds(outerBound);
		if (state == null)
		{
			return PointInt.EMPTY;
		}

		// searchRadius is an area here; for example, 353 accepts values from about 177 to 707.
		if (state.rotation < searchRadius * 0.5 || state.rotation > searchRadius * 2)
		{
			return PointInt.EMPTY;
		}

		// The ratio of the two extents is tested both ways: a 20 by 10 region gives 2.0 and is
		// rejected, while 12 by 10 gives 1.2 and 0.83 and passes.
		double proportion1 = (double) (state.bottomLeft.getX() - state.topRight.getX()) / (state.center.getY() - state.bottomRight.getY());
		double proportion2 = (double) (state.center.getY() - state.bottomRight.getY()) / (state.bottomLeft.getX() - state.topRight.getX());
		if (proportion1 > 1.7 || proportion2 > 1.7)
		{
			return PointInt.EMPTY;
		}

		return state.getLocation();
	}

	/**
	 * Groups centers into clusters by flood fill over a KdTree, removing each point from the index
	 * once it is assigned so it joins exactly one cluster. Returns the input when all points form
	 * one cluster. Otherwise it returns the points of clusters with at least 10 members, or null
	 * if fewer than 20 points remain or the hull has fewer than 4 vertices.
	 */
	public static ScanContext filterClusters(ScanContext scanContext, RegionCandidate region)
	{
		// This is the longest link allowed; for example, module sizes 8 and 9 give 18.4 pixels.
		double connectionThreshold = MathUtil.min(region.firstModuleSize, region.secondModuleSize) * 2.3;
		SpatialIndex index = new KdTree<PointHolder>();

		for (int i = 0; i < scanContext.getPoints().size(); ++i)
		{
			index.insert(new PointHolder(scanContext.getPoints().getItem(i).Clone()));
		}

		ObjectList<ObjectList<PointHolder>> clusters = new ObjectList<ObjectList<PointHolder>>();
		for (int i = 0; i < scanContext.getPoints().size(); ++i)
		{
			// Points already absorbed into an earlier cluster are no longer in the index and are
			// skipped here.
			if (index.contains(new PointHolder(scanContext.getPoints().getItem(i))))
			{
				PointHolder current = new PointHolder(scanContext.getPoints().getItem(i));
				ObjectQueue<PointHolder> q = new ObjectQueue<PointHolder>();
				q.enqueue(current);
				ObjectList<PointHolder> currentCluster = new ObjectList<PointHolder>();
				currentCluster.addItem(current);
				clusters.addItem(currentCluster);
				index.remove(current);

				while (q.size() > 0)
				{
					current = q.dequeue();
					List<Located> neighbors = index.searchRadius(current, connectionThreshold);
					for (int j = 0; j < neighbors.size(); ++j)
					{
						if (neighbors.get(j) == current)
						{
							continue;
						}
						double distance = GeometryUtil.distance(current.getPoint(), ((PointHolder) neighbors.get(j)).getPoint());
						if (distance > connectionThreshold)
						{
							continue;
						}

						double angle1 = GeometryUtil.angleDifference((new Line(current.getPoint(), ((PointHolder) neighbors.get(j)).getPoint())).getAngle(), region.firstAngle);
						double angle2 = GeometryUtil.angleDifference((new Line(current.getPoint(), ((PointHolder) neighbors.get(j)).getPoint())).getAngle(), region.secondAngle);
						// A link more than 0.1745 rad (10°) off both grid axes counts only up to
						// about one diagonal step, 1.41 × 1.1 times the smaller module size. That
						// is 12.4 pixels for size 8, whereas an on-axis link may reach 18.4.
						if (angle1 > 0.17453292519943295 && angle2 > 0.17453292519943295)
						{
							if (distance > MathUtil.min(region.firstModuleSize, region.secondModuleSize) * 1.41 * 1.1)
							{
								continue;
							}
						}

						// Removing the point before enqueueing it keeps it from being added twice
						// when several cluster members are within reach of it.
						index.remove((PointHolder) neighbors.get(j));
						q.enqueue((PointHolder) neighbors.get(j));
						clusters.getItem(clusters.size() - 1).addItem((PointHolder) neighbors.get(j));
					}
				}
			}
		}

		if (clusters.size() == 1)
		{
			return scanContext;
		}

		// Largest clusters come first; this only orders the output points, and the size filter
		// below decides which clusters survive.
		clusters.sortWith(new AsyncComparer<ObjectList<PointHolder>>()
		{
			@Override
			public int compare(ObjectList<PointHolder> n1, ObjectList<PointHolder> n2)
			{
				return n2.size() - n1.size();
			}
		});

		ObjectList<PointInt> points = new ObjectList<PointInt>();
		for (int i = 0; i < clusters.size(); ++i)
		{
			if (clusters.getItem(i).size() < 10)
			{
				continue;
			}

			for (int j = 0; j < clusters.getItem(i).size(); ++j)
			{
				points.addItem(clusters.getItem(i).getItem(j).getPoint().Clone());
			}
		}


		// Same 20-point minimum that detect applies.
		if (points.size() < 20)
		{
			return null;
		}

		ConvexHull hull = new ConvexHull(points);

		if (hull.getVertices().size() < 4)
		{
			return null;
		}

		return new ScanContext(hull, points, scanContext.getModuleSize());
	}

	/**
	 * For each pattern offset from point that lands inside the image, returns that pixel if it is
	 * dark (0). With modules under 7 pixels, a light landing is first moved to a dark pixel in its
	 * 3×3 neighborhood, so a landing one pixel off a small module is still kept.
	 */
	public static ObjectList<PointInt> sampleCandidates(ByteBitmap image, PointInt point, ObjectList<PointInt> pattern, double moduleSize)
	{
		ObjectList<PointInt> results = new ObjectList<PointInt>();
		for (int i = 0; i < pattern.size(); ++i)
		{
			PointInt candidate = point.Clone();
			// candidate2 is the same object as candidate, so it carries the offset applied next.
			PointInt candidate2 = candidate;
			candidate.offsetBy(pattern.getItem(i).Clone());
			if (BitMatrixUtils.isInside(image, candidate) == false)
			{
				continue;
			}

			if (moduleSize < 7)
			{
				if ((image.getPixel(candidate2) & 0xFF) != 0)
				{
					candidate2 = adjustToDark(image, candidate2);
				}
			}

			// Pixels already marked with 0x80, and pixels at 255, fail this test and are not
			// returned.
			if ((image.getPixel(candidate2) & 0xFF) == 0)
			{
				results.addItem(candidate2);
			}
		}

		return results;
	}

	/**
	 * Builds the destination quad for resampling. The top and left edges keep their directions
	 * from topLeft but are stretched by 10/moduleSize, so modules come out about 10 pixels wide.
	 * For example, moduleSize 2.5 gives scale 4, and a 50-pixel top edge becomes 200.
	 */
	public static Corners adjustQuad(Corners quad, PointInt center, double moduleSize)
	{
		double scale = 10.0 / moduleSize;
		Corners result = new Corners(quad);
		double firstSide = GeometryUtil.distance(result.topLeft, result.topRight) * scale;
		result.topRight = GeometryUtil.toIntPoint(GeometryUtil.pointAtAngle(new Line(result.topLeft, result.topRight).getAngle(), firstSide, PointInt.toFloatPoint(result.topLeft), PointInt.toFloatPoint(center), true));
		double secondSide = GeometryUtil.distance(result.topLeft, result.bottomLeft) * scale;
		result.bottomLeft = GeometryUtil.toIntPoint(GeometryUtil.pointAtAngle(new Line(result.topLeft, result.bottomLeft).getAngle(), secondSide, PointInt.toFloatPoint(result.topLeft), PointInt.toFloatPoint(center), true));
		// bottomRight is placed where lines through the new topRight and bottomLeft cross, each
		// parallel to the original right or bottom edge.
		result.bottomRight = GeometryUtil.intersect(GeometryUtil.lineAtAngle(new Line(quad.topRight, quad.bottomRight).getAngle(), result.topRight), GeometryUtil.lineAtAngle(new Line(quad.bottomLeft, quad.bottomRight).getAngle(), result.bottomLeft)).getPixelPoint();
		int minX = MathUtil.min(MathUtil.min(result.topLeft.getX(), result.topRight.getX()), MathUtil.min(result.bottomRight.getX(), result.bottomLeft.getX()));
		int minY = MathUtil.min(MathUtil.min(result.topLeft.getY(), result.topRight.getY()), MathUtil.min(result.bottomRight.getY(), result.bottomLeft.getY()));

		// Move the quad so that its bounding box starts at the origin
		PointInt topLeft = result.topLeft;
		// topLeft refers to the same object as result.topLeft, so offsetting it moves the result's
		// corner too. After the shift, the smallest x and y are both 0.
		int dx = -minX;
		int dy = -minY;
		topLeft.offset(dx, dy);
		result.topRight.offset(dx, dy);
		result.bottomRight.offset(dx, dy);
		result.bottomLeft.offset(dx, dy);
		return result;
	}

	/**
	 * Re-estimates each module size as the mean distance between point pairs aligned within 0.1257
	 * rad (7.2°) of that axis and between 0.66 and 1.5 times its current size. Writes the result
	 * into candidate and returns it; if either axis finds no matching pair, both sizes stay
	 * unchanged.
	 */
	public static RegionCandidate refineModuleSizes(RegionCandidate candidate, ObjectList<PointInt> points)
	{
		// This is the neighbor search radius. For example, sizes 8 and 10 give 12, which is below
		// the second axis's own 15-pixel upper bound.
		double moduleSizeDiff = 1.5 * MathUtil.min(candidate.firstModuleSize, candidate.secondModuleSize);

		double sumFirstModuleSize = 0.0f;
		int firstModuleSize = 0;
		double sumSecondModuleSize = 0.0f;
		int secondModuleSize = 0;

		ObjectList<ShapeState> states = new ObjectList<ShapeState>();
		for (int i = 0; i < points.size(); ++i)
		{
			// Each point is carried in a ShapeState's topLeft, the field the pair tests below
			// read.
			ShapeState state = new ShapeState();
			points.getItem(i).copyTo(state.topLeft);
			states.addItem(state);
		}
		SpatialIndex index = new KdTree<ShapeState>(states);
		for (ShapeState state : states)
		{
			List<ShapeState> neighbors = (List<ShapeState>) index.searchRadius(state, moduleSizeDiff);
			for (ShapeState neighbor : neighbors)
			{
				double distance = GeometryUtil.distance(state.topLeft, neighbor.topLeft);
				double lineAngle = (new Line(state.topLeft, neighbor.topLeft)).getAngle();
				if (GeometryUtil.angleDifference(lineAngle, candidate.firstAngle) < 0.12566370614359174)
				{
					// A point matched with itself has distance 0 and fails the lower bound.
					if (distance > candidate.firstModuleSize * 0.66 && distance < candidate.firstModuleSize * 1.5)
					{
						sumFirstModuleSize += distance;
						firstModuleSize++;
					}
				}

				if (GeometryUtil.angleDifference(lineAngle, candidate.secondAngle) < 0.12566370614359174)
				{
					if (distance > candidate.secondModuleSize * 0.66 && distance < candidate.secondModuleSize * 1.5)
					{
						sumSecondModuleSize += distance;
						secondModuleSize++;
					}
				}
			}
		}

		if (firstModuleSize == 0 || secondModuleSize == 0)
		{
			return candidate;
		}

		candidate.firstModuleSize = sumFirstModuleSize / firstModuleSize;
		candidate.secondModuleSize = sumSecondModuleSize / secondModuleSize;

		return candidate;
	}

	/**
	 * Builds the four probe offsets (±b1 ± b2)/2, where b1 and b2 are module-sized steps along
	 * firstAngle and secondAngle, in the order (−,−), (−,+), (+,−), (+,+). Items 0 and 3, and
	 * items 1 and 2, are opposite corners, which intersectLines relies on. For example, steps
	 * (8,0) and (0,8) give (−4,−4), (−4,4), (4,−4), (4,4).
	 */
	public static ObjectList<PointInt> gridNeighborPoints(RegionCandidate region)
	{
		// Sizes under 7 get one extra pixel, which lengthens each probe ray for small modules.
		double searchModuleSize1 = (region.firstModuleSize < 7) ? region.firstModuleSize + 1 : region.firstModuleSize;
		PointFloat minusBasis1 = GeometryUtil.pointAtAngle(region.firstAngle, searchModuleSize1, PointInt.toFloatPoint(region.center), PointInt.toFloatPoint(new PointInt(region.center.getX(), 0)), true);
		// Subtracting the center turns the returned point into a displacement vector.
		minusBasis1.setX(minusBasis1.getX() - region.center.getX());
		minusBasis1.setY(minusBasis1.getY() - region.center.getY());

		double searchModuleSize2 = (region.secondModuleSize < 7) ? region.secondModuleSize + 1 : region.secondModuleSize;
		PointFloat basis2 = GeometryUtil.pointAtAngle(region.secondAngle, searchModuleSize2, PointInt.toFloatPoint(region.center), PointInt.toFloatPoint(new PointInt(region.center.getX(), 0)), true);
		basis2.setX(basis2.getX() - region.center.getX());
		basis2.setY(basis2.getY() - region.center.getY());

		ObjectList<PointInt> points = new ObjectList<PointInt>();
		for (int i = -1; i <= 1; ++i)
		{
			for (int j = -1; j <= 1; ++j)
			{
				if (i == 0 || j == 0)
				{
					continue;
				}

				points.addItem(new PointInt((int) MathUtil.round((minusBasis1.getX() * i + basis2.getX() * j) / 2), (int) MathUtil.round((minusBasis1.getY() * i + basis2.getY() * j) / 2)));
			}
		}

		return points;
	}

	/**
	 * Returns the 24 grid offsets i·b1 + j·b2 with 1 ≤ |i|+|j| ≤ 3, ordered by i²+j². The four
	 * direct neighbors come first, then the four diagonals, then two steps along an axis, then
	 * knight-like steps, and three axis steps last.
	 */
	public static ObjectList<PointInt> sortedSearchPoints(RegionCandidate region)
	{

		PointFloat minusBasis1 = GeometryUtil.pointAtAngle(region.firstAngle, region.firstModuleSize, PointInt.toFloatPoint(region.center), PointInt.toFloatPoint(new PointInt(region.center.getX(), 0)), true);
		minusBasis1.setX(minusBasis1.getX() - region.center.getX());
		minusBasis1.setY(minusBasis1.getY() - region.center.getY());

		PointFloat basis2 = GeometryUtil.pointAtAngle(region.secondAngle, region.secondModuleSize, PointInt.toFloatPoint(region.center), PointInt.toFloatPoint(new PointInt(region.center.getX(), 0)), true);
		basis2.setX(basis2.getX() - region.center.getX());
		basis2.setY(basis2.getY() - region.center.getY());

		ObjectList<Pair2<PointInt, PointInt>> points = new ObjectList<Pair2<PointInt, PointInt>>();
		for (int i = -3; i <= 3; ++i)
		{
			for (int j = -3; j <= 3; ++j)
			{
				if (i != 0 || j != 0)
				{

					if (MathUtil.abs(i) + MathUtil.abs(j) > 3)
					{
						continue;
					}

					PointInt pt = new PointInt((int) MathUtil.round(minusBasis1.getX() * i + basis2.getX() * j), (int) MathUtil.round(minusBasis1.getY() * i + basis2.getY() * j));
					// pti is only a sort key: its squared length is 2(i²+j²), and ties break on
					// −i−j and then −i+j. For example, (i,j) = (1,0) gives (−1,−1) and sorts
					// before (0,1), which gives (1,−1).
					PointInt pti = new PointInt(-i + j, -i - j);
					points.addItem(new Pair2<PointInt, PointInt>(pt, pti));
				}
			}
		}

		points.sortWith(new AsyncComparer<Pair2<PointInt, PointInt>>()
		{
			@Override
			public int compare(Pair2<PointInt, PointInt> h1, Pair2<PointInt, PointInt> h2)
			{
				int diff = MathUtil.sign((h1.second.getX() * h1.second.getX() + h1.second.getY() * h1.second.getY()) - (h2.second.getX() * h2.second.getX() + h2.second.getY() * h2.second.getY()));
				if (diff != 0)
				{
					return diff;
				}

				diff = h1.second.getY() - h2.second.getY();
				if (diff != 0)
				{
					return diff;
				}

				diff = h1.second.getX() - h2.second.getX();
				if (diff != 0)
				{
					return diff;
				}

				return 0;
			}
		});

		ObjectList<PointInt> sortedPoints = new ObjectList<PointInt>(points.size());
		for (int i = 0; i < points.size(); ++i)
		{
			sortedPoints.addItem(points.getItem(i).first.Clone());
		}

		return sortedPoints;
	}

	/**
	 * Scans the 3×3 neighborhood column by column from x = −1 and returns the first in-image pixel
	 * equal to 0, which may be currentPoint itself. If none is dark, it returns
	 * currentPoint.Clone().
	 */
	public static PointInt adjustToDark(ByteBitmap bitmapCopy, PointInt currentPoint)
	{
		for (int x = -1; x <= 1; ++x)
		{
			for (int y = -1; y <= 1; ++y)
			{
				PointInt candidate = currentPoint.Clone();
				PointInt candidate2 = candidate;
				candidate.offset(x, y);
				if (BitMatrixUtils.isInside(bitmapCopy, candidate) == false)
				{
					continue;
				}

				if ((bitmapCopy.getPixel(candidate2) & 0xFF) == 0)
				{
					return candidate2;
				}
			}
		}
		return currentPoint.Clone();
	}

	// Marks the dark pixels inside the corners' bounding box as visited
	public static void markModules(ByteBitmap bitmap, ObjectList<PointInt> corners)
	{
		int left = MathUtil.min(MathUtil.min(corners.getItem(0).getX(), corners.getItem(1).getX()), MathUtil.min(corners.getItem(2).getX(), corners.getItem(3).getX()));
		int bottom = MathUtil.min(MathUtil.min(corners.getItem(0).getY(), corners.getItem(1).getY()), MathUtil.min(corners.getItem(2).getY(), corners.getItem(3).getY()));
		int right = MathUtil.max(MathUtil.max(corners.getItem(0).getX(), corners.getItem(1).getX()), MathUtil.max(corners.getItem(2).getX(), corners.getItem(3).getX()));
		int top = MathUtil.max(MathUtil.max(corners.getItem(0).getY(), corners.getItem(1).getY()), MathUtil.max(corners.getItem(2).getY(), corners.getItem(3).getY()));

		for (int x = left; x <= right; ++x)
		{
			for (int y = bottom; y <= top; ++y)
			{
				if (BitMatrixUtils.isInside(bitmap, x, y) == false)
				{
					continue;
				}

				if ((bitmap.getPixel(x, y) & 0xFF) == 0)
				{
					// 0x80 is neither 0 nor 255, so sampleCandidates no longer queues these pixels
					// and traceEdgePoints does not stop on them.
					bitmap.setPixelSafe(x, y, (byte) 0x80);
				}
			}
		}
	}

	/**
	 * Through each edge hit, draws a line parallel to one probe diagonal (0–3 or 1–2). These four
	 * lines form a parallelogram, and point1 and point2 are its opposite vertices; their midpoint
	 * is returned. Returns (−1, −1) when either intersect yields null or the vertices are closer
	 * than 0.7 × (moduleSize + 1), for example 7.7 pixels for moduleSize 10.
	 */
	public static PointInt intersectLines(ObjectList<PointInt> corners, double moduleSize)
	{
		double diagonal = moduleSize + 1.0f;
		Line diagonal1 = new Line(corners.getItem(0), corners.getItem(3));
		Line diagonal2 = new Line(corners.getItem(1), corners.getItem(2));
		Line line1 = GeometryUtil.lineAtAngle(diagonal1.getAngle(), corners.getItem(2));
		Line line2 = GeometryUtil.lineAtAngle(diagonal2.getAngle(), corners.getItem(0));
		Line line3 = GeometryUtil.lineAtAngle(diagonal1.getAngle(), corners.getItem(1));
		Line line4 = GeometryUtil.lineAtAngle(diagonal2.getAngle(), corners.getItem(3));
		DualPoint point1 = GeometryUtil.intersect(line1, line2);
		if (point1 == null)
		{
			return new PointInt(-1, -1);
		}

		PointFloat precisePoint1 = point1.getPrecisePoint().Clone();

		DualPoint point2 = GeometryUtil.intersect(line3, line4);
		if (point2 == null)
		{
			return new PointInt(-1, -1);
		}

		PointFloat precisePoint2 = point2.getPrecisePoint().Clone();

		if (GeometryUtil.floatDistance(precisePoint1, precisePoint2) < diagonal * 0.7)
		{
			return new PointInt(-1, -1);
		}

		return GeometryUtil.toIntPoint(GeometryUtil.midpoint(precisePoint1, precisePoint2));
	}

	/**
	 * Walks a Bresenham line from point to point plus each offset and records the first pixel
	 * equal to 255, or the first point outside the image. It stops at the first ray with no hit,
	 * so the result has four entries only if every ray found an edge, and entries stay aligned
	 * with pattern indices.
	 */
	public static ObjectList<PointInt> traceEdgePoints(ByteBitmap bitmapCopy, PointInt point, ObjectList<PointInt> pattern)
	{
		ObjectList<PointInt> result = new ObjectList<PointInt>();
		for (int i = 0; i < pattern.size(); ++i)
		{
			PointInt candidate = point.Clone();
			candidate.offsetBy(pattern.getItem(i).Clone());
			ObjectList<PointInt> linePoints = LineSampler.bresenhamPath(point, candidate);
			for (int j = 0; j < linePoints.size(); ++j)
			{
				if (BitMatrixUtils.isInside(bitmapCopy, linePoints.getItem(j)))
				{
					if ((bitmapCopy.getPixel(linePoints.getItem(j)) & 0xFF) == 255)
					{
						result.addItem(linePoints.getItem(j).Clone());
						break;
					}
				}
				else
				{
					result.addItem(linePoints.getItem(j).Clone());
					break;
				}
			}

			if (result.size() != i + 1)
			{
				break;
			}
		}

		return result;
	}

	/**
	 * Runs only for modules under 4 pixels: warps the region so modules are about 10 pixels wide,
	 * rebinarizes it and reruns detect there. Results come back through the one-element arrays:
	 * transforms[0] maps image coordinates into the warp, boolCopy[0] holds the new binary image
	 * and bestRegion[0] holds the region in warped coordinates. These are written even when null
	 * is returned.
	 */
	public static ScanContext refineDetection(ByteBitmap[] boolCopy, ByteBitmap image, RegionCandidate[] bestRegion, ScanContext finderContext, ImageWarp.PerspectiveTransform[] transforms, AbortCheck abort)
	{
		if (finderContext.getModuleSize() >= 4)
		{
			return finderContext;
		}

		Corners targetQuad;

		PointInt finderCenter;
		ObjectList<PointInt> centers = finderContext.getPoints();
		finderCenter = GeometryUtil.centroid(centers).getPixelPoint().Clone();
		Corners quad = QuadRefiner.buildSearchQuad(finderContext.getPoints(), bestRegion[0], finderCenter);
		targetQuad = QuadRefiner.expandQuad(quad, finderContext.getModuleSize() * 2);
		Corners dstQuad = adjustQuad(targetQuad, finderCenter, finderContext.getModuleSize());
		ImageWarp.PerspectiveTransform transform = new ImageWarp.PerspectiveTransform(targetQuad, dstQuad);
		transforms[0] = transform;
		bestRegion[0] = bestRegion[0].transform(transforms[0]);
		// The output size is the destination quad's bounds, which adjustQuad placed at the origin;
		// the fill value (byte)-1 reads as 255 after & 0xFF, that is, light.
		ByteBitmap src = ImageWarp.warpBilinearMapped(image, dstQuad.getBounds().getSize(), dstQuad.toPolygon(), targetQuad.toPolygon(), (byte) -1);
		boolCopy[0] = Binarizer.adaptiveBinarize(src, 0.15f, 20, abort);
		// The earlier centers are mapped into warped coordinates so sizes are re-measured at the
		// new scale.
		RegionCandidate refinedRegion = refineModuleSizes(bestRegion[0], transforms[0].mapIntCollection(finderContext.getPoints()));
		bestRegion[0] = refinedRegion;
		ObjectList<PointInt> basicPattern = gridNeighborPoints(refinedRegion);
		ObjectList<PointInt> edgePoints = traceEdgePoints(boolCopy[0], bestRegion[0].center, basicPattern);
		PointInt corner;
		if (edgePoints.size() == 4)
		{
			// 10 matches the module width adjustQuad targets; a valid result re-centers the seed
			// on the intersected point.
			corner = intersectLines(edgePoints, 10);
			if (corner.getX() != -1)
			{
				bestRegion[0].center = corner;
			}
		}

		// detect seeds from bestRegion[0].center, so the new fill starts at the re-centered point
		// when one was found.
		ScanContext refinedContext = detect(boolCopy[0], bestRegion[0], abort);
		if (refinedContext == null)
		{
			return null;
		}

		// Sizes are refined again against the full new point set, and the context's module size is
		// overwritten with the resulting average.
		bestRegion[0] = refineModuleSizes(bestRegion[0], refinedContext.getPoints());
		refinedContext.setModuleSize(bestRegion[0].getAverageSize());
		return refinedContext;
	}
}
