/*
 * Estimates two end points of a barcode edge from a set of detected points. The public methods
 * reject an empty list and handle one or two points directly. For more points, they may first keep
 * one point per column or row, chosen by its distance to a given line. findCornerPoints then picks
 * up to eight sample points and tries every line through two of them and every line at the code
 * angle through one. It keeps the line with the lowest total distance to the points and projects
 * the two diagonal extremes onto it.
 */
package com.aspose.barcode.internal.decoder;

import com.aspose.barcode.internal.bitmap.Point;
import com.aspose.barcode.internal.geometry3.Bounds;
import com.aspose.barcode.internal.geometry3.Geometry;
import com.aspose.barcode.internal.geometry3.Line;
import com.aspose.barcode.internal.utils.Comparisons;
import com.aspose.barcode.internal.util.MathUtils;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Utility functions for selecting corner points
 * from a list of candidate points.
 */
public class PointSelector {

    /**
     * Orders points left to right and breaks ties on x by y, so among points in one column the one
     * with the greatest y sorts last.
     */
    protected static class ColumnOrderComparator implements Comparator {
        public int compareByX(Point a, Point b) {
            int c = Comparisons.compare(a.getX(), b.getX());
            if (c == 0)
                c = Comparisons.compare(a.getY(), b.getY());
            return c;
        }

        @Override
        public int compare(Object o1, Object o2) {
            return compareByX((Point) o1, (Point) o2);
        }

    }

    /**
     * Mirror of ColumnOrderComparator: orders by y first and then by x, so within one row the
     * point with the greatest x sorts last.
     */
    protected static class RowOrderComparator implements Comparator {
        public int compareByY(Point a, Point b) {
            int c = Comparisons.compare(a.getY(), b.getY());
            if (c == 0)
                c = Comparisons.compare(a.getX(), b.getX());
            return c;
        }

        @Override
        public int compare(Object o1, Object o2) {
            return compareByY((Point) o1, (Point) o2);
        }
    }

    /**
     * Holds a point together with its distance to a reference line, which the per-column and
     * per-row filters compare.
     */
    protected static class WeightedPoint {
        public Point point = new Point();
        public double weight;

        public WeightedPoint(Point point1,
                             double weight1) {
            point1.copyTo(point);
            weight = weight1;
        }
    }

    protected static List<WeightedPoint> toWeightedPoints(
        List<Point> points, Line bestLine) {
        List<WeightedPoint> result =
            new ArrayList<WeightedPoint>(points.size());
        // The distances come back in the same order as the points, so index i refers to the same
        // point in both lists.
        List<Double> weights =
            Geometry.distancesToLine(points, bestLine);
        for (int i = 0; i < weights.size(); i++) {
            result.add(new WeightedPoint(
                points.get(i), weights.get(i)));
        }
        return result;
    }

    /**
     * Keeps one point per distinct x: the one with the largest y in that column. The output is
     * sorted by increasing x, and an empty list fails at get(0). Example: (3,5), (3,9), (4,1)
     * gives (3,9), (4,1).
     */
    protected static List<Point> selectExtremePointsByX(List<Point> points) {
        List<Point> result = new ArrayList<Point>();
        Comparator xComparator = new ColumnOrderComparator();
        int minX = points.get(0).getX();
        int maxX = points.get(0).getX();
        for (int i = 0; i < points.size(); i++) {
            Point pt = points.get(i);
            if (pt.getX() < minX) minX = pt.getX();
            if (maxX < pt.getX()) maxX = pt.getX();
        }

        // Slots are indexed by x minus minX, so the array grows with the x span, not with the
        // point count.
        Point[] extremePoints = new Point[maxX - minX + 1];
        boolean[] isPointSetTaken = new boolean[extremePoints.length];
        for (int i = 0; i < points.size(); i++) {
            Point pt = points.get(i).copy();
            int dx = pt.getX() - minX;
            if (!isPointSetTaken[dx]) {
                isPointSetTaken[dx] = true;
                extremePoints[dx] = pt;
            } else if (xComparator.compare(extremePoints[dx], pt) < 0) {
                extremePoints[dx] = pt;
            }
        }

        for (int i = 0; i < isPointSetTaken.length; i++) {
            if (isPointSetTaken[i]) result.add(extremePoints[i].copy());
        }

        return result;
    }

    /**
     * Works like selectExtremePointsByX, but within each column it chooses by distance to
     * bestLine. With fromTop it keeps the smallest distance, otherwise the largest, and on equal
     * distances the earlier point stays. Example: a column at x=7 with distances 1.5 and 0.4 keeps
     * the 0.4 point when fromTop is set.
     */
    protected static List<Point> selectBestPointsByX(
        List<Point> points, Line bestLine, boolean fromTop) {
        List<WeightedPoint> lineAssignedPoints = toWeightedPoints(points,
            bestLine);
        int minX = lineAssignedPoints.get(0).point.getX();
        int maxX = lineAssignedPoints.get(0).point.getX();
        for (int i = 0; i < lineAssignedPoints.size(); i++) {
            int x = lineAssignedPoints.get(i).point.getX();
            if (x < minX) minX = x;
            if (maxX < x) maxX = x;
        }

        // A null slot marks a column that has no point.
        WeightedPoint[] bestPoints = new WeightedPoint[maxX - minX + 1];
        for (int i = 0; i < lineAssignedPoints.size(); i++) {
            int dx = lineAssignedPoints.get(i).point.getX() - minX;
            if (null == bestPoints[dx])
                bestPoints[dx] = lineAssignedPoints.get(i);
            else if (fromTop) {
                if (lineAssignedPoints.get(i).weight < bestPoints[dx].weight) {
                    bestPoints[dx] = lineAssignedPoints.get(i);
                }
            } else {
                if (bestPoints[dx].weight < lineAssignedPoints.get(i).weight) {
                    bestPoints[dx] = lineAssignedPoints.get(i);
                }
            }
        }

        if (null == bestPoints) return new ArrayList<Point>();
        // Walking the slots in order gives points sorted by x, and empty columns are skipped.
        List<Point> result = new ArrayList<Point>(bestPoints.length);
        for (int i = 0; i < bestPoints.length; i++) {
            if (null != bestPoints[i])
                result.add(bestPoints[i].point.copy());
        }

        return result;
    }

    /**
     * Row counterpart of selectExtremePointsByX: keeps one point per distinct y, the one with the
     * largest x, and sorts the result by increasing y.
     */
    protected static List<Point> selectExtremePointsByY(List<Point> points) {
        List<Point> result = new ArrayList<Point>();
        Comparator yComparator = new RowOrderComparator();
        int minY = points.get(0).getY();
        int maxY = points.get(0).getY();
        for (int i = 0; i < points.size(); i++) {
            Point pt = points.get(i);
            if (pt.getY() < minY) minY = pt.getY();
            if (maxY < pt.getY()) maxY = pt.getY();
        }

        Point[] extremePoints = new Point[maxY - minY + 1];
        boolean[] isPointSetTaken = new boolean[extremePoints.length];
        for (int i = 0; i < points.size(); i++) {
            Point pt = points.get(i).copy();
            int dy = pt.getY() - minY;
            if (!isPointSetTaken[dy]) {
                isPointSetTaken[dy] = true;
                extremePoints[dy] = pt;
            } else if (yComparator.compare(extremePoints[dy], pt) < 0) {
                extremePoints[dy] = pt;
            }
        }

        for (int i = 0; i < isPointSetTaken.length; i++) {
            if (isPointSetTaken[i]) result.add(extremePoints[i].copy());
        }

        return result;
    }

    /**
     * Row counterpart of selectBestPointsByX; when fromLeft is true it keeps the smallest distance
     * in each row.
     */
    protected static List<Point> selectBestPointsByY(
        List<Point> points, Line bestLine, boolean fromLeft) {
        List<WeightedPoint> lineAssignedPoints = toWeightedPoints(points,
            bestLine);
        int minY = lineAssignedPoints.get(0).point.getY();
        int maxY = lineAssignedPoints.get(0).point.getY();
        for (int i = 0; i < lineAssignedPoints.size(); i++) {
            int y = lineAssignedPoints.get(i).point.getY();
            if (y < minY) minY = y;
            if (maxY < y) maxY = y;
        }

        WeightedPoint[] bestPoints = new WeightedPoint[maxY - minY + 1];
        for (int i = 0; i < lineAssignedPoints.size(); i++) {
            int dy = lineAssignedPoints.get(i).point.getY() - minY;
            if (null == bestPoints[dy])
                bestPoints[dy] = lineAssignedPoints.get(i);
            else if (fromLeft) {
                if (lineAssignedPoints.get(i).weight < bestPoints[dy].weight) {
                    bestPoints[dy] = lineAssignedPoints.get(i);
                }
            } else {
                if (bestPoints[dy].weight < lineAssignedPoints.get(i).weight) {
                    bestPoints[dy] = lineAssignedPoints.get(i);
                }
            }
        }

        if (null == bestPoints) return new ArrayList<Point>();
        List<Point> result = new ArrayList<Point>(bestPoints.length);
        for (int i = 0; i < bestPoints.length; i++) {
            if (null != bestPoints[i])
                result.add(bestPoints[i].point.copy());
        }

        return result;
    }

    /**
     * A trial line and its score, the sum of the distances from all found points to that line; a
     * lower score is better.
     */
    protected static class CandidatePair {
        public Line line = null;
        public double score = 0;

        public CandidatePair() {
        }

        public CandidatePair(Point pt1, Point pt2) {
            line = new Line(pt1, pt2);
        }

    }

    /**
     * Distance thresholds for picking interval points, relative to the
     * diagonal distance except for the fixed minimum.
     */
    private final static double OFFSET_RATIO_MORE = 0.2;

    /**
     * With a diagonal of 50, the three thresholds are 2.9, 10 and 15.
     */
    private final static double OFFSET_RATIO_MORE_MORE = 0.3;

    private final static double MIN_OFFSET = 2.9;

    /**
     * Selecting corner points of symbol from list of candidates.
     *
     * @param foundPoints list of barcode symbol points (candidates).
     * @param codeAngle   angle of barcode.
     * @return corner points of symbol.
     */
    public static Bounds findCornerPoints(List<Point> foundPoints,
                                          double codeAngle) {
        Bounds diagonalPoints =
            findDiagonalPoints(foundPoints, codeAngle);

        List<Point> bestPoints = null;
        // Below 45 degrees, one point per column is sampled; otherwise one point per row.
        if (MathUtils.abs(codeAngle) < Math.PI / 4) {
            bestPoints = selectExtremePointsByX(foundPoints);
        } else bestPoints = selectExtremePointsByY(foundPoints);

        // The samples start with both diagonal extremes; up to six more are added below, so there
        // are at most eight.
        List<Point> bestIntervalPoints = new ArrayList<Point>();
        bestIntervalPoints.add(diagonalPoints.start.copy());
        bestIntervalPoints.add(diagonalPoints.end.copy());
        double diagonalDistance = Geometry.distance(diagonalPoints.start,
            diagonalPoints.end);
        double[] intervalMeansure = {
            MIN_OFFSET,
            diagonalDistance * OFFSET_RATIO_MORE,
            diagonalDistance * OFFSET_RATIO_MORE_MORE};

        boolean[] hasValue = new boolean[intervalMeansure.length];
        // Starting from the first sorted point, each threshold takes the first point whose
        // distance reaches it. One point can meet several thresholds at once and is then added
        // several times.
        Point refPoint = bestPoints.get(0).copy();

        for (int i = 0; i < bestPoints.size(); i++) {
            double distance = Geometry.distance(refPoint, bestPoints.get(i));
            for (int j = 0; j < intervalMeansure.length; j++) {
                if (!hasValue[j] && intervalMeansure[j] <= distance) {
                    hasValue[j] = true;
                    bestIntervalPoints.add(bestPoints.get(i).copy());
                }
            }
        }

        // The same selection runs again from the last sorted point, walking backward, so both ends
        // of the run supply samples.
        hasValue = new boolean[intervalMeansure.length];
        bestPoints.get(bestPoints.size() - 1).copyTo(refPoint);
        for (int i = bestPoints.size() - 1; 0 <= i; i--) {
            double distance = Geometry.distance(refPoint, bestPoints.get(i));
            for (int j = 0; j < intervalMeansure.length; j++) {
                if (!hasValue[j] && intervalMeansure[j] <= distance) {
                    hasValue[j] = true;
                    bestIntervalPoints.add(bestPoints.get(i).copy());
                }
            }
        }

        // Each unordered pair of samples defines a candidate line; eight samples give 28 lines.
        List<CandidatePair> allPairs = new ArrayList<CandidatePair>();
        for (int i = 0; i < bestIntervalPoints.size(); i++) {
            for (int j = i + 1; j < bestIntervalPoints.size(); j++) {
                CandidatePair candidatePair =
                    new CandidatePair(
                        bestIntervalPoints.get(i).copy(),
                        bestIntervalPoints.get(j).copy());
                candidatePair.score = Geometry.totalDistanceToLine(foundPoints,
                    candidatePair.line);
                allPairs.add(candidatePair);
            }
        }

        // A line through each sample at the known code angle is also tried, so a line with that
        // angle competes even when no two samples lie along it.
        for (int i = 0; i < bestIntervalPoints.size(); i++) {
            CandidatePair candidatePair = new CandidatePair();
            candidatePair.line = Geometry.lineThrough(codeAngle,
                bestIntervalPoints.get(i).copy());
            candidatePair.score = Geometry.totalDistanceToLine(foundPoints,
                candidatePair.line);
            allPairs.add(candidatePair);
        }

        // Finds the lowest score; on ties the earlier entry wins, so pair lines beat angle lines
        // at equal scores.
        CandidatePair bestPair = allPairs.get(0);
        for (int i = 0; i < allPairs.size(); i++) {
            if (allPairs.get(i).score < bestPair.score)
                bestPair = allPairs.get(i);
        }

        List<Point> cornerPoints = new ArrayList<Point>();
        cornerPoints.add(diagonalPoints.start.copy());
        cornerPoints.add(diagonalPoints.end.copy());
        // Each diagonal extreme is moved to the foot of its perpendicular on the winning line.
        for (int i = 0; i < cornerPoints.size(); i++) {
            Point cornerPt = cornerPoints.get(i).copy();
            Line lineToCorner =
                Geometry.perpendicularLine(bestPair.line.getAngle(),
                    cornerPt.copy());
            cornerPoints.set(i, Geometry.intersection(
                bestPair.line, lineToCorner, cornerPt).copy());
        }

        return new Bounds(cornerPoints.get(0), cornerPoints.get(1));

    }

    /**
     * Selecting diagonal-points of barcode symbol from list of candidates.
     *
     * @param foundPoints list of barcode symbol points (candidates).
     * @param codeAngle   angle of barcode.
     * @return 2-points from list of candidates that located on barcode
     */
    public static Bounds findDiagonalPoints(List<Point> foundPoints,
                                            double codeAngle) {
        Bounds result = new Bounds();
        // An empty list fails here. Start and end become the minimum and the maximum point under
        // the chosen order.
        Point leftTopPoint = foundPoints.get(0).copy();
        Point rightBottomPoint = foundPoints.get(0).copy();

        Comparator pointComparer = null;
        // Below 30 degrees, points are ordered by x and then y; otherwise by y and then x.
        // Example: at angle 0, the points (2,8), (2,3), (9,1) give start (2,3) and end (9,1).
        if (MathUtils.abs(codeAngle) < Math.PI / 6)
            pointComparer = new ColumnOrderComparator();
        else
            pointComparer = new RowOrderComparator();

        for (int i = 0; i < foundPoints.size(); i++) {
            Point pt = foundPoints.get(i).copy();
            // The tests are strict, so among equal points the first one found is kept.
            if (0 < pointComparer.compare(leftTopPoint.copy(), pt.copy())) {
                pt.copyTo(leftTopPoint);
            }

            if (pointComparer.compare(rightBottomPoint.copy(), pt.copy()) < 0) {
                pt.copyTo(rightBottomPoint);
            }
        }

        leftTopPoint.copyTo(result.start);
        rightBottomPoint.copyTo(result.end);
        return result;
    }

    /**
     * Selecting diagonal-points of symbol from list of candidates;
     * a single candidate is returned as both points.
     *
     * @param foundPoints list of barcode symbol points (candidates).
     * @param codeAngle   angle of barcode.
     * @return diagonal points of symbol.
     */
    public static Bounds findCornerPointsChecked(
        List<Point> foundPoints, double codeAngle) {
        // An empty list throws, and a single point becomes both ends. Otherwise only the diagonal
        // extremes are returned, without the line fit that findCornerPoints adds.
        if (foundPoints.size() == 0) {
            throw new com.aspose.barcode.internal.core.ArgumentException(
                "List in GetUpperLowerWithSigleCheck is zero");
        } else if (foundPoints.size() == 1) {
            return new Bounds(
                foundPoints.get(0), foundPoints.get(0));
        } else {
            return findDiagonalPoints(foundPoints, codeAngle);
        }

    }

    /**
     * Selecting corner points of symbol from list of candidates.
     *
     * @param foundPoints list of barcode symbol points (candidates).
     * @param codeAngle   angle of barcode.
     * @param bestLine    The best "line" to the symbol.
     * @param fromTop     Prefer points with the smaller weight to the bestLine.
     * @return corner points of symbol.
     */
    public static Bounds findBalancedDistantPoints(List<Point> foundPoints,
                                                   double codeAngle, Line bestLine, boolean fromTop) {
        if (foundPoints.size() == 0) {
            throw new com.aspose.barcode.internal.core.ArgumentException(
                "List in GetBalancedDistantPoints is zero");
        } else if (foundPoints.size() == 1) {
            return new Bounds(foundPoints.get(0),
                foundPoints.get(0));
        } else if (foundPoints.size() == 2) {
            return findDiagonalPoints(foundPoints, codeAngle);
        }

        // Uses the same 45-degree split as findCornerPoints, so filtering and sampling run along
        // the same axis; for steep codes fromTop is passed as fromLeft.
        boolean horizontal = MathUtils.abs(codeAngle) <
            Math.PI / 4;
        List<Point> horzPoints = null;
        if (horizontal) {
            horzPoints = selectBestPointsByX(foundPoints, bestLine, fromTop);
        } else {
            horzPoints = selectBestPointsByY(foundPoints, bestLine, fromTop);
        }

        // The sampling and the line scores here use only the filtered points, one per column or
        // row.
        return findCornerPoints(horzPoints, codeAngle);
    }

    /**
     * findBalancedDistantPoints under the name the MicroPDF417 symbol candidates use.
     */
    public static Bounds projectRange(List<Point> foundPoints, double codeAngle, Line bestLine, boolean fromTop) {
        // Delegates directly, so results and exceptions match findBalancedDistantPoints.
        return findBalancedDistantPoints(foundPoints, codeAngle, bestLine, fromTop);
    }
}
