/*
 * Locates a barcode's four-corner outline from a point cluster and an angular sector.
 * locateFromAngles casts two perpendicular lines through the center of the cluster's bounding box
 * and finds a hull edge on each side of each line. It intersects the four edges into a quad and
 * keeps it only if it fits inside the image and is large enough. expandQuad and adjustCorners push
 * corners outward along their bisectors, and locateBySearch builds the quad from curves traced by
 * BoundaryTracer. findEdgePoint can delete cluster points and rebuild the cluster's polygon, so
 * the cluster passed in may change.
 */
package com.aspose.barcode.internal.locator2;

import com.aspose.barcode.internal.bounds.BoundsChecker;
import com.aspose.barcode.internal.collections.ElementList;
import com.aspose.barcode.internal.bitmap.Point;
import com.aspose.barcode.internal.drawing.Vector2;
import com.aspose.barcode.internal.limits.GroupingLimit;
import com.aspose.barcode.internal.geometry2.PointSet;
import com.aspose.barcode.internal.geometry3.Line;
import com.aspose.barcode.internal.geometry3.Geometry;
import com.aspose.barcode.internal.geometry3.Quad;
import com.aspose.barcode.internal.geometry3.ConvexPolygon;
import com.aspose.barcode.internal.imaging.RasterImage;
import com.aspose.barcode.internal.tuples.Pair;
import com.aspose.barcode.internal.util.MathUtils;

import java.util.List;

class BarcodeLocator {

    public static Quad locateFromAngles(RasterImage image, PointCluster st, Sector sector, GroupingLimit groupingLimit) {
        Point points = Geometry.getBounds(st.getPoints()).getCenter();

        // The middle of the sector's angle range becomes the main direction, so start 0.2 and end
        // 0.6 give 0.4 radians.
        double angle = (sector.startAngle + sector.endAngle) / 2;
        groupingLimit.check(true);

        return locateFromCenter(image, st, points, angle);
    }

    public static Quad expand(Quad quad, double innerGrowth) {
        return expandQuad(quad, innerGrowth, false);
    }

    /**
     * Each corner moves 0.75 × innerGrowth, using its two neighbors as edges and the opposite
     * corner as reference: topLeft uses topRight, bottomLeft and bottomRight. A new quad is
     * returned.
     */
    public static Quad expandQuad(Quad src, double innerGrowth, boolean canrotate) {
        Quad result = new Quad();

        result.topLeft = computeCornerCore(src.topLeft, src.bottomRight, src.topRight, src.bottomLeft, innerGrowth, canrotate);
        result.topRight = computeCornerCore(src.topRight, src.bottomLeft, src.bottomRight, src.topLeft, innerGrowth, canrotate);
        result.bottomRight = computeCornerCore(src.bottomRight, src.topLeft, src.topRight, src.bottomLeft, innerGrowth, canrotate);
        result.bottomLeft = computeCornerCore(src.bottomLeft, src.topRight, src.bottomRight, src.topLeft, innerGrowth, canrotate);

        return result;
    }

    /**
     * Growth is the mean sector radius divided by 1.41, so radii 20 and 30 give about 17.7 and
     * each hull vertex moves about 13.3 along its bisector.
     */
    private static ConvexPolygon adjustCorners(ConvexPolygon cornerPolygon, Sector sector) {
        Point center = Geometry.getBounds(cornerPolygon.getHull()).getCenter();

        ElementList<Point> pts = cornerPolygon.getHull();
        Point[] adjusted = new Point[pts.size()];

        for (int i = 0; i < pts.size(); i++) {
            int k = i == 0 ? pts.size() - 1 : i - 1;
            int l = (i + 1) % pts.size();

            Point a = (Point) pts.getItem(k);
            Point b = (Point) pts.getItem(l);

            double growth = (sector.startRadius + sector.endRadius) / 2 / 1.41d;
            adjusted[i] = computeCorner((Point) pts.getItem(i), center, a, b, growth);
        }

        // Positions are written back only after all of them are computed, so each vertex uses its
        // original neighbors rather than ones that have already moved.
        for (int i = 0; i < adjusted.length; i++) {
            pts.setItem(i, adjusted[i]);
        }

        return new ConvexPolygon(pts);
    }

    /**
     * Null stays null, and a quad is rejected unless all four corners are inside the image and its
     * area is at least 200.
     */
    private static Quad validateQuad(RasterImage image, Quad quad) {
        if (quad == null) {
            return null;
        }

        if (!(BoundsChecker.isInside(image, quad.topLeft) && BoundsChecker.isInside(image, quad.topRight)
                && BoundsChecker.isInside(image, quad.bottomRight) && BoundsChecker.isInside(image, quad.bottomLeft))) {
            return null;
        }

        if ((Geometry.area(quad) < 200)) {
            return null;
        }

        return quad;
    }

    private static Point computeCorner(Point p1, Point cPoint, Point p0, Point nextToP0, double lengthRatio) {
        return computeCornerCore(p1, cPoint, p0, nextToP0, lengthRatio, false);
    }

    private static Point computeCornerCore(Point p1, Point cPoint, Point p0, Point nextToP0, double lengthRatio, boolean isClipNeeded) {
        double f;
        // Points on the two edges leaving p1 are averaged into a point along the corner's
        // bisector, and the angle from that point to p1 points away from the corner.
        Vector2 c0 = Geometry.pointOnLine(new Line(p1, p0), 10.0, Point.asVector(p1), Point.asVector(p0), true);
        Vector2 c2 = Geometry.pointOnLine(new Line(p1, nextToP0), 10.0, Point.asVector(p1), Point.asVector(nextToP0), true);

        c2 = Geometry.midpoint(c2, c0);

        // If p0 and nextToP0 lie in opposite directions from p1, the average falls on p1, so the
        // perpendicular to the p0 edge is used instead.
        if (Geometry.vectorDistance(c2, Point.asVector(p1)) < 0.001)
            f = Geometry.perpendicular(new Line(p1, p0).getAngle(), p1).getAngle();
        else
            f = new Line(c2, Point.asVector(p1)).getAngle();

        return Geometry.toPoint(Geometry.movePoint(f, 0.75d * lengthRatio, Point.asVector(p1), Point.asVector(cPoint), isClipNeeded));
    }

    private static Quad locateFromCenter(RasterImage image, PointCluster st, Point p, double angle) {
        // l2 is l1 turned by π/2. Each line yields one edge per side, and the four edges are
        // intersected alternating between the two lines.
        Line l1 = Geometry.lineThrough(angle, p);
        Line l2 = Geometry.lineThrough(angle + 1.5707963267948966, p);

        Line side0 = findEdgePoint(st, l1, st.getThickness(), true);
        Line opposite0 = findEdgePoint(st, l1, st.getThickness(), false);

        Line side1 = findEdgePoint(st, l2, st.getThickness(), true);
        Line opposite1 = findEdgePoint(st, l2, st.getThickness(), false);

        Quad q0 = Geometry.quadFromLines(side0, side1, opposite0, opposite1);

        if (q0 == null) {
            return null;
        }

        q0 = validateQuad(image, q0);

        return q0;
    }

    /**
     * Up to four tries. Each try starts at the hull point farthest from line on the chosen side,
     * then picks the farthest hull point whose joining line is within π/20 (9 degrees) of line and
     * leaves the hull on one side. If none qualifies, a point near the start is removed from the
     * cluster before the next try, and after four failures null is returned.
     */
    private static Line findEdgePoint(PointCluster st, Line line, double thickness, boolean isNegDirection) {
        Line result = null;

        for (int z = 4; result == null && z > 0; z--) {
            Point point = findExtremePoint(st.getPolygon().getHull(), line, isNegDirection);

            int index = -1;
            double maxval = 0;

            for (int i = 0; i < st.getPolygon().getHull().size(); i++) {
                Line temp = new Line(point, (Point) st.getPolygon().getHull().getItem(i));

                double angle = Geometry.angleBetweenLines(temp, line);

                if (angle > 0.15707963267948966) {
                    continue;
                }

                if (!hasConsistentSides(st.getPolygon(), point.copy(), ((Point) st.getPolygon().getHull().getItem(i)).copy(), thickness))
                    continue;

                double val = Geometry.pointDistance(point, (Point) st.getPolygon().getHull().getItem(i));

                if (val > maxval) {
                    maxval = val;
                    index = i;
                }
            }

            if (index != -1) {
                result = new Line(point.copy(), ((Point) st.getPolygon().getHull().getItem(index)).copy());
            } else {
                removeNearestPoint(st, point.copy());
            }
        }

        return result;
    }

    /**
     * Removes at most one point: the first in list order closer than half the thickness, which is
     * 3 for thickness 6. The polygon is rebuilt even if nothing was removed.
     */
    private static void removeNearestPoint(PointCluster st, Point point) {
        for (int i = 0; i < st.getPoints().size(); i++) {
            if (Geometry.pointDistance((Point) st.getPoints().getItem(i), point) < st.getThickness() * 0.5) {
                st.getPoints().removeAt(i);
                break;
            }
        }

        st.setPolygon(new ConvexPolygon(st.getPoints()));
    }

    /**
     * Returns false as soon as hull points lie on both sides. Points within thickness / 4 of the
     * line, which is 2 for thickness 8, are skipped.
     */
    private static boolean hasConsistentSides(ConvexPolygon poly, Point start, Point end, double thickness) {
        Line side = new Line(start, end);

        List<Double> dist = Geometry.signedDistances(poly.getHull(), side);

        int greater = 0, smaller = 0;

        for (int i = 0; i < dist.size(); i++) {
            if (MathUtils.abs(dist.get(i)) < thickness / 4) {
                continue;
            }

            if ((double) dist.get(i) > 0.0f) {
                greater++;
            }

            if ((double) dist.get(i) < 0.0f) {
                smaller++;
            }

            if (smaller != 0 && greater != 0) {
                // Not consistent sides.
                return false;
            }
        }

        return true;
    }

    private static Quad locateBySearch(RasterImage image, Sector sector, double progressFrequency, ConvexPolygon ccc, ElementList<PointSet> queue, GroupingLimit groupingLimit) {
        Pair curvePair = BoundaryTracer.buildCurvePair(image, sector, progressFrequency, adjustCorners(ccc, sector), groupingLimit);

        if (curvePair == null) {
            return null;
        }

        // The quad edges are the first and last line of each traced list, so both lists must be
        // non-empty.
        return validateQuad(image, Geometry.quadFromLines(
                (Line) ((ElementList) curvePair.first).getItem(0),
                (Line) ((ElementList) curvePair.second).getItem(0),
                (Line) ((ElementList) curvePair.first).getItem(((ElementList) curvePair.first).size() - 1),
                (Line) ((ElementList) curvePair.second).getItem(((ElementList) curvePair.second).size() - 1)));
    }

    /**
     * Reference lines run through rotationOrigin at each sector angle plus π/4, and the farthest
     * point on each side sets a parallel boundary. The result is not validated.
     */
    public static Quad locateRotatedQuad(ElementList<Point> pts, Sector sector, Point rotationOrigin) {
        Line ms0 = Geometry.lineThrough(sector.startAngle + 0.7853981633974483, rotationOrigin);
        Line ms1 = Geometry.lineThrough(sector.endAngle + 0.7853981633974483, rotationOrigin);

        Point p0Start = findExtremePoint(pts, ms0, true);
        Point p0End = findExtremePoint(pts, ms0, false);

        Point p1Start = findExtremePoint(pts, ms1, true);
        Point p1End = findExtremePoint(pts, ms1, false);

        Line b0Start = Geometry.lineThrough(ms0.getAngle(), p0Start);
        Line b0End = Geometry.lineThrough(ms0.getAngle(), p0End);

        Line b1Start = Geometry.lineThrough(ms1.getAngle(), p1Start);
        Line b1End = Geometry.lineThrough(ms1.getAngle(), p1End);

        return Geometry.quadFromLines(b0Start, b1End, b0End, b1Start);
    }

    /**
     * With isNegDirection true, points with signed distance ≥ 0 are kept; with false, those ≤ 0
     * are kept; the farthest is returned as a copy. Points on the line never win, and if no point
     * is strictly off it, (-1, -1) is returned.
     */
    private static Point findExtremePoint(ElementList<Point> pointCloud, Line ms, boolean isNegDirection) {
        int index = -1;

        double maxDist = 0;

        for (int i = 0; i < pointCloud.size(); i++) {
            double angle = Geometry.signedDistance(pointCloud.getItem(i), ms);

            if (angle < 0 && isNegDirection) continue;
            if (angle > 0 && !isNegDirection) continue;

            angle = MathUtils.abs(angle);

            if (angle > maxDist) {
                index = i;
                maxDist = angle;
            }
        }

        if (index == -1) {
            return new Point(-1, -1);
        }

        return (Point) pointCloud.getItem(index).copy();
    }
}
