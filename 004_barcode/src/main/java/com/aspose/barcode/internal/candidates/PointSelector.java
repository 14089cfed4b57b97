/*
 * Picks representative points and fitted end segments from point clouds. The extreme-point filters
 * keep one point per distinct X or Y value, chosen either by coordinate order or by a score from
 * GeometryUtil.absoluteProjections against a reference line. findBalancedDistantPoints routes by
 * list size: two points go straight to findUpperLower, while larger lists are filtered and passed
 * to findBoundingLine. That method seeds a segment with findFarthestPair, scores lines through
 * selected points by their total distance to the points, and projects the seed ends onto the best
 * line.
 */
package com.aspose.barcode.internal.candidates;

import com.aspose.barcode.internal.core.ArgumentException;
import com.aspose.barcode.internal.core.Int32Helper;
import com.aspose.barcode.internal.core.MathUtil;
import com.aspose.barcode.internal.drawing.PointInt;
import com.aspose.barcode.internal.threshold.GeometryUtil;
import com.aspose.barcode.internal.threshold.Line;
import com.aspose.barcode.internal.threshold.LineSegment2;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Helper for selecting end points from scored line candidates.
 */

public class PointSelector {

    /**
     * A point annotated with its distance to a line.
     */
    public static class ScoredPoint {
        public PointInt point;
        public double score;

        /**
         * Stores the point in a new PointInt through copyTo instead of keeping the caller's
         * reference.
         */
        public ScoredPoint(PointInt input, double score) {
            this.point = new PointInt();
            input.copyTo(this.point);
            this.score = score;
        }
    }

    /**
     * Comparator: orders points by X ascending, then Y ascending.
     */
    public static class XThenYComparator implements Comparator {
        public XThenYComparator() {
        }

        @Override
        public int compare(Object p1, Object p2) {
            return comparePoints((PointInt) p1, (PointInt) p2);
        }

        /**
         * Example: (1,5) against (1,3) ties on X, so Y decides and the result is positive, which
         * puts (1,3) first.
         */
        public int comparePoints(PointInt p1, PointInt p2) {
            int compare = Int32Helper.compare(p1.getX(), p2.getX());
            if (compare == 0) {
                return Int32Helper.compare(p1.getY(), p2.getY());
            }
            return compare;
        }
    }

    /**
     * Comparator: orders points by Y ascending, then X ascending.
     */
    public static class YThenXComparator implements Comparator {
        public YThenXComparator() {
        }

        @Override
        public int compare(Object p1, Object p2) {
            return comparePoints((PointInt) p1, (PointInt) p2);
        }

        /**
         * Same scheme with the axes swapped: (2,1) comes before (1,2) because Y is compared first.
         */
        public int comparePoints(PointInt p1, PointInt p2) {
            int compare = Int32Helper.compare(p1.getY(), p2.getY());
            if (compare == 0) {
                return Int32Helper.compare(p1.getX(), p2.getX());
            }
            return compare;
        }
    }

    /**
     * A candidate line with its fit score.
     */
    public static class ScoredLine {
        public Line line;
        public double score;

        public ScoredLine() {
            this.line = null;
            this.score = 0.0d;
        }

        public ScoredLine(PointInt p1, PointInt p2) {
            this.line = null;
            this.score = 0.0d;
            this.line = new Line(p1, p2);
        }
    }

    /**
     * Pairs each input point with the value at the same index in the list from
     * absoluteProjections; the result has as many entries as that list.
     */
    public static List<ScoredPoint> scorePoints(List<PointInt> input, Line line) {
        List<ScoredPoint> result = new ArrayList(input.size());
        List<Double> distances = GeometryUtil.absoluteProjections(input, line);
        for (int i = 0; i < distances.size(); i++) {
            result.add(new ScoredPoint(input.get(i), distances.get(i)));
        }
        return result;
    }

    /**
     * For each distinct X, keeps the point with the greatest Y, since a later point replaces the
     * stored one only when the stored one compares lower. Points are bucketed by X minus the
     * minimum X, so the arrays span the X range and the output comes in ascending X. Example:
     * (2,5), (2,7), (4,1) give range 3, bucket 0 holding (2,7) and bucket 2 holding (4,1), so the
     * result is [(2,7), (4,1)]. Input must be non-empty because its first element seeds the range.
     */
    public static List<PointInt> extremePointsByX(List<PointInt> input) {
        List<PointInt> result = new ArrayList();
        Comparator comparator = new XThenYComparator();
        int minVal = input.get(0).getX();
        int maxVal = input.get(0).getX();
        for (int i = 0; i < input.size(); i++) {
            PointInt temp = input.get(i);
            if (temp.getX() < minVal) {
                minVal = temp.getX();
            }
            if (maxVal < temp.getX()) {
                maxVal = temp.getX();
            }
        }
        int rangeLen = (maxVal - minVal) + 1;
        PointInt[] bufferPts = new PointInt[rangeLen];
        boolean[] bufferFlags = new boolean[rangeLen];
        for (int i2 = 0; i2 < input.size(); i2++) {
            PointInt temp2 = input.get(i2).copy();
            int index = temp2.getX() - minVal;
            if (!bufferFlags[index]) {
                bufferFlags[index] = true;
                bufferPts[index] = temp2;
            } else if (comparator.compare(bufferPts[index], temp2) < 0) {
                bufferPts[index] = temp2;
            }
        }
        for (int i3 = 0; i3 < rangeLen; i3++) {
            if (bufferFlags[i3]) {
                result.add(bufferPts[i3].copy());
            }
        }
        return result;
    }

    /**
     * Buckets scored points by X as extremePointsByX does, but picks within a bucket by score:
     * with isUpper the lowest score wins, otherwise the highest, and on equal scores the earlier
     * point stays. Example: at X 5 with scores 1.5 and 0.4, isUpper keeps the 0.4 point and false
     * keeps the 1.5 one. Output is in ascending X.
     */
    public static List<PointInt> extremeScoredPointsByX(List<PointInt> input, Line line, boolean isUpper) {
        List<ScoredPoint> scored = scorePoints(input, line);
        int minVal = scored.get(0).point.getX();
        int maxVal = scored.get(0).point.getX();
        for (int i = 0; i < scored.size(); i++) {
            int tempX = scored.get(i).point.getX();
            if (tempX < minVal) {
                minVal = tempX;
            }
            if (maxVal < tempX) {
                maxVal = tempX;
            }
        }
        int rangeLen = (maxVal - minVal) + 1;
        ScoredPoint[] buffer = new ScoredPoint[rangeLen];
        for (int i2 = 0; i2 < scored.size(); i2++) {
            int index = scored.get(i2).point.getX() - minVal;
            if (buffer[index] == null) {
                buffer[index] = scored.get(i2);
            } else if (isUpper) {
                if (scored.get(i2).score < buffer[index].score) {
                    buffer[index] = scored.get(i2);
                }
            } else if (buffer[index].score < scored.get(i2).score) {
                buffer[index] = scored.get(i2);
            }
        }
        List<PointInt> result = new ArrayList(rangeLen);
        for (int i3 = 0; i3 < rangeLen; i3++) {
            if (buffer[i3] != null) {
                result.add(buffer[i3].point.copy());
            }
        }
        return result;
    }

    /**
     * Mirror of extremePointsByX over Y: for each distinct Y it keeps the point with the greatest
     * X, and the output is in ascending Y.
     */
    public static List<PointInt> extremePointsByY(List<PointInt> input) {
        List<PointInt> result = new ArrayList();
        Comparator comparator = new YThenXComparator();
        int minVal = input.get(0).getY();
        int maxVal = input.get(0).getY();
        for (int i = 0; i < input.size(); i++) {
            PointInt temp = input.get(i);
            if (temp.getY() < minVal) {
                minVal = temp.getY();
            }
            if (maxVal < temp.getY()) {
                maxVal = temp.getY();
            }
        }
        int rangeLen = (maxVal - minVal) + 1;
        PointInt[] bufferPts = new PointInt[rangeLen];
        boolean[] bufferFlags = new boolean[rangeLen];
        for (int i2 = 0; i2 < input.size(); i2++) {
            PointInt temp2 = input.get(i2).copy();
            int index = temp2.getY() - minVal;
            if (!bufferFlags[index]) {
                bufferFlags[index] = true;
                bufferPts[index] = temp2;
            } else if (comparator.compare(bufferPts[index], temp2) < 0) {
                bufferPts[index] = temp2;
            }
        }
        for (int i3 = 0; i3 < rangeLen; i3++) {
            if (bufferFlags[i3]) {
                result.add(bufferPts[i3].copy());
            }
        }
        return result;
    }

    /**
     * Mirror of extremeScoredPointsByX over Y, with the same isUpper rule and ascending Y output.
     */
    public static List<PointInt> extremeScoredPointsByY(List<PointInt> input, Line line, boolean isUpper) {
        List<ScoredPoint> scored = scorePoints(input, line);
        int minVal = scored.get(0).point.getY();
        int maxVal = scored.get(0).point.getY();
        for (int i = 0; i < scored.size(); i++) {
            int tempY = scored.get(i).point.getY();
            if (tempY < minVal) {
                minVal = tempY;
            }
            if (maxVal < tempY) {
                maxVal = tempY;
            }
        }
        int rangeLen = (maxVal - minVal) + 1;
        ScoredPoint[] buffer = new ScoredPoint[rangeLen];
        for (int i2 = 0; i2 < scored.size(); i2++) {
            int index = scored.get(i2).point.getY() - minVal;
            if (buffer[index] == null) {
                buffer[index] = scored.get(i2);
            } else if (isUpper) {
                if (scored.get(i2).score < buffer[index].score) {
                    buffer[index] = scored.get(i2);
                }
            } else if (buffer[index].score < scored.get(i2).score) {
                buffer[index] = scored.get(i2);
            }
        }
        List<PointInt> result = new ArrayList(rangeLen);
        for (int i3 = 0; i3 < rangeLen; i3++) {
            if (buffer[i3] != null) {
                result.add(buffer[i3].point.copy());
            }
        }
        return result;
    }

    /**
     * Takes the seed segment from findFarthestPair, then reduces the cloud to per-X extremes when
     * the angle's magnitude is below π/4 and to per-Y extremes otherwise.
     */
    public static LineSegment2 findBoundingLine(List<PointInt> input, double baseAngle) {
        LineSegment2 seed = findFarthestPair(input);
        List<PointInt> extremes;
        if (MathUtil.abs(baseAngle) < 0.7853981633974483d) {
            extremes = extremePointsByX(input);
        } else {
            extremes = extremePointsByY(input);
        }
        List<PointInt> candidate = new ArrayList();
        candidate.add(seed.from.copy());
        candidate.add(seed.to.copy());
        double dist = GeometryUtil.distance(seed.from, seed.to);
        // Example: a seed 20 long gives thresholds 2.9, 4 and 6.
        double[] thresholds = new double[]{2.9d, dist * 0.2d, dist * 0.3d};
        boolean[] found = new boolean[3];
        // Starting from the first extreme, each threshold adds the first extreme at least that far
        // away. One point can meet several thresholds in the same step and is then added once per
        // threshold. Together with the backward pass below, this adds at most six points to the
        // two seed ends.
        PointInt pt1 = extremes.get(0).copy();
        for (int i = 0; i < extremes.size(); i++) {
            double distToPt = GeometryUtil.distance(pt1, extremes.get(i));
            for (int j = 0; j < 3; j++) {
                if (!found[j] && thresholds[j] <= distToPt) {
                    found[j] = true;
                    candidate.add(extremes.get(i).copy());
                }
            }
        }
        boolean[] foundReverse = new boolean[3];
        extremes.get(extremes.size() - 1).copyTo(pt1);
        for (int i2 = extremes.size() - 1; i2 >= 0; i2--) {
            double distToPt2 = GeometryUtil.distance(pt1, extremes.get(i2));
            for (int j2 = 0; j2 < 3; j2++) {
                if (!foundReverse[j2] && thresholds[j2] <= distToPt2) {
                    foundReverse[j2] = true;
                    candidate.add(extremes.get(i2).copy());
                }
            }
        }
        // Each pair with n not below m defines a line scored by GeometryUtil.totalDistance over
        // all input points; eight candidates give 36 such lines, plus eight more below at
        // baseAngle, one through each candidate.
        List<ScoredLine> scoredLines = new ArrayList();
        for (int m = 0; m < candidate.size(); m++) {
            for (int n = m; n < candidate.size(); n++) {
                ScoredLine wkLine = new ScoredLine(candidate.get(m), candidate.get(n));
                wkLine.score = GeometryUtil.totalDistance(input, wkLine.line);
                scoredLines.add(wkLine);
            }
        }
        for (int i3 = 0; i3 < candidate.size(); i3++) {
            ScoredLine wkLine2 = new ScoredLine();
            wkLine2.line = GeometryUtil.lineAtAngle(baseAngle, candidate.get(i3));
            wkLine2.score = GeometryUtil.totalDistance(input, wkLine2.line);
            scoredLines.add(wkLine2);
        }
        // The lowest total wins, and the strict comparison keeps the earliest line on ties.
        ScoredLine bestLine = scoredLines.get(0);
        for (int i4 = 0; i4 < scoredLines.size(); i4++) {
            if (scoredLines.get(i4).score < bestLine.score) {
                bestLine = scoredLines.get(i4);
            }
        }
        List<PointInt> pts = new ArrayList();
        pts.add(seed.from.copy());
        pts.add(seed.to.copy());
        // Each seed end is replaced by the point where the perpendicular through it meets the best
        // line, as given by intersectOrDefault with the end itself as its last argument, so the
        // returned segment lies on the best line.
        for (int work = 0; work < pts.size(); work++) {
            PointInt pSet = pts.get(work).copy();
            Line wkEpLine = GeometryUtil.perpendicularLine(bestLine.line.getAngle(), pSet);
            pts.set(work, GeometryUtil.intersectOrDefault(bestLine.line, wkEpLine, pSet).copy());
        }
        return new LineSegment2(pts.get(0), pts.get(1));
    }

    /**
     * Empty input throws ArgumentException, one point gives a zero-length segment, and two points
     * go to findUpperLower. With more points, they are filtered per X or per Y by score against
     * ln, with intersect passed as isUpper, and the survivors go to findBoundingLine.
     */
    public static LineSegment2 findBalancedDistantPoints(List<PointInt> input, double angle, Line ln, boolean intersect) {
        if (input.size() == 0) {
            throw new ArgumentException("List in GetBalancedDistantPoints is zero");
        } else if (input.size() == 1) {
            return new LineSegment2(input.get(0), input.get(0));
        } else {
            if (input.size() == 2) {
                return findUpperLower(input, angle);
            }
            List<PointInt> input2 = MathUtil.abs(angle) < 0.7853981633974483d ? extremeScoredPointsByX(input, ln, intersect) : extremeScoredPointsByY(input, ln, intersect);
            return findBoundingLine(input2, angle);
        }
    }

    /**
     * Uses two linear sweeps instead of comparing every pair: the point farthest from the first
     * element becomes one end, and the point farthest from that end becomes the other. The strict
     * comparison keeps the earliest index on ties, and if all points coincide, both ends are the
     * first point. The second point found is returned as from and the first as to.
     */
    public static LineSegment2 findFarthestPair(List<PointInt> input) {
        PointInt pt = input.get(0).copy();
        int idx = 0;
        double maxDist = 0.0d;
        for (int work = 0; work < input.size(); work++) {
            double distance = GeometryUtil.distance(pt, input.get(work));
            if (distance > maxDist) {
                maxDist = distance;
                idx = work;
            }
        }
        PointInt pt2 = input.get(idx).copy();
        int j = 0;
        double maxDist2 = 0.0d;
        for (int work2 = 0; work2 < input.size(); work2++) {
            double distance2 = GeometryUtil.distance(pt2, input.get(work2));
            if (distance2 > maxDist2) {
                maxDist2 = distance2;
                j = work2;
            }
        }
        input.get(j).copyTo(pt);
        return new LineSegment2(pt, pt2);
    }

    /**
     * Find the upper and lower segment of the input list. The difference between this and findUpperLower is
     * that this first checks the size of the input list and accounts for different
     * list sizes that may be input.
     *
     * @param input a List&lt;Point&gt; of Points to find a line within / across
     * @param angle compared to find which segment to compare so that
     * the lowest and the highest X or Y values are checked.
     * @return a LineSegment2 with the highest and lowest X or Y values from the
     * input List as the starting and ending point.
     */
    public static LineSegment2 findUpperLowerChecked(List<PointInt> input, double angle) {
        if (input.size() == 0) {
            throw new ArgumentException("List in GetUpperLowerWithSigleCheck is zero");
        } else if (input.size() == 1) {
            return new LineSegment2(input.get(0), input.get(0));
        } else {
            return findUpperLower(input, angle);
        }
    }

    /**
     * Find the upper and lower segment of the input list.
     *
     * @param input a List&lt;Point&gt; of Points to find a line within / across
     * @param angle compared to find which segment to compare so that the lowest and the highest X or Y values are
     * checked.
     * @return a LineSegment2 with the highest and lowest X or Y values from the input List as the starting and ending
     * point.
     */
    public static LineSegment2 findUpperLower(List<PointInt> input, double angle) {
        LineSegment2 result = new LineSegment2();
        PointInt pt1 = input.get(0).copy();
        PointInt pt2 = input.get(0).copy();
        // When the angle's magnitude is below π/6 (not the π/4 used above), points are ordered by
        // X and then Y, otherwise by Y first; pt1 tracks the minimum and pt2 the maximum. Example:
        // angle 0 with (3,1), (1,4), (1,2) gives from (1,2) and to (3,1). Input must be non-empty.
        Comparator comparator = MathUtil.abs(angle) < 0.5235987755982988d ? new XThenYComparator() : new YThenXComparator();
        for (int work = 0; work < input.size(); work++) {
            PointInt pt = input.get(work).copy();
            if (comparator.compare(pt1.copy(), pt.copy()) > 0) {
                pt.copyTo(pt1);
            }
            if (comparator.compare(pt2.copy(), pt.copy()) < 0) {
                pt.copyTo(pt2);
            }
        }
        pt1.copyTo(result.from);
        pt2.copyTo(result.to);
        return result;
    }
}
