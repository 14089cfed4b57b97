/*
 * Prunes two lists of barcode candidates, a left and a right column, down to those with a
 * plausible partner in the other list. pairCandidates alternates filterMatches over both lists
 * until neither shrinks. filterMatches keeps a candidate once any partner passes six tests: height
 * ratio, angle, alignment, end order, gap width, and a run count sampled from the bitmap between
 * the candidates. The tests share only the candidates' geometry and the MatchSettings thresholds,
 * and the forward flag picks which ends of each candidate face the other.
 */
package com.aspose.barcode.internal.decoding;

import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.tuples.Pair2;
import com.aspose.barcode.internal.core.MathUtil;
import com.aspose.barcode.internal.drawing.PointFloat;
import com.aspose.barcode.internal.drawing.PointInt;
import com.aspose.barcode.internal.math.NumberUtil;
import com.aspose.barcode.internal.threshold.BitMatrixScan;
import com.aspose.barcode.internal.threshold.GeometryUtil;
import com.aspose.barcode.internal.threshold.ImageBinarizer;
import com.aspose.barcode.internal.threshold.Line;
import com.aspose.barcode.internal.threshold.LineInterpolator;
import com.aspose.barcode.internal.threshold.LineSampler;
import com.aspose.barcode.internal.threshold.LineSegment2;

import java.util.ArrayList;
import java.util.List;

public class CandidatePairMatcher {

	/**
	 * Thresholds read by filterMatches. expectedSampleCount is the absolute run count
	 * hasSampleDensity expects when useRelativeDensity is false, and densityFactor scales
	 * whichever expectation applies.
	 */
	public static class MatchSettings {
		public double maxHeightRatio;
		public double maxAngleDeviation;
		public double maxAngleDifference;
		public int minWidthFactor;
		public int maxWidthFactor;
		public double maxWidthScale;
		public double minWidthScale;
		public boolean useRelativeDensity;
		public int expectedSampleCount;
		public double densityThreshold;
		public double densityFactor;
	}

	public static Pair2<List<BarcodeCandidate>, List<BarcodeCandidate>> pairCandidates(ByteBitmap bitmap, List<BarcodeCandidate> left,
			List<BarcodeCandidate> right, MatchSettings settings) {
		// Starting at -1 forces at least one pass, even when both lists start empty.
		int leftCount = -1;
		int rightCount = -1;
		// repeat until neither list shrinks any more
		while (leftCount != left.size() || rightCount != right.size()) {
			leftCount = left.size();
			rightCount = right.size();
			left = filterMatches(bitmap, left, right, true, settings);
			// Right is filtered against the already filtered left, so a removal on one side can
			// drop partners on the other. The loop ends because each pass only keeps or removes
			// elements, so the sizes never grow.
			right = filterMatches(bitmap, right, left, false, settings);
		}
	
		return new Pair2<List<BarcodeCandidate>, List<BarcodeCandidate>>(left, right);
	}
	
	/**
	 * Returns a new list holding, in their original order, the left candidates that have at least
	 * one partner in right. Tests run in the listed order and stop at the first failure, so the
	 * bitmap sampling in hasSampleDensity runs only for pairs that passed the cheaper geometric
	 * tests.
	 */
	public static List<BarcodeCandidate> filterMatches(ByteBitmap bitmap, List<BarcodeCandidate> left,
			List<BarcodeCandidate> right, boolean forward, MatchSettings settings) {
		List<BarcodeCandidate> updated = new ArrayList<BarcodeCandidate>();
		for (int i = 0; i < left.size(); i++) {
			for (int k = 0; k < right.size(); k++) {
				// determine whether first column barcode has match in second columns
				if (!isHeightRatioValid(left.get(i), right.get(k), settings.maxHeightRatio)
						|| !isAngleValid(left.get(i), right.get(k), settings.maxAngleDeviation, settings.maxAngleDifference)
						|| !isSpatiallyAligned(left.get(i), right.get(k))
						|| !isOrderConsistent(left.get(i), right.get(k), forward)
						|| !isGeometryValid(left.get(i), right.get(k), forward, settings.minWidthFactor, settings.maxWidthFactor,
								settings.maxWidthScale, settings.minWidthScale)
						|| !hasSampleDensity(bitmap, left.get(i), right.get(k), forward, settings.useRelativeDensity,
								settings.expectedSampleCount, settings.densityThreshold, settings.densityFactor)) {
					continue;
				}

				updated.add(left.get(i));
				// One partner is enough, and breaking here keeps a candidate from being added more
				// than once.
				break;
			}
		}
	
		return updated;
	}
	
	/**
	 * Both ratios must be within maxRatio to pass. A zero height gives an infinite or NaN
	 * ratio on one side only.
	 */
	public static boolean isHeightRatioValid(BarcodeCandidate candidate1, BarcodeCandidate candidate2, double maxRatio) {
		// For heights 10 and 25 with maxRatio 2, 10/25 = 0.4 passes but 25/10 = 2.5 fails, so the
		// pair is rejected.
		return (candidate2.height / candidate1.height <= maxRatio) && (candidate1.height / candidate2.height <= maxRatio);
	}
	
	/**
	 * Counts runs in the binarised pixels along lines interpolated between one boundary segment of
	 * each candidate. Passes when the average count per line reaches the expected count times
	 * densityFactor.
	 */
	public static boolean hasSampleDensity(ByteBitmap bitmap, BarcodeCandidate candidate1, BarcodeCandidate candidate2, boolean forward, 
			boolean useRelativeDensity, int barcodeAverageHeight, double densityThreshold, double densityFactor) {
		LineSegment2 guideVector1;
		// In forward mode the sampled region runs from candidate1's start segment to candidate2's
		// end segment, and the other way round otherwise.
		if (forward) {
			guideVector1 = new LineSegment2(candidate1.start);
		} else {
			guideVector1 = new LineSegment2(candidate1.end);
		}

		LineSegment2 guideVector2;
		if (forward) {
			guideVector2 = new LineSegment2(candidate2.end);
		} else {
			guideVector2 = new LineSegment2(candidate2.start);
		}
		
		int k = 20;
		// sample lines between guide vectors
		List<LineSegment2> sampledLines = LineInterpolator.interpolate(guideVector1, guideVector2, k);
		
		// sample pixels on these lines
		int sampleNumber = 0;
		// The local threshold window scales with candidate1's height, so a height of 2.5 gives 25
		// before conversion.
		int samplingStep = NumberUtil.toInt32(candidate1.height * 10.0f, 13);
		for (int lineIndex = 0; lineIndex < sampledLines.size(); lineIndex++) {
			LineSegment2 segment = sampledLines.get(lineIndex);
			List<?> locatedSamples = BitMatrixScan.runLengthEncode(ImageBinarizer.applyLocalThreshold(
					LineSampler.sampleAlongLine(bitmap, segment.from, segment.to, (byte) 0xFF).pixels, samplingStep,
					1.0f));
			// Each run-length entry is one run of equal binarised pixels, so a stretch crossing
			// more bars yields more entries.
			sampleNumber += locatedSamples.size();
		}
		
		// compare the average count per sampled line against the expected count
		double avgSamplesOnLine = (double) sampleNumber / sampledLines.size();
		// If sampledLines is empty, the average above is NaN, the comparison below is false and
		// the check passes.
		double minimumSamplesExpected = barcodeAverageHeight;
		if (useRelativeDensity) {
			// Relative mode divides the gap between the guide segments, taken at whichever
			// endpoint pair is closer, by the longer of the two candidates' spans. A gap of 60
			// with a span of 20 expects 3 runs per line.
			minimumSamplesExpected = MathUtil.min(GeometryUtil.distance(guideVector1.from, guideVector2.from),
					GeometryUtil.distance(guideVector1.to, guideVector2.to))
					/ MathUtil.max(GeometryUtil.distance(candidate1.start.from, candidate1.end.to),
					GeometryUtil.distance(candidate2.start.from, candidate2.end.from));
		}

		// With an expectation of 5 and densityFactor 0.8, the average must reach at least 4.
		if (avgSamplesOnLine < minimumSamplesExpected * densityFactor) {
			return false;
		}
		
		return true;
	}

	
	/**
	 * Passes when the distance between the two candidates' far ends (the p2 points of
	 * isOrderConsistent), projected onto a shared reference line, lies between bounds derived from
	 * the candidates' sizes.
	 */
	public static boolean isGeometryValid(BarcodeCandidate candidate1, BarcodeCandidate candidate2, boolean forward,
			int minWidthFactor, int maxWidthFactor, double maxWidthScale, double minWidthScale) {
		// combine candidate points
		PointInt.toFloatPoint(forward ? candidate1.end.from : candidate1.start.from);
		PointFloat c1l1p2 = PointInt.toFloatPoint(forward ? candidate1.start.from : candidate1.end.from);
		PointInt.toFloatPoint(forward ? candidate2.start.from : candidate2.end.from);
		PointFloat c1l2p2 = PointInt.toFloatPoint(forward ? candidate2.end.from : candidate2.start.from);

		// apply basic geometry checks to throw out garbage matches
		Line candidate1Line2 = GeometryUtil.lineAtAngle(candidate1.angle + Math.PI / 2.0, candidate1.orientation);
		// Projects start and end onto the line at right angles to the candidate's angle through
		// its orientation point, which measures the candidate's extent. A tenth of that extent
		// serves as a size unit alongside the height.
		double candidate1BarcodeSample = GeometryUtil.distance(
				GeometryUtil.projectOntoLine(candidate1.start.from, candidate1Line2),
				GeometryUtil.projectOntoLine(candidate1.end.from, candidate1Line2)) / 10.0;
		
		Line candidate2Line2 = GeometryUtil.lineAtAngle(candidate2.angle + Math.PI / 2.0, candidate2.orientation);
		double candidate2BarcodeSample = GeometryUtil.distance(
				GeometryUtil.projectOntoLine(candidate2.start.from, candidate2Line2),
				GeometryUtil.projectOntoLine(candidate2.end.from, candidate2Line2)) / 10.0;
		// determine expected min/max relation distance between two rows, which
		// can be affected by different angles
		
		double maxColumnWidth = MathUtil.max(MathUtil.max(candidate1BarcodeSample, candidate1.height),
				MathUtil.max(candidate2BarcodeSample, candidate2.height)) * maxWidthFactor * maxWidthScale;
		// With units 4 and 5, heights 12 and 10, width factors 1 and 3, and scales 0.5 and 1.0,
		// the gap must lie between 4*1*0.5 = 2 and 12*3*1.0 = 36.
		double minColumnWidth = MathUtil.min(MathUtil.min(candidate1BarcodeSample, candidate1.height),
				MathUtil.min(candidate2BarcodeSample, candidate2.height)) * minWidthFactor * minWidthScale;
		
		PointFloat candidate1Orientation = GeometryUtil.midpoint(candidate1.orientation, candidate2.orientation);
		// This is the same reference line as in isSpatiallyAligned: it passes through the midpoint
		// of both orientation points, at right angles to the bisector of the two angles.
		Line rotationLine = GeometryUtil.lineThrough(GeometryUtil.bisectorAngle(candidate1.angle, candidate2.angle) + Math.PI / 2.0,
				candidate1Orientation);
		// align both points to the common line
		PointFloat c1l1p2r = GeometryUtil.projectOntoLine(c1l1p2, rotationLine);
		PointFloat c1l2p2r = GeometryUtil.projectOntoLine(c1l2p2, rotationLine);

		// measure width distance between line pairs
		double horOffset = GeometryUtil.distance(c1l1p2r, c1l2p2r);
		if (horOffset < minColumnWidth || horOffset > maxColumnWidth) {
			return false;
		}
		return true;
	}
	
	/**
	 * Ties pass, since only a strictly greater distance rejects.
	 */
	public static boolean isOrderConsistent(BarcodeCandidate candidate1, BarcodeCandidate candidate2, boolean forward) {

		// combine candidate points
		PointFloat c1l1p1 = PointInt.toFloatPoint(forward ? candidate1.end.from : candidate1.start.from);
		PointFloat c1l1p2 = PointInt.toFloatPoint(forward ? candidate1.start.from : candidate1.end.from);

		// The p1 points face the other candidate (candidate1's end and candidate2's start in
		// forward mode), and the p2 points are the far ends.
		PointFloat c1l2p1 = PointInt.toFloatPoint(forward ? candidate2.start.from : candidate2.end.from);
		PointFloat c1l2p2 = PointInt.toFloatPoint(forward ? candidate2.end.from : candidate2.start.from);

		// the facing ends must be closer to each other than to the far ends
		if (GeometryUtil.distance(c1l1p1, c1l2p1) > GeometryUtil.distance(c1l1p1, c1l2p2))
			return false;
		if (GeometryUtil.distance(c1l2p1, c1l1p1) > GeometryUtil.distance(c1l2p1, c1l1p2))
			return false;

		return true;
	}
	
	
	/**
	 * Passes when both orientation points lie strictly within one column height of the reference
	 * line. Column height is the longest start or end segment over both candidates.
	 */
	public static boolean isSpatiallyAligned(BarcodeCandidate candidate1, BarcodeCandidate candidate2) {
		PointFloat candidate1Orientation = GeometryUtil.midpoint(candidate1.orientation, candidate2.orientation);
		Line rotationLine = GeometryUtil.lineThrough(GeometryUtil.bisectorAngle(candidate1.angle, candidate2.angle) + Math.PI / 2.0,
				candidate1Orientation);
		double candidate1Middle = GeometryUtil.distanceToLine(PointInt.toFloatPoint(candidate1.orientation),
				rotationLine);
		double candidate2Middle = GeometryUtil.distanceToLine(PointInt.toFloatPoint(candidate2.orientation),
				rotationLine);
		double candidate1Height = MathUtil.max(GeometryUtil.distance(candidate1.start.from, candidate1.start.to),
				GeometryUtil.distance(candidate1.end.from, candidate1.end.to));
		double candidate2Height = MathUtil.max(GeometryUtil.distance(candidate2.start.from, candidate2.start.to),
				GeometryUtil.distance(candidate2.end.from, candidate2.end.to));
		double columnHeight = MathUtil.max(candidate2Height, candidate1Height);
		if (candidate1Middle < 1.0f * columnHeight && candidate2Middle < 1.0f * columnHeight) {
			return true;
		}
		return false;
	}

	/**
	 * Each candidate's angle must be within maxDeviation of the normal to the line joining both
	 * orientation points, and the two angles must be within maxDifference of each other.
	 */
	public static boolean isAngleValid(BarcodeCandidate candidate1, BarcodeCandidate candidate2, double maxDeviation, double maxDifference) {
		// Same line should not have big diff from middle between 2 lines to all.
		// However, need to allow some small difference for deformed barcode cases.
		double  candidate1MinAngle, candidate2MinAngle;
		Line candidate1BaseLine = new Line(candidate1.orientation, candidate2.orientation);

		candidate1MinAngle = candidate1BaseLine.getAngle() + Math.PI / 2.0; // 90 degrees
		// Both candidates are measured against the same normal.
		candidate2MinAngle = candidate1MinAngle;

		if (GeometryUtil.angleDifference(candidate1MinAngle, candidate1.angle) > maxDeviation) {
			return false;
		}
		if (GeometryUtil.angleDifference(candidate2MinAngle, candidate2.angle) > maxDeviation) {
			return false;
		}

		// also check the difference between the angles of both candidates
		if (GeometryUtil.angleDifference(candidate1.angle, candidate2.angle) > maxDifference) {
			return false;
		}
		return true;
	}
}
