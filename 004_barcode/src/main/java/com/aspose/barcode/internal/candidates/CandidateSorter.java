/*
 * Orders scan candidates so that neighbouring bars follow one another. Each sort chooses between
 * x-first and y-first order from the direction of the whole set, of a bounding quad, or of each
 * candidate's own start-to-end line. Both comparators compare centers first, then start points,
 * then end points. Every sort works on a new ArrayList copy, so the caller's list order is
 * untouched while the ScanCandidate objects are shared.
 */
package com.aspose.barcode.internal.candidates;

import com.aspose.barcode.internal.tuples.Pair2;
import com.aspose.barcode.internal.core.MathUtil;
import com.aspose.barcode.internal.drawing.PointInt;
import com.aspose.barcode.internal.threshold.Corners;
import com.aspose.barcode.internal.threshold.GeometryUtil;
import com.aspose.barcode.internal.threshold.Line;
import com.aspose.barcode.internal.threshold.LineSegment2;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Sorting helpers that order scan candidates along the dominant axis.
 */
public class CandidateSorter {
    public static class PointYComparator implements Comparator<ScanCandidate> {
        /**
         * Orders by y, then by x when y is equal: (5,2) comes before (1,3), and (1,3) comes before
         * (4,3).
         */
        public static int comparePointsByY(PointInt a, PointInt b) {
            if(a.getY() < b.getY())
                return -1;
            if(a.getY() > b.getY())
                return 1;
            if(a.getX() < b.getX())
                return -1;
            if(a.getX() > b.getX())
                return 1;
            return 0;
        }

        public int compareCandidates(ScanCandidate a, ScanCandidate b) {
            int res;
            // The assignments inside the condition chain the tie-breaks: start is compared only
            // when the centers are equal, and end only when the starts are also equal.
            if((res = comparePointsByY(a.center, b.center)) == 0 && (res = comparePointsByY(a.start, b.start)) == 0)
                res = comparePointsByY(a.end, b.end);
            return res;
        }

        @Override
        public int compare(ScanCandidate u, ScanCandidate v) {
            return compareCandidates(u, v);
        }
    }

    public static class PointXComparator implements Comparator<ScanCandidate> {
        /**
         * Counterpart of comparePointsByY with x as the major key, so (1,9) comes before (2,0).
         */
        public static int comparePointsByX(PointInt a, PointInt b) {
            if(a.getX() < b.getX())
                return -1;
            if(a.getX() > b.getX())
                return 1;
            if(a.getY() < b.getY())
                return -1;
            if(a.getY() > b.getY())
                return 1;
            return 0;
        }
        public int compareCandidates(ScanCandidate a, ScanCandidate b) {
            int res;
            if((res = comparePointsByX(a.center, b.center)) == 0 && (res = comparePointsByX(a.start, b.start)) == 0)
                res = comparePointsByX(a.end, b.end);
            return res;
        }

        @Override
        public int compare(ScanCandidate u, ScanCandidate v) {
            return compareCandidates(u, v);
        }
    }


     public static Pair2<List<ScanCandidate>, List<ScanCandidate>> partitionByAngle(List<ScanCandidate> candidates) {
        Pair2<List<ScanCandidate>, List<ScanCandidate>> halves = new Pair2<List<ScanCandidate>, List<ScanCandidate>>(new ArrayList<ScanCandidate>(), new ArrayList<ScanCandidate>());
        for(int i = 0; i < candidates.size(); ++i) {
            ScanCandidate candidate = candidates.get(i);
            // Each candidate is classified by its own start-to-end line. An absolute angle of at
            // most π/4 goes to first and anything steeper to second, and the input order is kept
            // within each half.
            Line line = new Line(candidate.start, candidate.end);
            double angle = MathUtil.abs(line.getAngle());
            if(angle <= (Math.PI / 4))
                halves.first.add(candidate);
            else
                halves.second.add(candidate);
        }
        return halves;
    }


    public static List<ScanCandidate> sortByDominantAxis(List<ScanCandidate> refDots) {
        List<ScanCandidate> sortedDots = new ArrayList<ScanCandidate>(refDots);
        // An empty input returns the empty copy before farthestPair is asked for a pair of points.
        if(refDots.size() <= 0)
            return sortedDots;
        List<PointInt> points = new ArrayList<PointInt>(sortedDots.size());
        for(int i = 0; i < sortedDots.size(); ++i)
            points.add(sortedDots.get(i).center.copy());

        // The two centers farthest apart give the overall direction of the set: an absolute angle
        // of at most π/4 sorts x-first, and a steeper one sorts y-first.
        LineSegment2 segment = GeometryUtil.farthestPair(points);
        double angle = MathUtil.abs(new Line(segment.from, segment.to).getAngle());
        if(angle <= (Math.PI / 4))
            sortedDots.sort(new PointXComparator());
        else
            sortedDots.sort(new PointYComparator());
        return sortedDots;
    }

    public static List<ScanCandidate> sortByQuad(List<ScanCandidate> refDots, Corners quad) {
        List<ScanCandidate> sortedDots = new ArrayList<ScanCandidate>(refDots);
        // s and e are the integer midpoints of the left and right quad sides; for example, topLeft
        // (0,0) and bottomLeft (0,11) give s = (0,5).
        PointInt s = new PointInt((quad.topLeft.getX() + quad.bottomLeft.getX()) / 2, (quad.topLeft.getY() + quad.bottomLeft.getY()) / 2);
        PointInt e = new PointInt((quad.topRight.getX() + quad.bottomRight.getX()) / 2, (quad.topRight.getY() + quad.bottomRight.getY()) / 2);
        double angle = MathUtil.abs(new Line(s, e).getAngle());
        // The choice is the reverse of sortByDominantAxis: a left-to-right axis within π/4 sorts
        // y-first, and a steeper one sorts x-first.
        if(angle <= (Math.PI / 4))
            sortedDots.sort(new PointYComparator());
        else
            sortedDots.sort(new PointXComparator());
        return sortedDots;
    }

    public static List<ScanCandidate> sortByYFirst(List<ScanCandidate> dots) {
        List<ScanCandidate> sortedDots = new ArrayList<ScanCandidate>(dots);
        sortedDots.sort(new PointYComparator());
        return sortedDots;
    }

    public static List<ScanCandidate> sortByXFirst(List<ScanCandidate> dots) {
        List<ScanCandidate> sortedDots = new ArrayList<ScanCandidate>(dots);
        sortedDots.sort(new PointXComparator());
        return sortedDots;
    }

    public static List<ScanCandidate> sortSplitHalves(List<ScanCandidate> refDots) {
        List<ScanCandidate> sortedDots = new ArrayList<ScanCandidate>(refDots.size());
        Pair2<List<ScanCandidate>, List<ScanCandidate>> halves;
        halves = partitionByAngle(refDots);
        // Shallow candidates are ordered y-first and steep ones x-first, and every shallow
        // candidate precedes every steep one in the result.
        halves.first.sort(new PointYComparator());
        halves.second.sort(new PointXComparator());
        sortedDots.addAll(halves.first);
        sortedDots.addAll(halves.second);
        return sortedDots;
    }

}
