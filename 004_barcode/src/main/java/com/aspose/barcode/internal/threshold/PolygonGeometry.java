/*
 * Geometry tests on integer points and axis-aligned rectangles. quadsIntersect checks every pair
 * of sides of two four-point polygons with segmentsCross. If no sides cross, it asks isPointInside
 * whether a vertex of one quad lies in the other. segmentsCross puts each segment's endpoints in a
 * fixed order and settles zero-length and collinear cases. It then passes the general case to
 * segmentsIntersect, which uses cross-product side tests. overlapRatios and isSignificantOverlap
 * compare rectangles by intersection area.
 */
package com.aspose.barcode.internal.threshold;

import com.aspose.barcode.internal.collections.ObjectList;
import com.aspose.barcode.internal.core.MathUtil;
import com.aspose.barcode.internal.drawing.IntRect;
import com.aspose.barcode.internal.drawing.PointInt;
import com.aspose.barcode.internal.numeric.PointList;

public class PolygonGeometry {
    /**
     * Reads indices 0-3 of each list, so non-empty inputs need at least four points. An empty list
     * returns false, and matching point sets return true before any side is tested.
     */
    public static boolean quadsIntersect(PointList quadA, PointList quadB) {
        if (quadA.size() == 0 || quadB.size() == 0)
            return false;

        if (samePoints(quadA, quadB))
            return true;

        // Edge lists: each pair of consecutive entries is one side of the quad
        ObjectList firstEdges = new PointList();
        firstEdges.add(quadA.getItem(0));
        firstEdges.add(quadA.getItem(1));
        firstEdges.add(quadA.getItem(1));
        firstEdges.add(quadA.getItem(2));
        firstEdges.add(quadA.getItem(2));
        firstEdges.add(quadA.getItem(3));
        firstEdges.add(quadA.getItem(3));
        firstEdges.add(quadA.getItem(0));
        ObjectList secondEdges = new PointList();
        secondEdges.add(quadB.getItem(0));
        secondEdges.add(quadB.getItem(1));
        secondEdges.add(quadB.getItem(1));
        secondEdges.add(quadB.getItem(2));
        secondEdges.add(quadB.getItem(2));
        secondEdges.add(quadB.getItem(3));
        secondEdges.add(quadB.getItem(3));
        secondEdges.add(quadB.getItem(0));

        // Steps over odd indices so each (i - 1, i) pair is one side; all 16 side pairs are tried.
        for (int i = 1; i < firstEdges.size(); i += 2)
            for (int j = 1; j < secondEdges.size(); j += 2)
                if (segmentsCross((PointInt) firstEdges.getItem(i - 1), (PointInt) firstEdges.getItem(i), (PointInt) secondEdges.getItem(j - 1), (PointInt) secondEdges.getItem(j)))
                    return true;

        // Covers the case where one quad sits inside the other with no sides crossing.
        if (isPointInside(quadA, quadB.getItem(0)))
            return true;
        if (isPointInside(quadB, quadA.getItem(0)))
            return true;
        return false;
    }

    public static boolean isSignificantOverlap(IntRect rect1, IntRect rect2) {
        float[] iou = overlapRatios(rect1, rect2);

        // Both ratios must exceed 0.9: a 10×10 rectangle containing a 10×9 one gives 90 / 100 =
        // 0.9 and fails. For disjoint rectangles iou[1] is 0, so && stops before reading index 2
        // of the two-element array.
        return iou[1] > 0.9 && iou[2] > 0.9;
    }

    /**
     * Returns {intersection area, intersection / larger area, intersection / smaller area}, or
     * just {0, 0} when the intersection is empty.
     */
    public static float[] overlapRatios(IntRect rect1, IntRect rect2) {
        int x1 = MathUtil.max(rect1.getX(), rect2.getX());
        int y1 = MathUtil.max(rect1.getY(), rect2.getY());
        int x2 = MathUtil.min(rect1.getRight(), rect2.getRight());
        int y2 = MathUtil.min(rect1.getBottom(), rect2.getBottom());

        // An intersection of zero width or height counts as no overlap.
        if (x2 > x1 && y2 > y1) {
            // The area is multiplied in int and only then converted to float.
            float intersection = (x2 - x1) * (y2 - y1);
            float max = MathUtil.max((float) (rect1.getWidth() * rect1.getHeight()), (float) (rect2.getWidth() * rect2.getHeight()));
            float min = MathUtil.min((float) (rect1.getWidth() * rect1.getHeight()), (float) (rect2.getWidth() * rect2.getHeight()));
            return new float[]{intersection, intersection / max, intersection / min};
        } else {
            return new float[]{0.0F, 0.0F};
        }
    }

    public static boolean samePoints(PointList first, PointList second) {
        if (first.size() != second.size())
            return false;

        // Sorts the clonePoints results by y, then compares them position by position on x and y.
        PointList sortedFirst = first.clonePoints();
        PointList sortedSecond = second.clonePoints();
        sortedFirst.sortByY();
        sortedSecond.sortByY();
        for (int i = 0; i < sortedFirst.size(); i++)
            if (sortedFirst.get(i).getX() != sortedSecond.get(i).getX() || sortedFirst.get(i).getY() != sortedSecond.get(i).getY())
                return false;
        return true;
    }

    // Swaps the coordinates of the two referenced points in place
    public static void swapPointRefs(PointInt[] first, PointInt[] second) {
        PointInt temp = first[0].copy();
        second[0].copyTo(first[0]);
        temp.copyTo(second[0]);
    }

    public static boolean segmentsCross(PointInt a1, PointInt a2, PointInt b1, PointInt b2) {
        // swapPointRefs writes into the PointInt objects it is given, so it works on copies here
        // and the arguments passed in are left as they are.
        a1 = a1.copy();
        a2 = a2.copy();
        b1 = b1.copy();
        b2 = b2.copy();
        // Orders each segment so the first endpoint has the smaller x, or the smaller y when the x
        // values are equal. The collinear checks below rely on this order.
        if (a1.getX() > a2.getX()) {
            PointInt[] firstRef = {a1};
            PointInt[] secondRef = {a2};
            swapPointRefs(firstRef, secondRef);
            a1 = firstRef[0];
            a2 = secondRef[0];
        } else if (a1.getX() == a2.getX()) {
            if (a1.getY() > a2.getY()) {
                PointInt[] firstRef = {a1};
                PointInt[] secondRef = {a2};
                swapPointRefs(firstRef, secondRef);
                a1 = firstRef[0];
                a2 = secondRef[0];
            }
        }

        if (b1.getX() > b2.getX()) {
            PointInt[] firstRef = {b1};
            PointInt[] secondRef = {b2};
            swapPointRefs(firstRef, secondRef);
            b1 = firstRef[0];
            b2 = secondRef[0];
        } else if (b1.getX() == b2.getX()) {
            if (b1.getY() > b2.getY()) {
                PointInt[] firstRef = {b1};
                PointInt[] secondRef = {b2};
                swapPointRefs(firstRef, secondRef);
                b1 = firstRef[0];
                b2 = secondRef[0];
            }
        }

        // A zero-length segment never counts as crossing.
        if (a1.getX() == a2.getX() && a1.getY() == a2.getY())
            return false;

        if (b1.getX() == b2.getX() && b1.getY() == b2.getY())
            return false;

        // On one shared horizontal line, only staggered overlap counts: a1 < b1 < a2 < b2 or b1 <
        // a1 < b2 < a2. With a from x 0 to 4, b from 2 to 6 gives true, while b from 1 to 3 or
        // from 4 to 6 gives false.
        if (a1.getY() == a2.getY() && a1.getY() == b1.getY() && a1.getY() == b2.getY()) {
            if (a1.getX() >= b1.getX() || a1.getX() >= b1.getX() || b1.getX() >= a2.getX() || a2.getX() >= b2.getX())
                return b1.getX() < a1.getX() && a1.getX() < b2.getX() && b2.getX() < a2.getX();
            return true;
        }

        // The same rule applies on one shared vertical line, using y.
        if (a1.getX() == a2.getX() && a1.getX() == b1.getX() && a1.getX() == b2.getX()) {
            if (a1.getY() >= b1.getY() || a1.getY() >= b1.getY() || b1.getY() >= a2.getY() || a2.getY() >= b2.getY())
                return b1.getY() < a1.getY() && a1.getY() < b2.getY() && b2.getY() < a2.getY();
            return true;
        }

        return segmentsIntersect(a1, a2, b1, b2);
    }

    // Even-odd ray casting test
    public static boolean isPointInside(PointList qpoints, PointInt p) {
        // Fewer than three vertices enclose nothing, so the result is false.
        int n;
        if ((n = qpoints.size()) < 3)
            return false;

        boolean res = false;
        PointInt I = new PointInt(qpoints.getItem(n - 1).getX(), qpoints.getItem(n - 1).getY());
        for (int i = 0; i < n; i++) {
            PointInt J = new PointInt(qpoints.getItem(i).getX(), qpoints.getItem(i).getY());
            PointInt P1 = new PointInt();
            PointInt P2 = new PointInt();
            if (J.getX() > I.getX()) {
                I.copyTo(P1);
                J.copyTo(P2);
            } else {
                J.copyTo(P1);
                I.copyTo(P2);
            }

            // The first clause holds when p.x lies in the side's half-open x range, so a vertex
            // shared by two sides is counted once. The long cross product then checks whether the
            // side is at a larger y than p at p.x, with P1 as its left end. For the square
            // (0,0),(4,0),(4,4),(0,4) and p = (2,2), only the y = 4 side toggles, giving true.
            if ((J.getX() < p.getX()) == (p.getX() <= I.getX()) && ((long) p.getY() - P1.getY()) * (P2.getX() - P1.getX()) < ((long) P2.getY() - P1.getY()) * (p.getX() - P1.getX()))
                res = !res;

            J.copyTo(I);
        }
        return res;
    }

    /**
     * Inclusive box test that takes s as the corner with smaller x and y and e as the corner with
     * larger x and y; points on the border count as inside.
     */
    public static boolean isWithinBounds(PointInt s, PointInt e, PointInt p) {
        return s.getX() <= p.getX() && e.getX() >= p.getX() && s.getY() <= p.getY() && e.getY() >= p.getY();
    }

    public static boolean segmentsIntersect(PointInt p1, PointInt p2, PointInt q1, PointInt q2) {
        // Segments with the same endpoints in the same order count as intersecting immediately.
        if (PointInt.equal(p1, q1) && PointInt.equal(p2, q2))
            return true;
        double r = p2.getX() - p1.getX();
        double s = p2.getY() - p1.getY();
        double u = q1.getX() - p1.getX();
        double v = q1.getY() - p1.getY();
        double x = q2.getX() - p1.getX();
        double w = q2.getY() - p1.getY();
        // The cross products d1 and d2 tell which side of line p1-p2 each of q1 and q2 is on. The
        // same nonzero sign means q lies wholly on one side, so there is no intersection.
        double d1 = r * v - s * u;
        double d2 = r * w - s * x;
        if (d1 * d2 > 0.0D)
            return false;
        // A product near zero means an endpoint of q lies on p's line, so touching bounding boxes
        // decide the result.
        if (MathUtil.abs(d1 * d2) < 1.0E-9D)
            if (isWithinBounds(p1, p2, q1) || isWithinBounds(p1, p2, q2) || isWithinBounds(q1, q2, p1) || isWithinBounds(q1, q2, p2))
                return true;
        // The test is repeated with the roles swapped. Here a zero means an endpoint of p1-p2
        // lies on the other segment, which counts as touching; both zero means collinear and
        // apart.
        r = q2.getX() - q1.getX();
        // For example, p (0,0)-(4,4) and q (0,4)-(4,0) give d1 = 16 and d2 = -16 in both tests.
        // The product is negative, so the result is true.
        s = q2.getY() - q1.getY();
        u = p2.getX() - q1.getX();
        v = p2.getY() - q1.getY();
        x = p1.getX() - q1.getX();
        w = p1.getY() - q1.getY();
        d1 = r * v - s * u;
        d2 = r * w - s * x;
        return d1 * d2 <= 0.0D && (d1 != 0.0D || d2 != 0.0D);
    }
}
