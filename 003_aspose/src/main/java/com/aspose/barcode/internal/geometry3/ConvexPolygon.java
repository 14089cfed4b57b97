/*
 * Builds the convex hull of a set of integer points with a Graham scan and answers geometric
 * questions about it. Each constructor runs computeHull and then computeArea, because computeArea
 * reads the finished hull. intersectLine walks the hull edges to clip a line to the polygon, and
 * clipSegments applies that clipping to a list of segments. computeThreshold builds scan segments
 * across the box from getBoundingBox, clips them to the polygon and gathers them into a 256-entry
 * histogram. containsPoint and computeArea both split the hull into a fan of triangles from its
 * first vertex.
 */
package com.aspose.barcode.internal.geometry3;

import com.aspose.barcode.internal.collections.GenericList;
import java.util.Stack;
import com.aspose.barcode.internal.bitmap.Point;
import com.aspose.barcode.internal.core.ArgumentException;
import com.aspose.barcode.internal.imaging.BitMatrix;
import com.aspose.barcode.internal.util.Comparison;
import com.aspose.barcode.internal.util.MathUtils;

public class ConvexPolygon {
    /**
     * Hull vertices in stack order with the pivot first; set once by computeHull and read by every
     * query.
     */
    private GenericList<Point> hull;
    /**
     * Starts at zero and computeArea adds to it, so computeArea must run only once per object.
     */
    private double area;

    public GenericList<Point> getHull() {
        return hull;
    }

    public double getArea() {
        return area;
    }

    private void setArea(double value) {
        area = value;
    }

    private void computeHull(GenericList<Point> points) {
        GenericList<Point> temp = new GenericList<Point>(points);
        // The pivot is the point with the smallest X, ties broken by the smallest Y, so it is
        // certainly on the hull.
        int lowest = 0;
        for (int i = 0; i < temp.size(); i++) {
            if (temp.get(i).getX() < temp.get(lowest).getX() || temp.get(i).getX() == temp.get(lowest).getX() && temp.get(i).getY() < temp.get(lowest).getY()) {
                lowest = i;
            }
        }
        // A one-element array lets the anonymous comparator read the pivot through a final
        // variable.
        final Point[] pivot = new Point[] {temp.getItem(lowest)};
        Stack<Point> hullStack = new Stack<Point>();
        hullStack.push(pivot[0].copy());
        temp.removeAt(lowest);
        // Order the remaining points by orientation around the pivot, nearer points first on ties
        temp.sort(new Comparison<Point>() {
            @Override
            public int compare(Point x, Point y) {
                int o = (x.getX() - pivot[0].getX()) * (y.getY() - x.getY()) - (x.getY() - pivot[0].getY()) * (y.getX() - x.getX());
                if (o != 0) {
                    return o;
                }
                return MathUtils.sign((double) Geometry.distance(x, pivot[0]) - Geometry.distance(y, pivot[0]));
            }
        });
        Point p0 = hullStack.peek().copy();
        Point p1 = temp.getItem(0).copy();
        // In this Graham scan, p0 and p1 are the last two kept points and p2 is the candidate.
        for (int i = 1; i < temp.size(); i++) {
            Point p2 = temp.getItem(i).copy();
            // A repeat of p1 is skipped so the same vertex is not pushed twice.
            if (Point.areEqual(p2, p1)) {
                continue;
            }
            // Drops p1 while the turn p0, p1, p2 has a negative cross product, restoring p1 and p0
            // from the stack; for p0 (0,0), p1 (1,0), p2 (2,1) the value is 2*(0-1) - 1*(1-2) =
            // -1, so (1,0) is removed.
            while ((p2.getX() - p0.getX()) * (p1.getY() - p2.getY()) - (p2.getY() - p0.getY()) * (p1.getX() - p2.getX()) < 0) {
                hullStack.pop().copyTo(p1);
                hullStack.peek().copyTo(p0);
            }
            hullStack.push(p1.copy());
            p1.copyTo(p0);
            temp.getItem(i).copyTo(p1);
        }
        // The last candidate is never pushed inside the loop, so it is added here.
        hullStack.push(p1.copy());
        hull = new GenericList<Point>(hullStack);
    }

    public Quad getBoundingBox() {
        // Width and height are the largest pairwise coordinate gaps, which equal max minus min;
        // for a hull of (1,5), (4,2), (6,7) both are 5, and from corner (1,2) the box reaches
        // (6,7).
        int width = 0;
        int height = 0;
        for (int i = 0; i < hull.size(); ++i) {
            for (int j = 0; j < hull.size(); ++j) {
                if (MathUtils.abs(hull.getItem(i).getX() - hull.getItem(j).getX()) > width)
                    width = MathUtils.abs(hull.getItem(i).getX() - hull.getItem(j).getX());
                if (MathUtils.abs(hull.getItem(i).getY() - hull.getItem(j).getY()) > height)
                    height = MathUtils.abs(hull.getItem(i).getY() - hull.getItem(j).getY());
            }
        }
        int x0 = Integer.MAX_VALUE;
        int y0 = Integer.MAX_VALUE;
        for (int i = 0; i < hull.size(); ++i) {
            x0 = MathUtils.min(x0, hull.getItem(i).getX());
            y0 = MathUtils.min(y0, hull.getItem(i).getY());
        }
        return new Quad(new Point(x0, y0), new Point(x0 + width, y0), new Point(x0 + width, y0 + height),
                new Point(x0, y0 + height));
    }

    /**
     * Runs the scan again on the other polygon's hull rather than sharing its list, then sums the
     * area anew.
     */
    public ConvexPolygon(ConvexPolygon convexHull) {
        computeHull(convexHull.getHull());
        computeArea();
    }

    public ConvexPolygon(GenericList<Point> points) {
        // Fewer than three points cannot form a polygon with area, so the input is rejected before
        // the scan.
        if (points.size() < 3) {
            throw new ArgumentException("Array must contain at least three points.");
        }
        computeHull(points);
        computeArea();
    }

    private void computeArea() {
        // Fans triangles out from vertex 0, so a hull of n points gives n-2 triangles; for a
        // square, i takes the values 1 and 2.
        for (int i = 1; i < getHull().size() - 1; i++)
            setArea(getArea() + Geometry.triangleArea(
                    getHull().get(i), getHull().get(i + 1),
                    getHull().get(0)));
    }

    public Segment intersectSegment(Bounds segment) {
        if (segment == null) {
            return null;
        }
        return intersectLine(new Line(segment.start, segment.end));
    }

    public Segment intersectLine(Line line) {
        if (line == null) {
            return null;
        }
        final double e = 1.0E-3;
        GenericList<Point> intersection = new GenericList<>();
        for (int i = 0; i < hull.size(); i++) {
            double dist0 = Geometry.distanceToLine(hull.getItem(i), line);
            double dist1 = Geometry.distanceToLine(hull.getItem((i + 1) % hull.size()), line);
            // When both ends of edge i lie on the line, the line runs along that edge, and the
            // whole edge is returned.
            if (MathUtils.abs(dist0) < e && MathUtils.abs(dist1) < e) {
                return new Segment(Point.toPointF(hull.getItem(i)), Point.toPointF(hull.getItem((i + 1) % hull.size())));
            } else if (Math.abs(dist1) < e) {
                intersection.add(hull.get((i + 1) % hull.size()));
                // The vertex is recorded once, and the next edge, which starts at it, is skipped.
                ++i;
            } else if (dist0 * dist1 > 0) {
                continue;
            } else {
                Intersection crossing = Geometry.intersect(line, new Line(hull.getItem(i), hull.getItem((i + 1) % hull.size())));
                if (crossing == null) {
                    return null;
                }
                intersection.addItem(crossing.getPoint().copy());
            }
            // A convex polygon meets a line in at most two points, so the second point ends the
            // walk; fewer than two points give null.
            if (intersection.size() == 2) {
                return new Segment(Point.toPointF(intersection.getItem(0)), Point.toPointF(intersection.getItem(1)));
            }
        }
        return null;
    }

    public byte computeThreshold(BitMatrix image, int step) {
        Quad quad = getBoundingBox();
        // One counter per byte value, filled by both passes so the threshold reflects both scan
        // directions together.
        int[] scanBuffer = new int[256];
        GenericList<Bounds> scanned;
        // The first pass spans the box between its left and right sides, and the second pass
        // between its top and bottom.
        scanned = Scanlines.build(new Bounds(quad.topLeft, quad.bottomLeft), new Bounds(quad.topRight, quad.bottomRight), step);
        GenericList<Bounds> clipped;
        clipped = clipSegments(scanned);
        Scanlines.accumulate(clipped, image, scanBuffer);
        scanned = Scanlines.build(new Bounds(quad.topLeft, quad.topRight), new Bounds(quad.bottomLeft, quad.bottomRight), step);
        clipped = clipSegments(scanned);
        Scanlines.accumulate(clipped, image, scanBuffer);
        return Histogram.findThreshold(scanBuffer);
    }

    private GenericList<Bounds> clipSegments(GenericList<Bounds> segments) {
        Segment intersection;
        GenericList<Bounds> clipped = new GenericList<>();
        for (int i = 0; i < segments.size(); ++i) {
            // Segments that miss the polygon give null and are dropped, so only pieces inside the
            // hull are sampled.
            intersection = intersectSegment(segments.getItem(i));
            if (intersection != null)
                clipped.addItem(new Bounds(intersection));
        }
        return clipped;
    }

    public boolean containsPoint(Point point) {
        // The point counts as inside if it lies in any fan triangle from vertex 0.
        for (int i = 1; i < hull.size() - 1; i++) {
            if (Geometry.isInTriangle(hull.getItem(0), hull.getItem(i), hull.getItem(i + 1), point))
                return true;
        }
        return false;
    }

}
