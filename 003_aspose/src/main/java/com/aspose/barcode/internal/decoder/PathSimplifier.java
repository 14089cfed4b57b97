/*
 * Turns scanned point sets into ordered polylines along the edges of a scan region. computeTrace
 * collects segment start or end points, and orderPoints drops duplicates per integer cell. It then
 * bins the points by distance from a line through the middle of a quad side, orders each bin and
 * chains the bins into one path. refineEnds can then add bounding corners at both ends. simplify
 * thins a polyline by splitting at the farthest point (Ramer–Douglas–Peucker), while fillGaps
 * inserts raster points where neighbours are too far apart.
 */
package com.aspose.barcode.internal.decoder;

import com.aspose.barcode.internal.bitmap.Point;
import com.aspose.barcode.internal.drawing.Vector2;
import com.aspose.barcode.internal.tuples.Pair;
import com.aspose.barcode.internal.geometry3.Binarizer;
import com.aspose.barcode.internal.geometry3.Bounds;
import com.aspose.barcode.internal.geometry3.Geometry;
import com.aspose.barcode.internal.geometry3.Line;
import com.aspose.barcode.internal.collections.ElementList;
import com.aspose.barcode.internal.collections.KeyedMap;
import com.aspose.barcode.internal.util.MathUtils;
import com.aspose.barcode.internal.util.Doubles;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

class PathSimplifier
{
    /**
     * Keeps both endpoints, then pops index ranges and keeps the point farthest from each range's
     * chord only if it is strictly farther than eps and not a range end. That point splits the
     * range in two, and kept points come back in input order.
     */
    public static List<Point> simplify(List<Point> points, double eps)
    {
        List<Point> retval = new ArrayList<Point>();
        if (points.size() < 3)
        {
            retval.addAll(points);
            return retval;
        }

        boolean[] populate = new boolean[points.size()];
        for (int i = 0; i < populate.length; i++)
        {
            populate[i] = false;
        }
        populate[0] = true;
        populate[populate.length - 1] = true;

        List<Pair<Integer, Integer>> stack = new ArrayList<Pair<Integer, Integer>>();
        stack.add(new Pair<Integer, Integer>(0, points.size() - 1));

        // An explicit stack replaces recursion; processing order is irrelevant because the result
        // is only a set of flags.
        while (0 < stack.size())
        {
            Pair<Integer, Integer> pair = stack.get(stack.size() - 1);
            stack.remove(stack.size() - 1);

            Pair<Integer, Double> fr = findFarthest(pair, points);
            // A range end as the farthest index means no interior point exceeded that end's
            // distance, so there is nothing to split.
            if (fr.first.equals(pair.first) || fr.first.equals(pair.second) || fr.second <= eps)
            {
                continue;
            }

            populate[fr.first] = true;

            stack.add(new Pair<Integer, Integer>(pair.first, fr.first));
            stack.add(new Pair<Integer, Integer>(fr.first, pair.second));
        }

        for (int i = 0; i < populate.length; i++)
        {
            if (populate[i])
            {
                retval.add(points.get(i));
            }
        }

        return retval;
    }

    /**
     * Orders Pair<Double, Point> entries ascending by distance through Doubles.compare; the raw
     * casts accept only such pairs.
     */
    static protected class DistanceComparator implements Comparator
    {
        public int compareDistance(Pair<Double, Point> o1, Pair<Double, Point> o2)
        {
            Double d1 = o1.first;
            Double d2 = o2.first;

            return Doubles.compare(d1, d2);
        }

        @Override
        public int compare(Object arg0, Object arg1)
        {
            return compareDistance((Pair<Double, Point>)arg0, (Pair<Double, Point>)arg1);
        }
    }

    /**
     * Pairs no more than 1.7 apart, which includes diagonal neighbours at about 1.41, are kept as
     * is. A wider gap such as (0,0) to (4,0) is filled with Binarizer.pointsBetween, minus the end
     * point, which comes back as the next pair's start or the final point. The last point is read
     * unconditionally, so at least one point is required.
     */
    public static List<Point> fillGaps(List<Point> points)
    {
        final double kMaxPointDistance = 1.7;
        List<Point> retval = new ArrayList<Point>();

        for (int i = 0; i < points.size() - 1; i++)
        {
            Point pt0 = points.get(i).copy();
            Point pt1 = points.get(i + 1).copy();

            // protect from huge gap
            if (kMaxPointDistance < Geometry.distance(pt0, pt1))
            {
                List<Point> innerList = Binarizer.pointsBetween(pt0, pt1);

                innerList.remove(pt1);

                retval.addAll(innerList);

                continue;
            }

            retval.add(pt0);
        }
        retval.add(points.get(points.size() - 1).copy());

        return retval;
    }

    /**
     * min 1 traces segment starts against the quad's p1–p4 side, 2 traces segment ends against
     * p2–p3, 3 does both, and other values trace nothing. Both sides share the bounds of the
     * segment centres, and refine_top_bottom adds end corners using the result's gap.
     */
    public static ScanResult computeTrace(ScanRegion region, int min, boolean refine_top_bottom)
    {
        ScanResult retval = new ScanResult(region);

        List<Point> points = new ArrayList<Point>();
        for (int i = 0; i < region.segments.size(); i++)
        {
            points.add(region.segments.get(i).center.copy());
        }

        Bounds bnds = Geometry.boundsOf(points);

        if (min == 2 || min == 3)
        {
            List<Point> pts = new ArrayList<Point>();
            Bounds rot = new Bounds(region.quad.p2, region.quad.p3);

            for (int i = 0; i < region.segments.size(); i++)
            {
                pts.add(region.segments.get(i).end.copy());
            }

            retval.endTrace = PathSimplifier.orderPoints(bnds, rot, pts);

            if (refine_top_bottom)
            {
                retval.endTrace = PathSimplifier.refineEnds(bnds, rot, retval.endTrace, retval.gap);
            }
        }

        if (min == 1 || min == 3)
        {
            List<Point> pts = new ArrayList<Point>();
            Bounds rot = new Bounds(region.quad.p1, region.quad.p4);

            for (int i = 0; i < region.segments.size(); i++)
            {
                pts.add(region.segments.get(i).start.copy());
            }

            retval.startTrace = PathSimplifier.orderPoints(bnds, rot, pts);

            if (refine_top_bottom)
            {
                retval.startTrace = PathSimplifier.refineEnds(bnds, rot, retval.startTrace, retval.gap);
            }
        }

        return retval;
    }

// ========================== helper methods

    /**
     * Simplify utility method {@link PathSimplifier}
     */
    protected static Pair<Integer, Double> findFarthest(Pair<Integer, Integer> fragment, List<Point> points)
    {
        // Measures each point of the inclusive range against the line through its two ends and
        // returns the global index and distance of the first maximum. ilst maps sublist positions
        // back, so for range (3,7) a maximum at position 2 reports index 5.
        List<Integer> ilst = new ArrayList<Integer>();
        List<Point> lst = new ArrayList<Point>();

        for (int i = fragment.first; i <= fragment.second; i++)
        {
            ilst.add(i);
            lst.add(points.get(i).copy());
        }

        List<Double> dists = Geometry.distancesToLine(lst, new Line(lst.get(0), lst.get(lst.size() - 1)));

        int max = ilst.get(0);
        double r = dists.get(0);
        for (int i = 0; i < dists.size(); i++)
        {
            // Strict comparison keeps the earliest point on ties, so equal distances report the
            // range start.
            if (r < dists.get(i))
            {
                max = ilst.get(i);
                r = dists.get(i);
            }
        }

        return new Pair<Integer, Double>(max, r);
    }

    /**
     * find and append corners close to points
     */
    protected static List<Point> refineEnds(Bounds rc, Bounds rot, List<Point> points_in, double gap)
    {
        // Returns a new list with a corner prepended and one appended wherever the chosen corner
        // differs from that end point; inputs of at most two points come back unchanged.
        List<Point> result = new ArrayList<Point>();
        result.addAll(points_in);

        if (points_in.size() <= 2)
        {
            return result;
        }

        // The radius is five gaps clamped to [7, 40]: gap 1 gives 7, gap 2 gives 10 and gap 10
        // gives 40.
        double len = MathUtils.max(gap * 5, 7);
        len = MathUtils.min(len, 40);

        Line top_r = new Line(rot.start, rot.end);
        Line bot_r = new Line(rc.start, rc.end);

        Point first = points_in.get(0).copy();
        Point head;

        {
            List<Point> lst = new ArrayList<Point>();

            // The walk stops at the first point farther than len, even if later points come back
            // within range; the walk from the tail end works the same way.
            for (int i = 0; i < points_in.size(); i++)
            {
                Point p = points_in.get(i).copy();

                if (len < Geometry.distance(first, p))
                {
                    break;
                }

                lst.add(p);
            }

            Bounds bt = PointSelector.findBounds(lst, top_r.midpoint(), bot_r, false);
            head = nearerCorner(bt, first.copy());

            // Copied because head is later used as a copyTo target, which would otherwise
            // overwrite a corner held by bt.
            head = head.copy();
            if (!first.equals(head))
            {
                result.add(0, head.copy());
            }
        }

        // from here on "first" holds the last point
        points_in.get(points_in.size() - 1).copyTo(first);

        {
            List<Point> lst1 = new ArrayList<Point>();

            for (int i = points_in.size() - 1; 0 <= i; i--)
            {
                Point p = points_in.get(i).copy();

                if (len < Geometry.distance(first, p))
                {
                    break;
                }

                lst1.add(p);
            }

            Bounds bt = PointSelector.findBounds(lst1, top_r.midpoint(), bot_r, false);

            Point tail = nearerCorner(bt, first.copy());
            // head serves as scratch for the tail corner; its start-side value was already
            // inserted as a copy.
            tail.copyTo(head);
            if (!first.equals(head))
            {
                result.add(head.copy());
            }
        }

        return result;
    }

    /**
     * Returns bt's own corner object, not a copy, and the end corner wins on equal distances.
     */
    protected static Point nearerCorner(Bounds bt, Point d)
    {
        if (Geometry.distance(bt.start, d) < Geometry.distance(bt.end, d))
        {
            return bt.start;
        }
        else
        {
            return bt.end;
        }
    }

    protected static List<Point> orderPoints(Bounds in, Bounds rot, List<Point> points)
    {
        List<Point> dst = dedupeByCell(points);

        List<List<Point>> clusters = clusterByDistance(in, rot, dst);

        return concatChains(clusters);
    }

    /**
     * Expects at least one chain. marker tracks the last appended point, and each later
     * multi-point chain is appended from whichever end is strictly nearer to it. With marker
     * (10,0) and chain [(11,5),(11,0)] the last point is nearer, so the chain enters as
     * (11,0),(11,5).
     */
    protected static List<Point> concatChains(List<List<Point>> chains)
    {
        List<Point> result = new ArrayList<Point>();

        Point marker = Point.EMPTY.copy();
        List<Point> chain = chains.get(0);
        for (int m = 0; m < chain.size(); m++)
        {
            result.add(chain.get(m).copy());
            chain.get(m).copyTo(marker);
        }

        for (int m = 1; m < chains.size(); m++)
        {
            chain = chains.get(m);

            if (1 == chain.size())
            {
                result.add(chain.get(0).copy());
                chain.get(0).copyTo(marker);
                continue;
            }

            if (Geometry.distance(marker, chain.get(0)) < Geometry.distance(marker, chain.get(chain.size() - 1)))
            {
                for (int i = 0; i < chain.size(); i++)
                {
                    result.add(chain.get(i).copy());
                    chain.get(i).copyTo(marker);
                }

                continue;
            }

            for (int i = chain.size() - 1; 0 <= i; i--)
            {
                result.add(chain.get(i).copy());
                chain.get(i).copyTo(marker);
            }
        }

        return result;
    }

    /**
     * Bins are walked by index, so bands come out by increasing distance from the bisector, with
     * empty bins skipped.
     */
    protected static List<List<Point>> clusterByDistance(Bounds in, Bounds rot, List<Point> points)
    {
        // bin points by distance to a line through the middle of the main axis
        Line axis = new Line(rot.start, rot.end);

        Vector2 dir = Geometry.direction(axis, 100.0, Geometry.toVector(rot.start), Geometry.toVector(rot.end), false);

        Line bisector = Geometry.lineThrough(axis.midpoint(), dir);
        List<Double> dists = Geometry.distancesToLine(points, bisector);

        double min = dists.get(0);
        double max = dists.get(0);
        for (int i = 0; i < dists.size(); i++)
        {
            double dist = dists.get(i);
            if (dist < min)
            {
                min = dist;
            }
            if (max < dist)
            {
                max = dist;
            }
        }

        // With distances from 2.0 to 5.3, count is 4, giving five bins.
        int count = (int)MathUtils.ceiling(max - min);
        List<Point>[] bins = new List[count + 1];
        for (int i = 0; i < dists.size(); i++)
        {
            Point p = points.get(i).copy();

            // Adding 0.5 before truncation rounds the offset to the nearest bin: 3.6 gives 2.1,
            // which is bin 2, and 5.3 gives 3.8, which is bin 3. The clamp to count keeps the
            // index inside the array.
            int ns = (int)MathUtils.min(MathUtils.max(dists.get(i) - min + 0.5, 0), count);

            if (null == bins[ns])
            {
                bins[ns] = new ArrayList<Point>();
            }

            bins[ns].add(p);
        }

        // main runs between the corners of the centre bounds, and each multi-point bin is ordered
        // by distance to it.
        Line main = new Line(in.start, in.end);
        List<List<Point>> retval = new ArrayList<List<Point>>();
        for (int i = 0; i < bins.length; i++)
        {
            if (null == bins[i] || bins[i].size() <= 0)
            {
                continue;
            }

            if (1 == bins[i].size())
            {
                retval.add(bins[i]);
                continue;
            }

            retval.add(sortByProjection(main, bins[i]));

        }

        return retval;
    }

    /**
     * Pairs each point with its distance to main, sorts the pairs ascending and returns copies of
     * the points in that order.
     */
    protected static List<Point> sortByProjection(Line main, List<Point> cluster)
    {
        List<Double> dists = Geometry.distancesToLine(cluster, main);

        ElementList<Pair<Double, Point>> sorter = new ElementList<Pair<Double, Point>>();
        for (int i = 0; i < cluster.size(); i++)
        {
            sorter.add(new Pair<Double, Point>(dists.get(i), cluster.get(i).copy()));
        }

        sorter.sort(new DistanceComparator());

        List<Point> retval = new ArrayList<Point>();
        for (int i = 0; i < cluster.size(); i++)
        {
            retval.add(sorter.get(i).second.copy());
        }

        return retval;
    }

    /**
     * no dups at integer level
     */
    protected static List<Point> dedupeByCell(List<Point> points)
    {
        // Keeps the first point of each integer (x, y) cell in input order, and lists of at most
        // one point are copied through.
        List<Point> retval = new ArrayList<Point>();

        if (points.size() <= 1)
        {
            retval.addAll(points);
            return retval;
        }

        // min x, max x, min y
        int x0 = points.get(0).getX();
        int x1 = points.get(0).getX();
        int y0 = points.get(0).getY();

        for (int i = 0; i < points.size(); i++)
        {
            int x = points.get(i).getX();
            int y = points.get(i).getY();
            if (x < x0)
            {
                x0 = x;
            }
            if (x1 < x)
            {
                x1 = x;
            }
            if (y < y0)
            {
                y0 = y;
            }
        }

        KeyedMap<Integer, Point> check = new KeyedMap<Integer, Point>();

        Point ki;
        // The row width is the x span plus 5, wider than any x offset, so each cell gets its own
        // key. With x0 10, x1 20 and y0 5, the width is 15 and (12,7) maps to (2+1)*15+2 = 47.
        int cellsize = x1 - x0 + 5;
        for (int i = 0; i < points.size(); i++)
        {
            ki = (points.get(i));

            int key = ((ki.getY() - y0) + 1) * cellsize + (ki.getX() - x0);

            if (!check.containsKey(key))
            {
                check.add(key, ki.copy());
                retval.add(ki.copy());
            }
        }

        return retval;
    }
}
