package com.aspose.barcode.internal.decoder;

import com.aspose.barcode.internal.bitmap.Point;
import com.aspose.barcode.internal.geometry3.Binarizer;
import com.aspose.barcode.internal.geometry3.Bounds;
import com.aspose.barcode.internal.geometry3.Clipper;
import com.aspose.barcode.internal.geometry3.Geometry;
import com.aspose.barcode.internal.geometry3.Projection;
import com.aspose.barcode.internal.geometry3.Projector;
import com.aspose.barcode.internal.geometry3.Rasterizer;
import com.aspose.barcode.internal.geometry3.Segments;
import com.aspose.barcode.internal.geometry3.Segments.Segment;
import com.aspose.barcode.internal.limits.GroupingLimit;
import com.aspose.barcode.internal.parallel.Parallel;
import com.aspose.barcode.internal.parallel.ParallelBody;
import com.aspose.barcode.internal.parallel.Range;
import com.aspose.barcode.internal.scaling.FixedScaler;
import com.aspose.barcode.internal.scaling.Scaler;
import com.aspose.barcode.internal.imaging.Matrix;
import com.aspose.barcode.internal.util.MathUtils;

import java.util.ArrayList;
import java.util.List;

/// 
/// Scan utilities.
/// 
public class ScanUtils {

	// Default scaler.
	public static Scaler defaultScaler = new FixedScaler(1.8);
	
	/// Transforms a list of candidates by linear mapping function.
	public static void transformSegments(List<Candidate> candidates, Point source, Point target) {
		for (int i = 0; i < candidates.size(); i++) {
			Candidate candidate = candidates.get(i);
			// Only the x coordinates of start and end are mapped; the y of each endpoint is
			// dropped and taken from the line between source and target.
			Point[] points = Binarizer.mapPoints(source, target, new int[] { candidate.start.x(), candidate.end.x() });
			candidate.start = points[0];
			candidate.end = points[1];
			updateGeometry(candidate);
		}
	}

	/// Transforms a list of candidates by scaled mapping function.
	/// 
	/// See <see cref="Projector.mapPoints(Point, Point, int, int[])"/> for details.
	/// 
	public static void TransformSegmentsScaled(List<Candidate> candidates, Point source, Point target, int mode) {
		for (int i = 0; i < candidates.size(); i++) {
			Candidate candidate = candidates.get(i);
			// Same as transformSegments, but the mapping also depends on mode, which callers pass
			// as the scanline length in bytes.
			Point[] points = Projector.mapPoints(source, target, mode, new int[] { candidate.start.x(), candidate.end.x() });
			candidate.start = points[0];
			candidate.end = points[1];
			updateGeometry(candidate);
		}
	}

	/// Updates line center and length.
	protected static void updateGeometry(Candidate candidate) {
		// Integer division truncates the midpoint, so start (3,0) and end (6,0) give center (4,0).
		candidate.center = new Point((candidate.start.x() + candidate.end.x()) / 2, (candidate.start.y() + candidate.end.y()) / 2);
		// The length counts both end pixels, so a segment whose endpoints are the same point has
		// length 1, never 0.
		candidate.length = (float)Geometry.distance(candidate.start, candidate.end) + 1.0f;
	}

	/// Collects a list of candidates from one direction of segments.
	/// 
	protected static List<Candidate> collectSegments(List<Segment> segments, Profile profile, float merge, int[] extra) {
		List<Candidate> results = profile.toCandidates(segments);
		if (null != extra) {
			for (int i = 0; i < extra.length; i++) {
				// Each extra value re-extracts the segments and merges them with the candidates
				// collected so far, so candidates added for one value are already in results for
				// the next value.
				List<Candidate> verticals = profile.toCandidates(Segments.extract(segments, extra[i], true));
				List<Candidate> merges = SegmentMerger.merge(results, verticals, merge);
				// Merged candidates are appended, so results keeps the unmerged originals and can
				// grow with each extra entry.
				results.addAll(merges);
			}
		}

		return results;
	}

	/**
	 * Multiplies every index by the scale rounded to a whole number, with a floor of 1; a scale of
	 * 2.6 gives {3, 5} times 3 = {9, 15}, and 0.4 leaves the indices unchanged. A null source
	 * returns null.
	 */
	protected static int[] scaleIndices(int[] source, double scale) {
		if (null == source) {
			return null;
		}

		int[] result = new int[source.length];
		scale = MathUtils.max(MathUtils.round(scale), 1.0);
		for (int i = 0; i < result.length; i++) {
			result[i] = source[i] * (int)scale;
		}

		return result;
	}

	/// Collects a list of candidates from one direction of segments.
	/// 
	protected static List<Candidate> collectSegmentsMulti(List<Segment> segments, List<Profile> profiles, float merge, int[] extra) {
		List<Candidate> results = new ArrayList<Candidate>();
		for (int i = 0; i < profiles.size(); i++) {
			Profile profile = profiles.get(i);
			// Profiles are collected one after another without merging across profiles, so two
			// profiles can give overlapping candidates.
			results.addAll(collectSegments(segments, profile, merge, extra));
		}

		return results;
	}

	/// Builds candidates from bytes with multiple profiles.
	protected static List<Candidate> buildSegmentsMulti(List<Candidate> source, Bounds bounds, byte[] data, List<Profile> profiles, int mode, int[] extra) {
		List<Candidate> results = new ArrayList<Candidate>();
		List<Segment> segments = Segments.fromBytes(data);
		// The merge distance 2.1 is shared by the extra merges in collectSegments and by the final
		// merge with source.
		float merge = 2.1f;
		// mode 1 scans horizontally, mode 2 vertically, and mode 3 does both; any other value
		// collects nothing, and the result is then only the merge with source, or an empty list.
		if (mode == 3 || mode == 1) {
			List<Candidate> horizontals = collectSegmentsMulti(segments, profiles, merge, extra);
			transformSegments(horizontals, bounds.start, bounds.end);
			results.addAll(horizontals);
		}

		if (mode == 3 || mode == 2) {
			// Vertical segments are extracted with data.length as the line length.
			List<Segment> extractedSegments = Segments.extract(segments, data.length);
			List<Candidate> verticals = collectSegmentsMulti(extractedSegments, profiles, merge, extra);
			// The vertical pass maps from end to start, the reverse of the horizontal pass, so
			// both passes share one bounds object.
			transformSegments(verticals, bounds.end, bounds.start);
			results.addAll(verticals);
		}

		if (null != source) {
			// When source is given, the result holds only what SegmentMerger.merge returns, not
			// the new candidates added to it.
			List<Candidate> mergeResults = SegmentMerger.merge(source, results, merge);
			results = mergeResults;
		}

		return results;
	}

	/// Builds candidates from bytes.
	protected static List<Candidate> buildSegments(List<Candidate> source, Bounds bounds, byte[] data, Profile profile, int mode, int[] extra) {
		List<Candidate> results = new ArrayList<Candidate>();
		List<Segment> segments = Segments.fromBytes(data);
		float merge = 2.1f;
		if (mode == 3 || mode == 1) {
			List<Candidate> horizontals = collectSegments(segments, profile, merge, extra);
			// This overload passes bounds.start and bounds.end through toPoint, while the vertical
			// pass passes them directly.
			transformSegments(horizontals, bounds.start.toPoint(), bounds.end.toPoint());
			results.addAll(horizontals);
		}

		if (mode == 3 || mode == 2) {
			List<Segment> extractedSegments = Segments.extract(segments, data.length);
			List<Candidate> verticals = collectSegments(extractedSegments, profile, merge, extra);
			transformSegments(verticals, bounds.end, bounds.start);
			results.addAll(verticals);
		}

		if (null != source) {
			List<Candidate> mergeResults = SegmentMerger.merge(source, results, merge);
			results = mergeResults;
		}

		return results;
	}

	/// Builds candidates from segments with multiple profiles.
	protected static List<Candidate> buildSegmentsFromListMulti(List<Candidate> source, Bounds bounds, List<Segment> segments, int length, List<Profile> profiles, int mode, int[] extra) {
		List<Candidate> results = new ArrayList<Candidate>();
		float merge = 2.1f;
		if (mode == 3 || mode == 1) {
			List<Candidate> horizontals = collectSegmentsMulti(segments, profiles, merge, extra);
			transformSegments(horizontals, bounds.start, bounds.end);
			results.addAll(horizontals);
		}

		if (mode == 3 || mode == 2) {
			List<Segment> extractedSegments = Segments.extract(segments, length);
			List<Candidate> verticals = collectSegmentsMulti(extractedSegments, profiles, merge, extra);
			transformSegments(verticals, bounds.end, bounds.start);
			results.addAll(verticals);
		}

		if (null != source) {
			List<Candidate> mergeResults = SegmentMerger.merge(source, results, merge);
			results = mergeResults;
		}

		return results;
	}

	/// Builds candidates from segments.
	protected static List<Candidate> buildSegmentsFromList(List<Candidate> source, Bounds bounds, List<Segment> segments, int length, Profile profile, int mode, int[] extra) {
		List<Candidate> results = new ArrayList<Candidate>();
		float merge = 2.1f;
		if (mode == 3 || mode == 1) {
			List<Candidate> horizontals = collectSegments(segments, profile, merge, extra);
			transformSegments(horizontals, bounds.start, bounds.end);
			results.addAll(horizontals);
		}

		if (mode == 3 || mode == 2) {
			List<Segment> extractedSegments = Segments.extract(segments, length);
			List<Candidate> verticals = collectSegments(extractedSegments, profile, merge, extra);
			transformSegments(verticals, bounds.end, bounds.start);
			results.addAll(verticals);
		}

		if (null != source) {
			List<Candidate> mergeResults = SegmentMerger.merge(source, results, merge);
			results = mergeResults;
		}

		return results;
	}

	/// Builds candidates from bytes with multiple profiles using scaled transformation.
	protected static List<Candidate> buildSegmentsScaledMulti(List<Candidate> source, Bounds bounds, byte[] data, List<Profile> profiles, int mode, int[] extra) {
		List<Candidate> results = new ArrayList<Candidate>();
		List<Segment> segments = Segments.fromBytes(data);
		float merge = 2.1f;
		if (mode == 3 || mode == 1) {
			List<Candidate> horizontals = collectSegmentsMulti(segments, profiles, merge, extra);
			// The scaled mapping takes the byte length of the scanline as its mode argument.
			TransformSegmentsScaled(horizontals, bounds.start, bounds.end, data.length);
			results.addAll(horizontals);
		}

		if (mode == 3 || mode == 2) {
			List<Segment> extractedSegments = Segments.extract(segments, data.length);
			List<Candidate> verticals = collectSegmentsMulti(extractedSegments, profiles, merge, extra);
			TransformSegmentsScaled(verticals, bounds.end, bounds.start, data.length);
			results.addAll(verticals);
		}

		if (null != source) {
			List<Candidate> mergeResults = SegmentMerger.merge(source, results, merge);
			results = mergeResults;
		}

		return results;
	}

	/// Builds candidates from bytes using scaled transformation.
	protected static List<Candidate> buildSegmentsScaled(List<Candidate> source, Bounds bounds, byte[] data, Profile profile, int mode, int[] extra) {
		List<Candidate> results = new ArrayList<Candidate>();
		List<Segment> segments = Segments.fromBytes(data);
		float merge = 2.1f;
		if (mode == 3 || mode == 1) {
			List<Candidate> horizontals = collectSegments(segments, profile, merge, extra);
			TransformSegmentsScaled(horizontals, bounds.start, bounds.end, data.length);
			results.addAll(horizontals);
		}

		if (mode == 3 || mode == 2) {
			List<Segment> extractedSegments = Segments.extract(segments, data.length);
			List<Candidate> verticals = collectSegments(extractedSegments, profile, merge, extra);
			TransformSegmentsScaled(verticals, bounds.end, bounds.start, data.length);
			results.addAll(verticals);
		}

		if (null != source) {
			List<Candidate> mergeResults = SegmentMerger.merge(source, results, merge);
			results = mergeResults;
		}

		return results;
	}

	/// Renders matrix to bytes.
	public static byte[] toBytes(Matrix matrix) {
		return Rasterizer.pack(matrix.data);
	}

	/// Renders matrix to bytes using a scaled width.
	/// 
	protected static byte[] renderBytesScaled(Matrix matrix, int factor) {
		// The first pack stretches each row to width times factor, and the second pack turns the
		// result into bytes.
		int[] data = Rasterizer.pack(matrix.data, matrix.width * factor);
		return Rasterizer.pack(data);
	}

	/// Renders matrix to bytes with the default threshold factor.
	/// 
	protected static byte[] renderBytesDefault(Matrix matrix, int factor) {
		return Rasterizer.threshold(matrix.data, factor, 0.9f);
	}

	/// Renders matrix to bytes using threshold factor.
	/// 
	protected static byte[] renderBytesWithFactor(Matrix matrix, int factor, float t) {
		return Rasterizer.threshold(matrix.data, factor, t);
	}

	/// Renders projected matrix to bytes using threshold factor.
	/// 
	protected static byte[] renderWithFactorAlt(Matrix matrix, int factor, float t) {
		int[] data = Projection.project(matrix.data, Projection.DEFAULT_AXIS);
		return Rasterizer.threshold(data, factor, t);
	}

	/// Renders default with fixed parameters.
	/// 
	public static byte[] renderDefault(Matrix matrix) {
		// Uses a factor of 15 and a threshold of 0.9 on the projected matrix.
		return renderWithFactorAlt(matrix, 15, 0.9f);
	}

	/// Renders matrix and scaler to bytes.
	/// 
	public static byte[] renderWithMatrix(Matrix matrix, Scaler scaler, int factor, float t) {
		// Scale matrix before projection.
		int[] data = scaler.scale(matrix.data, true);
		// Projection must come after scaling so that it sees the scaled data.
		data = Projection.project(data, Projection.DEFAULT_AXIS);
		return Rasterizer.threshold(data, factor, t);
	}

	/// Renders matrix to bits using scale.
	/// 
	protected static byte[] renderChecked(Matrix matrix, int scale, boolean invert) {
		// Uses a dither of 15 and a threshold of 0.9, the same numbers as renderDefault.
		return renderFull(matrix, scale, invert, 15, 0.9f);
	}

	/// Renders matrix to bits with full control.
	/// 
	public static byte[] renderFull(Matrix matrix, int scale, boolean invert, int dither, float t) {
		int[] data = Rasterizer.scale(matrix.data, matrix.width * scale);
		byte[] bits = Rasterizer.threshold(data, dither, t);
		return Rasterizer.pack(bits, invert);
	}

	///
	/// Base class for scan tasks.
	///
	static abstract class ScanBase {

		/// Returns the total pixel count of a list of regions.
		/// 
		protected static int countPixels(List<Bounds> regions) {
			int count = 0;
			for (int i = 0; i < regions.size(); i++) {
				// Each region counts as the length of its start-to-end line, not its area.
				count += Binarizer.lineLength(regions.get(i).start, regions.get(i).end);
			}

			return count;
		}

		/// Returns the estimated load for this scan.
		/// 
		/// The load is calculated by:
		/// <c>round(count / divisor * weight * threshold * angles)</c>, at least 1,
		/// where
		/// <code>
		///	- count: count of total pixels to scan;
		///	- weight: profile weight;
		///	- threshold: multiplier for threshold mode;
		///	- angles: multiplier for angled scan.
		/// </code>
		/// 
		protected static int estimateLoad(int count, int divisor, Profile profile, int mode, int[] extra) {
			// A divisor below 1 is treated as 1, so a divisor of zero cannot divide by zero.
			double importance1 = (double)count / MathUtils.max(divisor, 1);
			double importance2 = 1.0;
			if (null != profile) {
				importance2 = profile.weight();
			}

			double importance3 = 1.0;
			// Scanning both directions (mode 3) doubles the load.
			if (mode == 3) {
				importance3++;
			}

			double importance4 = 1.0;
			if (null != extra) {
				// Each extra angle adds one full pass: with 2 angles the factor is 3.
				importance4 += extra.length;
			}

			double value = importance1 * importance2 * importance3 * importance4;
			// Example: with count 120000, divisor 50000, weight 1, mode 3 and no extras, 2.4 times
			// 2 gives 4.8, which rounds to 5. The result is never below 1.
			return (int)MathUtils.max(MathUtils.round(value), 1.0);
		}

		/// Returns the estimated load for this scan.
		/// 
		/// The load is calculated by:
		/// <c>round(count / divisor * weight * threshold * angles)</c>, at least 1,
		/// where
		/// <code>
		///	- count: count of total pixels to scan;
		///	- weight: sum of the profile weights;
		///	- threshold: multiplier for threshold mode;
		///	- angles: multiplier for angled scan.
		/// </code>
		/// 
		protected static int estimateLoadMulti(int count, int divisor, List<Profile> profiles, int mode, int[] extra) {
			double importance1 = (double)count / MathUtils.max(divisor, 1);
			double importance2 = 1.0;
			// An empty profile list keeps a weight of 1 instead of summing to 0.
			if (0 < profiles.size()) {
				importance2 = 0;
				for (int i = 0; i < profiles.size(); i++) {
					importance2 += profiles.get(i).weight();
				}

			}

			double importance3 = 1.0;
			if (mode == 3) {
				importance3++;
			}

			double importance4 = 1.0;
			if (null != extra) {
				importance4 += extra.length;
			}

			double value = importance1 * importance2 * importance3 * importance4;
			return (int)MathUtils.max(MathUtils.round(value), 1.0);
		}
	}


	///
	/// Base class for scan tasks.
	///
	public static abstract class ScanTask extends ScanBase implements ParallelBody {

		/// Matrix to scan.
		/// 
		protected Matrix source;

		/// Regions to scan.
		/// 
		protected List<Bounds> regions;

		protected Profile strategy;

		protected int threshold;

		protected int[] scanAngles;

		protected GroupingLimit cancelToken;

		/// Resulting candidates.
		/// 
		public List<Candidate> results = new ArrayList<Candidate>();

		/// Get the estimated task count.
		/// 
		protected int estimateCount(int divisor) {
			return estimateLoad(countPixels(regions), divisor, strategy, threshold, scanAngles);
		}

		public ScanTask(Matrix source, List<Bounds> regions, Profile profile, int threshold, int[] angles, GroupingLimit ct) {
			this.source = source;
			this.regions = regions;
			this.strategy = profile;
			this.threshold = threshold;
			this.scanAngles = null;
			if (null != angles) {
				// The angles are cloned, so later changes to the caller's array do not affect this
				// task.
				this.scanAngles = angles.clone();
			}

			this.cancelToken = ct;
		}

		/// Scan the regions.
		/// 
		public List<Candidate> scan() {
			results = new ArrayList<Candidate>();
			// With no regions the method returns before touching cancelToken.
			if (regions.size() <= 0)
				return results;
			cancelToken.update(true);

			int count = estimateCount(50000);
			// count is the number of parallel chunks: about one per 50000 scanned pixels, at least
			// 1.
			Parallel.executor.forEach(count, this);

			cancelToken.update(true);
			return results;
		}

		/// Scans a region using given profile.
		/// 
		/// Strategy instance.
		/// Region to scan.
		/// List of candidates.
		protected abstract List<Candidate> scanRegion(Profile strategy, Bounds region);

		/// Executes the job.
		/// 
		/// Task range to execute.
		@Override
		public void process(Range range) {
			Profile profile = null;
			synchronized (range.lock) {
				// Each chunk scans with its own copy of the profile, so profile state is not
				// shared across threads; only the copy is taken under the lock.
				profile = strategy.copy();
			}

			List<Candidate> chunkResults = new ArrayList<Candidate>();
			// Chunks take turns over the regions: chunk k handles regions k, k+step, k+2*step, and
			// so on.
			for (int i = range.start; i < this.regions.size(); i += range.step) {
				if (this.cancelToken.update(false))
					return;
				// Regions are clipped to the matrix; a region lying fully outside it is skipped.
				Bounds region = Clipper.clip(this.regions.get(i), 0, 0, this.source.width, this.source.height);
				if (null == region)
					continue;
				chunkResults.addAll(this.scanRegion(profile, region));
			}

			// A cancelled chunk drops all of its results instead of adding a partial list.
			if (this.cancelToken.update(false))
				return;
			synchronized (range.lock) {
				// The shared results list is changed only under range.lock.
				this.results.addAll(chunkResults);
			}
		}

	}
}
