/*
 * Derives geometry and summary statistics for a barcode region from a list of BarcodeCandidate
 * objects, each carrying a start and end segment, a count, a score, a height and a point list.
 * populateResult is the main path. It averages segment directions, picks two parallel side lines
 * from the convex hull of all segment endpoints, and intersects them with the first start and last
 * end segments to build a bounding quad. It then fills the result with an angle taken from that
 * quad plus averaged candidate metrics. The index helpers build, compare and filter arrays of
 * candidate counts checked against two dictionaries.
 */
package com.aspose.barcode.internal.decoding;

import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.collections.Dictionary;
import com.aspose.barcode.internal.core.MathUtil;
import com.aspose.barcode.internal.decoderesult.ExtendedResult;
import com.aspose.barcode.internal.drawing.PointFloat;
import com.aspose.barcode.internal.drawing.PointInt;
import com.aspose.barcode.internal.threshold.Binarizer2;
import com.aspose.barcode.internal.threshold.ConvexHull;
import com.aspose.barcode.internal.threshold.Corners;
import com.aspose.barcode.internal.threshold.GeometryUtil;
import com.aspose.barcode.internal.threshold.Line;
import com.aspose.barcode.internal.threshold.LineSegment;
import com.aspose.barcode.internal.threshold.LineSegment2;
import com.aspose.barcode.internal.tuples.Pair2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class BarcodeRegionUtils {
    /**
     * Compares element by element with equals, so a null entry in arr1 throws rather than
     * matching; arrays of different length are unequal at once.
     */
    public static boolean arraysEqual(Integer[] arr1, Integer[] arr2) {
        if (arr1.length != arr2.length) return false;
        for (int i = 0; i < arr1.length; i++) {
            if (!arr1[i].equals(arr2[i])) return false;
        }
        return true;
    }

    /**
     * Collects each candidate's count field in list order; an empty list yields an empty array.
     */
    public static Integer[] collectIndices(List<BarcodeCandidate> candidates) {
        Integer[] indices = new Integer[candidates.size()];
        for (int i = 0; i < candidates.size(); i++) {
            indices[i] = candidates.get(i).count;
        }
        return indices;
    }

    /**
     * Only interior positions are checked, so the first and last indices never match and arrays
     * shorter than three cannot match. A null dictionary is skipped. Example: [4, 7, 9] with 7 a
     * key of dict2 returns true.
     */
    public static boolean hasInnerMatch(Integer[] indices, Dictionary<Integer, Integer> dict1, Dictionary<Integer, Integer> dict2) {
        if (indices.length < 3) return false;
        for (int i = 1; i < indices.length - 1; i++) {
            if (dict1 != null && dict1.containsKey(indices[i])) return true;
            if (dict2 != null && dict2.containsKey(indices[i])) return true;
        }
        return false;
    }
    /**
     * Keeps both end indices unconditionally and drops any interior index that is a key of either
     * non-null dictionary; e.g. [4, 7, 9, 2] with 7 in dict1 gives [4, 9, 2]. Short arrays come
     * back as a copy, never the input array itself.
     */
    public static Integer[] filterInnerIndices(Integer[] indices, Dictionary<Integer, Integer> dict1, Dictionary<Integer, Integer> dict2) {
        if (indices.length < 3) return Arrays.copyOf(indices, indices.length);
        List<Integer> filtered = new ArrayList<>();
        filtered.add(indices[0]);
        for (int i = 1; i < indices.length - 1; i++) {
            boolean skip = false;
            if (dict1 != null && dict1.containsKey(indices[i])) skip = true;
            if (dict2 != null && dict2.containsKey(indices[i])) skip = true;
            if (!skip) filtered.add(indices[i]);
        }
        filtered.add(indices[indices.length - 1]);
        return filtered.toArray(new Integer[0]);
    }

    /**
     * The result is one longer than the list: with useLast the extra value is appended, otherwise
     * prepended. Example: counts [3, 5] and extraValue 8 give [3, 5, 8] or [8, 3, 5].
     */
    public static Integer[] buildIndexArray(List<BarcodeCandidate> candidates, boolean useLast, int extraValue) {
        Integer[] indices = new Integer[candidates.size() + 1];
        if (useLast) {
            for (int i = 0; i < candidates.size(); i++) indices[i] = candidates.get(i).count;
            indices[candidates.size()] = extraValue;
        } else {
            // Shift the candidate indices by one and put extraValue in front
            int i = 0;
            while (i < candidates.size()) {
                indices[i + 1] = candidates.get(i).count;
                i++;
            }
            indices[0] = extraValue;
        }
        return indices;
    }
    public static Corners buildBoundingQuad(List<BarcodeCandidate> candidates) {
        if (candidates.size() <= 0) return null;
        // The mean segment direction guides which orientation is chosen for the two side lines.
        Pair2<Line, Line> edges = findBestEdgeCandidate(candidates, computeEdgeSpread(candidates));
        Line edge1 = edges.first;
        Line edge2 = edges.second;

        // The last candidate's end segment and the first candidate's start segment close the
        // remaining two sides of the quad.
        Line innerEdge = new Line(candidates.get(candidates.size() - 1).end.from, candidates.get(candidates.size() - 1).end.to);
        Line outerEdge = new Line(candidates.get(0).start.from, candidates.get(0).start.to);

        // Each side line meets the outer and inner edge, giving the end points of the outer and
        // inner sides, which are then combined into Corners.
        return BarcodeGeometry.combineLinePairs(
            new LineSegment2(GeometryUtil.intersect(edge1, outerEdge).getPixelPoint(), GeometryUtil.intersect(edge2, outerEdge).getPixelPoint()),
            new LineSegment2(GeometryUtil.intersect(edge1, innerEdge).getPixelPoint(), GeometryUtil.intersect(edge2, innerEdge).getPixelPoint())
        );
    }

    /**
     * Chooses the orientation of the two side lines. A line at each hull edge's angle is passed
     * through the first candidate's start.from point, and the hull edge whose chord across the
     * hull is shortest is kept. The preferred angle can then override that choice, and the chord's
     * two ends anchor two parallel lines.
     */
    public static Pair2<Line, Line> findBestEdgeCandidate(List<BarcodeCandidate> candidates, double preferredAngle) {
        List<PointInt> points = new ArrayList<>();
        for (int i = 0; i < candidates.size(); i++) {
            points.add(candidates.get(i).start.from.copy());
            points.add(candidates.get(i).start.to.copy());
            points.add(candidates.get(i).end.from.copy());
            points.add(candidates.get(i).end.to.copy());
        }
        ConvexHull hull = new ConvexHull(points);
        PointInt[] hullPoints = hull.getVertices().toArray(new PointInt[0]);

        Line bestLine = null;
        LineSegment bestIntersection = null;
        // If every hull edge is skipped, this starting value lets the preferred-direction chord
        // below win, since any finite length beats it.
        double bestDistance = Integer.MAX_VALUE;

        int i = 0;
        while (i < hull.getVertices().size()) {
            // The pre-increment advances i inside the constructor, so the continue below cannot
            // loop forever. The modulo joins the last vertex back to the first to close the hull.
            Line edge = new Line(hull.getVertices().get(i), hull.getVertices().get(++i % hull.getVertices().size()));
            // Skip hull edges within 30 degrees of the preferred direction
            if (GeometryUtil.angleDifference(edge.getAngle(), preferredAngle) < 0.5235987755982988) {
                continue;
            }
            Line normalLine = GeometryUtil.lineFromAngle(edge.getAngle());
            LineSegment intersection = GeometryUtil.intersectHullEdge(GeometryUtil.lineThroughPoint(normalLine, candidates.get(0).start.from), hullPoints);
            double dist = GeometryUtil.length(intersection);
            // Keeps the hull edge giving the shortest chord.
            if (dist < bestDistance) {
                bestDistance = dist;
                bestLine = edge;
                bestIntersection = intersection;
            }
        }

        LineSegment intersectionFromPreferred = GeometryUtil.intersectHullEdge(GeometryUtil.lineThroughPoint(preferredAngle, candidates.get(0).start.from), hullPoints);
        // The preferred direction wins unless the best hull chord is shorter by more than the 10%
        // margin; e.g. with a best of 50 the preferred chord is taken while it is under 55.
        if (GeometryUtil.length(intersectionFromPreferred) < bestDistance * 1.1) {
            bestLine = GeometryUtil.lineThroughPoint(GeometryUtil.lineFromAngle(preferredAngle), candidates.get(0).start.from);
            bestIntersection = intersectionFromPreferred;
        }

        PointFloat startPoint = bestIntersection.start.copy();
        PointFloat endPoint = bestIntersection.end.copy();
        // Swaps the chord ends when the start lies nearer the first start segment's to point than
        // its from point, so edge1 passes on the from side and edge2 on the to side.
        if (GeometryUtil.distance(startPoint, PointInt.toFloatPoint(candidates.get(0).start.from)) >
            GeometryUtil.distance(startPoint, PointInt.toFloatPoint(candidates.get(0).start.to))) {
            bestIntersection.end.copyTo(startPoint);
            bestIntersection.start.copyTo(endPoint);
        }

        // Both lines share bestLine's angle, so they are parallel.
        Line edge1 = GeometryUtil.lineThroughPoint(bestLine.getAngle(), startPoint);
        Line edge2 = GeometryUtil.lineThroughPoint(bestLine.getAngle(), endPoint);
        return new Pair2<>(edge1, edge2);
    }
    /**
     * Doubles each segment angle before summing unit vectors, so directions half a turn apart
     * reinforce instead of cancelling. Halving atan2 of the sums gives the mean axis of all start
     * and end segments. Example: 10 and 190 degrees both map to 20 and average back to 10.
     */
    public static double computeEdgeSpread(List<BarcodeCandidate> candidates) {
        double cosSum = 0.0;
        double sinSum = 0.0;
        for (int i = 0; i < candidates.size(); i++) {
            double angle2 = new Line(candidates.get(i).start.from, candidates.get(i).start.to).getAngle() * 2.0;
            cosSum += MathUtil.cos(angle2);
            sinSum += MathUtil.sin(angle2);
            double endAngle2 = new Line(candidates.get(i).end.from, candidates.get(i).end.to).getAngle() * 2.0;
            cosSum += MathUtil.cos(endAngle2);
            sinSum += MathUtil.sin(endAngle2);
        }
        return MathUtil.atan2(sinSum, cosSum) / 2.0;
    }
    public static double computeAngleCorrection(Corners quad) {
        if (quad == null) return 0.0;
        // The reference point 100 pixels to the right of topLeft makes the measured angle the top
        // edge's tilt from horizontal.
        PointInt refPoint = new PointInt(quad.topLeft.getX() + 100, quad.topLeft.getY());
        boolean cw = GeometryUtil.isClockwise(quad.topLeft, refPoint, quad.topRight);
        double angleRad = GeometryUtil.angleAt(quad.topLeft, refPoint, quad.topRight);
        // Above this small threshold, counter-clockwise turns are mapped to the full-turn
        // complement, so the result spans the whole circle instead of only an unsigned angle.
        if (0.08726646259971647 < angleRad && !cw) {
            angleRad = 6.283185307179586 - angleRad;
        }
        return angleRad;
    }
    public static float computeAverageScore(List<BarcodeCandidate> candidates) {
        double sum = 0.0;
        // The early return for an empty list avoids dividing zero by zero, which would give NaN.
        if (candidates.size() <= 0) return 0f;
        for (int i = 0; i < candidates.size(); i++) sum += candidates.get(i).score;
        return (float)(sum / candidates.size());
    }

    /**
     * Averages the size of each candidate's point list, returning zero for an empty list.
     */
    public static float computeAverageCount(List<BarcodeCandidate> candidates) {
        double sum = 0.0;
        if (candidates.size() <= 0) return 0f;
        for (int i = 0; i < candidates.size(); i++) sum += candidates.get(i).points.size();
        return (float)(sum / candidates.size());
    }

    public static float computeAverageHeight(List<BarcodeCandidate> candidates) {
        double sum = 0.0;
        if (candidates.size() <= 0) return 0f;
        for (int i = 0; i < candidates.size(); i++) sum += candidates.get(i).height;
        return (float)(sum / candidates.size());
    }
    /**
     * Seeds the minimum with the first score; the loop revisits index 0, which leaves the minimum
     * unchanged.
     */
    public static float computeMinScore(List<BarcodeCandidate> candidates) {
        if (candidates.size() <= 0) return 0f;
        float minScore = candidates.get(0).score;
        for (int i = 0; i < candidates.size(); i++) minScore = MathUtil.min(candidates.get(i).score, minScore);
        return minScore;
    }
    /**
     * geometry must be assigned before angle, because the angle correction reads it.
     */
    public static void populateResult(ExtendedResult result, List<BarcodeCandidate> candidates) {
        // For an empty candidate list this is null, and the angle below then comes out as zero.
        result.geometry = buildBoundingQuad(candidates);
        result.startOffset = computeTotalArea(candidates);
        result.angle = computeAngleCorrection(result.geometry);
        result.quality = computeAverageScore(candidates);
        result.confidence = computeMinScore(candidates);
        result.skew = computeAverageHeight(candidates);
        result.endOffset = computeMeanSideLength(candidates);
    }
    /**
     * Each candidate's quad is ordered start.from, end.from, end.to, start.to, so the outline is
     * walked around its boundary.
     */
    public static double computeTotalArea(List<BarcodeCandidate> candidates) {
        double sum = 0.0;
        for (int i = 0; i < candidates.size(); i++) {
            sum += GeometryUtil.area(new Corners(candidates.get(i).start.from, candidates.get(i).end.from, candidates.get(i).end.to, candidates.get(i).start.to));
        }
        return sum;
    }
    /**
     * Averages the distance between the midpoints of each candidate's start and end segments,
     * returning zero for an empty list.
     */
    public static double computeMeanSideLength(List<BarcodeCandidate> candidates) {
        double sum = 0.0;
        if (candidates.size() <= 0) return 0.0;
        for (int i = 0; i < candidates.size(); i++) {
            sum += GeometryUtil.distance(GeometryUtil.midpoint(candidates.get(i).start), GeometryUtil.midpoint(candidates.get(i).end));
        }
        return sum / candidates.size();
    }
    /**
     * Builds a histogram of the bitmap inside the quad, derives a split point from it and a spread
     * around that point, and returns both as a pair.
     */
    public static Pair2<Double, Double> computeDecodedRange(Corners quad, ByteBitmap uniformBitmap) {
        int[] histogram = Binarizer2.buildHistogram(uniformBitmap, quad);
        double splitPoint = Binarizer2.findSplitPoint(histogram);
        double spread = Binarizer2.computeSpread(histogram, splitPoint);
        return new Pair2<>(splitPoint, spread);
    }
}
