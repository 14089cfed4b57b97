/*
 * Produces alternative quads for a candidate that failed to decode. For each side of the
 * candidate's quad, selectPoints picks up to eight well-spaced feature points nearest that side,
 * and pickLinePair fits two lines through pairs of them. The four first lines form one quad and
 * the four second lines form another. A third quad comes from the contour's hull: extractCorners
 * splits the hull into straight runs with one fitted line each, and findBestQuad picks the four
 * lines whose consecutive angles are closest to right angles. All three quads are then passed
 * through PatternLocator.alignQuad.
 */
package com.aspose.barcode.internal.locator;

import com.aspose.barcode.internal.collections.ElementList;
import com.aspose.barcode.internal.features.FeaturePoint;
import com.aspose.barcode.internal.geometry3.Bounds;
import com.aspose.barcode.internal.geometry3.ConvexPolygon;
import com.aspose.barcode.internal.geometry3.Geometry;
import com.aspose.barcode.internal.geometry3.Line;
import com.aspose.barcode.internal.geometry3.Quad;
import com.aspose.barcode.internal.imaging.ImageData;
import com.aspose.barcode.internal.bitmap.Point;
import com.aspose.barcode.internal.tuples.Pair;
import com.aspose.barcode.internal.util.Comparator2;
import com.aspose.barcode.internal.util.MathUtils;

import java.util.List;

class QuadFinder {
    public static ElementList<Quad> buildCandidates(ImageData img, Candidate c) {
        // two line fits per side of the original quad, plus a quad built from the contour corners
        Pair<Line, Line> tlHist = pickLinePair(new Bounds(c.getOrigin().topLeft, c.getOrigin().topRight), c.getSamples(), c.getSize());
        Pair<Line, Line> trHist = pickLinePair(new Bounds(c.getOrigin().topRight, c.getOrigin().bottomRight), c.getSamples(), c.getSize());
        Pair<Line, Line> brHist = pickLinePair(new Bounds(c.getOrigin().bottomRight, c.getOrigin().bottomLeft), c.getSamples(), c.getSize());
        Pair<Line, Line> blHist = pickLinePair(new Bounds(c.getOrigin().bottomLeft, c.getOrigin().topLeft), c.getSamples(), c.getSize());
        // q1 uses lines drawn only from the five points nearest each side; q2 uses the best lines
        // over all selected pairs.
        Quad q1 = PatternLocator.alignQuad(img,  Geometry.quadFromLines(tlHist.a, trHist.a, brHist.a, blHist.a), c.getSize());
        Quad q2 = PatternLocator.alignQuad(img,  Geometry.quadFromLines(tlHist.b, trHist.b, brHist.b, blHist.b), c.getSize());
        // findBestQuad returns null for too many hull lines or when no four lines form a quad, and
        // that null is handed to alignQuad as is.
        Quad q3 = PatternLocator.alignQuad(img, findBestQuad(c.getContour()), c.getSize());

        // The list always holds exactly three entries in the order q1, q2, q3; BarcodeLocator
        // skips any that are null.
        ElementList<Quad> ret = new ElementList<Quad>();
        ret.add(q1);
        ret.add(q2);
        ret.add(q3);

        return ret;
    }

    /**
     * Tries every index combination a<b<c<d of the hull lines, keeping hull order so consecutive
     * lines are neighbouring sides. With n lines this scores n choose 4 sets; 20 lines give 4845.
     */
    private static Quad findBestQuad(ConvexPolygon p) {
        ElementList<Line> lines = extractCorners(p);

        if (lines.size() > 20)
            // avoiding heavy computations
            return null;

        // A set replaces the best only if it scores lower and its lines actually form a quad, so
        // the method returns null when no set does.
        double bestScore = Integer.MAX_VALUE;
        Quad bestQuad = null;
        for(int a = 0;a < lines.size();a++) {
            for(int b = a + 1;b < lines.size();b++) {
                for(int c = b + 1;c < lines.size();c++) {
                    for(int d = c + 1;d < lines.size();d++) {
                        double score = quadScore(lines.get(a), lines.get(b), lines.get(c), lines.get(d));
                        if (score < bestScore) {
                            Quad q = Geometry.quadFromLines(lines.get(a), lines.get(b), lines.get(c), lines.get(d));
                            if (null != q) {
                                bestScore = score;
                                bestQuad = q;
                            }
                        }
                    }
                }
            }
        }

        return bestQuad;
    }

    /**
     * Sums, over the four neighbouring pairs including d back to a, how far each angle is from a
     * right angle. A perfect rectangle scores 0; angles of π/2, π/2, π/3 and π/2 score π/6, about
     * 0.52.
     */
    private static double quadScore(Line a, Line b, Line c, Line d) {
        double ab = Geometry.angleBetween(a,b);
        double bc = Geometry.angleBetween(b,c);
        double cd = Geometry.angleBetween(c,d);
        double da = Geometry.angleBetween(d, a);

        return MathUtils.abs(Math.PI / 2 - MathUtils.abs(ab)) +
            MathUtils.abs(Math.PI / 2 - MathUtils.abs(bc)) +
            MathUtils.abs(Math.PI / 2 - MathUtils.abs(cd)) +
            MathUtils.abs(Math.PI / 2 - MathUtils.abs(da));
    }

    private static ElementList<Line> extractCorners(ConvexPolygon p) {
        ElementList<Point> hull = p.getHull();
        // A hull vertex counts as a corner only when its direction changes by at least π/18 (10
        // degrees); smaller turns are treated as part of a straight side.
        double handicap = Math.PI / 18;

        ElementList<Integer> corners = new ElementList<Integer>();
        for (int a = 0; a < hull.size(); a++) {
            // The previous index wraps to the last vertex for index 0, matching the modulo wrap
            // for the next vertex.
            Point A = hull.get(a == 0 ? hull.size() - 1 : a - 1).getLocation();
            Point B = hull.get(a).getLocation();
            Point C = hull.get((a + 1) % hull.size()).getLocation();
            boolean straight = Geometry.angleBetween(new Line(A, B), new Line(B, C)) < handicap;
            if (!straight) {
                corners.add(a);
            }
        }
        ElementList<Line> ret = new ElementList<Line>();
        for (int a = 0; a < corners.size(); a++) {
            ElementList<Point> line = new ElementList<Point>();
            int i = corners.get(a);
            // Collects the hull points from this corner through the next corner inclusive,
            // wrapping around. With 6 points and corners [1, 4], the runs are 1,2,3,4 and 4,5,0,1.
            // With no corners, this loop never runs, so there is no modulo by zero.
            while (i != (corners.get((a + 1) % corners.size()) + 1) % hull.size()) {
                line.add(hull.get(i).copy());
                i = (i + 1) % hull.size();
            }

            // A run of one point, as with a single corner, cannot define a line and is dropped.
            if (line.size() > 1) {
                ret.add(Geometry.fitLine(line));
            }
        }

        return ret;
    }

    /**
     * Each pair of selected points defines a candidate line. The line is scored by how many
     * feature points lie within 0.2·size of it (2 pixels for size 10) and by the sum of their
     * squared distances. More matches win, and a tie goes to the lower error. Both lines stay null
     * if fewer than two points were selected.
     */
    private static Pair<Line, Line> pickLinePair(Bounds bounds, List<FeaturePoint> points, double size) {
        Pair<Line, Line> ret = new Pair<Line, Line>(null, null);

        ElementList<FeaturePoint> furthestPoints = selectPoints(points, bounds, size);

        double minError = Double.MAX_VALUE, minAreaError = Double.MAX_VALUE;
        int maxMatches = 0, maxAreaMatches = 0;
        for (int a = 0; a < furthestPoints.size(); a++) {
            for (int b = a + 1; b < furthestPoints.size(); b++) {
                Line line = new Line(furthestPoints.get(a).getPosition(), furthestPoints.get(b).getPosition());

                double error = 0;
                int matches = 0;
                for (int i = 0; i < points.size(); i++) {
                    double distance = Geometry.distanceToLine(points.get(i).getPosition(), line);
                    if (distance > size * 0.2) {
                        continue;
                    }
                    error += distance * distance;
                    ++ matches;
                }
                // The && binds tighter than ||, so this reads as either more matches, or equal
                // matches with a lower error.
                if (matches == maxAreaMatches && error < minAreaError || matches > maxAreaMatches) {
                    ret.b = line;
                    minAreaError = error;
                    maxAreaMatches = matches;
                }
                // The first line only considers pairs among the first five selected points, which
                // are the five nearest the side.
                if (a < 5 && b < 5)
                    if (matches == maxMatches && error < minError || matches > maxMatches) {
                        ret.a = line;
                        minError = error;
                        maxMatches = matches;
                    }
            }
        }

        return ret;
    }

    private static ElementList<FeaturePoint> selectPoints(List<FeaturePoint> points, Bounds bounds, double size) {
        ElementList<FeaturePoint> ret = new ElementList<FeaturePoint>();
        // Distances are measured to the line through the side's two quad corners.
        Line toFirstCorner = new Line(bounds.start, bounds.end);

        // sort points by distance to the line
        ElementList<Pair<FeaturePoint, Double>> stats = new ElementList<Pair<FeaturePoint, Double>>();
        for (int a = 0; a < points.size(); a++)
            stats.add(new Pair<FeaturePoint, Double>(points.get(a), Geometry.distanceToLine(points.get(a).getPosition(), toFirstCorner)));

        // Sorts by ascending distance; ties fall back to x, then y, then score, so the order does
        // not depend on input order.
        stats.sortBy(new Comparator2<Pair<FeaturePoint, Double>>() {
            @Override
            public int compare(Pair<FeaturePoint, Double> o1, Pair<FeaturePoint, Double> o2) {
                int ret = MathUtils.sign(o1.b - o2.b);
                if (ret != 0)
                    return ret;
                ret = MathUtils.compareToZero(o1.a.getPosition().getX() - o2.a.getPosition().getX());
                if (ret != 0)
                    return ret;
                ret = MathUtils.compareToZero(o1.a.getPosition().getY() - o2.a.getPosition().getY());
                if (ret != 0)
                    return ret;
                return MathUtils.compareToZero(o1.a.getScore() - o2.a.getScore());
            }
        });

        // take up to 8 points in sorted order that are not close to each other
        for (int a = 0; a < stats.size() && ret.size() < 8; a++) {
            boolean overlaps = false;
            for (int i = 0; i < ret.size(); i++) {
                // A point within half the candidate size of an already kept point is skipped; for
                // size 10, that means within 5 pixels. This spreads the chosen points along the
                // side.
                if (Geometry.distance(stats.get(a).a.getPosition(), ret.get(i).getPosition()) < size * 0.5) {
                    overlaps = true;
                    break;
                }
            }
            if (overlaps)
                continue;
            ret.add(stats.get(a).a);
        }

        return ret;
    }
}
