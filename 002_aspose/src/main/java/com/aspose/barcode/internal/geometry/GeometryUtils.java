package com.aspose.barcode.internal.geometry;

import com.aspose.barcode.internal.bitmap.PointF;
import com.aspose.barcode.internal.threshold.AngleUtils;

/**
 * Plane geometry over PointF for the line decorations and path drawing: direction angles (radians,
 * atan2 of the step from the first point to the second), distances, moving a point along a
 * direction and crossings of lines through two points each; and, for the scan-line angle
 * estimate, the dominant direction of accumulated direction sums (threshold.AngleUtils).
 */
public final class GeometryUtils
{
    // tolerance of the on-segment test, for crossings computed in float
    private static final double EPSILON = 0.001;

    private GeometryUtils()
    {
    }

    public static double angle(PointF from, PointF to)
    {
        return Math.atan2(to.getY() - from.getY(), to.getX() - from.getX());
    }

    public static double getAngle(PointF from, PointF to)
    {
        return angle(from, to);
    }

    public static float distance(PointF a, PointF b)
    {
        double dx = b.getX() - a.getX();
        double dy = b.getY() - a.getY();
        return (float) Math.sqrt(dx * dx + dy * dy);
    }

    public static float getDistance(PointF a, PointF b)
    {
        return distance(a, b);
    }

    /**
     * The length of the polyline through points[start] .. points[start + count - 1].
     */
    public static float getPolylineLength(PointF[] points, int start, int count)
    {
        float length = 0.0f;
        for (int i = start + 1; i < start + count; i++)
        {
            length += distance(points[i - 1], points[i]);
        }
        return length;
    }

    /**
     * The point at the given distance from p in the direction angle (radians).
     */
    public static PointF offsetPoint(PointF p, double angle, double distance)
    {
        return new PointF((float) (p.getX() + distance * Math.cos(angle)), (float) (p.getY() + distance * Math.sin(angle)));
    }

    public static PointF movePoint(PointF p, double angle, double distance)
    {
        return offsetPoint(p, angle, distance);
    }

    /**
     * Where the line through a1 and a2 meets the line through b1 and b2; null when they are
     * parallel. The point may lie outside both segments (see isOnSegment).
     */
    public static PointF intersectLines(PointF a1, PointF a2, PointF b1, PointF b2)
    {
        double dax = a1.getX() - a2.getX();
        double day = a1.getY() - a2.getY();
        double dbx = b1.getX() - b2.getX();
        double dby = b1.getY() - b2.getY();
        double d = dax * dby - day * dbx;
        if (d == 0.0)
        {
            return null;
        }
        double ta = (double) a1.getX() * a2.getY() - (double) a1.getY() * a2.getX();
        double tb = (double) b1.getX() * b2.getY() - (double) b1.getY() * b2.getX();
        return new PointF((float) ((ta * dbx - dax * tb) / d), (float) ((ta * dby - day * tb) / d));
    }

    public static PointF intersect(PointF a1, PointF a2, PointF b1, PointF b2)
    {
        return intersectLines(a1, a2, b1, b2);
    }

    /**
     * The dominant direction of the four direction sums an angle estimate accumulates
     * (AngleUtils.dominantAngle).
     */
    public static float averageAngle(float[] sums)
    {
        return AngleUtils.dominantAngle(sums);
    }

    /**
     * The angle wrapped into (-pi/2, pi/2] (AngleUtils.wrapAngle).
     */
    public static float normalizeAngle(float angle)
    {
        return AngleUtils.wrapAngle(angle);
    }

    public static double normalizeAngle(double angle)
    {
        return AngleUtils.wrapAngle(angle);
    }

    /**
     * Whether p, a point on the line through a and b, lies between a and b (within a small
     * tolerance).
     */
    public static boolean isOnSegment(PointF a, PointF b, PointF p)
    {
        return p.getX() >= Math.min(a.getX(), b.getX()) - EPSILON && p.getX() <= Math.max(a.getX(), b.getX()) + EPSILON
                && p.getY() >= Math.min(a.getY(), b.getY()) - EPSILON && p.getY() <= Math.max(a.getY(), b.getY()) + EPSILON;
    }
}
