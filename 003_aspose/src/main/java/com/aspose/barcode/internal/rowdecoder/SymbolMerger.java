/*
 * Removes candidates that repeat ones already found. dropNearDuplicates keeps each candidate of
 * the second list unless the first list holds one with the same index and decode type whose start
 * and end points both lie within the radius. Nearby start points come from a PointIndex over the
 * first list, with PointWrapper exposing each candidate's start point, or from the linear scan in
 * filterWithinRadius. ZoneType registers three integer constants with EnumBase.
 */
package com.aspose.barcode.internal.rowdecoder;

import com.aspose.barcode.internal.decoding2.BarcodeCandidate;
import com.aspose.barcode.internal.bitmap.Point;
import com.aspose.barcode.internal.spatial.PointIndex;
import com.aspose.barcode.internal.spatial.PointIndexImpl;
import com.aspose.barcode.internal.spatial.PointItem;
import com.aspose.barcode.internal.core.EnumBase;

import java.util.ArrayList;
import java.util.List;

public class SymbolMerger
{
    protected static class PointWrapper implements PointItem
    {
        public BarcodeCandidate result;

        public PointWrapper(BarcodeCandidate code) {
            result = code;
        }

        @Override
        public Point getPoint() {
            // The index is keyed on start points only; end points are checked afterward in
            // dropNearDuplicates.
            return result.startPoint;
        }
    }

    public static final class ZoneType
    {
        public static final int ANY = 0;

        public static final int BLACK = 1;

        public static final int WHITE = 2;

        /**
         * Runs once when ZoneType is initialized and registers names for the values 0, 1 and 2;
         * the private constructor prevents instances.
         */
        static
        {
            EnumBase.register(new EnumBase.EnumEntry(ZoneType.class, Integer.class) {
                {
                    add("ziAny", 0L);
                    add("ziBlack", 1L);
                    add("ziWhite", 2L);
                }
            });
        }

        private ZoneType()
        {
        }
    }

    protected static List<BarcodeCandidate> filterWithinRadius(List<BarcodeCandidate> list, BarcodeCandidate a, float radius) {
        List<BarcodeCandidate> result = new ArrayList<BarcodeCandidate>();
        float dx;
        float dy;
        float diff;
        // Squared distances are compared to the squared radius to avoid square roots; the test is
        // strict, so with radius 5 a point at dx 3, dy 4 (squared distance 25) is excluded.
        float extRadius = radius * radius;

        for (int i = 0; i < list.size(); i++)
        {
            BarcodeCandidate b = list.get(i);
            dx = b.startPoint.getX() - a.startPoint.getX();
            dy = b.startPoint.getY() - a.startPoint.getY();
            diff = dx * dx + dy * dy;
            if (diff < extRadius)
            {
                result.add(b);
            }
        }
        return result;
    }

    public static List<BarcodeCandidate> dropNearDuplicates(List<BarcodeCandidate> list1, List<BarcodeCandidate> list2, float radius)
    {
        // With nothing to compare against, list2 itself is returned rather than a copy.
        if (null == list1)
        {
            return list2;
        }

        if ((list1.size() <= 0) || (list2.size() <= 0))
        {
            return list2;
        }

        List<BarcodeCandidate> result = new ArrayList<BarcodeCandidate>();
        PointIndex<PointWrapper> index = null;
        // a spatial index is only built for larger reference lists
        if (4 < list1.size())
        {
            // With five or more reference candidates, each is wrapped and indexed by start point;
            // four or fewer are scanned directly.
            List<PointWrapper> list = new ArrayList<PointWrapper>(list1.size());
            for (int i = 0; i < list1.size(); i++)
            {
                list.add(new PointWrapper(list1.get(i)));
            }
            index = new PointIndexImpl<PointWrapper>(list);
        }

        List<BarcodeCandidate> near;
        List<PointWrapper> toCheck;
        boolean add;
        BarcodeCandidate q2;
        float dx;
        float dy;
        float diff;
        float extRadius = radius * radius;
        for (int i = 0; i < list2.size(); i++)
        {
            BarcodeCandidate q1 = list2.get(i);
            if (null != index)
            {
                // Either branch yields the list1 candidates whose start point lies near q1's start
                // point.
                toCheck = index.query(q1.startPoint.toPointF(), radius);
                near = new ArrayList<BarcodeCandidate>(toCheck.size());

                for (int j = 0; j < toCheck.size(); j++)
                {
                    near.add(toCheck.get(j).result);
                }
            }
            else
            {
                near = filterWithinRadius(list1, q1, radius);
            }
            add = true;
            if (0 < near.size())
            {
                for (int j = 0; j < near.size(); j++)
                {
                    q2 = near.get(j);
                    // Only a match in both index and decode type can mark q1 as a duplicate; the
                    // end-point test is inclusive, so an end distance exactly equal to radius
                    // still drops q1.
                    if ((q2.index == q1.index) && (q2.decodeType == q1.decodeType))
                    {
                        dx = q2.endPoint.getX() - q1.endPoint.getX();
                        dy = q2.endPoint.getY() - q1.endPoint.getY();
                        diff = dx * dx + dy * dy;
                        if (!(extRadius < diff))
                        {
                            add = false;
                            break;
                        }
                    }
                }
            }

            // Kept candidates retain their order from list2.
            if (add)
            {
                result.add(q1);
            }
        }

        return result;
    }
}
