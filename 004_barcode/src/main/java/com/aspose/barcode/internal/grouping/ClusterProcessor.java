/*
 * Runs the second decoding stage over detection candidates. First the rows are filtered so they
 * get their positions, then each distinct codeword of each row is processed in parallel. For a
 * codeword, the symbol type selects one or both sides. Each chosen side gets a scanning angle and
 * a quad, and a recognizer decodes scan lines across an adjusted area. The segments are filtered
 * by size and distance, and the best sufficiently large group becomes cornerA or cornerB.
 * ProcessingParams holds size factors shared by all codewords, and most of them are scaled by the
 * codeword's module size.
 */
package com.aspose.barcode.internal.grouping;

import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.candidates.BarGrouper;
import com.aspose.barcode.internal.candidates.BarcodeFilter;
import com.aspose.barcode.internal.candidates.QuadTransform;
import com.aspose.barcode.internal.candidates.ScanCandidate;
import com.aspose.barcode.internal.candidates.ScanLineBuilder;
import com.aspose.barcode.internal.cancellation.AbortCheck;
import com.aspose.barcode.internal.collections.Dictionary;
import com.aspose.barcode.internal.core.MathUtil;
import com.aspose.barcode.internal.drawing.PointInt;
import com.aspose.barcode.internal.layout2.Candidate;
import com.aspose.barcode.internal.layout2.DetectionCandidate;
import com.aspose.barcode.internal.parallel.LoopState;
import com.aspose.barcode.internal.parallel.ParallelExecutor;
import com.aspose.barcode.internal.parallel.ParallelTask;
import com.aspose.barcode.internal.threshold.DualPoint;
import com.aspose.barcode.internal.threshold.GeometryUtil;
import com.aspose.barcode.internal.threshold.Line;
import com.aspose.barcode.internal.threshold.LineSampler;
import com.aspose.barcode.internal.threshold.LineSegment2;
import com.aspose.barcode.internal.threshold.Corners;

import java.util.ArrayList;
import java.util.List;

public class ClusterProcessor
{
	public static void processAll(List<DetectionCandidate> candidates, ByteBitmap src, Recognizer recognizer, AbortCheck cancelToken)
	{
		cancelToken.shouldAbort(true);
		// Filtering runs before features are collected, so the rows already carry their positions
		// when codewords are processed.
		CandidateFilter.filterAll(candidates, src, cancelToken);
		cancelToken.shouldAbort(true);
		List<Candidate> features = collectFeatures(candidates);
		ProcessingParams params = new ProcessingParams();
		cancelToken.shouldAbort(true);
		new ParallelProcessTask(features, src, recognizer, params, cancelToken).execute();
	}

	public static void processFeature(Candidate candidate, ByteBitmap input, Recognizer recognizer, ProcessingParams params, AbortCheck cancelToken)
	{
		cancelToken.shouldAbort(true);
		// Each codeword is decoded with a recognizer bound to its own cluster level, when it has a cluster.
		Recognizer decoder = candidate.cluster != null ? recognizer.withLevel(candidate.startIndex, candidate.cluster.positions) : recognizer;
		// Without a cluster the module size is 1, so the params apply unscaled.
		float moduleSize = candidate.cluster != null ? (float) candidate.cluster.moduleSize : 1.0F;

		// Type 4 scans only side A, type 3 only side B, and type 2 both sides. Any other type
		// leaves both corners as they were.
		int sides = candidate.symbol.type;
		if (4 == sides || 2 == sides)
		{
			double angle = measureDistance(candidate, true);
			Corners bounds = computeBounds(candidate, angle, params);
			candidate.cornerA = buildSegmentChain(bounds, angle, moduleSize, candidate.startIndex, input, decoder, params, true);
		}

		sides = candidate.symbol.type;
		if (3 == sides || 2 == sides)
		{
			double angle = measureDistance(candidate, false);
			Corners bounds = computeBounds(candidate, angle, params);
			candidate.cornerB = buildSegmentChain(bounds, angle, moduleSize, candidate.startIndex, input, decoder, params, false);
		}
	}

	public static Corners computeBounds(Candidate candidate, double angle, ProcessingParams params)
	{
		// With no cluster the symbol's own bounding quad is used unchanged.
		if (candidate.cluster == null)
		{
			return candidate.symbol.boundingQuad;
		}
		else
		{
			PointInt topMiddle = GeometryUtil.midpointInt(candidate.symbol.boundingQuad.topLeft, candidate.symbol.boundingQuad.topRight);
			double distance = GeometryUtil.absoluteDistance(topMiddle, new Line(candidate.symbol.boundingQuad.bottomLeft, candidate.symbol.boundingQuad.bottomRight));
			// The height is the smaller of two values: the distance from the top edge's midpoint
			// to the bottom edge line, and the cluster spacing.
			double height = MathUtil.min(distance, candidate.cluster.spacing);
			Line axis = GeometryUtil.lineAtAngle(angle, candidate.symbol.center);
			Line leftLine = GeometryUtil.perpendicularLine(angle, PointInt.toFloatPoint(GeometryUtil.midpointInt(candidate.symbol.boundingQuad.topLeft, candidate.symbol.boundingQuad.bottomLeft)));
			Line rightLine = GeometryUtil.perpendicularLine(angle, PointInt.toFloatPoint(GeometryUtil.midpointInt(candidate.symbol.boundingQuad.topRight, candidate.symbol.boundingQuad.bottomRight)));
			DualPoint leftCross = GeometryUtil.intersect(axis, leftLine);
			DualPoint rightCross = GeometryUtil.intersect(axis, rightLine);
			// If either perpendicular misses the axis, the symbol's quad is returned instead.
			if (leftCross != null && rightCross != null)
			{
				// The chord radius is half the height, capped at 1.5. A height of 2 gives 1.0, and
				// a height of 10 gives 1.5.
				double halfLength = MathUtil.min(height / 2.0D, 1.5D);
				LineSegment2 left = new LineSegment2(GeometryUtil.circleLineChord(halfLength, leftLine.getAngle(), leftCross.getPrecisePoint()));
				LineSegment2 right = new LineSegment2(GeometryUtil.circleLineChord(halfLength, rightLine.getAngle(), rightCross.getPrecisePoint()));
				return GeometryUtil.quadrangleBetween(left, right);
			}
			else
			{
				return candidate.symbol.boundingQuad;
			}
		}
	}

	// Returns the scanning angle for the chosen side of the codeword.
	public static double measureDistance(Candidate candidate, boolean useCornerA)
	{
		// With a cluster, the angle runs perpendicular to the cluster's left edge (side A) or
		// right edge (side B). Without one, it is the angle of the line the diagonals helper
		// returns for the symbol quad.
		if (candidate.cluster != null)
		{
			LineSegment2 edge;
			if (useCornerA)
			{
				edge = new LineSegment2(candidate.cluster.corners.topLeft, candidate.cluster.corners.bottomLeft);
			}
			else
			{
				edge = new LineSegment2(candidate.cluster.corners.topRight, candidate.cluster.corners.bottomRight);
			}

			Line edgeLine = new Line(edge.from, edge.to);
			Line across = GeometryUtil.perpendicularLine(edgeLine.getAngle(), edge.from);
			return across.getAngle();
		}
		else
		{
			LineSegment2 axis = GeometryUtil.diagonals(candidate.symbol.boundingQuad);
			Line axisLine = new Line(axis.from, axis.to);
			return axisLine.getAngle();
		}
	}

	public static ScoredGroup buildSegmentChain(Corners quad, double angle, float moduleSize, int startIndex, ByteBitmap input, Recognizer decoder, ProcessingParams params, boolean useCornerA)
	{
		float baseSize = params.baseSize;
		// Values scale with the module size but never drop below their floors. With a module size
		// of 1.5, height = max(21, 31.5) = 31.5 and gap = max(1.5, 3.0) = 3.0.
		float height = MathUtil.max(baseSize, moduleSize * baseSize);
		float gap = MathUtil.max(1.5F, moduleSize * params.gap);
		Corners area = QuadTransform.adjustQuad(useCornerA, quad, angle, params.startX * moduleSize, height, gap);
		List<ScanCandidate> segments = collectSegments(input, area, startIndex, decoder);
		// With the default params the range bounds are 13.6 and 20.4 times the module size.
		List<ScanCandidate> filtered = BarcodeFilter.filterByRange(segments, params.cellSize * moduleSize, params.spacing * moduleSize);
		// The distance limit is max(scaleFactor, 1.5 × module size), so a module size of 1 gives
		// 1.5.
		List<ScanCandidate> nearby = BarcodeFilter.selectWithinDistance(useCornerA, quad, MathUtil.max(params.scaleFactor, moduleSize * 1.5F), filtered);
		// The required group size is the chosen edge's step count times ratio, rounded and then
		// clamped to 1..maxCount. An edge of 12 steps needs (int)(4.8 + 0.5) = 5, while an edge of
		// 30 steps gives 12, which is clamped to 8.
		return buildCandidate(nearby, startIndex,
				MathUtil.min(MathUtil.max(1,
						(int) ((useCornerA ? LineSampler.lineSteps(quad.topLeft, quad.bottomLeft) : LineSampler.lineSteps(quad.topRight, quad.bottomRight))
								* params.ratio + 0.5)), params.maxCount));
	}

	public static List<ScanCandidate> collectSegments(ByteBitmap pixels, Corners quad, int index,
			Recognizer recognizer) {
		List<ScanCandidate> segments = new ArrayList<>(0);
		// Scan lines are built across the quad with argument 1, and the segments from all lines
		// are concatenated. The index parameter is not used here.
		List<LineSegment2> lines = ScanLineBuilder.quadEdgeLines(quad, 1);

		for (int i = 0; i < lines.size(); ++i) {
			segments.addAll(recognizer.decodeCluster(pixels, lines.get(i)));
		}

		return segments;
	}

	public static ScoredGroup buildCandidate(List<ScanCandidate> candidates, int index, int need)
	{
		// An empty segment list yields null, which leaves that side of the codeword unset.
		if (candidates.size() <= 0)
		{
			return null;
		}
		else
		{
			List<List<ScanCandidate>> groups = BarGrouper.groupByTypeAndIndex(candidates);
			ScoredGroup best = null;

			for (int i = 0; i < groups.size(); ++i)
			{
				List<ScanCandidate> group = groups.get(i);
				// Only groups with at least need segments compete. If none qualify, the result is
				// null even though segments were found.
				if (group.size() >= need)
				{
					best = ScoredGroup.selectBest(best, new ScoredGroup(group, index), 0);
				}
			}

			return best;
		}
	}

	public static List<Candidate> collectFeatures(List<DetectionCandidate> candidates)
	{
		List<Candidate> features = new ArrayList<>();
		// The dictionary records codewords already added, so a codeword shared by several rows or
		// candidates is processed once. Features keep their first-seen order.
		Dictionary<Candidate, Candidate> seen = new Dictionary<Candidate, Candidate>();

		for (int i = 0; i < candidates.size(); i++)
		{
			DetectionCandidate candidate = candidates.get(i);
			List<Candidate> codewords = new ArrayList<>();
			if (candidate.leftRow != null)
			{
				codewords.addAll(candidate.leftRow.codewords);
			}

			if (candidate.centerRow != null)
			{
				codewords.addAll(candidate.centerRow.codewords);
			}

			if (candidate.rightRow != null)
			{
				codewords.addAll(candidate.rightRow.codewords);
			}

			for (int j = 0; j < codewords.size(); j++)
			{
				Candidate feature = codewords.get(j);
				if (!seen.containsKey(feature))
				{
					features.add(feature);
					seen.addEntry(feature, feature);
				}
			}
		}

		return features;
	}

	/**
	 * Defaults shared by every codeword in one processAll call. buildSegmentChain multiplies most
	 * of them by the codeword's module size.
	 */
	public static class ProcessingParams
	{
		public float startX;
		public float baseSize;
		public float gap;
		public float cellSize;
		public float spacing;
		public float scaleFactor;
		public float ratio;
		public int maxCount;

		public ProcessingParams()
		{
			this.startX = 0.0F;
			this.baseSize = 21.0F;
			this.gap = 2.0F;
			this.cellSize = 13.6F;
			this.spacing = 20.400002F;
			this.scaleFactor = 1.0F;
			this.ratio = 0.4F;
			this.maxCount = 8;
		}
	}

	public static class ParallelProcessTask implements ParallelTask
	{
		public List<Candidate> features;
		public ByteBitmap input;
		public AbortCheck cancelToken;
		public ProcessingParams params;
		public Recognizer recognizer;

		public ParallelProcessTask(List<Candidate> features, ByteBitmap input, Recognizer recognizer, ProcessingParams params, AbortCheck cancelToken)
		{
			this.features = features;
			this.input = input;
			this.recognizer = recognizer;
			this.params = params;
			this.cancelToken = cancelToken;
		}

		public void execute()
		{
			ParallelExecutor.DEFAULT.execute(this.features.size(), this);
		}

		@Override
		public void run(LoopState state)
		{
			int index = state.index;

			// This uses the same strided split as FilterTask: a worker starts at its index and
			// advances by the worker count.
			while(index < this.features.size())
			{
				if (this.cancelToken.shouldAbort(false))
				{
					return;
				}

				Candidate feature = this.features.get(index);
				ClusterProcessor.processFeature(feature, this.input, this.recognizer, this.params, this.cancelToken);
				index += state.count;
			}

		}
	}
}
