/*
 * Static geometry helpers for locating barcodes: averaging and extreme-point search over pixel
 * sets, picking a run of candidates by key matches, orienting two edge segments into a
 * quadrilateral whose sides do not cross, widening an edge by quiet-zone margins, and sampling
 * paired points down the left and right sides of a quad. No method keeps state between calls.
 * combineQuads and combineLinePairs use nearerEndpoint and isBetweenEndpoints to decide which
 * segment to reverse. The Corners that combineLinePairs builds are the shape that
 * matchPointsByStep and matchPointsByScale rasterize.
 */
package com.aspose.barcode.internal.decoding;

import com.aspose.barcode.internal.collections.Dictionary;
import com.aspose.barcode.internal.core.MathUtil;
import com.aspose.barcode.internal.drawing.PointFloat;
import com.aspose.barcode.internal.drawing.PointInt;
import com.aspose.barcode.internal.math.NumberUtil;
import com.aspose.barcode.internal.threshold.CellCorners;
import com.aspose.barcode.internal.threshold.Corners;
import com.aspose.barcode.internal.threshold.DualPoint;
import com.aspose.barcode.internal.threshold.GeometryUtil;
import com.aspose.barcode.internal.threshold.Line;
import com.aspose.barcode.internal.threshold.LineSampler;
import com.aspose.barcode.internal.threshold.LineSegment;
import com.aspose.barcode.internal.threshold.LineSegment2;

import java.util.ArrayList;
import java.util.List;

public class BarcodeGeometry
{
    /**
     * Sums coordinates as ints and rounds each mean, so x values 1, 2 and 2 give 5/3 = 1.67,
     * rounded to 2; an empty list yields a PointInt from the no-argument constructor.
     */
    public static PointInt averagePoint(List<PointInt> points)
    {
        if (points.size() <= 0)
        {
            return new PointInt();
        }

        int xs = 0;
        int ys = 0;
        for (int i = 0; i < points.size(); i++)
        {
            xs += points.get(i).getX();
            ys += points.get(i).getY();
        }

        return new PointInt((int)MathUtil.round((double)xs / points.size()),
                (int)MathUtil.round((double)ys / points.size()));
    }

    /**
     * Approximates the two most distant points in two passes: first the point farthest from the
     * centroid, then the point farthest from that one. For (0,0), (10,0) and (4,3) the centroid is
     * (4,1), the first pass picks (10,0) at about 6.08, and the second picks (0,0) at 10. An empty
     * list returns null.
     */
    public static LineSegment2 farthestPointPair(List<PointInt> points)
    {
        if (points.size() <= 0)
        {
            return null;
        }

        int xs = 0;
        int ys = 0;

        for (int i = 0; i < points.size(); i++)
        {
            xs += points.get(i).getX();
            ys += points.get(i).getY();
        }

        // Integer division truncates here, unlike the rounding in averagePoint.
        PointInt avg = new PointInt(xs / points.size(), ys / points.size());

        // pt1 stays at the centroid only if every point sits on it; strict comparisons keep the
        // earliest point on ties.
        PointInt pt1 = avg.copy();
        double maxDist1 = 0;
        for (int i = 0; i < points.size(); i++)
        {
            double dist = GeometryUtil.distance(avg, points.get(i));
            if (maxDist1 < dist)
            {
                pt1 = points.get(i);
                maxDist1 = dist;
            }
        }

        PointInt pt2 = pt1.copy();
        double maxDist2 = 0;
        for (int i = 0; i < points.size(); i++)
        {
            double dist = GeometryUtil.distance(pt1, points.get(i));
            if (maxDist2 < dist)
            {
                pt2 = points.get(i);
                maxDist2 = dist;
            }
        }

        return new LineSegment2(pt1, pt2);
    }

    /**
     * Returns candidates from the first start match through the last end match, inclusive: start
     * matches at 2 and 5 with end matches at 1 and 4 give indices 2, 3 and 4. The list is empty
     * when either side has no match or the last end index is not after the first start index, so a
     * single shared index also gives nothing.
     */
    public static List<BarcodeCandidate> selectRangeItems(List<BarcodeCandidate> barcodes, Dictionary<Integer, Integer> start, Dictionary<Integer, Integer> end, boolean checkSegments)
    {
        List<BarcodeCandidate> result = new ArrayList<BarcodeCandidate>();
        List<Integer> startIndices = findMatchingIndices(barcodes, start, checkSegments);
        List<Integer> endIndices = findMatchingIndices(barcodes, end, checkSegments);
        if (startIndices.size() <= 0 || endIndices.size() <= 0)
        {
            return result;
        }

        int i = startIndices.get(0);
        int k = endIndices.get(endIndices.size() - 1);
        if (k - i <= 0)
        {
            return result;
        }

        while (i <= k)
        {
            result.add(barcodes.get(i));
            i++;
        }

        return result;
    }

    /**
     * Lists, in ascending order, the index of every candidate whose count is a key in items. When
     * checkSegments is set, a candidate also matches if any segment's index is a key. A null
     * items map gives an empty list.
     */
    public static List<Integer> findMatchingIndices(List<BarcodeCandidate> barcodes, Dictionary<Integer, Integer> items, boolean checkSegments)
    {
        List<Integer> indices = new ArrayList<Integer>();
        if (items == null)
        {
            return indices;
        }

        for (int i = 0; i < barcodes.size(); i++)
        {
            BarcodeCandidate barcode = barcodes.get(i);
            if (items.containsKey(barcode.count))
            {
                indices.add(i);
                // This continue and the break below keep an index from being added twice when the
                // count and a segment both match.
                continue;
            }

            if (checkSegments)
            {
                for (int k = 0; k < barcode.segments.size(); k++)
                {
                    if (items.containsKey(barcode.segments.get(k).index))
                    {
                        indices.add(i);
                        break;
                    }
                }
            }
        }

        return indices;
    }

    /**
     * True when p3 is closer than the length of p1–p2 to both endpoints; minDistance holds the
     * larger of the two distances. For p1 (0,0) and p2 (10,0), p3 at (5,0) gives 5 < 10 and true,
     * (5,5) gives 7.07 and true, and (12,0) gives 12 and false.
     */
    public static boolean isBetweenEndpoints(PointInt p1, PointInt p2, PointInt p3)
    {
        double distance = GeometryUtil.distance(p1, p2);
        double minDistance = MathUtil.max(GeometryUtil.distance(p1, p3), GeometryUtil.distance(p2, p3));

        return minDistance < distance;
    }

    /**
     * Returns a copy of whichever endpoint is nearer to pt; equal distances return from.
     */
    public static PointInt nearerEndpoint(PointInt pt, LineSegment2 line)
    {
        double distFrom = GeometryUtil.distance(pt, line.from);
        double distTo = GeometryUtil.distance(pt, line.to);
        PointInt result = line.from.copy();
        if (distTo < distFrom)
        {
            result = line.to.copy();
        }

        return result;
    }

    public static boolean isBetweenEndpoints(PointFloat p1, PointFloat p2, PointFloat p3)
    {
        double distance = GeometryUtil.distance(p1, p2);
        double minDistance = MathUtil.max(GeometryUtil.distance(p1, p3), GeometryUtil.distance(p2, p3));

        return minDistance < distance;
    }

    /**
     * Float counterpart of the PointInt overload; ties return start.
     */
    public static PointFloat nearerEndpoint(PointFloat pt, LineSegment line)
    {
        double distFrom = GeometryUtil.distance(pt, line.start);
        double distTo = GeometryUtil.distance(pt, line.end);
        PointFloat result = line.start.copy();
        if (distTo < distFrom)
        {
            result = line.end.copy();
        }

        return result;
    }

    /**
     * The upper bound is applied last, so when min exceeds max the result is max: clamp(5, 10, 3)
     * first raises 5 to 10, then lowers it to 3.
     */
    public static float clamp(float value, float min, float max)
    {
        if (value < min)
        {
            value = min;
        }

        if (max < value)
        {
            value = max;
        }

        return value;
    }

    // projects both candidates onto the line and returns the projection that lies farther from start
    public static PointFloat fartherProjection(Line line, PointFloat start, PointFloat candidate1, PointFloat candidate2)
    {
        PointFloat proj1 = GeometryUtil.projectOntoLine(candidate1, line);
        PointFloat proj2 = GeometryUtil.projectOntoLine(candidate2, line);

        double dist1 = GeometryUtil.distance(start, proj1);
        double dist2 = GeometryUtil.distance(start, proj2);

        // Equal distances return the projection of candidate1.
        return dist2 <= dist1 ? proj1 : proj2;
    }

    /**
     * Builds a cell with corners ordered top start, bottom start, bottom end, top end. The top
     * copy is reversed when GeometryUtil.isOrdered rejects its start, the bottom endpoint nearest
     * that start, and its end in that order. Start is then joined to start and end to end; if
     * those joining lines cross at a point that isBetweenEndpoints places between either pair, the
     * quad would fold into a bow tie, so bottom is reversed. When GeometryUtil.intersect returns
     * null, bottom keeps its direction.
     */
    public static CellCorners combineQuads(LineSegment top, LineSegment bottom)
    {
        LineSegment line1 = new LineSegment(top);
        PointFloat nearestEnd = nearerEndpoint(line1.start, bottom);
        if (!GeometryUtil.isOrdered(line1.start, nearestEnd, line1.end))
        {
            line1.start = top.end;
            line1.end = top.start;
        }

        LineSegment line2 = new LineSegment(bottom);
        Line line1Line = new Line(line1.start, line2.start);
        Line line2Line = new Line(line1.end, line2.end);
        DualPoint intersect = GeometryUtil.intersect(line1Line, line2Line);
        if (intersect != null)
        {
            PointFloat intersection = intersect.getPrecisePoint();
            boolean closer1 = isBetweenEndpoints(line1.start, line2.start, intersection);
            boolean closer2 = isBetweenEndpoints(line1.end, line2.end, intersection);
            if (closer1 || closer2)
            {
                line2.start = bottom.end;
                line2.end = bottom.start;
            }
        }

        return new CellCorners(line1.start, line2.start, line2.end, line1.end);
    }

    /**
     * Same orientation steps as combineQuads on integer segments; the crossing is taken as a pixel
     * point, so the between test runs on rounded coordinates.
     */
    public static Corners combineLinePairs(LineSegment2 top, LineSegment2 bottom)
    {
        LineSegment2 line1 = new LineSegment2(top);
        PointInt nearestEnd = nearerEndpoint(line1.from, bottom);
        if (!GeometryUtil.isOrdered(line1.from, nearestEnd, line1.to))
        {
            line1.from = top.to;
            line1.to = top.from;
        }

        LineSegment2 line2 = new LineSegment2(bottom);
        Line line1Line = new Line(line1.from, line2.from);
        Line line2Line = new Line(line1.to, line2.to);
        DualPoint intersect = GeometryUtil.intersect(line1Line, line2Line);
        if (intersect != null)
        {
            PointInt intersection = intersect.getPixelPoint();
            boolean closer1 = isBetweenEndpoints(line1.from, line2.from, intersection);
            boolean closer2 = isBetweenEndpoints(line1.to, line2.to, intersection);
            if (closer1 || closer2)
            {
                line2.from = bottom.to;
                line2.to = bottom.from;
            }
        }

        return new Corners(line1.from, line2.from, line2.to, line1.to);
    }

    /**
     * Widens the top edge. If top is longer than xSize its own direction is kept; otherwise its
     * endpoints are projected onto a line at angle through its midpoint. A positive topQZ moves
     * each endpoint along that line via GeometryUtil.chordEndpoint with the top midpoint; a
     * positive bottomQZ then moves each along a perpendicular through it, using the bottom
     * midpoint and lck. Zero or negative margins skip their step.
     */
    public static LineSegment expandLinePair(LineSegment2 top, LineSegment2 bottom, double angle, float topQZ, float bottomQZ, boolean lck, float xSize)
    {
        LineSegment result = new LineSegment(top);
        double size = GeometryUtil.distance(top.from, top.to);
        Line line;
        PointFloat center = new PointFloat((top.from.getX() + top.to.getX()) / 2, (top.from.getY() + top.to.getY()) / 2);
        if (xSize < size)
        {
            line = new Line(top.from, top.to);
        }
        else
        {
            line = GeometryUtil.lineAtAngle(angle, center);
            result.start = GeometryUtil.projectOntoLine(result.start, line);
            result.end = GeometryUtil.projectOntoLine(result.end, line);
        }

        if (0 < topQZ)
        {
            double topRest = (double)topQZ;
            result.start = GeometryUtil.chordEndpoint(line, topRest, result.start, center, false);
            result.end = GeometryUtil.chordEndpoint(line, topRest, result.end, center, false);

        }

        // Taken after the top step, so with no bottom margin the top-adjusted segment is returned,
        // and each bottom move starts from result's endpoint, not from an already moved one.
        LineSegment expanded = new LineSegment(result);
        if (0 < bottomQZ)
        {
            PointFloat center2 = new PointFloat((bottom.from.getX() + bottom.to.getX()) / 2, (bottom.from.getY() + bottom.to.getY()) / 2);
            double bottomRest = (double)bottomQZ;
            Line leftLn = GeometryUtil.perpendicularLine(line.getAngle(), result.start);
            expanded.start = GeometryUtil.chordEndpoint(leftLn, bottomRest, result.start, center2, lck);
            Line rightLn = GeometryUtil.perpendicularLine(line.getAngle(), result.end);
            expanded.end = GeometryUtil.chordEndpoint(rightLn, bottomRest, result.end, center2, lck);
        }

        return expanded;
    }

    /**
     * Rebuilds a quad around its corner centroid: a line at angle through the centroid yields the
     * farther projection of the two top corners as the top reference and of the two bottom corners
     * as the bottom reference. Each reference is projected onto the left side (top-left to
     * bottom-left) and the right side (top-right to bottom-right) to give the new corners.
     */
    public static CellCorners transformQuad(CellCorners quad, double angle)
    {
        CellCorners result = new CellCorners();
        float xc = (quad.topLeft.getX() + quad.topRight.getX() + quad.bottomRight.getX() + quad.bottomLeft.getX()) / 4;
        float yc = (quad.topLeft.getY() + quad.topRight.getY() + quad.bottomRight.getY() + quad.bottomLeft.getY()) / 4;

        PointFloat center = new PointFloat(xc, yc);

        Line ltBarLine = GeometryUtil.lineAtAngle(angle, center);
        Line rbBarLine = ltBarLine;
        PointFloat lt1 = fartherProjection(ltBarLine, center, quad.topLeft, quad.topRight);
        PointFloat rb1 = fartherProjection(rbBarLine, center, quad.bottomRight, quad.bottomLeft);

        Line leftLn = new Line(quad.topLeft, quad.bottomLeft);
        Line rightLn = new Line(quad.topRight, quad.bottomRight);

        result.topLeft = GeometryUtil.projectOntoLine(lt1, leftLn);
        result.topRight = GeometryUtil.projectOntoLine(lt1, rightLn);
        result.bottomRight = GeometryUtil.projectOntoLine(rb1, rightLn);
        result.bottomLeft = GeometryUtil.projectOntoLine(rb1, leftLn);

        return result;
    }

    /**
     * Scales each sampled index of the longer path onto the shorter one, rounding half up and
     * clamping to its last point. With 10 left points, 5 right and split 3, the step is 0.5 and
     * left indices 0, 3, 6 and 9 pair with right 0, 2, 3 and 4, the last clamped from 5. split
     * must be at least 1 for the loop to advance; equal lengths take the first branch.
     */
    public static List<LineSegment2> matchPointsByStep(Corners line, int split)
    {
        List<LineSegment2> result = new ArrayList<LineSegment2>();
        List<PointInt> leftPoints = LineSampler.bresenhamPath(line.topLeft, line.bottomLeft);
        List<PointInt> rightPoints = LineSampler.bresenhamPath(line.topRight, line.bottomRight);

        //find the longer and shorter arrays
        //look through the longer array
        //for each point in it, choose value
        //from shorter array with close enough index
        if (rightPoints.size() <= leftPoints.size())
        {
            double step = (double)rightPoints.size() / leftPoints.size();
            for (int i = 0; i < leftPoints.size(); i+=split)
            {
                int rightIndex = (int)(i * step + 0.5);
                if (rightPoints.size() <= rightIndex)
                {
                    rightIndex = rightPoints.size() - 1;
                }

                LineSegment2 pts = new LineSegment2(leftPoints.get(i), rightPoints.get(rightIndex));
                result.add(pts);
            }
        }
        else
        {
            double step = (double)leftPoints.size() / rightPoints.size();
            for (int i = 0; i < rightPoints.size(); i+=split)
            {
                int leftIndex = (int)(i * step + 0.5);
                if (leftPoints.size() <= leftIndex)
                {
                    leftIndex = leftPoints.size() - 1;
                }

                LineSegment2 pts = new LineSegment2(leftPoints.get(leftIndex), rightPoints.get(i));
                result.add(pts);
            }
        }

        return result;
    }

    /**
     * Returns at most split evenly spaced pairs, the first and last at the ends of both sides.
     * Each side allows floor((length-1)/scale)+1 samples, so short sides cap the count. With 11
     * left points, 21 right, scale 5 and split 4, the limits are 3 and 5, steps is 3, and t = 0,
     * 0.5, 1 picks left 0, 5, 10 and right 0, 10, 20. A split of zero or less gives an empty list.
     */
    public static List<LineSegment2> matchPointsByScale(Corners line, int split, double scale)
    {
        List<LineSegment2> result = new ArrayList<LineSegment2>();
        List<PointInt> leftPoints = LineSampler.bresenhamPath(line.topLeft, line.bottomLeft);
        List<PointInt> rightPoints = LineSampler.bresenhamPath(line.topRight, line.bottomRight);

        int leftLen = leftPoints.size();
        int rightLen = rightPoints.size();

        double leftMax = leftLen - 1;
        double rightMax = rightLen - 1;

        int leftLimit = NumberUtil.toInt32(Double.valueOf(MathUtil.floor(leftMax / scale)), 14) + 1;
        int rightLimit = NumberUtil.toInt32(Double.valueOf(MathUtil.floor(rightMax / scale)), 14) + 1;

        int steps = MathUtil.min(split, MathUtil.min(leftLimit, rightLimit));
        for (int i = 0; i < steps; i++)
        {
            // A single step uses t = 0 to avoid dividing by zero.
            double t = steps == 1 ? 0 : ((double)i / (double)(steps - 1));
            int leftIndex = NumberUtil.toInt32(Double.valueOf(MathUtil.round(t * leftMax)), 14);
            int rightIndex = NumberUtil.toInt32(Double.valueOf(MathUtil.round(t * rightMax)), 14);

            LineSegment2 pts = new LineSegment2(leftPoints.get(leftIndex), rightPoints.get(rightIndex));
            result.add(pts);
        }

        return result;
    }
}
