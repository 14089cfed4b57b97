package com.aspose.barcode.internal.decoding;

import com.aspose.barcode.internal.core.ArgumentException;
import com.aspose.barcode.internal.core.Int32Helper;
import com.aspose.barcode.internal.core.MathUtil;
import com.aspose.barcode.internal.drawing.PointInt;
import com.aspose.barcode.internal.threshold.GeometryUtil;
import com.aspose.barcode.internal.threshold.Line;
import com.aspose.barcode.internal.threshold.LineSegment2;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Selection of points in image by some specific direction
 */
public class PointSelector
{
    /**
     * A pair of points that contains additional information about inner line.
     */
    public static class BoundedSegments extends LineSegment2
    {
        public Line diagonal;

        public BoundedSegments()
        {
            super();
            diagonal = null;
        }

        public BoundedSegments(PointInt p1, PointInt p2, Line diag)
        {
            super(p1, p2);
            diagonal = diag;
        }
    };

    /**
     * A point with weight assigned to it.
     */
    public static class WeightedPoint
    {
        public PointInt point;
        public double weight;

        public WeightedPoint(PointInt p, double w)
        {
            point = p.copy();
            weight = w;
        }
    }

    /**
     * A line with a score. The line with the lowest score is chosen.
     */
    public static class ScoredSegment
    {
        public Line segment = null;
        public double score = 0.0;

        public ScoredSegment()
        {
            segment = null;
            score = 0.0;
        }

        public ScoredSegment(PointInt p1, PointInt p2)
        {
            segment = new Line(p1, p2);
        }
    }

    /**
     * Compares points by X first and Y after.
     */
    public static class XFirstComparator implements Comparator
    {
        public int compareByXThenY(PointInt p1, PointInt p2)
        {
            int result;
            if ((result = Int32Helper.compare(p1.getX(), p2.getX())) == 0)
            {
                result = Int32Helper.compare(p1.getY(), p2.getY());
            }
            return result;
        }

        @Override
        public int compare(Object o1, Object o2)
        {
            return compareByXThenY((PointInt)o1, (PointInt)o2);
        }
    }

    /**
     * Compares points by Y first and X after.
     */
    public static class YFirstComparator implements Comparator
    {
        public int compareByYThenX(PointInt p1, PointInt p2)
        {
            int result;
            if ((result = Int32Helper.compare(p1.getY(), p2.getY())) == 0)
            {
                result = Int32Helper.compare(p1.getX(), p2.getX());
            }
            return result;
        }

        @Override
        public int compare(Object o1, Object o2)
        {
            return compareByYThenX((PointInt)o1, (PointInt)o2);
        }
    }

    /**
 * For every X value present in the list selects one point.
 * For duplicate points will be choosed point with max value of Y.
     *
     * @param list - list of points
     * @return Points ordered by X, one for each X value
     */
    public static List<PointInt> selectExtremesByX(List<PointInt> list)
    {
        List<PointInt> result = new ArrayList<PointInt>();
        Comparator _comparer = new XFirstComparator();

        int minX, maxX;

        minX = list.get(0).getX();
        maxX = list.get(0).getX();

        for (int i = 0; i < list.size(); ++i)
        {
            PointInt p;
            p = list.get(i);

            if (p.getX() < minX)
            {
                minX = p.getX();
            }

            if (maxX < p.getX())
            {
                maxX = p.getX();
            }
        }

        PointInt[] ps = new PointInt[maxX - minX + 1];
        for (int i = 0; i < ps.length; ++i)
        {
            ps[i] = new PointInt();
        }

        boolean[] used = new boolean[ps.length];

        for (int i = 0; i < list.size(); ++i)
        {
            PointInt sp = list.get(i).copy();
            PointInt p = sp;
            int ind = p.getX() - minX;

            if (!used[ind])
            {
                used[ind] = true;
                ps[ind] = p;
            }
            else if (_comparer.compare(ps[ind], p) < 0)
            {
                ps[ind] = p;
            }
        }

        for (int i = 0; i < ps.length; ++i)
        {
            if (used[i])
            {
                result.add(ps[i].copy());
            }
        }

        return result;
    }

    /**
 * Sort points by angle. For choose of comparator we use threshold 30deg.
     */
    public static void sortByAngle(List<PointInt> list, double angle)
    {
        if (MathUtil.abs(angle) < Math.PI / 6)
        {
        	list.sort(new XFirstComparator());
        }
        else
        {
        	list.sort(new YFirstComparator());
        }
    }

    /**
 * Pairs each point with its distance to the given line.
     */
    public static List<WeightedPoint> toWeightedPoints(List<PointInt> list, Line lineSegment)
    {
        List<WeightedPoint> wpoints = new ArrayList<WeightedPoint>(list.size());
        List<Double> distances = GeometryUtil.absoluteProjections(list, lineSegment);

        for (int i = 0; i < distances.size(); ++i)
        {
            wpoints.add(new WeightedPoint(list.get(i), distances.get(i)));
        }

        return wpoints;
    }

    /**
 * For every Y value present in the list selects one point.
 * For duplicate points will be choosed point with max value of X.
     *
     * @param list - list of points
     * @return Points ordered by Y, one for each Y value
     */
    public static List<PointInt> selectExtremesByY(List<PointInt> list)
    {
        List<PointInt> result = new ArrayList<PointInt>();

        Comparator _comparer = new YFirstComparator();

        int minY, maxY;

        minY = list.get(0).getY();
        maxY = list.get(0).getY();

        for (int i = 0; i < list.size(); ++i)
        {
            PointInt p;
            p = list.get(i);

            if (p.getY() < minY)
            {
                minY = p.getY();
            }

            if (maxY < p.getY())
            {
                maxY = p.getY();
            }
        }

        PointInt[] ps = new PointInt[maxY - minY + 1];
        for (int i = 0; i < ps.length; ++i)
        {
            ps[i] = new PointInt();
        }

        boolean[] used = new boolean[ps.length];

        for (int i = 0; i < list.size(); ++i)
        {
            PointInt sp = list.get(i).copy();
            PointInt p = sp;
            int ind = p.getY() - minY;

            if (!used[ind])
            {
                used[ind] = true;
                ps[ind] = p;
            }
            else if (_comparer.compare(ps[ind], p) < 0)
            {
                ps[ind] = p;
            }
        }

        for (int i = 0; i < ps.length; ++i)
        {
            if (used[i])
            {
                result.add(ps[i].copy());
            }
        }

        return result;
    }

    /**
 * Find candidate segment that presumably represents one side of barcode.
 * Lines through pairs of selected points and lines at the given angle through each of them are scored,
 * the line with the lowest score is chosen and the extreme points are projected onto it.
     * @param list - list of points
     */
    public static BoundedSegments findCandidateSegment(List<PointInt> list, double angle)
    {
        // Find two extreme points.
        LineSegment2 seg = findUpperLower(list, angle);
        List<PointInt> ps;

        // Find set of points ordered by X or Y depending on angle. Than some of this points will be choosed.
        if (MathUtil.abs(angle) < Math.PI / 4)
        {
            ps = selectExtremesByX(list);
        }
        else
        {
            ps = selectExtremesByY(list);
        }

        // List of selected points
        List<PointInt> scoresCandidates = new ArrayList<PointInt>();

        // Points as from upper and lower limits
        scoresCandidates.add(seg.from.copy());
        scoresCandidates.add(seg.to.copy());

        double diag = GeometryUtil.distance(seg.from, seg.to);
        double[] minDists = new double[] {2.9, diag * 0.2, diag * 0.3};

        // Picks the first points whose distance from the first point reaches each threshold.
        boolean[] minFound = new boolean[3];
        PointInt pt = ps.get(0).copy();
        for(int i = 0; i < ps.size(); ++i)
        {
            double dist = GeometryUtil.distance(pt, ps.get(i));

            for (int m = 0; m < minDists.length; ++m)
            {
                if (!minFound[m] && minDists[m] <= dist)
                {
                    minFound[m] = true;
                    scoresCandidates.add(ps.get(i).copy());
                }
            }
        }

        // Does the same as the block above, but from end.
        minFound = new boolean[minDists.length];
        pt = ps.get(ps.size() - 1).copy();
        for (int i = ps.size() - 1; i >= 0; --i)
        {
            double dist = GeometryUtil.distance(pt, ps.get(i));
            for (int m = 0; m < minDists.length; ++m)
            {
                if (!minFound[m] && minDists[m] <= dist)
                {
                    minFound[m] = true;
                    scoresCandidates.add(ps.get(i).copy());
                }
            }
        }


        List<ScoredSegment> segsWithScore = new ArrayList<ScoredSegment>();

        for (int j = 0; j < scoresCandidates.size(); ++j)
        {
            for (int k = j; k < scoresCandidates.size(); ++k)
            {
                final ScoredSegment segmentScores = new ScoredSegment(scoresCandidates.get(j), scoresCandidates.get(k));
                segmentScores.score = GeometryUtil.meanAbsoluteProjection(list, segmentScores.segment);
                segsWithScore.add(segmentScores);
            }
        }

        for (int j = 0; j < scoresCandidates.size(); ++j)
        {

            final ScoredSegment segmentScores = new ScoredSegment();
            segmentScores.segment = GeometryUtil.lineAtAngle(angle, scoresCandidates.get(j));
            segmentScores.score = GeometryUtil.meanAbsoluteProjection(list, segmentScores.segment);
            segsWithScore.add(segmentScores);
        }

        // Finds segment that has minimal score.
        ScoredSegment bestSeg = segsWithScore.get(0);

        for (int i = 0; i < segsWithScore.size(); ++i)
        {
            if (segsWithScore.get(i).score < bestSeg.score)
            {
                bestSeg = segsWithScore.get(i);
            }

        }

        List<PointInt> et = new ArrayList<PointInt>();
        // Points as from upper and lower limits
        et.add(seg.from.copy());
        et.add(seg.to.copy());

        // Project initial points on new side.
        for (int i = 0; i < et.size(); ++i)
        {
            PointInt e3 = et.get(i).copy();

            Line line3 = GeometryUtil.perpendicularLine(bestSeg.segment.getAngle(), e3);
            et.set(i, GeometryUtil.intersectOrDefault(bestSeg.segment, line3, e3));
        }

        return new BoundedSegments(et.get(0), et.get(1), bestSeg.segment);
    }

    /**
 * For list of points returns two extreme points, min and max points by X or Y depending on angle.
     */
    public static LineSegment2 findUpperLower(List<PointInt> list, double angle)
    {
        LineSegment2 ls = new LineSegment2();

        PointInt min = list.get(0).copy();
        PointInt max = list.get(0).copy();

        Comparator comparator;

        if (MathUtil.abs(angle) < Math.PI / 6)
        {
            comparator = new XFirstComparator();
        }
        else
        {
            comparator = new YFirstComparator();
        }

        for (int i = 0; i < list.size(); ++i)
        {
            PointInt p = list.get(i).copy();

            if (comparator.compare(min, p) > 0)
            {
                min = p;
            }

            if (comparator.compare(max, p) < 0)
            {
                max = p;
            }

        }

        ls.from = min;
        ls.to = max;

        return ls;
    }

    /**
 * For list of points returns two extreme points, min and max points by X or Y depending on angle.
 * Raise an exception if list is empty
     */
    public static LineSegment2 findUpperLowerSafe(List<PointInt> list, double angle)
    {
        if (list.size() == 0)
        {
            throw new ArgumentException("List in GetUpperLowerWithSigleCheck is zero");
        }
        if (list.size() == 1)
        {
            return new LineSegment2(list.get(0), list.get(0) );
        }
        else
        {
            return findUpperLower(list, angle);
        }

    }

    /**
 * Groups points into strips of one pixel along X or Y, keeps in each strip the point nearest to
 * (priseMode) or farthest from the given line and finds a candidate segment among the kept points.
 * Raise an exception if list is empty
     */
    public static LineSegment2 findBalancedDistantPoints(List<PointInt> list, double angle, Line inLine, boolean priseMode)
    {
        if (list.size() == 0)
        {
            throw new ArgumentException("List in GetBalancedDistantPoints is zero");
        }

        if (list.size() == 1)
        {
            return new LineSegment2(list.get(0), list.get(0));
        }

        List<WeightedPoint> wPoints = toWeightedPoints(list, inLine);
        WeightedPoint[] ps;

        if (MathUtil.abs(angle) < Math.PI / 4)
        {
            int minX, maxX;
            minX = wPoints.get(0).point.getX();
            maxX = wPoints.get(0).point.getX();

            for (int i = 0; i < wPoints.size(); ++i)
            {
                int x = wPoints.get(i).point.getX();
                if (x < minX)
                {
                    minX = x;
                }

                if (maxX < x)
                {
                    maxX = x;
                }
            }

            ps = new WeightedPoint[maxX - minX + 1];

            for (int i = 0; i < wPoints.size(); ++i)
            {
                int ind = wPoints.get(i).point.getX() - minX;

                if (ps[ind] == null)
                {
                    ps[ind] = wPoints.get(i);
                }
                else
                {
                    if (priseMode) // Minimal weight.
                    {
                        if (wPoints.get(i).weight < ps[ind].weight)
                            ps[ind] = wPoints.get(i);
                    }
                    else
                    {
                        if (ps[ind].weight < wPoints.get(i).weight)
                            ps[ind] = wPoints.get(i);
                    }
                }

            }
        }
        else
        {
            int minY, maxY;

            minY = wPoints.get(0).point.getY();
            maxY = wPoints.get(0).point.getY();

            for (int i = 0; i < wPoints.size(); ++i)
            {
                int y = wPoints.get(i).point.getY();
                if (y < minY)
                {
                    minY = y;
                }

                if (maxY < y)
                {
                    maxY = y;
                }
            }

            ps = new WeightedPoint[maxY - minY + 1];

            for (int i = 0; i < wPoints.size(); ++i)
            {
                int ind = wPoints.get(i).point.getY() - minY;

                if (ps[ind] == null)
                {
                    ps[ind] = wPoints.get(i);
                }
                else
                {
                    if (priseMode)
                    {
                        if (wPoints.get(i).weight < ps[ind].weight)
                        {
                            ps[ind] = wPoints.get(i);
                        }
                    }
                    else
                    {
                        if (ps[ind].weight < wPoints.get(i).weight)
                        {
                            ps[ind] = wPoints.get(i);
                        }
                    }
                }

            }
        }

        if (ps.length <= 1)
        {
            PointInt p = ps[0].point;
            return new LineSegment2(p, p);
        }

        List<PointInt> points = new ArrayList<PointInt>(ps.length);

        for (int i = 0; i < ps.length; ++i)
        {
            WeightedPoint lp = ps[i];

            if (lp != null)
               points.add(lp.point.copy());
        }

        return findCandidateSegment(points, angle);
    }
    
}
