/*
 * Orders scan candidates by position so that they are processed in a fixed spatial sequence.
 * Candidates are split by the angle of the line from start point to end point. Those whose
 * absAngle is at most π/4 are ordered as rows, and the others as columns. sortByAngle sorts each
 * group separately and returns all row-ordered candidates first. sortAlongQuadAxis orders every
 * candidate the same way, chosen by the axis of a quadrilateral. Both return a new list and only
 * read the input.
 */
package com.aspose.barcode.internal.decoding;

import com.aspose.barcode.internal.core.Int32Helper;
import com.aspose.barcode.internal.core.MathUtil;
import com.aspose.barcode.internal.drawing.PointInt;
import com.aspose.barcode.internal.threshold.Corners;
import com.aspose.barcode.internal.threshold.Line;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class ScanOrderSorter
{
    public ScanOrderSorter()
    {

    }

    public static List<ScanCandidate>[] splitByAngle(List<ScanCandidate> scanCandidates)
    {
        // Index 0 receives candidates whose absAngle is at most π/4 and index 1 all others. The
        // generic array is created unchecked, which is why the warning is suppressed.
        @SuppressWarnings("unchecked")
        final List<ScanCandidate>[] splits = new ArrayList[] { new ArrayList<ScanCandidate>(), new ArrayList<ScanCandidate>() };

        for(int i = 0; i < scanCandidates.size(); i++)
        {
            final ScanCandidate candidate = scanCandidates.get(i);
            final double angle = new Line(candidate.startPoint, candidate.endPoint).getAngle();
            if(MathUtil.absAngle(angle) <= (Math.PI / 4))
            {
                splits[0].add(candidate);
                continue;
            }

            splits[1].add(candidate);
        }

        return splits;
    }

    public static List<ScanCandidate> sortByAngle(List<ScanCandidate> scanCandidates)
    {
        final List<ScanCandidate> result = new ArrayList<ScanCandidate>(scanCandidates.size());
        final List<ScanCandidate>[] splits = splitByAngle(scanCandidates);
        splits[0].sort(new RowComparator());
        // Concatenating puts the whole first group before the second, whatever the positions of
        // its members.
        splits[1].sort(new ColumnComparator());
        result.addAll(splits[0]);
        result.addAll(splits[1]);
        return result;
    }

    public static List<ScanCandidate> sortAlongQuadAxis(List<ScanCandidate> scanCandidates, Corners corners)
    {
        final List<ScanCandidate> result = new ArrayList<ScanCandidate>(scanCandidates.size());
        result.addAll(scanCandidates);

        // a and b are the midpoints of the left and right edges. For example, topLeft (0,0) and
        // bottomLeft (0,10) give a = (0,5).
        final PointInt a = new PointInt((corners.topLeft.getX() + corners.bottomLeft.getX()) / 2, (corners.topLeft.getY() + corners.bottomLeft.getY()) / 2);
        final PointInt b = new PointInt((corners.topRight.getX() + corners.bottomRight.getX()) / 2, (corners.topRight.getY() + corners.bottomRight.getY()) / 2);
        final double angle = new Line(a, b).getAngle();
        // One decision covers the whole list: the angle of the line between the edge midpoints
        // picks row or column order.
        if(MathUtil.absAngle(angle) <= Math.PI / 4)
        {
            result.sort(new RowComparator());
        }
        else
        {
            result.sort(new ColumnComparator());
        }

        return result;
    }

    public static class RowComparator implements Comparator<ScanCandidate>
    {
        public RowComparator()
        {

        }

        /**
         * Orders by y first and compares x only when y is equal, so (5,10) comes before (3,20).
         */
        public static int compareRowMajor(PointInt a, PointInt b)
        {
            if(a.getY() < b.getY()) {
                return -1;
            }
            if(a.getY() > b.getY()) {
                return 1;
            }
            if(a.getX() < b.getX()) {
                return -1;
            }
            if(a.getX() > b.getX()) {
                return 1;
            }

            return 0;
        }

        @Override
        public int compare(ScanCandidate a, ScanCandidate b)
        {
            // Ties on the center fall back to the start point, then the end point, then the
            // candidate index, so candidates with distinct indices never compare equal.
            int result = compareRowMajor(a.center, b.center);
            if(result == 0)
            {
                result = compareRowMajor(a.startPoint, b.startPoint);
                if(result == 0)
                {
                    result = compareRowMajor(a.endPoint, b.endPoint);
                }

                if(result == 0)
                {
                    result = Int32Helper.compare(a.index, b.index);
                }
            }
            return result;
        }
    }

    public static class ColumnComparator implements Comparator<ScanCandidate>
    {
        public ColumnComparator()
        {

        }

        /**
         * Mirrors the row order with x first, so (3,20) comes before (5,10).
         */
        public static int compareColumnMajor(PointInt a, PointInt b)
        {
            if(a.getX() < b.getX()) {
                return -1;
            }
            if(a.getX() > b.getX()) {
                return 1;
            }
            if(a.getY() < b.getY()) {
                return -1;
            }
            if(a.getY() > b.getY()) {
                return 1;
            }

            return 0;
        }

        @Override
        public int compare(ScanCandidate a, ScanCandidate b)
        {
            // Uses the same tie-break chain as RowComparator, with column order at each step.
            int result = compareColumnMajor(a.center, b.center);
            if(result == 0)
            {
                result = compareColumnMajor(a.startPoint, b.startPoint);
                if(result == 0)
                {
                    result = compareColumnMajor(a.endPoint, b.endPoint);
                }

                if(result == 0)
                {
                    result = Int32Helper.compare(a.index, b.index);
                }
            }
            return result;
        }
    }
}
