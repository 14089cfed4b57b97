/*
 * Static plane-geometry helpers for decoding: averaging and spanning point sets, pairing points on
 * a quad's left and right edges, joining two segments into four corners, widening or offsetting
 * quads along a given angle, and cutting a candidate list between matched keys. The methods keep
 * no state. The protected helpers are called by the public ones. They pick endpoints by distance,
 * decide when the second segment must be reversed before corners are formed, and find which list
 * positions match a key set.
 */
package com.aspose.barcode.internal.decoding2;

import com.aspose.barcode.internal.collections.KeyedMap;
import com.aspose.barcode.internal.bitmap.Point;
import com.aspose.barcode.internal.drawing.Vector2;
import com.aspose.barcode.internal.geometry3.Binarizer;
import com.aspose.barcode.internal.geometry3.Bounds;
import com.aspose.barcode.internal.geometry.FloatQuad;
import com.aspose.barcode.internal.geometry3.Geometry;
import com.aspose.barcode.internal.geometry3.Intersection;
import com.aspose.barcode.internal.geometry3.Line;
import com.aspose.barcode.internal.geometry3.Quad;
import com.aspose.barcode.internal.geometry3.Segment;
import com.aspose.barcode.internal.util.MathUtils;

import java.util.ArrayList;
import java.util.List;

class GeometryUtils
{
    /**
     * Rounds the coordinate means through MathUtils.round, summing in int. For (1,1), (2,4) and
     * (4,4) the sums are 7 and 9, giving (2,3). An empty list yields a default Point.
     */
    public static Point averagePoint(List<Point> list)
    {
        if (list.size() <= 0) {
            return new Point();
        }

        int sumX = 0; int sumY = 0;

        for (int i = 0; i < list.size(); i++) {
            sumX = sumX + (list.get(i)).getX();
            sumY = sumY + (list.get(i)).getY();
        }
        return new Point((int) MathUtils.round((double) sumX / list.size()), (int) MathUtils.round((double) sumY / list.size()));
    }

    /**
     * Approximates the two most distant points. Start is the point farthest from the truncated
     * centroid, and end is the point farthest from start; strict comparison keeps the first of
     * tied points. For (0,0), (2,0) and (10,0), the centroid is (4,0), start is (10,0) at distance
     * 6, and end is (0,0) at distance 10. An empty list gives null. If every point equals the
     * centroid, both ends are copies of it.
     */
    public static Bounds endpointPair(List<Point> list)
    {
        if (list.size() <= 0) {
            return null;
        }

        int sumX = 0; int sumY = 0;

        for (int i = 0; i < list.size(); i++) {
            sumX = sumX + (list.get(i)).getX();
            sumY = sumY + (list.get(i)).getY();
        }

        Point center = new Point(sumX / list.size(), sumY / list.size());
        Point start = center.copy();
        double minDist = 0.0D;

        for (int i = 0; i < list.size(); i++) {
            double dist = Geometry.distance(center, list.get(i));
            if (minDist >= dist) continue;
            start = list.get(i);
            minDist = dist;
        }

        Point end = start.copy();
        minDist = 0.0D;

        for (int i = 0; i < list.size(); i++) {
            double dist = Geometry.distance(start, list.get(i));
            if (minDist >= dist) continue;
            end = list.get(i);
            minDist = dist;
        }

        return new Bounds(start, end);
    }

    /**
     * Pairs pixels of the left edge (topLeft to bottomLeft) with those of the right edge. It walks
     * the longer list every step entries and maps each index onto the shorter list by the length
     * ratio, rounding half up with +0.5. With 10 left and 5 right points and step 2, left indices
     * 0, 2, 4, 6 and 8 pair with right 0 through 4. step must be positive for the loop to advance.
     */
    @SuppressWarnings("unchecked")
    public static List<Bounds> sampleCorrespondences(Quad quad, int step)
    {
        List result = new ArrayList();

        List leftPoints = Binarizer.pointsBetween(quad.topLeft, quad.bottomLeft);
        List rightPoints = Binarizer.pointsBetween(quad.topRight, quad.bottomRight);
        int index;
        // Equal lengths take this branch with scale 1, so index i pairs with i.
        if (rightPoints.size() <= leftPoints.size()) {
            double scale = (double) rightPoints.size() / leftPoints.size();

            for (index = 0; index < leftPoints.size(); index += step) {
                int matchIndex = (int)(index * scale + 0.5D);

                // Rounding can reach the list size: with 4 left points and 1 right point, index 3
                // gives (int)(0.75+0.5)=1, which is clamped to 0.
                if (rightPoints.size() <= matchIndex) {
                    matchIndex = rightPoints.size() - 1;
                }
                result.add(new Bounds((Point)leftPoints.get(index), (Point)rightPoints.get(matchIndex)));
            }
        }
        else
        {
            double scale = (double) leftPoints.size() / rightPoints.size();

            for (index = 0; index < rightPoints.size(); index += step) {
                int matchIndex = (int)(index * scale + 0.5D);

                if (leftPoints.size() <= matchIndex) {
                    matchIndex = leftPoints.size() - 1;
                }
                result.add(new Bounds((Point)leftPoints.get(matchIndex), (Point)rightPoints.get(index)));
            }
        }
        return result;
    }

    /**
     * Orients a by running Geometry.isBetween against b's endpoint nearest a.start. It then
     * reverses b when the start-to-start and end-to-end lines meet close to a linked pair, as
     * isCloseVectorPair judges. Corners come out as a.start, b.start, b.end and a.end, in their
     * final orientations. Only the copies' fields are reassigned.
     */
    public static FloatQuad joinQuads(Segment a, Segment b)
    {
        Segment joined = null;

        joined = new Segment(a);
        Vector2 nearCorner = nearestQuadCorner(joined.start, b);

        if (!Geometry.isBetween(joined.start, nearCorner, joined.end)) {
            joined.start = a.end;
            joined.end = a.start;
        }
        Segment quad = new Segment(b);
        // When intersect returns null, b keeps its given direction.
        Intersection intersection = Geometry.intersect(new Line(joined.start, quad.start), new Line(joined.end, quad.end));
        if (null != intersection) {
            Vector2 pt = intersection.getVector();
            boolean swapStart = isCloseVectorPair(joined.start, quad.start, pt);
            boolean swapEnd = isCloseVectorPair(joined.end, quad.end, pt);

            if ((swapStart) || (swapEnd)) {
                quad.start = b.end;
                quad.end = b.start;
            }
        }
        return new FloatQuad(joined.start, quad.start, quad.end, joined.end);
    }

    /**
     * Integer-point form of joinQuads. It orients p1 with nearestEndpoint and isBetween, then
     * reverses p2 when isClosePointPair finds the connecting lines meeting near a linked pair.
     */
    public static Quad joinSegments(Bounds p1, Bounds p2)
    {
        Bounds pair = null;

        pair = new Bounds(p1);
        Point nearEnd = nearestEndpoint(pair.start.copy(), p2);

        if (!Geometry.isBetween(pair.start, nearEnd, pair.end)) {
            pair.start = p1.end;
            pair.end = p1.start;
        }
        Bounds quad = new Bounds(p2);
        Intersection intersection = Geometry.intersect(new Line(pair.start, quad.start), new Line(pair.end, quad.end));

        if (null != intersection) {
            Point pt = intersection.getPoint();
            boolean swapStart = isClosePointPair(pair.start, quad.start, pt);
            boolean swapEnd = isClosePointPair(pair.end, quad.end, pt);

            if ((swapStart) || (swapEnd)) {
                quad.start = p2.end;
                quad.end = p2.start;
            }
        }
        return new Quad(pair.start, quad.start, quad.end, pair.end);
    }

    /**
     * True when p is nearer to a or to b than a and b are to each other. For a=(0,0), b=(10,0) and
     * p=(3,4), p lies 5 from a, which is below 10, so the result is true.
     */
    protected static boolean isCloseVectorPair(Vector2 a, Vector2 b, Vector2 p)
    {
        double dist = Geometry.distance(a, b);
        return MathUtils.min(Geometry.distance(a, p), Geometry.distance(b, p)) < dist;
    }

    /**
     * Same rule as isCloseVectorPair, on integer points.
     */
    protected static boolean isClosePointPair(Point a, Point b, Point p)
    {
        double dist = Geometry.distance(a, b);
        return MathUtils.min(Geometry.distance(a, p), Geometry.distance(b, p)) < dist;
    }

    /**
     * Returns a copy of the endpoint of b nearer ref; ties go to b.start.
     */
    protected static Point nearestEndpoint(Point ref, Bounds b)
    {
        double d1 = Geometry.distance(ref, b.start);
        double d2 = Geometry.distance(ref, b.end);
        Point result = b.start.copy();

        if (d2 < d1) {
            result = b.end.copy();
        }
        return result;
    }

    /**
     * Vector form of nearestEndpoint, with ties going to quad.start.
     */
    protected static Vector2 nearestQuadCorner(Vector2 ref, Segment quad)
    {
        double d1 = Geometry.distance(ref, quad.start);
        double d2 = Geometry.distance(ref, quad.end);
        Vector2 result = quad.start.copy();

        if (d2 < d1) {
            result = quad.end.copy();
        }
        return result;
    }

    /**
     * Draws a line at angle through the average of the four corners. For the top pair and for the
     * bottom pair, the corner whose projection lies farther from that center fixes a point. Each
     * new corner is that point projected onto the original left or right edge line, so the sides
     * keep their lines while the top and bottom move.
     */
    public static FloatQuad expandQuad(FloatQuad quad, double angle)
    {
        FloatQuad fq = new FloatQuad();
        float x = quad.topLeft.getX() + quad.topRight.getX() + quad.bottomRight.getX() + quad.bottomLeft.getX();
        float y = quad.topLeft.getY() + quad.topRight.getY() + quad.bottomRight.getY() + quad.bottomLeft.getY();
        Vector2 center = new Vector2(x / 4.0F, y / 4.0F);
        Line line = Geometry.lineAtAngle(angle, center);
        Vector2 topPoint = pickNearerProjection(line, center, quad.topLeft, quad.topRight);
        Vector2 botPoint = pickNearerProjection(line, center, quad.bottomRight, quad.bottomLeft);
        Line leftLine = new Line(quad.topLeft, quad.bottomLeft);
        Line rightLine = new Line(quad.topRight, quad.bottomRight);

        fq.topLeft = Geometry.projectOnto(topPoint, leftLine);
        fq.topRight = Geometry.projectOnto(topPoint, rightLine);
        fq.bottomRight = Geometry.projectOnto(botPoint, rightLine);
        fq.bottomLeft = Geometry.projectOnto(botPoint, leftLine);

        return fq;
    }

    /**
     * The base line runs through bounds1's ends when its length exceeds tolerance. If tanMax1 is
     * positive, both ends pass through Geometry.offsetAlong on that line, with bounds1's midpoint
     * as reference. If tanMax2 is positive, each end is offset along a parallel line through it,
     * with bounds2's midpoint and direction. Non-positive amounts skip their step.
     */
    public static Segment extendQuad(Bounds bounds1, Bounds bounds2, double angle, float tanMax1, float tanMax2, boolean direction, float tolerance)
    {
        Segment segment = new Segment(bounds1);
        double length = Geometry.distance(bounds1.start, bounds1.end);
        Vector2 center = new Vector2((bounds1.start.getX() + bounds1.end.getX()) / 2.0F, (bounds1.start.getY() + bounds1.end.getY()) / 2.0F);
        Line line;
        if (tolerance < length) {
            line = new Line(bounds1.start, bounds1.end);
        } else {
            // a short segment is replaced by the line at the given angle through its midpoint
            line = Geometry.lineAtAngle(angle, center);
            segment.start = Geometry.projectOnto(segment.start, line);
            segment.end = Geometry.projectOnto(segment.end, line);
        }
        if (0.0F < tanMax1) {
            segment.start = Geometry.offsetAlong(line, tanMax1, segment.start, center, false);
            segment.end = Geometry.offsetAlong(line, tanMax1, segment.end, center, false);
        }
        // A separate copy receives the second step, so both ends are computed from the step-one
        // positions kept in segment.
        Segment result = new Segment(segment);
        if (0.0F < tanMax2) {
            Vector2 otherCenter = new Vector2((bounds2.start.getX() + bounds2.end.getX()) / 2.0F, (bounds2.start.getY() + bounds2.end.getY()) / 2.0F);
            result.start = Geometry.offsetAlong(Geometry.lineThrough(line.getDirection(), segment.start), tanMax2, segment.start, otherCenter, direction);
            result.end = Geometry.offsetAlong(Geometry.lineThrough(line.getDirection(), segment.end), tanMax2, segment.end, otherCenter, direction);
        }
        return result;
    }

    /**
     * min is applied before max, so when min exceeds max the result is max: clamp(1, 5, 3) returns
     * 3.
     */
    public static float clamp(float value, float min, float max)
    {
        float result = value;
        if (result < min) result = min;
        if (max < result) result = max;
        return result;
    }

    /**
     * Returns candidates from the first startSet match through the last endSet match, inclusive.
     * It returns empty on no match, a null map, or last not after first. Start matches at 2 and 6
     * with end matches at 4 and 9 give positions 2 through 9.
     */
    public static List<DecodeCandidate> sliceBetween(List<DecodeCandidate> candidates, KeyedMap<Integer, Integer> startSet, KeyedMap<Integer, Integer> endSet, boolean useRuns)
    {
        List result = new ArrayList();
        List startIdx = indicesMatching(candidates, startSet, useRuns);
        List endIdx = indicesMatching(candidates, endSet, useRuns);

        if ((startIdx.size() > 0) && (endIdx.size() > 0)) {
            int first = ((Integer)startIdx.get(0)).intValue();
            int last = ((Integer)endIdx.get(endIdx.size() - 1)).intValue();

            if (last - first <= 0) {
                return result;
            }

            for (int i = first; i <= last; i++) {
                result.add(candidates.get(i));
            }
            return result;
        }
        return result;
    }

    /**
     * Collects, in ascending order and at most once each, the positions whose candidate index is a
     * key of lookup. A null lookup yields an empty list.
     */
    protected static List<Integer> indicesMatching(List<DecodeCandidate> candidates, KeyedMap<Integer, Integer> lookup, boolean useRuns)
    {
        List result = new ArrayList();

        if (null == lookup) {
            return result;
        }

        for (int i = 0; i < candidates.size(); i++) {
            DecodeCandidate c = candidates.get(i);
            if (lookup.containsKey(Integer.valueOf(c.index))) {
                result.add(Integer.valueOf(i));
                continue;
            }
            if (useRuns) {
                // With useRuns, a candidate also matches when any run's start (the index of a
                // candidate merged into it) is a key; break keeps it from being added twice.
                for (int j = 0; j < c.runs.size(); j++) {
                    if (lookup.containsKey(Integer.valueOf(c.runs.get(j).start))) {
                        result.add(Integer.valueOf(i));
                        break;
                    }
                }
            }
        }
        return result;
    }

    /**
     * Returns whichever projection lies farther from anchor, a's on ties. If a projects 3 units
     * from anchor and b projects 5, b's projection is returned.
     */
    protected static Vector2 pickNearerProjection(Line line, Vector2 anchor, Vector2 a, Vector2 b)
    {
        Vector2 pa = Geometry.projectOnto(a, line);
        Vector2 pb = Geometry.projectOnto(b, line);
        double da = Geometry.distance(anchor, pa);
        double db = Geometry.distance(anchor, pb);

        if (db <= da) {
            return pa;
        }

        return pb;
    }
}
