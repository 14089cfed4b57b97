package com.aspose.barcode.internal.geometry3;

import com.aspose.barcode.internal.bitmap.Point;
import com.aspose.barcode.internal.bitmap.PointF;
import com.aspose.barcode.internal.drawing.Vector2;
import com.aspose.barcode.internal.geometry.LinePair;
import com.aspose.barcode.internal.ms.System.Drawing.Rectangle;

import java.awt.geom.AffineTransform;
import java.awt.geom.Point2D;
import java.util.ArrayList;
import java.util.List;

/**
 * Plane geometry of the recognition engine over integer points (Point) and float points
 * (Vector2). Angles are in radians, measured as atan2(dy, dx) in image coordinates (y down);
 * a line's angle is the direction from its first point to its second (see Line).
 * <p>
 * Many helpers place a point at a distance along a direction from a start point; the direction
 * is given by an angle or a line, and its sense is chosen by a reference point: with
 * {@code towards} true the result lies on the reference point's side of the start, with false
 * on the other side.
 */
public class Geometry {

    // ---- conversions ----

    /**
     * The float point rounded to the nearest pixel.
     */
    public static Point toPoint(PointF p) {
        return new Point(Math.round(p.getX()), Math.round(p.getY()));
    }

    public static Point toPoint(Intersection p) {
        return p.getPoint();
    }

    public static Point snapPoint(PointF p) {
        return toPoint(p);
    }

    public static Point round(PointF p) {
        return toPoint(p);
    }

    public static Vector2 toVector(Point p) {
        return new Vector2(p.getX(), p.getY());
    }

    public static Vector2 asVector(Point p) {
        return toVector(p);
    }

    public static Vector2 toPrecise(Point p) {
        return toVector(p);
    }

    // ---- distances ----

    public static double distance(Point a, Point b) {
        return distance((double) a.getX(), a.getY(), b.getX(), b.getY());
    }

    public static float distance(PointF a, PointF b) {
        return (float) distance((double) a.getX(), a.getY(), b.getX(), b.getY());
    }

    private static double distance(double x0, double y0, double x1, double y1) {
        return Math.sqrt((x1 - x0) * (x1 - x0) + (y1 - y0) * (y1 - y0));
    }

    public static double pointDistance(Point a, Point b) {
        return distance(a, b);
    }

    public static float length(Point a, Point b) {
        return (float) distance(a, b);
    }

    public static double vectorDistance(PointF a, PointF b) {
        return distance(a, b);
    }

    public static double chordLength(PointF a, PointF b) {
        return distance(a, b);
    }

    public static float floatDistance(Point a, Point b) {
        return (float) distance(a, b);
    }

    public static float floatDistance(PointF a, PointF b) {
        return distance(a, b);
    }

    /**
     * Signed distance from the point to the line (see Line.signedDistance): points on opposite
     * sides give opposite signs, so callers test the product of two distances for a crossing.
     */
    public static double distanceToLine(Point p, Line line) {
        return line.signedDistance(p.getX(), p.getY());
    }

    public static double distanceToLine(PointF p, Line line) {
        return line.signedDistance(p.getX(), p.getY());
    }

    public static double signedDistance(Point p, Line line) {
        return distanceToLine(p, line);
    }

    /**
     * Signed distances of the points (Point or float points) to the line, in list order.
     */
    public static List<Double> distancesToLine(List<?> points, Line line) {
        List<Double> result = new ArrayList<Double>();
        for (int i = 0; i < points.size(); i++) {
            result.add(distanceOf(points.get(i), line));
        }
        return result;
    }

    public static List<Double> distancesTo(List<?> points, Line line) {
        return distancesToLine(points, line);
    }

    public static List<Double> signedDistances(List<?> points, Line line) {
        return distancesToLine(points, line);
    }

    /**
     * Sum of the unsigned distances of the points to the line.
     */
    public static double totalDistanceToLine(List<?> points, Line line) {
        double sum = 0;
        for (int i = 0; i < points.size(); i++) {
            sum += Math.abs(distanceOf(points.get(i), line));
        }
        return sum;
    }

    private static double distanceOf(Object p, Line line) {
        if (p instanceof Point) {
            return distanceToLine((Point) p, line);
        }
        return distanceToLine((PointF) p, line);
    }

    /**
     * Unsigned distance of p from the line through a and b.
     */
    public static double lateralDistance(Point p, Point a, Point b) {
        return Math.abs(distanceToLine(p, new Line(a, b)));
    }

    /**
     * Unsigned distance of p from the ray that starts at origin and passes through the given point;
     * a point behind the origin is measured to the origin itself.
     */
    public static double distanceFromRay(Point p, Point through, Point origin) {
        double dx = through.getX() - origin.getX();
        double dy = through.getY() - origin.getY();
        double px = p.getX() - origin.getX();
        double py = p.getY() - origin.getY();
        if (dx * px + dy * py <= 0) {
            return distance(p, origin);
        }
        return lateralDistance(p, origin, through);
    }

    // ---- angles ----

    /**
     * Angle at the vertex between the directions to a and to b, in [0, PI].
     */
    public static double angle(Point vertex, Point a, Point b) {
        double a1 = Math.atan2(a.getY() - vertex.getY(), a.getX() - vertex.getX());
        double a2 = Math.atan2(b.getY() - vertex.getY(), b.getX() - vertex.getX());
        return angleDifference(a1, a2);
    }

    public static double angleBetween(Point vertex, Point a, Point b) {
        return angle(vertex, a, b);
    }

    /**
     * Angle between the directions a0 -> a1 and b0 -> b1, in [0, PI].
     */
    public static double angleBetween(Point a0, Point a1, Point b0, Point b1) {
        return angleBetween(new Line(a0, a1), new Line(b0, b1));
    }

    /**
     * Angle between the directions of the two lines, in [0, PI]: 0 for the same direction, PI
     * for opposite ones.
     */
    public static double angleBetween(Line a, Line b) {
        return angleDifference(a.getAngle(), b.getAngle());
    }

    public static double angleBetweenLines(Line a, Line b) {
        return angleBetween(a, b);
    }

    public static double angleBetween(double a, double b) {
        return angleDifference(a, b);
    }

    public static double angleDiff(double a, double b) {
        return angleDifference(a, b);
    }

    /**
     * The smaller turn between two direction angles, in [0, PI].
     */
    public static double angleDifference(double a, double b) {
        double d = Math.abs(a - b) % (2 * Math.PI);
        return d > Math.PI ? 2 * Math.PI - d : d;
    }

    /**
     * Mean direction of two direction angles (the direction of the sum of their unit vectors).
     */
    public static double averageAngle(double a, double b) {
        return Math.atan2(Math.sin(a) + Math.sin(b), Math.cos(a) + Math.cos(b));
    }

    /**
     * The angle as a line orientation, in [0, PI): directions that differ by PI give one value.
     */
    public static double normalizeAngle(double angle) {
        double a = angle % Math.PI;
        return a < 0 ? a + Math.PI : a;
    }

    public static double angleOf(double angle) {
        return normalizeAngle(angle);
    }

    /**
     * A point given by its polar coordinates about an origin.
     */
    public static class PolarPoint {
        public final double radius;
        public final double angle;
        public final Vector2 point;

        public PolarPoint(double radius, double angle, Vector2 point) {
            this.radius = radius;
            this.angle = angle;
            this.point = point;
        }
    }

    /**
     * The point at the radius from the origin in the direction of the angle.
     */
    public static PolarPoint fromPolar(double radius, double angle, PointF origin) {
        return new PolarPoint(radius, angle, new Vector2((float) (origin.getX() + radius * Math.cos(angle)),
                (float) (origin.getY() + radius * Math.sin(angle))));
    }

    /**
     * The angle of the normal, a quarter turn on from the given direction.
     */
    public static double normal(double angle) {
        return angle + Math.PI / 2;
    }

    /**
     * The direction angle or its opposite, whichever points along the vector.
     */
    public static double projectAngle(double angle, PointF vector) {
        if (Math.cos(angle) * vector.getX() + Math.sin(angle) * vector.getY() < 0) {
            return angle + Math.PI;
        }
        return angle;
    }

    public static Vector2 directionOf(PointF from, PointF to) {
        return new Vector2(to.getX() - from.getX(), to.getY() - from.getY());
    }

    // ---- lines ----

    /**
     * The line through the point with the given direction angle.
     */
    public static Line lineThrough(double angle, Point p) {
        return Line.fromAngle(angle, p.getX(), p.getY());
    }

    public static Line lineThrough(double angle, PointF p) {
        return Line.fromAngle(angle, p.getX(), p.getY());
    }

    /**
     * The line through both points.
     */
    public static Line lineThrough(PointF a, PointF b) {
        return new Line(a, b);
    }

    public static Line lineAt(double angle, Point p) {
        return lineThrough(angle, p);
    }

    public static Line lineAt(double angle, PointF p) {
        return lineThrough(angle, p);
    }

    public static Line lineAtAngle(double angle, PointF p) {
        return lineThrough(angle, p);
    }

    public static Line createLine(double angle, PointF p) {
        return lineThrough(angle, p);
    }

    public static Line lineAlong(double angle, Point p) {
        return lineThrough(angle, p);
    }

    public static Line parallelLine(double angle, Point p) {
        return lineThrough(angle, p);
    }

    public static Line intersect(double angle, Point p) {
        return lineThrough(angle, p);
    }

    /**
     * The line through the point square to the given direction angle.
     */
    public static Line perpendicular(double angle, Point p) {
        return lineThrough(normal(angle), p);
    }

    public static Line perpendicular(double angle, PointF p) {
        return lineThrough(normal(angle), p);
    }

    public static Line perpendicularLine(double angle, Point p) {
        return perpendicular(angle, p);
    }

    public static Line perpendicularThrough(double angle, Point p) {
        return perpendicular(angle, p);
    }

    public static Line lineAcross(double angle, Point p) {
        return perpendicular(angle, p);
    }

    public static Line normalThrough(double angle, Point p) {
        return perpendicular(angle, p);
    }

    public static Line normalThrough(double angle, PointF p) {
        return perpendicular(angle, p);
    }

    /**
     * Least-squares line through the points (Point or float points), fitted by the principal
     * axis of their scatter, so vertical runs fit as well as horizontal ones; null for fewer than
     * two points.
     */
    public static Line fitLine(List<?> points) {
        if (points.size() < 2) {
            return null;
        }
        double sx = 0, sy = 0;
        for (int i = 0; i < points.size(); i++) {
            sx += xOf(points.get(i));
            sy += yOf(points.get(i));
        }
        double mx = sx / points.size();
        double my = sy / points.size();
        double sxx = 0, syy = 0, sxy = 0;
        for (int i = 0; i < points.size(); i++) {
            double dx = xOf(points.get(i)) - mx;
            double dy = yOf(points.get(i)) - my;
            sxx += dx * dx;
            syy += dy * dy;
            sxy += dx * dy;
        }
        double angle = 0.5 * Math.atan2(2 * sxy, sxx - syy);
        // Keep the direction from the first point towards the last one.
        double fx = xOf(points.get(points.size() - 1)) - xOf(points.get(0));
        double fy = yOf(points.get(points.size() - 1)) - yOf(points.get(0));
        if (Math.cos(angle) * fx + Math.sin(angle) * fy < 0) {
            angle += Math.PI;
        }
        return Line.fromAngle(angle, mx, my);
    }

    private static double xOf(Object p) {
        return p instanceof Point ? ((Point) p).getX() : ((PointF) p).getX();
    }

    private static double yOf(Object p) {
        return p instanceof Point ? ((Point) p).getY() : ((PointF) p).getY();
    }

    // ---- intersections ----

    /**
     * Where the two lines cross, or null when they are parallel.
     */
    public static Intersection intersect(Line a, Line b) {
        double ax = a.getX1() - a.getX0();
        double ay = a.getY1() - a.getY0();
        double bx = b.getX1() - b.getX0();
        double by = b.getY1() - b.getY0();
        double det = ax * by - ay * bx;
        if (Math.abs(det) < 1e-12) {
            return null;
        }
        double t = ((b.getX0() - a.getX0()) * by - (b.getY0() - a.getY0()) * bx) / det;
        return new Intersection(a.getX0() + t * ax, a.getY0() + t * ay);
    }

    public static Intersection intersectLines(Line a, Line b) {
        return intersect(a, b);
    }

    /**
     * The crossing point of the two lines, or the fallback point when they are parallel.
     */
    public static Point intersection(Line a, Line b, Point fallback) {
        Intersection crossing = intersect(a, b);
        return crossing == null ? fallback : crossing.getPoint();
    }

    // ---- points along a direction ----

    /**
     * The point at the distance from the start along the direction angle; the sense is taken
     * towards the reference point (towards true) or away from it (false).
     */
    private static Vector2 pointAlong(double angle, double distance, PointF from, PointF reference, boolean towards) {
        double dx = Math.cos(angle);
        double dy = Math.sin(angle);
        double side = dx * (reference.getX() - from.getX()) + dy * (reference.getY() - from.getY());
        double sign = (side >= 0) == towards ? 1 : -1;
        return new Vector2((float) (from.getX() + sign * distance * dx), (float) (from.getY() + sign * distance * dy));
    }

    private static Vector2 pointAlong(Line line, double distance, PointF from, PointF reference, boolean towards) {
        return pointAlong(line.getAngle(), distance, from, reference, towards);
    }

    public static Vector2 polar(double angle, double distance, PointF from, PointF reference, boolean towards) {
        return pointAlong(angle, distance, from, reference, towards);
    }

    public static Vector2 offsetPoint(double angle, double distance, PointF from, PointF reference, boolean towards) {
        return pointAlong(angle, distance, from, reference, towards);
    }

    public static Vector2 offsetPoint(Line line, double distance, PointF from, PointF reference, boolean towards) {
        return pointAlong(line, distance, from, reference, towards);
    }

    public static Vector2 movePoint(double angle, double distance, PointF from, PointF reference, boolean towards) {
        return pointAlong(angle, distance, from, reference, towards);
    }

    public static Vector2 moveAlong(double angle, double distance, PointF from, PointF reference, boolean towards) {
        return pointAlong(angle, distance, from, reference, towards);
    }

    public static Vector2 pointAt(double angle, double distance, PointF from, PointF reference, boolean towards) {
        return pointAlong(angle, distance, from, reference, towards);
    }

    public static Vector2 sweepAngle(double angle, double distance, PointF from, PointF reference, boolean towards) {
        return pointAlong(angle, distance, from, reference, towards);
    }

    public static Vector2 stepAlong(double angle, double distance, PointF from, PointF reference, boolean towards) {
        return pointAlong(angle, distance, from, reference, towards);
    }

    public static Vector2 stepAlong(Line line, double distance, PointF from, PointF reference, boolean towards) {
        return pointAlong(line, distance, from, reference, towards);
    }

    public static Vector2 offsetAlong(Line line, double distance, PointF from, PointF reference, boolean towards) {
        return pointAlong(line, distance, from, reference, towards);
    }

    public static Vector2 pointOnLine(Line line, double distance, PointF from, PointF reference, boolean towards) {
        return pointAlong(line, distance, from, reference, towards);
    }

    public static Vector2 shiftAlong(Line line, double distance, PointF from, PointF reference, boolean towards) {
        return pointAlong(line, distance, from, reference, towards);
    }

    public static Vector2 direction(Line line, double distance, PointF from, PointF reference, boolean towards) {
        return pointAlong(line, distance, from, reference, towards);
    }

    public static Vector2 probeRegion(Line line, double distance, PointF from, PointF reference, boolean towards) {
        return pointAlong(line, distance, from, reference, towards);
    }

    public static Vector2 probeRegion(Line line, double distance, PointF from, Point reference, boolean towards) {
        return pointAlong(line, distance, from, toVector(reference), towards);
    }

    public static Vector2 extend(Line line, double distance, Point from, Point reference, boolean towards) {
        return pointAlong(line, distance, toVector(from), toVector(reference), towards);
    }

    // ---- segments ----

    /**
     * The segment of the given length centred on the point, along the direction angle; it runs
     * from the centre's negative side to its positive side.
     */
    public static Segment chordAt(double length, double angle, PointF center) {
        double hx = Math.cos(angle) * length / 2;
        double hy = Math.sin(angle) * length / 2;
        return new Segment(new Vector2((float) (center.getX() - hx), (float) (center.getY() - hy)),
                new Vector2((float) (center.getX() + hx), (float) (center.getY() + hy)));
    }

    public static Segment spanAround(double length, double angle, PointF center) {
        return chordAt(length, angle, center);
    }

    public static EndpointPair endpoints(double length, double angle, PointF center) {
        return new EndpointPair(chordAt(length, angle, center));
    }

    public static Segment segmentAround(double length, double angle, PointF center) {
        return chordAt(length, angle, center);
    }

    public static Segment crossSegment(double length, double angle, PointF center) {
        return chordAt(length, angle, center);
    }

    public static LinePair segment(double length, Line line, PointF center) {
        return new LinePair(chordAt(length, line.getAngle(), center));
    }

    /**
     * The two points on the line at the distance from the point, one on each side (the point is
     * taken on the line, or projected onto it).
     */
    public static Segment pointsAtDistance(double distance, Line line, PointF p) {
        Vector2 c = project(p, line);
        return chordAt(2 * distance, line.getAngle(), c);
    }

    /**
     * The part of the line inside the convex polygon of the given corners (in order around it),
     * or null when the line misses it.
     */
    public static Segment clipLine(Line line, Point[] corners) {
        List<Vector2> cuts = new ArrayList<Vector2>();
        for (int i = 0; i < corners.length; i++) {
            Point a = corners[i];
            Point b = corners[(i + 1) % corners.length];
            double da = distanceToLine(a, line);
            double db = distanceToLine(b, line);
            if (da == 0) {
                cuts.add(toVector(a));
            } else if (da * db < 0) {
                double t = da / (da - db);
                cuts.add(new Vector2((float) (a.getX() + t * (b.getX() - a.getX())), (float) (a.getY() + t * (b.getY() - a.getY()))));
            }
        }
        if (cuts.size() < 2) {
            return null;
        }
        return new Segment(cuts.get(0), cuts.get(cuts.size() - 1));
    }

    // ---- points ----

    public static Vector2 midpoint(Point a, Point b) {
        return new Vector2((a.getX() + b.getX()) / 2f, (a.getY() + b.getY()) / 2f);
    }

    public static Vector2 midpoint(PointF a, PointF b) {
        return new Vector2((a.getX() + b.getX()) / 2f, (a.getY() + b.getY()) / 2f);
    }

    public static Vector2 average(PointF a, PointF b) {
        return midpoint(a, b);
    }

    public static double dot(PointF a, PointF b) {
        return (double) a.getX() * b.getX() + (double) a.getY() * b.getY();
    }

    /**
     * The projection (foot of the perpendicular) of the point on the line.
     */
    public static Vector2 project(PointF p, Line line) {
        Vector2 u = line.unitVector();
        double t = (p.getX() - line.getX0()) * u.getX() + (p.getY() - line.getY0()) * u.getY();
        return new Vector2((float) (line.getX0() + t * u.getX()), (float) (line.getY0() + t * u.getY()));
    }

    public static Point project(Point p, Line line) {
        return toPoint(project(toVector(p), line));
    }

    public static Vector2 projectOnto(PointF p, Line line) {
        return project(p, line);
    }

    /**
     * True when p lies between a and b along the direction from a to b (ends included).
     */
    public static boolean isBetween(Point a, Point p, Point b) {
        return isBetween(toVector(a), toVector(p), toVector(b));
    }

    public static boolean isBetween(PointF a, PointF p, PointF b) {
        double dx = b.getX() - a.getX();
        double dy = b.getY() - a.getY();
        double t = (p.getX() - a.getX()) * dx + (p.getY() - a.getY()) * dy;
        return t >= 0 && t <= dx * dx + dy * dy;
    }

    private static double turn(Point o, Point a, Point b) {
        return (double) (a.getX() - o.getX()) * (b.getY() - o.getY()) - (double) (a.getY() - o.getY()) * (b.getX() - o.getX());
    }

    /**
     * Area of the triangle, unsigned.
     */
    public static double triangleArea(Point a, Point b, Point c) {
        return Math.abs(turn(a, b, c)) / 2;
    }

    /**
     * True when a, b, c turn clockwise on screen (y down).
     */
    public static boolean isClockwise(Point a, Point b, Point c) {
        return turn(a, b, c) > 0;
    }

    /**
     * True when the three points do not lie on one line.
     */
    public static boolean isNonDegenerate(Point a, Point b, Point c) {
        return turn(a, b, c) != 0;
    }

    /**
     * True when the point lies inside the triangle a, b, c or on its edges.
     */
    public static boolean isInTriangle(Point a, Point b, Point c, Point p) {
        double d1 = turn(a, b, p);
        double d2 = turn(b, c, p);
        double d3 = turn(c, a, p);
        boolean hasNegative = d1 < 0 || d2 < 0 || d3 < 0;
        boolean hasPositive = d1 > 0 || d2 > 0 || d3 > 0;
        return !(hasNegative && hasPositive);
    }

    /**
     * True when p lies ahead of the origin in the direction of the given point, that is where the
     * directions origin -> towards and origin -> p differ by less than a quarter turn.
     */
    public static boolean isInDirection(Point origin, Point towards, Point p) {
        double dot = (double) (towards.getX() - origin.getX()) * (p.getX() - origin.getX())
                + (double) (towards.getY() - origin.getY()) * (p.getY() - origin.getY());
        return dot > 0;
    }

    /**
     * Mean length of the two arms of the corner, from the origin to each end.
     */
    public static double cornerExtent(Point origin, Point endA, Point endB) {
        return (distance(origin, endA) + distance(origin, endB)) / 2;
    }

    /**
     * Squared distance between the two segments; 0 when they touch or cross.
     */
    public static double boundsDistance(Bounds a, Bounds b) {
        Line la = new Line(a.start, a.end);
        Line lb = new Line(b.start, b.end);
        if (distanceToLine(b.start, la) * distanceToLine(b.end, la) <= 0
                && distanceToLine(a.start, lb) * distanceToLine(a.end, lb) <= 0) {
            return 0;
        }
        double d = Math.min(Math.min(pointToSegment(a.start, b), pointToSegment(a.end, b)),
                Math.min(pointToSegment(b.start, a), pointToSegment(b.end, a)));
        return d * d;
    }

    private static double pointToSegment(Point p, Bounds s) {
        double dx = s.end.getX() - s.start.getX();
        double dy = s.end.getY() - s.start.getY();
        double len2 = dx * dx + dy * dy;
        if (len2 == 0) {
            return distance(p, s.start);
        }
        double t = ((p.getX() - s.start.getX()) * dx + (p.getY() - s.start.getY()) * dy) / len2;
        t = Math.max(0, Math.min(1, t));
        return distance((double) p.getX(), p.getY(), s.start.getX() + t * dx, s.start.getY() + t * dy);
    }

    /**
     * The segment on the line from a to b that spans a, b and the projections of the other points
     * on that line, ordered in the direction from a to b.
     */
    public static Bounds fitSegment(Point a, Point b, Point[] others) {
        Line line = new Line(a, b);
        Vector2 u = line.unitVector();
        double lo = 0;
        double hi = distance(a, b);
        for (int i = 0; i < others.length; i++) {
            double t = (others[i].getX() - a.getX()) * u.getX() + (others[i].getY() - a.getY()) * u.getY();
            lo = Math.min(lo, t);
            hi = Math.max(hi, t);
        }
        return new Bounds(new Point((int) Math.round(a.getX() + lo * u.getX()), (int) Math.round(a.getY() + lo * u.getY())),
                new Point((int) Math.round(a.getX() + hi * u.getX()), (int) Math.round(a.getY() + hi * u.getY())));
    }

    /**
     * The two points of the list farthest apart, or null for an empty list.
     */
    public static Bounds farthestPair(List<Point> points) {
        if (points.size() == 0) {
            return null;
        }
        Point first = points.get(0);
        Point second = points.get(0);
        double best = -1;
        for (int i = 0; i < points.size(); i++) {
            for (int j = i + 1; j < points.size(); j++) {
                double d = distance(points.get(i), points.get(j));
                if (d > best) {
                    best = d;
                    first = points.get(i);
                    second = points.get(j);
                }
            }
        }
        return new Bounds(first, second);
    }

    /**
     * Rotation by the angle about the centre, for transform.
     */
    public static AffineTransform rotation(double angle, PointF center) {
        return AffineTransform.getRotateInstance(angle, center.getX(), center.getY());
    }

    public static AffineTransform rotation(double angle, Point center) {
        return AffineTransform.getRotateInstance(angle, center.getX(), center.getY());
    }

    public static Vector2 transform(PointF p, AffineTransform transform) {
        Point2D result = transform.transform(new Point2D.Double(p.getX(), p.getY()), null);
        return new Vector2((float) result.getX(), (float) result.getY());
    }

    /**
     * The quad turned about the centre by the angle: clockwise on screen (y down) when clockwise
     * is true, counter-clockwise otherwise.
     */
    public static VectorQuad rotate(PointF center, VectorQuad quad, double angle, boolean clockwise) {
        double a = clockwise ? angle : -angle;
        return new VectorQuad(rotate(center, quad.topLeft, a), rotate(center, quad.topRight, a),
                rotate(center, quad.bottomRight, a), rotate(center, quad.bottomLeft, a));
    }

    private static Vector2 rotate(PointF center, PointF p, double angle) {
        double cos = Math.cos(angle);
        double sin = Math.sin(angle);
        double dx = p.getX() - center.getX();
        double dy = p.getY() - center.getY();
        return new Vector2((float) (center.getX() + dx * cos - dy * sin), (float) (center.getY() + dx * sin + dy * cos));
    }

    // ---- quads and boxes ----

    /**
     * The quad whose consecutive sides lie on the four lines: corner i is where line i meets
     * line i + 1 (the last meets the first); null when two neighbouring lines are parallel.
     */
    public static Quad quadFromLines(Line l0, Line l1, Line l2, Line l3) {
        Intersection c0 = intersect(l0, l1);
        Intersection c1 = intersect(l1, l2);
        Intersection c2 = intersect(l2, l3);
        Intersection c3 = intersect(l3, l0);
        if (c0 == null || c1 == null || c2 == null || c3 == null) {
            return null;
        }
        return new Quad(c0.getPoint(), c1.getPoint(), c2.getPoint(), c3.getPoint());
    }

    public static Quad intersectLines(Line l0, Line l1, Line l2, Line l3) {
        return quadFromLines(l0, l1, l2, l3);
    }

    /**
     * The quad with one pair of sides along the first segment and the other along the second:
     * its corners are where the lines through the segments' ends, parallel to the other
     * segment, meet.
     */
    public static Quad quadFromSegments(Bounds a, Bounds b) {
        double angleA = new Line(a.start, a.end).getAngle();
        double angleB = new Line(b.start, b.end).getAngle();
        return quadFromLines(lineThrough(angleB, a.start), lineThrough(angleA, b.end),
                lineThrough(angleB, a.end), lineThrough(angleA, b.start));
    }

    /**
     * Area of the quad (shoelace formula), unsigned.
     */
    public static double area(Quad q) {
        double s = 0;
        for (int i = 0; i < 4; i++) {
            Point a = q.getCorner(i);
            Point b = q.getCorner((i + 1) % 4);
            s += (double) a.getX() * b.getY() - (double) b.getX() * a.getY();
        }
        return Math.abs(s) / 2;
    }

    /**
     * Mean of the four corners, rounded.
     */
    public static Point center(Quad q) {
        return centroid(q);
    }

    public static Point centroid(Quad q) {
        double x = 0, y = 0;
        for (int i = 0; i < 4; i++) {
            x += q.getCorner(i).getX();
            y += q.getCorner(i).getY();
        }
        return new Point((int) Math.round(x / 4), (int) Math.round(y / 4));
    }

    /**
     * True when the point lies inside the quad or on its edges (the quad taken as two triangles).
     */
    public static boolean quadContains(Quad q, Point p) {
        return isInTriangle(q.topLeft, q.topRight, q.bottomRight, p)
                || isInTriangle(q.topLeft, q.bottomRight, q.bottomLeft, p);
    }

    /**
     * True when the two quads, each enlarged by the factor about its centre, share a point.
     */
    public static boolean overlaps(Quad a, Quad b, double factor) {
        Point[] pa = enlarged(a, factor);
        Point[] pb = enlarged(b, factor);
        Quad qa = new Quad(pa[0], pa[1], pa[2], pa[3]);
        Quad qb = new Quad(pb[0], pb[1], pb[2], pb[3]);
        for (int i = 0; i < 4; i++) {
            if (quadContains(qa, pb[i]) || quadContains(qb, pa[i])) {
                return true;
            }
        }
        for (int i = 0; i < 4; i++) {
            for (int j = 0; j < 4; j++) {
                if (segmentsCross(pa[i], pa[(i + 1) % 4], pb[j], pb[(j + 1) % 4])) {
                    return true;
                }
            }
        }
        return false;
    }

    public static boolean areNear(Quad a, Quad b, double factor) {
        return overlaps(a, b, factor);
    }

    private static Point[] enlarged(Quad q, double factor) {
        double cx = 0, cy = 0;
        for (int i = 0; i < 4; i++) {
            cx += q.getCorner(i).getX() / 4.0;
            cy += q.getCorner(i).getY() / 4.0;
        }
        Point[] result = new Point[4];
        for (int i = 0; i < 4; i++) {
            Point c = q.getCorner(i);
            result[i] = new Point((int) Math.round(cx + (c.getX() - cx) * factor), (int) Math.round(cy + (c.getY() - cy) * factor));
        }
        return result;
    }

    private static boolean segmentsCross(Point a, Point b, Point c, Point d) {
        double d1 = turn(a, b, c);
        double d2 = turn(a, b, d);
        double d3 = turn(c, d, a);
        double d4 = turn(c, d, b);
        return d1 * d2 < 0 && d3 * d4 < 0;
    }

    /**
     * True when the quad is convex and not degenerate.
     */
    public static boolean isValidQuad(Quad q) {
        int sign = 0;
        for (int i = 0; i < 4; i++) {
            double c = turn(q.getCorner(i), q.getCorner((i + 1) % 4), q.getCorner((i + 2) % 4));
            if (c == 0) {
                return false;
            }
            int s = c > 0 ? 1 : -1;
            if (sign != 0 && s != sign) {
                return false;
            }
            sign = s;
        }
        return true;
    }

    /**
     * The quad's corners multiplied by the factor, then shifted by (dx, dy).
     */
    public static Quad scale(Quad q, int factor, int dx, int dy) {
        Quad result = new Quad();
        for (int i = 0; i < 4; i++) {
            Point c = q.getCorner(i);
            result.setCorner(i, new Point(c.getX() * factor + dx, c.getY() * factor + dy));
        }
        return result;
    }

    /**
     * Top-left and bottom-right corners of the box around the points; null for an empty list.
     */
    public static Bounds boundsOf(List<Point> points) {
        if (points.size() == 0) {
            return null;
        }
        int minX = Integer.MAX_VALUE, minY = Integer.MAX_VALUE;
        int maxX = Integer.MIN_VALUE, maxY = Integer.MIN_VALUE;
        for (int i = 0; i < points.size(); i++) {
            Point p = points.get(i);
            minX = Math.min(minX, p.getX());
            minY = Math.min(minY, p.getY());
            maxX = Math.max(maxX, p.getX());
            maxY = Math.max(maxY, p.getY());
        }
        return new Bounds(new Point(minX, minY), new Point(maxX, maxY));
    }

    public static Bounds boundsOf(Quad q) {
        List<Point> corners = new ArrayList<Point>();
        for (int i = 0; i < 4; i++) {
            corners.add(q.getCorner(i));
        }
        return boundsOf(corners);
    }

    /**
     * The box around the points as a rectangle (right and bottom edges included).
     */
    public static Rectangle getBounds(List<Point> points) {
        Bounds b = boundsOf(points);
        if (b == null) {
            return new Rectangle();
        }
        return new Rectangle(b.start.getX(), b.start.getY(), b.end.getX() - b.start.getX() + 1, b.end.getY() - b.start.getY() + 1);
    }
}
