/*
 * Recovers two families of edge lines for a grid-like region in a binarized bitmap, starting from
 * a candidate's centre, angles and module sizes. findSymmetricPairs traces one family along the
 * value passed as length, which is used as an angle, and the other family a quarter turn further.
 * It accepts the result only if every line of the first family intersects every line of the
 * second. Each family comes from traceHalfPath, which walks outward from the centre in both
 * directions with walkAlongCurve. Each walk step clips a line to the convex hull, refines it by
 * scoring nearby candidate lines over their dark runs, then moves to the next start line.
 */
package com.aspose.barcode.internal.decoding4;

import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.collections2.ListUtils;
import com.aspose.barcode.internal.cancellation.AbortCheck;
import com.aspose.barcode.internal.drawing.PointFloat;
import com.aspose.barcode.internal.drawing.PointInt;
import com.aspose.barcode.internal.threshold.BitMatrixScan;
import com.aspose.barcode.internal.threshold.ConvexHull;
import com.aspose.barcode.internal.threshold.GeometryUtil;
import com.aspose.barcode.internal.threshold.Line;
import com.aspose.barcode.internal.threshold.LineSampler;
import com.aspose.barcode.internal.threshold.LineSegment;
import com.aspose.barcode.internal.grid2.BitMatrixUtils;
import com.aspose.barcode.internal.core.MathUtil;
import com.aspose.barcode.internal.tuples.Pair2;
import com.aspose.barcode.internal.tuples.Tuple5;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Traces two families of edge lines through a region along two perpendicular
 * directions and checks that every line of one family crosses every line of the other.
 */
public class EdgePairFinder {

    public static Pair2<List<Line>, List<Line>> findSymmetricPairs(ByteBitmap image, RegionCandidate candidate, double length, ConvexHull hull, AbortCheck abort) {
        // Delegates with isCCW set to false, so the next start line follows each refined edge's
        // own angle rather than snapping to an axis.
        return findSymmetricPairs(image, candidate, length, hull, abort, false);
    }

    public static Pair2<List<Line>, List<Line>> findSymmetricPairsChecked(ByteBitmap image, RegionCandidate candidate, double length, ConvexHull hull, AbortCheck abort, boolean isCCW) {
        // Identical to the six-argument findSymmetricPairs; isCCW is passed through unchanged.
        return findSymmetricPairs(image, candidate, length, hull, abort, isCCW);
    }

    public static Pair2<List<Line>, List<Line>> findSymmetricPairs(ByteBitmap image, RegionCandidate candidate, double length, ConvexHull hull, AbortCheck abort, boolean isCCW) {
        if (hull == null)
            return null;

        // By the law of cosines, the two lengths below are half of |a+b| and half of |a−b|, where
        // a and b are the module vectors at this angle apart. Example: both sizes 4 and an angle
        // of π/3 give sqrt(48)/2 ≈ 3.46 and sqrt(16)/2 = 2.
        double thetaInit = candidate.secondAngle - candidate.firstAngle;
        double d_dist1_45 = MathUtil.sqrt(
                candidate.firstModuleSize * candidate.firstModuleSize
                + candidate.secondModuleSize * candidate.secondModuleSize
                + 2 * candidate.secondModuleSize * candidate.firstModuleSize * MathUtil.cos(thetaInit)
        ) / 2;

        double d_dist2_45 = MathUtil.sqrt(
                candidate.firstModuleSize * candidate.firstModuleSize
                + candidate.secondModuleSize * candidate.secondModuleSize
                - 2 * candidate.secondModuleSize * candidate.firstModuleSize * MathUtil.cos(thetaInit)
        ) / 2;

        // Polls the cancellation check before each costly phase.
        abort.shouldAbort(true);
        // For the first family, the shorter half-diagonal is the step and lower bound and the
        // longer one is the upper bound; the second family swaps them.
        List<Line> paths1 = traceHalfPath(image, hull, candidate, length, d_dist2_45, d_dist1_45, abort, isCCW);

        abort.shouldAbort(true);
        List<Line> paths2 = traceHalfPath(image, hull, candidate, length + Math.PI / 2, d_dist1_45, d_dist2_45, abort, isCCW);

        if (paths1 == null || paths2 == null)
            return null;

        abort.shouldAbort(true);
        // Rejects the pair unless every line in paths1 meets every line in paths2, which costs
        // paths1.size()·paths2.size() intersection tests.
        if (!pathsMatch(paths1, paths2))
            return null;

        return new Pair2<>(paths1, paths2);
    }

    public static List<Line> traceHalfPath(ByteBitmap image, ConvexHull hull, RegionCandidate candidate, double length, double minLen, double maxLen, AbortCheck dontCheck) {
        // Same trace with isCCW false.
        return traceHalfPath(image, hull, candidate, length, minLen, maxLen, dontCheck, false);
    }

    public static List<Line> traceHalfPath(ByteBitmap image, ConvexHull hull, RegionCandidate candidate, double length, double minLen, double maxLen, AbortCheck abort, boolean isCCW) {
        List<Line> paths = new ArrayList<>();

        // The guide passes through the candidate centre at the angle given by length; a chord of
        // radius 10000 along it supplies a far reference point that tells the two walk directions
        // apart.
        Line guide = GeometryUtil.lineAtAngle(length, candidate.center);
        double angle = GeometryUtil.normalizeAngle(guide.getAngle());
        LineSegment initialLine = GeometryUtil.circleLineChord(10000, angle, PointInt.toFloatPoint(candidate.center));
        PointFloat perpDirection = initialLine.start;

        abort.shouldAbort(true);
        List<Line> pathsFromStart = walkAlongCurve(image, length, candidate.center, perpDirection, true, hull, minLen, maxLen, isCCW, abort);
        if (pathsFromStart == null || pathsFromStart.size() == 0)
            return null;

        // The forward walk lists edges from the centre outward, so reversing it puts the far end
        // first. Both walks start from the same line with identical input, so their first edges
        // match; the one now last is dropped to avoid a duplicate.
        Collections.reverse(pathsFromStart);
        pathsFromStart.remove(pathsFromStart.size() - 1);

        paths.addAll(pathsFromStart);

        abort.shouldAbort(true);
        List<Line> pathsFromEnd = walkAlongCurve(image, length, candidate.center, perpDirection, false, hull, minLen, maxLen, isCCW, abort);
        // An empty backward walk also yields null from walkAlongCurve, so either half failing
        // discards the whole family.
        if (pathsFromEnd == null)
            return null;

        paths.addAll(pathsFromEnd);

        return paths;
    }

    public static boolean pathsMatch(List<Line> paths1, List<Line> paths2) {
        // Each pairing must yield an intersection point; a single failure rejects the whole match.
        for (int i = 0; i < paths1.size(); i++) {
            for (int j = 0; j < paths2.size(); j++) {
                if (GeometryUtil.intersection(paths1.get(i), paths2.get(j)) == null)
                    return false;
            }
        }

        return true;
    }

    public static List<Line> walkAlongCurve(ByteBitmap image, double originAngle, PointInt origin, PointFloat startSearch, boolean forward, ConvexHull hull, double minLen, double maxLen, boolean isCCW, AbortCheck abort) {
        // badStart records that the most recent edge was added without a successful refinement;
        // expectedLen holds the previous hull chord length, starting at 0, so the first hit has no
        // lower bound from it.
        List<Line> edges = new ArrayList<>();
        boolean badStart = false;
        double expectedLen = 0;

        Line quadrant = GeometryUtil.lineAtAngle(originAngle, origin);
        double direction = originAngle;

        // Caps a walk at 200 edges.
        while (edges.size() < 200) {
            abort.shouldAbort(true);

            LineSegment line = findValidHit(image, quadrant, hull, minLen, maxLen, expectedLen);
            if (line == null)
                break;

            // The refinement sampling window is a sixth of minLen, which refineSegment raises to
            // at least 10 pixels.
            Line edge = refineSegment(image, line, minLen / 6f, maxLen, abort);
            if (edge == null) {
                // tolerate a single failed refinement, keeping the previous line
                if (badStart)
                    break;
                // The unrefined start line serves as this iteration's edge; a second failure in a
                // row ends the walk, and the line is dropped below if the walk ends before a later
                // refinement succeeds.
                badStart = true;
            } else {
                badStart = false;
                quadrant = edge;
            }

            // stop when the line turns too far away from the previous direction
            double diff = GeometryUtil.angleDifference(direction, quadrant.getAngle());
            // The angle is measured against the previous edge's angle, or against originAngle on
            // the first pass.
            if (diff > 0.2243994752564138) {
                // nothing was added for this iteration, so the last edge is kept
                badStart = false;
                break;
            }

            // The hull is intersected again with the refined edge, because its chord gives both
            // the midpoint for the next start and the length bound for the next hit.
            line = findValidHit(image, quadrant, hull, minLen, maxLen, expectedLen);
            if (line == null)
                break;

            Line current = quadrant;
            double newAngle = quadrant.getAngle();

            double newLen = GeometryUtil.distance(line.start, line.end);

            // The new start line is computed before the current edge is stored, so the next
            // iteration probes one step further out.
            quadrant = nextStartPoint(originAngle, quadrant, isCCW, line, minLen, startSearch, forward);

            edges.add(current);
            direction = newAngle;
            expectedLen = newLen;
        }

        if (edges.size() == 0)
            return null;
        // Removes a trailing edge that was added without successful refinement.
        if (badStart)
            edges.remove(edges.size() - 1);

        return edges;
    }

    public static Line nextStartPoint(double originAngle, Line quadrant, boolean isCCW, LineSegment nextLine, double minLen, PointFloat perpDirection, boolean forward) {
        double angle;

        // When isCCW is set, the probe angle is always 0 or π/2, whichever lies closer to
        // originAngle. Otherwise it follows the edge just found, so the walk can bend with the
        // region.
        if (isCCW) {
            // snap to whichever axis is closest to the origin angle
            if (GeometryUtil.angleDifference(originAngle, 0) < GeometryUtil.angleDifference(originAngle, Math.PI / 2)) {
                angle = 0;
            } else {
                angle = Math.PI / 2;
            }
        } else {
            angle = quadrant.getAngle();
        }

        // The next start is placed relative to the middle of the hull chord, shifted by minLen
        // towards the side chosen by forward and the far reference point.
        PointFloat rayCenter = GeometryUtil.midpoint(nextLine.start, nextLine.end);

        double targetAngle = GeometryUtil.directionFrom(angle, rayCenter);

        PointFloat startPoint = GeometryUtil.offsetLine(targetAngle, minLen, rayCenter, perpDirection, forward);

        return GeometryUtil.lineWithAngle(angle, startPoint);
    }

    public static LineSegment findValidHit(ByteBitmap image, Line quadrant, ConvexHull hull, double minLen, double maxLen, double missedCornerLen) {
        // The probe line is clipped to the convex hull; no crossing means the walk has left the
        // region.
        LineSegment line = hull.intersectLine(quadrant);
        if (line == null)
            return null;

        // both ends of the hit must lie inside the image
        if (!BitMatrixUtils.isInside(image, GeometryUtil.toPoint(line.start)) || !BitMatrixUtils.isInside(image, GeometryUtil.toPoint(line.end)))
            return null;

        double len = GeometryUtil.length(line.start, line.end);
        // The chord must be at least 1.9 times maxLen and at least a fifth of the previous chord
        // length. Example: with maxLen 3.46 and a previous chord of 100, a chord under 20 is
        // rejected.
        if (len < maxLen * 1.9 || len < missedCornerLen * 0.2)
            return null;

        return line;
    }

    public static Line refineSegment(ByteBitmap image, LineSegment segment, double minLen, double maxLen, AbortCheck dontCheck) {
        Line quadrant = new Line(segment.start, segment.end);
        double perpAngle = quadrant.getAngle();

        // The sampling window is at least 10 pixels long whatever minLen is passed in.
        minLen = MathUtil.max(minLen, 10);

        // Each end of the hull chord gets a short Bresenham run of sample points across it, about
        // minLen long. Each start point paired with each end point is a candidate line, roughly 11
        // × 11 = 121 lines for a 10-pixel window.
        List<PointInt> startPoints = sampleAlongLine(perpAngle, segment.start.copy(), minLen);
        List<PointInt> endPoints = sampleAlongLine(perpAngle, segment.end.copy(), minLen);

        List<Tuple5<Double, Double, Integer, Integer, Integer>> candidates = collectCandidates(image, startPoints, endPoints, maxLen, dontCheck);
        if (candidates.size() == 0)
            return null;

        candidates = filterCandidates(candidates);

        // rowIndex and colIndex of the chosen tuple index back into startPoints and endPoints.
        int index = indexOfBestCandidate(candidates);

        // The chosen candidate is first re-measured from the centres of its dark runs; if fewer
        // than two usable centres are found, the raw candidate line is returned instead.
        Line edge = measureChordBetween(image, startPoints.get(candidates.get(index).rowIndex).copy(), endPoints.get(candidates.get(index).colIndex).copy(), maxLen);
        if (edge != null)
            return edge;

        return new Line(startPoints.get(candidates.get(index).rowIndex), endPoints.get(candidates.get(index).colIndex));
    }

    public static Line measureChordBetween(ByteBitmap image, PointInt start, PointInt end, double maxLen) {
        // The pixel values along start→end are collapsed into runs, and each run with colour 0 is
        // one dark segment crossed by the line.
        List<BitMatrixScan.Run> runs = BitMatrixScan.runLengthEncode(LineSampler.sampleAlongLine(image, start, end, (byte) 255).pixels);

        double angle = GeometryUtil.normalizeAngle(new Line(start, end).getAngle());

        List<PointFloat> points = new ArrayList<>();

        for (int i = 0; i < runs.size(); i++) {
            if ((runs.get(i).color & 0xff) == 0) {
                // The centre of a dark run is its start offset plus half its length, in integer
                // steps, mapped back to a pixel on the line.
                PointInt runCenter = LineSampler.pointAlongLine(start, end, runs.get(i).start + runs.get(i).length / 2);
                LineSegment lineThru = GeometryUtil.circleLineChord(maxLen, angle, PointInt.toFloatPoint(runCenter));

                // From the run centre, a ray is followed each way along a chord of radius maxLen
                // until a 255 pixel appears. The midpoint of the two boundaries is the centre of
                // the dark area along that chord.
                PointInt dotStart = findBoundaryPoint(image, runCenter, GeometryUtil.toPoint(lineThru.start));
                // A zero point marks a ray that met no 255 pixel within range, and such runs are
                // skipped.
                if (dotStart.isZero())
                    continue;

                PointInt dotEnd = findBoundaryPoint(image, runCenter, GeometryUtil.toPoint(lineThru.end));
                if (dotEnd.isZero())
                    continue;

                points.add(GeometryUtil.midpoint(dotStart, dotEnd));
            }
        }

        // At least two centres are needed, because bestFitLine builds its lines from pairs of
        // points.
        if (points.size() > 1)
            return bestFitLine(points);

        return null;
    }

    public static PointInt findBoundaryPoint(ByteBitmap image, PointInt from, PointInt to) {
        byte[] ray = LineSampler.sampleAlongLine(image, from, to, (byte) 255).pixels;

        for (int i = 0; i < ray.length; i++) {
            // Returns the last sample before the first 255 pixel, which is the final dark position
            // on the ray.
            if ((ray[i] & 0xff) == 255)
                return LineSampler.pointAlongLine(from, to, i - 1);
        }

        return PointInt.EMPTY;
    }

    /**
     * This picks the line through two of the points whose summed distance to all points is
     * smallest. O(n³) in points.
     */
    public static Line bestFitLine(List<PointFloat> points) {
        Line best = null;
        final int bignum = Integer.MAX_VALUE;
        // The starting bound is Integer.MAX_VALUE, so with two or more points the first pair
        // always becomes the initial best and null is returned only for fewer than two points.
        double minDistanceSum = bignum;

        for (int i = 0; i < points.size(); i++) {
            for (int j = i + 1; j < points.size(); j++) {
                Line line = new Line(points.get(i), points.get(j));
                List<Double> distances = GeometryUtil.absoluteFloatProjections(points, line);

                double distanceSum = 0;
                for (int k = 0; k < distances.size(); k++)
                    distanceSum += distances.get(k);

                // The strict comparison keeps the earliest pair when sums are equal.
                if (distanceSum < minDistanceSum) {
                    best = line;
                    minDistanceSum = distanceSum;
                }
            }
        }

        return best;
    }

    public static int indexOfBestCandidate(List<Tuple5<Double, Double, Integer, Integer, Integer>> candidates) {
        // The integer average of the start and end indices marks the middle of the surviving
        // candidates. Example: rowIndex values 2, 3 and 5 give 10/3 = 3.
        int sumStartIndex = 0, sumEndIndex = 0;
        for (int i = 0; i < candidates.size(); i++) {
            sumStartIndex += candidates.get(i).rowIndex;
            sumEndIndex += candidates.get(i).colIndex;
        }

        // Callers pass a non-empty list, since refineSegment returns early on no candidates and
        // filterCandidates always keeps at least one.
        int middleStartIndex = sumStartIndex / candidates.size();
        int middleEndIndex = sumEndIndex / candidates.size();

        int resultIndex = 0;
        for (int i = 1; i < candidates.size(); i++) {
            if (isCloserCandidate(middleStartIndex, middleEndIndex, candidates.get(i), candidates.get(resultIndex)))
                resultIndex = i;
        }

        return resultIndex;
    }

    public static boolean isCloserCandidate(int locationRow, int locationCol, Tuple5<Double, Double, Integer, Integer, Integer> t0, Tuple5<Double, Double, Integer, Integer, Integer> t1) {
        // The distance is the squared Euclidean distance in index space, and a lower variance
        // breaks ties. On a full tie the result is false, so indexOfBestCandidate keeps the
        // earlier candidate.
        double distance0 = MathUtil.pow(locationRow - t0.rowIndex, 2) + MathUtil.pow(locationCol - t0.colIndex, 2);
        double distance1 = MathUtil.pow(locationRow - t1.rowIndex, 2) + MathUtil.pow(locationCol - t1.colIndex, 2);

        if (distance0 < distance1)
            return true;
        else if (distance0 > distance1)
            return false;

        if (t0.variance < t1.variance)
            return true;
        else if (t0.variance > t1.variance)
            return false;

        if (t0.variance > t1.variance)
            return true;
        else
            return false;
    }

    public static List<Tuple5<Double, Double, Integer, Integer, Integer>> filterCandidates(List<Tuple5<Double, Double, Integer, Integer, Integer>> candidates) {
        // sort according to variance
        Collections.sort(candidates, (Tuple5<Double, Double, Integer, Integer, Integer> t0, Tuple5<Double, Double, Integer, Integer, Integer> t1) -> {
        	// Sorts in ascending variance.
        	return MathUtil.signum(t0.variance - t1.variance);
        });

        // keep candidates whose variance grows only slowly
        int startIndex = 0;
        // Moves forward while the current variance is zero or the next one is less than 1.15 times
        // the current, then cuts everything after that point. Example: 1.0, 1.1, 1.5, 2.0 stops at
        // 1.1 because 1.5/1.1 ≈ 1.36, so two candidates remain.
        while (startIndex < candidates.size() - 1 &&
            ((candidates.get(startIndex).variance == 0 && candidates.get(startIndex).variance < 0.5f)
            || (candidates.get(startIndex + 1).variance / candidates.get(startIndex).variance < 1.15))) {
            startIndex++;
        }
        if (startIndex < candidates.size() - 1)
            ListUtils.removeRange(candidates, startIndex + 1, candidates.size() - startIndex - 1);

        // sort according to mean
        Collections.sort(candidates, (Tuple5<Double, Double, Integer, Integer, Integer> t0, Tuple5<Double, Double, Integer, Integer, Integer> t1) -> {
        	// Sorts in descending mean, so larger average dark run lengths come first.
        	return MathUtil.signum(t1.mean - t0.mean);
        });

        // keep candidates whose mean drops only slowly
        double mean_threshold = 1.1;
        startIndex = 0;
        // Example: means 5, 4.8 and 4 keep the first two, because 5/4.8 ≈ 1.04 is under 1.1 but
        // 4.8/4 = 1.2 is not.
        while ((startIndex < candidates.size() - 1) && candidates.get(startIndex).mean / candidates.get(startIndex + 1).mean < mean_threshold) {
            startIndex++;
        }
        if (startIndex < candidates.size() - 1)
            ListUtils.removeRange(candidates, startIndex + 1, candidates.size() - startIndex - 1);

        // sort according to number of samples
        Collections.sort(candidates, (Tuple5<Double, Double, Integer, Integer, Integer> t0, Tuple5<Double, Double, Integer, Integer, Integer> t1) -> {
        	// Sorts in descending number of dark runs.
        	return MathUtil.signum(t1.darkCount - t0.darkCount);
        });

        // keep candidates with the highest number of samples
        startIndex = 0;
        // Only candidates tied with the highest dark-run count survive. Every stage keeps at least
        // one element, so the list never becomes empty.
        while (startIndex < candidates.size() - 1 && candidates.get(startIndex).darkCount.equals(candidates.get(startIndex + 1).darkCount))
            startIndex++;
        if (startIndex < candidates.size() - 1)
            ListUtils.removeRange(candidates, startIndex + 1, candidates.size() - startIndex - 1);

        return candidates;
    }

    public static List<Tuple5<Double, Double, Integer, Integer, Integer>> collectCandidates(ByteBitmap image, List<PointInt> startPoints, List<PointInt> endPoints, double maxLen, AbortCheck dontCheck) {
        List<Tuple5<Double, Double, Integer, Integer, Integer>> candidates = new ArrayList<>();

        for (int i = 0; i < startPoints.size(); i++) {
            // The cancellation check runs once per start point, not per pair.
            dontCheck.shouldAbort(true);
            for (int j = 0; j < endPoints.size(); j++) {
                // A pair is skipped if either end lies outside the image, so the indices stored in
                // the tuple can have gaps.
                if (!BitMatrixUtils.isInside(image, startPoints.get(i)) || !BitMatrixUtils.isInside(image, endPoints.get(j)))
                    continue;

                List<BitMatrixScan.Run> runs = BitMatrixScan.runLengthEncode(LineSampler.sampleAlongLine(image, startPoints.get(i), endPoints.get(j), (byte) 255).pixels);

                double newMean = meanOfSamples(runs);
                // A negative mean means the line crossed no dark run, and such lines are not
                // scored.
                if (newMean < 0)
                    continue;

                int darkSamples = countValidSamples(runs);
                double variance = varianceOfSamples(runs, newMean);

                // The tuple order is variance, mean, dark-run count, then the start and end
                // indices.
                candidates.add(new Tuple5<>(variance, newMean, darkSamples, i, j));
            }
        }

        return candidates;
    }

    public static int countValidSamples(List<BitMatrixScan.Run> runs) {
        int validSamples = 0;
        for (int k = 0; k < runs.size(); k++) {
            if ((runs.get(k).color & 0xff) == 0)
                validSamples++;
        }

        return validSamples;
    }

    public static double varianceOfSamples(List<BitMatrixScan.Run> runs, double newMean) {
        double variance = 0;
        int validSamples = 0;
        for (int k = 0; k < runs.size(); k++) {
            if ((runs.get(k).color & 0xff) == 0) {
                // Sums the squared deviations of dark-run lengths from the given mean; light runs
                // are ignored. It is called only after meanOfSamples found at least one dark run,
                // so the divisor below is positive.
                variance += MathUtil.pow(runs.get(k).length - newMean, 2);
                validSamples++;
            }
        }
        variance = variance / validSamples;

        return variance;
    }

    public static double meanOfSamples(List<BitMatrixScan.Run> runs) {
        int validSamples = 0;
        double newMean = 0;

        for (int k = 0; k < runs.size(); k++) {
            if ((runs.get(k).color & 0xff) == 0) {
                newMean += runs.get(k).length;
                validSamples++;
            }
        }

        // -1 is a sentinel meaning no dark runs, which collectCandidates tests for.
        if (validSamples == 0)
            return -1;

        newMean /= validSamples;
        return newMean;
    }

    public static List<PointInt> sampleAlongLine(double angle, PointFloat start, double len) {
        // The chord of radius len/2 centred on start gives a span about len long, and the
        // endpoints are rounded to pixels before the Bresenham walk, which produces roughly len +
        // 1 points.
        angle = GeometryUtil.directionFrom(angle, start);

        LineSegment line = GeometryUtil.circleLineChord(len / 2, angle, start);

        PointFloat newStart = line.start.copy();
        PointFloat newEnd = line.end.copy();

		return LineSampler.bresenhamPath(GeometryUtil.toPoint(newStart), GeometryUtil.toPoint(newEnd));
    }
}
