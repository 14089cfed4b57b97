/*
 * Proposes alternative quadrilaterals for a code candidate whose first decode failed. For each of
 * the candidate's four edges, it picks spread-out cluster centres near the edge and fits two lines
 * through pairs of them: one from the nearest five picked points and one from all picked points.
 * Each set of four lines is intersected into corners and refined by CodeLocator.fitCorners. A
 * third quadrilateral comes from splitting the candidate's convex hull into straight runs and
 * choosing the four lines closest to meeting at right angles.
 */
package com.aspose.barcode.internal.locator2;

import com.aspose.barcode.internal.tuples.Pair2;
import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.core.MathUtil;
import com.aspose.barcode.internal.drawing.PointInt;
import com.aspose.barcode.internal.regions.Cluster;
import com.aspose.barcode.internal.threshold.ConvexHull;
import com.aspose.barcode.internal.threshold.Corners;
import com.aspose.barcode.internal.threshold.GeometryUtil;
import com.aspose.barcode.internal.threshold.Line;
import com.aspose.barcode.internal.threshold.LineSegment2;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class CandidateFinder {

    /**
     * Returns the list.
     *
     * @param bitmap    the bitmap.
     * @param candidate the candidate.
     * @return value.
     */
    public static List<Corners> findCodeRegions(ByteBitmap bitmap, Candidate candidate) {
		/*
		 * An additional algorithm to extract code area. Non-optimal and less precise
		 * fitting is also performed.
		 */

        Pair2<Line, Line> edge12 = pickCornerPair(new LineSegment2(candidate.getCode().topLeft, candidate.getCode().topRight),
                candidate.getPoints(), candidate.getSize());
        // Edges follow corner order topLeft, topRight, bottomRight, bottomLeft, so consecutive
        // lines are adjacent sides of the quadrilateral.
        Pair2<Line, Line> edge23 = pickCornerPair(new LineSegment2(candidate.getCode().topRight, candidate.getCode().bottomRight),
                candidate.getPoints(), candidate.getSize());
        Pair2<Line, Line> edge34 = pickCornerPair(new LineSegment2(candidate.getCode().bottomRight, candidate.getCode().bottomLeft),
                candidate.getPoints(), candidate.getSize());
        Pair2<Line, Line> edge41 = pickCornerPair(new LineSegment2(candidate.getCode().bottomLeft, candidate.getCode().topLeft),
                candidate.getPoints(), candidate.getSize());

        // The four first lines, fitted from the nearest picked points, give one quadrilateral, and
        // the four second lines, fitted from all picked points, give another.
        Corners maxCornersOpt = CodeLocator.fitCorners(bitmap,
                GeometryUtil.cornersFromLines(edge12.first, edge23.first, edge34.first, edge41.first), candidate.getSize());
        Corners newRegionCornersOpt = CodeLocator.fitCorners(bitmap,
                GeometryUtil.cornersFromLines(edge12.second, edge23.second, edge34.second, edge41.second),
                candidate.getSize());
        Corners fittedOpt = CodeLocator.fitCorners(bitmap, selectBestQuad(candidate.getRegion()), candidate.getSize());

        // The caller tries these in this order and skips null entries.
        List<Corners> newRegions = new ArrayList<Corners>();
        newRegions.add(maxCornersOpt);
        newRegions.add(newRegionCornersOpt);
        newRegions.add(fittedOpt);

        return newRegions;
    }

    /**
     * Tries every choice of four hull lines, kept in contour order, and returns the corners of the
     * lowest right-angle error whose lines yield corners; null when fewer than four lines exist or
     * no choice yields corners.
     */
    public static Corners selectBestQuad(ConvexHull region) {
        List<Line> corners = extractCorners(region);
        // Above 20 lines the search is abandoned; 20 lines already mean C(20,4) = 4845
        // combinations.
        if (corners.size() > 20)
            return null;

        // Starts at 2147483647, so any finite combination error below it counts as an improvement.
        double minError = 0x7FFFFFFF;

        Corners bestQuad = null;
        for (int i0 = 0; i0 < corners.size(); ++i0) {
            for (int i1 = i0 + 1; i1 < corners.size(); ++i1) {
                for (int i2 = i1 + 1; i2 < corners.size(); ++i2) {
                    for (int i3 = i2 + 1; i3 < corners.size(); ++i3) {
                        double curError = quadAngleError(corners.get(i0), corners.get(i1), corners.get(i2),
                                corners.get(i3));
                        if (curError < minError) {
                            // Find the corners
                            Corners quad = GeometryUtil.cornersFromLines(corners.get(i0), corners.get(i1),
                                    corners.get(i2), corners.get(i3));
                            if (quad != null) {
                                bestQuad = quad;
                                minError = curError;
                            }
                        }
                    }
                }
            }
        }

        return bestQuad;
    }

    /**
     * Sums, over the four cyclically adjacent pairs, how far the absolute angle between the lines
     * is from pi/2; four pairs at exactly pi/2 score 0, and one pair at 80 degrees instead of 90
     * adds about 0.1745.
     */
    public static double quadAngleError(Line line1, Line line2, Line line3, Line line4) {
        double anglesum = 0;

        anglesum += MathUtil.abs(Math.PI / 2 - MathUtil.abs(GeometryUtil.angleBetween(line1, line2)));
        anglesum += MathUtil.abs(Math.PI / 2 - MathUtil.abs(GeometryUtil.angleBetween(line2, line3)));
        anglesum += MathUtil.abs(Math.PI / 2 - MathUtil.abs(GeometryUtil.angleBetween(line3, line4)));
        anglesum += MathUtil.abs(Math.PI / 2 - MathUtil.abs(GeometryUtil.angleBetween(line4, line1)));

        return anglesum;
    }

    /**
     * Splits the hull contour at vertices where the direction turns by at least 10 degrees and
     * fits a line to each run of points from one such vertex to the next, wrapping around the end
     * of the contour.
     */
    public static List<Line> extractCorners(ConvexHull region) {
        List<PointInt> contour = region.getVertices();
        // 10 degrees in radians, about 0.1745.
        double minAngle = Math.PI / 180 * 10;
        List<Integer> cornerVertices = new ArrayList<Integer>();

        for (int i = 0; i < contour.size(); ++i) {
            PointInt prev = contour.get(i == 0 ? contour.size() - 1 : i - 1);
            PointInt cur = contour.get(i);
            PointInt next = contour.get((i + 1) % contour.size());

            double angle = GeometryUtil.angleBetween(new Line(prev, cur), new Line(cur, next));
            if (!(angle < minAngle))
                cornerVertices.add(i);
        }

        // Get corners as lines
        List<Line> corners = new ArrayList<Line>();
        for (int i = 0; i < cornerVertices.size(); ++i) {
            List points = new ArrayList();
            // Walks from this corner vertex through the next corner vertex inclusive, modulo the
            // contour length; with 8 vertices and corners at 6 and 1 it visits 6, 7, 0, 1.
            for (int j = cornerVertices.get(i); j != (cornerVertices
                    .get((i + 1) % cornerVertices.size()) + 1) % contour.size(); j = (j + 1) % contour.size())
                points.add(contour.get(j).toPointFloat());

            // A run of a single point, as when only one corner vertex exists, yields no line.
            if (points.size() > 1)
                corners.add(GeometryUtil.bestLine(points));
        }

        return corners;
    }

    /**
     * Returns two lines for one candidate edge, each through the centres of two spread points.
     * Second is the line with the most clusters within 20% of edgeLen, with ties going to the
     * lower sum of squared distances. First is the same choice limited to pairs among the five
     * picked points nearest the edge. Both stay null if fewer than two points are picked.
     */
    public static Pair2<Line, Line> pickCornerPair(LineSegment2 rect, List<Cluster> points, double edgeLen) {
        Pair2<Line, Line> bestLines = new Pair2<Line, Line>(null, null);

        List<Cluster> candidates = selectSpreadPoints(points, rect, edgeLen);

        int bestPassPts = 0;
        int bestNearPassPts = 0;
        int minDstIndex = 5;

        double maxError = Double.MAX_VALUE;
        double minError = Double.MAX_VALUE;
        final double tol = 0.20;

        for (int i = 0; i < candidates.size(); ++i) {
            for (int j = i + 1; j < candidates.size(); ++j) {
                int passPoints = 0;
                double error = 0;

                final Line segment = new Line(candidates.get(i).getCenter(), candidates.get(j).getCenter());

                // Inliers are counted over all clusters, not only the picked ones; with edgeLen
                // 50, a cluster counts when its centre is within 10 of the line.
                for (int k = 0; k < points.size(); ++k) {
                    double dist = GeometryUtil.distanceToLine(points.get(k).getCenter(), segment);
                    if (!(dist > tol * edgeLen)) {
                        ++passPoints;
                        error += dist * dist;
                    }
                }

                // The first pair always passes, since its two endpoints lie on the line and count
                // as inliers.
                if ((passPoints == bestPassPts && error < maxError) || passPoints > bestPassPts) {
                    bestLines.second = segment;
                    maxError = error;
                    bestPassPts = passPoints;
                }

                // Candidates come in ascending distance from the edge line, so indices below 5 are
                // the five picked points nearest to it.
                if (i < minDstIndex && j < minDstIndex) {
                    if ((passPoints == bestNearPassPts && error < minError) || passPoints > bestNearPassPts) {
                        bestLines.first = segment;
                        minError = error;
                        bestNearPassPts = passPoints;
                    }
                }
            }
        }

        return bestLines;
    }

    /**
     * Picks up to 8 clusters nearest the infinite line through the segment, skipping any whose
     * centre lies within half of edgeLen of one already picked; edgeLen 40 requires 20 units of
     * separation.
     */
    public static List<Cluster> selectSpreadPoints(List<Cluster> candidates,
                                                   LineSegment2 lineSegment, double edgeLen) {
        final List<Cluster> points = new ArrayList<Cluster>();
        final double tol = 0.5;
        final int nPoints = 8;
        final Line l = new Line(lineSegment.from, lineSegment.to);

        List<Pair2<Cluster, Double>> dsts = new ArrayList<Pair2<Cluster, Double>>();
        for (int i = 0; i < candidates.size(); ++i) {
            double dst = GeometryUtil.distanceToLine(candidates.get(i).getCenter(), l);
            dsts.add(new Pair2<Cluster, Double>(candidates.get(i), dst));
        }

        // Clusters at equal distance are ordered by x, then y, then weight, rather than by input
        // order.
        dsts.sort(new Comparator() {
            /**
             * Compares two points by distance to the line, then by position, then by weight.
             *
             * @param left  the first one
             * @param right the second one
             * @return result of comparison
             */
            public int compareEntries(Pair2<Cluster, Double> left, Pair2<Cluster, Double> right) {
                int dstCmp = MathUtil.signum(left.second - right.second);
                if (dstCmp != 0)
                    return dstCmp;
                dstCmp = MathUtil.sign(left.first.getCenter().getX() - right.first.getCenter().getX());
                if (dstCmp != 0)
                    return dstCmp;
                dstCmp = MathUtil.sign(left.first.getCenter().getY() - right.first.getCenter().getY());
                if (dstCmp != 0)
                    return dstCmp;
                return MathUtil.sign(left.first.getWeight() - right.first.getWeight());
            }

            @Override
            public int compare(Object o1, Object o2) {
                return compareEntries((Pair2<Cluster, Double>) o1, (Pair2<Cluster, Double>) o2);
            }
        });

        int dstPtIndex = 0;

        // Stops after 8 picks or when every cluster has been examined, so fewer come back when
        // clusters are scarce or crowded.
        while (dstPtIndex < dsts.size() && points.size() < nPoints) {
            boolean tooClose = false;

            for (int i = 0; i < points.size(); ++i) {
                double dstA = GeometryUtil.distance(dsts.get(dstPtIndex).first.getCenter(), points.get(i).getCenter());

                if (dstA < edgeLen * tol) {
                    tooClose = true;
                    break;
                }
            }

            if (!tooClose)
                points.add(dsts.get(dstPtIndex).first);

            ++dstPtIndex;
        }

        return points;
    }
}
