/*
 * Tests whether integer-coordinate polygons or rectangles overlap. overlaps treats identical
 * vertex sets as overlapping, then checks every edge of one quadrilateral against every edge of
 * the other through segmentsIntersect and segmentsCross. It falls back to pointInPolygon for the
 * case where one shape holds the other without any edges crossing. The rectangle methods instead
 * compare the intersection area with each rectangle's area. swapPoints changes the Point objects
 * it is given, which is why overlaps hands copies of the vertices to segmentsIntersect.
 */
package com.aspose.barcode.internal.geometry3;

import com.aspose.barcode.internal.bitmap.Point;
import com.aspose.barcode.internal.ms.System.Drawing.Rectangle;
import com.aspose.barcode.internal.polygons.VertexList;
import com.aspose.barcode.internal.util.MathUtils;

public class Intersections {
    public static boolean overlaps(VertexList polygon1, VertexList polygon2) {
        if (polygon1.size() == 0 || polygon2.size() == 0)
            return false;
        if (sameVertices(polygon1, polygon2))
            return true;
        // Edges are stored as consecutive endpoint pairs built from vertices 0 to 3, so each
        // polygon is handled as a closed quadrilateral.
        VertexList segments1 = new VertexList();
        segments1.add(polygon1.getItem(0));
        segments1.add(polygon1.getItem(1));
        segments1.add(polygon1.getItem(1));
        segments1.add(polygon1.getItem(2));
        segments1.add(polygon1.getItem(2));
        segments1.add(polygon1.getItem(3));
        segments1.add(polygon1.getItem(3));
        segments1.add(polygon1.getItem(0));
        VertexList segments2 = new VertexList();
        segments2.add(polygon2.getItem(0));
        segments2.add(polygon2.getItem(1));
        segments2.add(polygon2.getItem(1));
        segments2.add(polygon2.getItem(2));
        segments2.add(polygon2.getItem(2));
        segments2.add(polygon2.getItem(3));
        segments2.add(polygon2.getItem(3));
        segments2.add(polygon2.getItem(0));
        // Odd i and j index the end of each edge, giving 16 edge pairs; the copies keep swapPoints
        // from reordering the polygons' own vertices.
        for (int i = 1; i < segments1.size(); i += 2)
            for (int j = 1; j < segments2.size(); j += 2) {
                if (segmentsIntersect(segments1.getItem(i - 1).copy(), segments1.getItem(i).copy(), segments2.getItem(j - 1).copy(), segments2.getItem(j).copy()))
                    return true;
            }
        // Edges that never cross can still mean one shape lies wholly inside the other, so one
        // vertex of each shape is tested against the other.
        if (pointInPolygon(polygon1, polygon2.getItem(0)))
            return true;
        if (pointInPolygon(polygon2, polygon1.getItem(0)))
            return true;
        return false;
    }

    public static boolean isSignificantOverlap(Rectangle rect1, Rectangle rect2) {
        // Both ratios must exceed 0.9; a 10x9 rectangle inside a 10x10 one gives 90/90 = 1 and
        // 90/100 = 0.9, which is not above 0.9, so the result is false.
        final double AnylizedDistance = 0.9;
        final double UnanylizedDistance = 0.9;
        float[] metrics = overlapMetrics(rect1, rect2);
        return (metrics[1] > UnanylizedDistance && metrics[2] > AnylizedDistance);
    }

    public static float[] overlapMetrics(Rectangle rect1, Rectangle rect2) {
        int left = MathUtils.max(rect1.getLeft(), rect2.getLeft());
        int top = MathUtils.max(rect1.getTop(), rect2.getTop());
        int right = MathUtils.min(rect1.getRight(), rect2.getRight());
        int bottom = MathUtils.min(rect1.getBottom(), rect2.getBottom());
        // Rectangles that only share an edge give right == left or bottom == top, which yields all
        // zeros.
        if (right > left && bottom > top) {
            float square = (right - left) * (bottom - top);
            float square1 = rect1.getWidth() * rect1.getHeight();
            float square2 = rect2.getWidth() * rect2.getHeight();
            float min = MathUtils.min(square1, square2);
            float max = MathUtils.max(square1, square2);
            // Returns the intersection area, its share of the smaller rectangle and its share of
            // the larger; a 4x4 rectangle inside an 8x8 one gives 16, 1 and 0.25.
            return new float[]{square, square / min, square / max};
        }
        return new float[]{0, 0, 0};
    }

    private static boolean sameVertices(VertexList polygon1, VertexList polygon2) {
        if (polygon1.size() != polygon2.size())
            return false;
        // Sorted copies make the comparison independent of vertex order and leave the inputs
        // untouched.
        VertexList sorted1 = polygon1.cloneList();
        VertexList sorted2 = polygon2.cloneList();
        sorted1.sort();
        sorted2.sort();
        for (int i = 0; i < sorted1.size(); ++i)
            if (sorted1.get(i).getX() != sorted2.get(i).getX() || sorted1.get(i).getY() != sorted2.get(i).getY())
                return false;
        return true;
    }

    /**
     * Swaps the coordinates held by the two Point objects, so every reference to them sees the
     * change.
     */
    private static void swapPoints(Point[] a, Point[] b) {
        Point t = a[0].copy();
        b[0].copyTo(a[0]);
        t.copyTo(b[0]);
    }

    private static boolean segmentsIntersect(Point p1, Point p2, Point p3, Point p4) {
        // Each segment is put in order, with the smaller X first or the smaller Y when X is equal;
        // the collinear checks below rely on this order.
        if (p1.getX() > p2.getX()) {
            Point[] a = {p1}, b = {p2};
            swapPoints(a, b);
            p1 = a[0];
            p2 = b[0];
        } else if (p1.getX() == p2.getX() && p1.getY() > p2.getY()) {
            Point[] a = {p1}, b = {p2};
            swapPoints(a, b);
            p1 = a[0];
            p2 = b[0];
        }
        if (p3.getX() > p4.getX()) {
            Point[] a = {p3}, b = {p4};
            swapPoints(a, b);
            p3 = a[0];
            p4 = b[0];
        } else if (p3.getX() == p4.getX() && p3.getY() > p4.getY()) {
            Point[] a = {p3}, b = {p4};
            swapPoints(a, b);
            p3 = a[0];
            p4 = b[0];
        }
        // Pt1 == Pt2 || Pt3 == Pt4
        if (p1.getX() == p2.getX() && p1.getY() == p2.getY() ||
                p3.getX() == p4.getX() && p3.getY() == p4.getY())
            return false;
        // All four points lie on one horizontal line
        if (p1.getY() == p2.getY() && p1.getY() == p3.getY() && p1.getY() == p4.getY()) {
            // Only a partial overlap counts: X ranges 0..5 and 3..8 give true, while 0..10 with
            // 2..5 (one inside the other) or 0..5 with 5..8 (touching) give false.
            if (p1.getX() < p3.getX()) {
                if (p1.getX() < p3.getX() && p3.getX() < p2.getX() && p2.getX() < p4.getX())
                    return true;
                else
                    return false;
            } else {
                if (p3.getX() < p1.getX() && p1.getX() < p4.getX() && p4.getX() < p2.getX())
                    return true;
                else
                    return false;
            }
        }
        // All four points lie on one vertical line
        if (p1.getX() == p2.getX() && p1.getX() == p3.getX() && p1.getX() == p4.getX()) {
            // Applies the same rule as the horizontal case, using Y.
            if (p1.getY() < p3.getY()) {
                if (p1.getY() < p3.getY() && p3.getY() < p2.getY() && p2.getY() < p4.getY())
                    return true;
                else
                    return false;
            } else {
                if (p3.getY() < p1.getY() && p1.getY() < p4.getY() && p4.getY() < p2.getY())
                    return true;
                else
                    return false;
            }
        }
        // Every other case, including collinear segments on a slanted line, goes to the
        // cross-product test.
        return segmentsCross(p1, p2, p3, p4);
    }

    private static boolean pointInPolygon(VertexList polygon, Point vertex) {
        boolean res = false;
        Point ptStart, ptEnd;
        if (polygon.size() < 3)
            return false;
        // Crossing parity: each edge that spans the vertex's X and whose Y there exceeds the
        // vertex's Y flips res.
        Point ptPrevious = new Point(polygon.getItem(polygon.size() - 1).getX(), polygon.getItem(polygon.size() - 1).getY());
        for (int i = 0; i < polygon.size(); i++) {
            Point ptCurrent = new Point(polygon.getItem(i).getX(), polygon.getItem(i).getY());
            if (ptCurrent.getX() > ptPrevious.getX()) {
                ptStart = ptPrevious;
                ptEnd = ptCurrent;
            } else {
                ptStart = ptCurrent;
                ptEnd = ptPrevious;
            }
            // The first test is half-open, so an edge holds the vertex's X at one end only and a
            // corner at that X is counted once; start then has the smaller X, so dx is positive
            // and the cross-multiplied comparison needs no division. The long casts keep the
            // products from overflowing int.
            if ((ptCurrent.getX() < vertex.getX()) ==
                    (vertex.getX() <= ptPrevious.getX()) &&
                    ((long) vertex.getY() - (long) ptStart.getY()) *
                            (ptEnd.getX() - ptStart.getX()) <
                            ((long) ptEnd.getY() - (long) ptStart.getY()) *
                                    (vertex.getX() - ptStart.getX()))
                res = !res;
            ptCurrent.copyTo(ptPrevious);
        }
        return res;
    }

    /**
     * A box test only: p must lie between a and b in both coordinates, with a as the lower corner;
     * it is reached only when a cross product is near zero.
     */
    private static boolean isOnSegment(Point a, Point b, Point p) {
        if (a.getX() <= p.getX() && b.getX() >= p.getX())
            if (a.getY() <= p.getY() && b.getY() >= p.getY())
                return true;
        return false;
    }

    private static boolean segmentsCross(Point p1, Point p2, Point p3, Point p4) {
        double a, b, c, d, e, f;
        double i1, i2;
        // Segments with the same end points
        if (Point.areEqual(p1, p3) && Point.areEqual(p2, p4))
            return true;
        // i1 and i2 are the cross products of p1->p2 with p1->p3 and p1->p4; for p1 (0,0), p2
        // (4,0), p3 (1,1), p4 (2,3) they are 4 and 12, the same sign, so the second segment lies
        // on one side and the result is false.
        a = p2.getX() - p1.getX();
        b = p2.getY() - p1.getY();
        c = p3.getX() - p1.getX();
        d = p3.getY() - p1.getY();
        e = p4.getX() - p1.getX();
        f = p4.getY() - p1.getY();
        i1 = a * d - b * c;
        i2 = a * f - b * e;
        if (i1 * i2 > 0)
            return false;
        // With integer coordinates a product this small means an end point lies on the other
        // segment's line, so touching end points count as an intersection.
        if (MathUtils.abs(i1 * i2) < 1E-9)
            if (isOnSegment(p1, p2, p3) || isOnSegment(p1, p2, p4) ||
                    isOnSegment(p3, p4, p1) || isOnSegment(p3, p4, p2))
                return true;
        a = p4.getX() - p3.getX();
        b = p4.getY() - p3.getY();
        c = p2.getX() - p3.getX();
        d = p2.getY() - p3.getY();
        e = p1.getX() - p3.getX();
        f = p1.getY() - p3.getY();
        // Same side test from segment p3p4. Here a zero result means an end point of p1p2 lies
        // on the other segment, which counts as touching; both zero means collinear and apart.
        i1 = a * d - b * c;
        i2 = a * f - b * e;
        if (i1 * i2 > 0 || i1 == 0 && i2 == 0)
            return false;
        return true;
    }
}
