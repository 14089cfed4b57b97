/*
 * Reduces pixel paths, given as lists of ShortPoint, to Chord objects, each a LineSegment2 plus
 * the path points it spans. For each path, simplifySegments rotates a closed loop to start at its
 * most deviating corner and keeps the corner indices that are sharp or off a straight run. It then
 * thins them again with doubled tolerance and a wider angle, and joins each pair of consecutive
 * kept indices into a chord. simplify and simplifyParallel run this over all paths on
 * ParallelExecutor and return the chords sorted by start point. simplifyIndices and
 * smoothPointIndices work on raw points instead, and filterByDistance keeps chords within a length
 * range.
 */
package com.aspose.barcode.internal.threshold;

import com.aspose.barcode.internal.cancellation.AbortCheck;
import com.aspose.barcode.internal.core.MathUtil;
import com.aspose.barcode.internal.drawing.PointInt;
import com.aspose.barcode.internal.geometry4.ShortPoint;
import com.aspose.barcode.internal.parallel.LoopState;
import com.aspose.barcode.internal.parallel.ParallelExecutor;
import com.aspose.barcode.internal.parallel.ParallelTask;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class PathSimplifier {
	/**
	 * Both bounds are inclusive, so a chord exactly minLength or maxLength long is kept. A new
	 * list is returned.
	 */
	public static List<Chord> filterByDistance(List<Chord> chords, double minLength, double maxLength)
	{
		List<Chord> ret = new ArrayList<Chord>();
		for (int x = 0; x < chords.size(); x++)
		{
			Chord c = chords.get(x);
			LineSegment2 s = c.segment;
			double pe = GeometryUtil.distance(s.from, s.to);
			if ((pe < minLength) || (pe > maxLength))
				continue;
			ret.add(c);
		}

		return ret;
	}

	public static List<Chord> simplify(List<List<ShortPoint>> paths, AbortCheck progress)
	{
		return simplifyParallel(paths, 5, 5, 2.6, progress);
	}

	/**
	 * Holds the state shared by one parallel run. Every worker reads the inputs and appends to
	 * result, which runAll creates before the workers start.
	 */
	public static class ParallelSimplifier implements ParallelTask
	{
		public ParallelSimplifier(List<List<ShortPoint>> paths, int window, int neighborhood, 
			double tolerance, AbortCheck progress)
		{
			this.paths = paths;
			this.window = window;
			this.neighborhood = neighborhood;
			this.tolerance = tolerance;
			this.progress = progress;
		}
		public List<List<ShortPoint>> paths;
		public int window;
		public int neighborhood;
		public double tolerance;
		public AbortCheck progress;
		public List<Chord> result;

		public List<Chord> runAll()
		{
			this.result = new ArrayList<Chord>();
			this.progress.shouldAbort(true);
			ParallelExecutor.DEFAULT.execute(this.paths.size(), this);
			this.progress.shouldAbort(true);

			// order chords by the x, then the y coordinate of their start point
			this.result.sort(new Comparator() {
                public int compareChords(Chord c1, Chord c2)
                {
                    int d = MathUtil.sign(c1.segment.from.getX() - c2.segment.from.getX());
                    if (d != 0)
                        return d;
                    return MathUtil.sign(c1.segment.from.getY() - c2.segment.from.getY());
                }

                @Override
                public int compare(Object a, Object b)
                {
                    return compareChords((Chord)a, (Chord)b);
                }
            });
			return this.result;
		}

		@Override
		public void run(LoopState s)
		{
			List<Chord> results = new ArrayList<Chord>();
			// Paths are taken in strides of s.count, starting at s.index. With index 1 and count 3
			// this visits paths 1, 4, 7 and so on.
			for (int i = s.index; i < this.paths.size(); i += s.count)
			{
				this.progress.shouldAbort(true);
				List<ShortPoint> path = this.paths.get(i);
				results.addAll(simplifySegments(path, this.window, this.neighborhood, this.tolerance));
			}

			// Chords are gathered in a local list first and then added to the shared ArrayList in
			// one batch under a lock on s.target.
			synchronized (s.target)
			{
				this.result.addAll(results);
			}
		}
	}

	public static List<Chord> simplifyParallel(List<List<ShortPoint>> paths, int window, int neighborhood, 
		double tolerance, AbortCheck progress)
	{
		return new ParallelSimplifier(paths, window, neighborhood, tolerance, progress).runAll();
	}

	public static List<Chord> simplifySegments(List<ShortPoint> path, int window, int neighborhood, 
		double tolerance)
	{
		// window serves as the neighbourhood that picks the rotation corner of a closed loop. In
		// the second pass a corner survives only if it is sharper than 160 degrees or deviates by
		// more than twice the tolerance.
		List<PointInt> contour = extractContourRotated(path, window);
		List<Integer> con = smoothIndices(contour, neighborhood, tolerance);
		// 160 degrees
		con = refineIndices(con, contour, neighborhood, tolerance * 2.0, 2.792526803190927);
		return buildSegments(contour, con);
	}

	public static List<Chord> buildSegments(List<PointInt> contour, List<Integer> indices)
	{
		List<Chord> result = new ArrayList<Chord>();
		// Consecutive chords share their boundary index, so that point ends one chord's point list
		// and starts the next. Fewer than two indices yield no chords.
		for (int x = 0; x < indices.size() - 1; x++)
		{
			int f = indices.get(x);
			int t = indices.get(x + 1);
			List<ShortPoint> points = new ArrayList<ShortPoint>();
			for (int j = f; j <= t; j++)
				points.add(new ShortPoint((short)contour.get(j).getX(), 
					(short)contour.get(j).getY()));
			LineSegment2 s = new LineSegment2(contour.get(f), contour.get(t));
			result.add(new Chord(s, points));
		}

		return result;
	}

	/**
	 * Keeps an inner index when angleAt there is below minAngle or pointToLineDistance exceeds
	 * tolerance; the first and last indices are always kept. p1 is derived from the distance back
	 * to the last kept index (from) and p2 from the distance ahead to the next candidate, so
	 * dropping an index changes the span tested for the next one.
	 */
	public static List<Integer> refineIndices(List<Integer> indices, 
		List<PointInt> points, int neighborhood, double tolerance, double minAngle)
	{
		if (indices.size() < 3)
			return indices;
		int from = indices.get(0);
		List<Integer> newIndices = new ArrayList<Integer>();
		newIndices.add(indices.get(0));
		for (int x = 1; x < indices.size() - 1; x++)
		{
			int it = indices.get(x);
			int next = indices.get(x + 1);
			int p1 = MathUtil.atLeast(it - MathUtil.atLeast(it - from, neighborhood), 0);
			int p2 = MathUtil.atMost(it + MathUtil.atLeast(next - it, neighborhood),
				points.size() - 1);
			double ac = GeometryUtil.angleAt(points.get(it), points.get(p1), points.get(p2));
			if ((ac < minAngle) || (tolerance < GeometryUtil.pointToLineDistance(points.get(p1), 
				points.get(it), points.get(p2))))
			{
				newIndices.add(it);
				from = it;
			}
		}

		newIndices.add(indices.get(indices.size() - 1));
		return newIndices;
	}

	/**
	 * Splits a range of corners at the corner farthest from the line through its ends, repeating
	 * until no range has a corner beyond tolerance. The returned values are point indices in path
	 * order.
	 */
	public static List<Integer> simplifyIndices(List<ShortPoint> points, int neighborhood, double tolerance)
	{
		List<Integer> result = cornerIndicesOfPoints(points);
		if (result.size() < 3)
			return result;
		int d = result.size();
		boolean[] included = new boolean[d];
		for (int x = 0; x < d; x++)
			included[x] = false;
		included[0] = true;
		included[d - 1] = true;
		List<IndexRange> ranges = new ArrayList<IndexRange>();
		// A closed loop's ends are at most one pixel apart, so the loop is first cut at its most
		// deviating corner. findPeakIndex returns a position in result, which is why it can index
		// included directly.
		if (isClosedLoop(points))
		{
			int start = findPeakIndex(points, result, neighborhood);
			included[start] = true;
			ranges.add(new IndexRange(0, start));
			ranges.add(new IndexRange(start, result.size() - 1));
		}
		else
			ranges.add(new IndexRange(0, result.size() - 1));
		// split ranges at their farthest point until every point lies within the tolerance
		while (ranges.size() > 0)
		{
			IndexRange i = ranges.get(ranges.size() - 1);
			ranges.remove(ranges.size() - 1);
			SplitCandidate s = findSplitPoint(i, result, points);
			// A split at either end of the range would recreate the same range, so that case stops
			// the search for this range, as does a distance within tolerance.
			if ((s.index == i.startIndex) || (s.index == i.endIndex) || 
				(s.score <= tolerance))
				continue;
			included[s.index] = true;
			ranges.add(new IndexRange(i.startIndex, s.index));
			ranges.add(new IndexRange(s.index, i.endIndex));
		}

		List<Integer> simple = new ArrayList<Integer>();
		for (int x = 0; x < d; x++)
			if (included[x])
				simple.add(result.get(x));
		return simple;
	}

	public static class IndexRange
	{
		public IndexRange(int startIndex, int endIndex)
		{
			this.startIndex = startIndex;
			this.endIndex = endIndex;
		}
		public int startIndex;
		public int endIndex;
	}

	public static class SplitCandidate
	{
		public SplitCandidate(int index, double score)
		{
			this.index = index;
			this.score = score;
		}
		public int index;
		public double score;
	}

	/**
	 * Works on positions in corners, not point indices. Because the comparison is strict, ties
	 * keep the earliest position, so a range whose corners all score the same returns its start
	 * and is not split.
	 */
	public static SplitCandidate findSplitPoint(IndexRange range, 
		List<Integer> corners, List<ShortPoint> points)
	{
		List<Integer> ra = new ArrayList<Integer>();
		List<PointInt> samples = new ArrayList<PointInt>();
		for (int x = range.startIndex; x <= range.endIndex; x++)
		{
			ra.add(x);
			samples.add(points.get(corners.get(x)).toPoint());
		}
		Line l = new Line(samples.get(0), samples.get(samples.size() - 1));
		List<Double> dd = GeometryUtil.absoluteProjections(samples, l);
		int best = ra.get(0);
		double bestD = dd.get(0);
		for (int x = 0; x < dd.size(); x++)
			if (bestD < dd.get(x))
			{
				best = ra.get(x);
				bestD = dd.get(x);
			}
		return new SplitCandidate(best, bestD);
	}

	public static List<Integer> smoothIndices(List<PointInt> points, int neighborhood, double tolerance)
	{
		// 80 degrees
		return smoothIndicesBounded(points, neighborhood, tolerance, 1.3962634015954636);
	}

	/**
	 * A corner whose angleAt is below maxAngle is always kept. Otherwise it is kept only when some
	 * corner since the last kept one, itself included, has a pointToLineDistance above tolerance.
	 * The first and last corners are always kept.
	 */
	public static List<Integer> smoothIndicesBounded(List<PointInt> points, int neighborhood, 
		double tolerance, double maxAngle)
	{
		List<Integer> result = cornerIndices(points);
		if (result.size() < 3)
			return result;
		// lastDelete is a position in result, not a point index, and marks the last kept corner.
		int lastDelete = 0;
		List<Integer> newIndices = new ArrayList<Integer>();
		newIndices.add(result.get(0));
		for (int x = 1; x < result.size() - 1; x++)
		{
			int left = result.get(lastDelete);
			int it = result.get(x);
			int next = result.get(x + 1);
			int p1 = MathUtil.atLeast(it - MathUtil.atLeast(it - left, neighborhood), 0);
			int p2 = MathUtil.atMost(it + MathUtil.atLeast(next - it, neighborhood),
				points.size() - 1);
			double ac = GeometryUtil.angleAt(points.get(it), points.get(p1), points.get(p2));
			// Because this is a negated comparison, a NaN angle is treated like a wide one and
			// goes on to the distance test.
			if (!(ac < maxAngle))
			{
				double de = 0;
				for (int k = lastDelete + 1; k <= x; k++)
				{
					double d = GeometryUtil.pointToLineDistance(points.get(p1),
						points.get(result.get(k)), points.get(p2));
					if (de < d)
						de = d;
				}

				if (!(tolerance < de))
					continue;
			}
			lastDelete = x;
			newIndices.add(it);
		}

		newIndices.add(result.get(result.size() - 1));
		return newIndices;
	}

	public static List<Integer> smoothPointIndices(List<ShortPoint> points, int neighborhood, 
		double tolerance)
	{
		// 80 degrees
		return smoothPointIndicesBounded(points, neighborhood, tolerance, 1.3962634015954636);
	}

	/**
	 * Unlike smoothIndicesBounded, lastDelete here holds a point index. Only the current corner's
	 * own deviation is tested, not those of the corners skipped since the last kept one.
	 */
	public static List<Integer> smoothPointIndicesBounded(List<ShortPoint> points, 
		int neighborhood, double tolerance, double maxAngle)
	{
		List<Integer> result = cornerIndicesOfPoints(points);
		if (result.size() < 3)
			return result;
		int lastDelete = result.get(0);
		List<Integer> newIndices = new ArrayList<Integer>();
		newIndices.add(result.get(0));
		for (int x = 1; x < result.size() - 1; x++)
		{
			int it = result.get(x);
			int next = result.get(x + 1);
			int p1 = MathUtil.atLeast(it - MathUtil.atLeast(it - lastDelete, neighborhood), 0);
			int p2 = MathUtil.atMost(it + MathUtil.atLeast(next - it, neighborhood),
				points.size() - 1);
			double de = GeometryUtil.pointToLineDistance(points.get(p1).toPoint(),
				points.get(it).toPoint(), points.get(p2).toPoint());
			double ac = GeometryUtil.angleAt(points.get(it).toPoint(),
				points.get(p1).toPoint(), points.get(p2).toPoint());
			if ((tolerance < de) || (ac < maxAngle))
			{
				lastDelete = it;
				newIndices.add(it);
			}
		}

		newIndices.add(result.get(result.size() - 1));
		return newIndices;
	}

	public static boolean isClosedLoop(List<ShortPoint> points)
	{
		// Fewer than two points count as closed. Otherwise the ends must be equal or adjacent,
		// including diagonally: (3,4) and (4,5) close the loop, while (3,4) and (5,4) do not.
		if (points.size() < 2)
			return true;
		ShortPoint f = points.get(0);
		ShortPoint l = points.get(points.size() - 1);
		int a = MathUtil.abs(f.x - l.x);
		int d = MathUtil.abs(f.y - l.y);
		return (a < 2) && (d < 2);
	}

	// indices where the path is not straight, plus the first and last index
	public static List<Integer> cornerIndicesOfPoints(List<ShortPoint> points)
	{
		List<Integer> s = new ArrayList<Integer>();
		s.add(0);
		for (int x = 1; x < points.size() - 1; x++)
		{
			ShortPoint prev = points.get(x - 1);
			ShortPoint it = points.get(x);
			ShortPoint next = points.get(x + 1);
			// 2*it - (prev + next) is zero only when it is the exact midpoint of its neighbours,
			// so evenly stepped straight runs are dropped. (0,0),(1,1),(2,2) gives 0, while
			// (0,0),(1,0),(2,1) gives dy=-1 and keeps index 1.
			int dx = 2 * it.x - (prev.x + next.x);
			int dy = 2 * it.y - (prev.y + next.y);
			if (dx != 0 || dy != 0)
				s.add(x);
		}

		s.add(points.size() - 1);
		return s;
	}

	// indices where the path is not straight, plus the first and last index
	public static List<Integer> cornerIndices(List<PointInt> points)
	{
		List<Integer> s = new ArrayList<Integer>();
		s.add(0);
		for (int x = 1; x < points.size() - 1; x++)
		{
			PointInt prev = points.get(x - 1);
			PointInt it = points.get(x);
			PointInt next = points.get(x + 1);
			int dx = 2 * it.getX() - (prev.getX() + next.getX());
			int dy = 2 * it.getY() - (prev.getY() + next.getY());
			if (dx != 0 || dy != 0)
				s.add(x);
		}

		s.add(points.size() - 1);
		return s;
	}

	/**
	 * Returns a position in corners, not a point index. The result is 0 when corners has fewer
	 * than three entries or no inner corner deviates above zero.
	 */
	public static int findPeakIndex(List<ShortPoint> points, List<Integer> corners, int neighborhood)
	{
		int bestIndex = 0;
		double maxD = 0;
		for (int i = 1; i < corners.size() - 1; i++)
		{
			int prev = corners.get(i - 1);
			int it = corners.get(i);
			int next = corners.get(i + 1);
			int p1 = MathUtil.atLeast(it - MathUtil.atLeast(it - prev, neighborhood), 0);
			int p2 = MathUtil.atMost(it + MathUtil.atLeast(next - it, neighborhood),
				points.size() - 1);
			double de = GeometryUtil.pointToLineDistance(points.get(p1).toPoint(),
				points.get(it).toPoint(), points.get(p2).toPoint());
			if (maxD < de)
			{
				maxD = de;
				bestIndex = i;
			}
		}

		return bestIndex;
	}

	public static List<PointInt> extractContour(List<ShortPoint> points)
	{
		return extractContourRotated(points, 5);
	}

	// closed loops are rotated so that they start and end at their sharpest corner
	public static List<PointInt> extractContourRotated(List<ShortPoint> points, int neighborhood)
	{
		List<PointInt> ret = new ArrayList<PointInt>();
		if (!isClosedLoop(points))
		{
			for (int x = 0; x < points.size(); x++)
				ret.add(points.get(x).toPoint());
			return ret;
		}
		List<Integer> s = cornerIndicesOfPoints(points);
		if (s.size() <= 3)
		{
			for (int x = 0; x < points.size(); x++)
				ret.add(points.get(x).toPoint());
			return ret;
		}
		int peakIndex = findPeakIndex(points, s, neighborhood);
		// The corner's point appears at both ends of the result, which has points.size()+1
		// entries. With 10 points and st=4, it holds points 4 to 9 and then 0 to 4.
		int st = s.get(peakIndex);
		ret = new ArrayList<PointInt>(points.size() + 2);
		for (int x = st; x < points.size(); x++)
			ret.add(points.get(x).toPoint());
		for (int x = 0; x <= st; x++)
			ret.add(points.get(x).toPoint());
		return ret;
	}


	// Other names the recognition code calls these by.

	public static List<Chord> filterByLength(List<Chord> chords, double minLength, double maxLength)
	{
		return filterByDistance(chords, minLength, maxLength);
	}
}
