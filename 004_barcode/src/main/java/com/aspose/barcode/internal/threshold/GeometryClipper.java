package com.aspose.barcode.internal.threshold;

import com.aspose.barcode.internal.collections.ObjectList;
import com.aspose.barcode.internal.core.MathUtil;
import com.aspose.barcode.internal.drawing.PointFloat;
import com.aspose.barcode.internal.drawing.PointInt;

/**
 * Provides helper methods for clipping lines to image boundaries.
 */
public class GeometryClipper {
    /**
     * Restricts a point so it stays inside the supplied rectangle.
     *
     * @param point  point to clip
     * @param left   left bound
     * @param top    top bound
     * @param width  rectangle width
     * @param height rectangle height
     * @return clipped point
     */
    public static PointInt clipRectangle(PointInt point, int left, int top, int width, int height) {
        int x = point.getX();
        int y = point.getY();
        // Right and bottom are inclusive, so a width of 10 starting at 0 ends at 9.
        int right = left + width - 1;
        int bottom = top + height - 1;
        // Only the upper bounds are enforced. A coordinate below left or top is replaced by that
        // bound, and a larger one is capped at right or bottom.
        if (left <= x) {
            left = x;
        }
        if (right < left) {
            left = right;
        }
        if (top <= y) {
            top = y;
        }
        if (bottom < top) {
            top = bottom;
        }
        return new PointInt(left, top);
    }

    /**
     * Clips a segment defined by points to rectangle boundaries.
     *
     * @param first   segment start point
     * @param second  segment end point
     * @param left    left bound
     * @param top     top bound
     * @param width   rectangle width
     * @param height  rectangle height
     * @return clipped segment or null
     */
    public static LineSegment2 clipSegmentPoints(PointInt first, PointInt second, int left, int top, int width, int height) {
        LineSegment2 segment = new LineSegment2(first, second);
        return clipPointPair(segment, left, top, width, height);
    }

    /**
     * Clips a pair of integer points that represent segment endpoints.
     *
     * @param original segment to clip
     * @param left     left bound
     * @param top      top bound
     * @param width    rectangle width
     * @param height   rectangle height
     * @return clipped segment or null
     */
    public static LineSegment2 clipPointPair(LineSegment2 original, int left, int top, int width, int height) {
        int right = left + width - 1;
        int bottom = top + height - 1;
        LineSegment2 resultSegment;
        ObjectList<PointInt> intersections;

        // Bounds are inclusive on all sides, matching the right and bottom computed above.
        boolean fromInside = left <= original.from.getX() && top <= original.from.getY()
                && original.from.getX() <= right && original.from.getY() <= bottom;
        boolean toInside = left <= original.to.getX() && top <= original.to.getY()
                && original.to.getX() <= right && original.to.getY() <= bottom;

        // A segment fully inside is returned as the same instance, not a copy.
        if (fromInside && toInside) {
            return original;
        }

        resultSegment = new LineSegment2(original);
        intersections = findEdgeIntersections(new Line(original.from, original.to), left, top, width, height);
        // A line that misses the rectangle gives no intersections, so the caller receives null.
        if (intersections.size() <= 0) {
            return null;
        }

        // Each outside endpoint moves to the intersection closest to it, so both ends may clip to
        // the same point when only one intersection exists.
        if (!fromInside) {
            resultSegment.from = nearestPoint(resultSegment.from, intersections);
        }
        if (!toInside) {
            resultSegment.to = nearestPoint(resultSegment.to, intersections);
        }

        return resultSegment;
    }

    /**
     * Finds all intersections between a line and rectangle edges.
     *
     * @param line   line to intersect
     * @param left   left bound
     * @param top    top bound
     * @param width  rectangle width
     * @param height rectangle height
     * @return list of intersection points
     */
    public static ObjectList<PointInt> findEdgeIntersections(Line line, int left, int top, int width, int height) {
        int right = left + width - 1;
        int bottom = top + height - 1;
        ObjectList<Line> lines = new ObjectList<Line>();
        // The edges are drawn as lines at least 1000 long from the top-left corner. This only
        // fixes their direction for GeometryUtil.intersect, and the inside test below discards
        // hits off the rectangle.
        lines.add(new Line(
                new PointInt(left, top),
                new PointInt(left, top + MathUtil.max(height, 1000))));
        lines.add(new Line(
                new PointInt(left, top),
                new PointInt(left + MathUtil.max(width, 1000), top)));
        lines.add(new Line(
                new PointInt(right, top),
                new PointInt(right, top + MathUtil.max(height, 1000))));
        lines.add(new Line(
                new PointInt(left, bottom),
                new PointInt(left + MathUtil.max(width, 1000), bottom)));
        ObjectList<PointInt> intersections = new ObjectList<PointInt>();
        for (int i = 0; i < lines.size(); i++) {
            DualPoint point = GeometryUtil.intersect(line, lines.get(i));
            if (point != null) {
                PointInt candidate = point.getPixelPoint();
                boolean inside = left <= candidate.getX() && top <= candidate.getY()
                        && candidate.getX() <= right && candidate.getY() <= bottom;
                // Intersections are rounded to pixels before the inclusive bounds test. A corner
                // can be added twice, once for each edge that meets it.
                if (inside) {
                    intersections.add(candidate.copy());
                }
            }
        }
        return intersections;
    }

    /**
     * Clips a float segment pair to rectangle boundaries.
     *
     * @param original segment to clip
     * @param left     left bound
     * @param top      top bound
     * @param width    rectangle width
     * @param height   rectangle height
     * @return clipped segment or null
     */
    public static LineSegment clipSegmentPair(LineSegment original, int left, int top, int width, int height) {
        int right = left + width - 1;
        int bottom = top + height - 1;
        PointFloat resultSegment;
        ObjectList<PointInt> intersections;

        resultSegment = original.start.copy();
        boolean startInside = left <= resultSegment.getX() && top <= resultSegment.getY()
                && resultSegment.getX() <= right && resultSegment.getY() <= bottom;

        // The same temporary point is reused to test the end after the start has been tested.
        original.end.copyTo(resultSegment);
        boolean endInside = left <= resultSegment.getX() && top <= resultSegment.getY()
                && resultSegment.getX() <= right && resultSegment.getY() <= bottom;
        if (startInside && endInside) {
            return original;
        }

        LineSegment clippedSegment = new LineSegment(original);
        intersections = findEdgeIntersections(new Line(original.start, original.end), left, top, width, height);
        if (intersections.size() <= 0) {
            return null;
        }

        if (!startInside)
            clippedSegment.start = nearestFloatPoint(clippedSegment.start, intersections);
        if (!endInside)
            clippedSegment.end = nearestFloatPoint(clippedSegment.end, intersections);

        return clippedSegment;
    }

    /**
     * Selects the candidate point nearest to the supplied floating point reference.
     */
    public static PointFloat nearestFloatPoint(PointFloat reference, ObjectList<PointInt> candidates) {
        // The reference is truncated to integer coordinates before the distance comparison.
        PointInt nearest = nearestPoint(new PointInt((int)reference.getX(), (int)reference.getY()), candidates);
        return new PointFloat(nearest.getX(), nearest.getY());
    }

    /**
     * Selects the candidate point nearest to the supplied reference point.
     *
     * @param reference reference point
     * @param candidates candidate points
     * @return nearest candidate copy
     */
    public static PointInt nearestPoint(PointInt reference, ObjectList<PointInt> candidates) {
        // The candidates list must be non-empty. On equal distances the earliest candidate wins
        // because the comparison is strict.
        PointInt nearest = candidates.get(0).copy();
        double minimumDistance = GeometryUtil.distance(reference, nearest);
        for (int i = 0; i < candidates.size(); i++) {
            double distance = GeometryUtil.distance(reference, candidates.get(i));
            if (minimumDistance <= distance) {
                continue;
            }

            minimumDistance = distance;
            nearest = candidates.get(i).copy();
        }

        return nearest;
    }
}
