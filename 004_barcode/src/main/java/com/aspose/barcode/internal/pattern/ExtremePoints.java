/*
 * Finds the points with the smallest and largest Y and X in a list and copies each one into its
 * own field.
 */
package com.aspose.barcode.internal.pattern;

import com.aspose.barcode.internal.collections.ObjectList;
import com.aspose.barcode.internal.drawing.PointInt;
import java.util.Iterator;

public class ExtremePoints {

    public PointInt leftmost;
    public PointInt rightmost;
    public PointInt topmost;
    public PointInt bottommost;

    public ExtremePoints(ObjectList<PointInt> list) {
        leftmost = new PointInt();
        rightmost = new PointInt();
        topmost = new PointInt();
        bottommost = new PointInt();
        updateExtremes(list);
    }

    public ExtremePoints(PatternCandidate c) {
        leftmost = new PointInt();
        rightmost = new PointInt();
        topmost = new PointInt();
        bottommost = new PointInt();
        updateExtremes(c.points);
    }

    /**
     * An empty list leaves all four fields as fresh PointInts. leftmost and rightmost track the
     * smallest and largest Y, and topmost and bottommost track the smallest and largest X.
     * Comparisons are strict, so the earliest point wins a tie.
     */
    public void updateExtremes(ObjectList<PointInt> list) {
        if (list.size() < 1) return;

        // Seeding all four fields with the first point removes the need for a sentinel. The
        // iterator visits that point again, with no effect.
        list.getItem(0).copyTo(leftmost);
        list.getItem(0).copyTo(rightmost);
        list.getItem(0).copyTo(topmost);
        list.getItem(0).copyTo(bottommost);

        Iterator<PointInt> it = list.iterator();
        while (it.hasNext()) {
            PointInt p = it.next();

            if (p.getY() < leftmost.getY()) {
                p.copyTo(leftmost);
            }
            if (rightmost.getY() < p.getY()) {
                p.copyTo(rightmost);
            }
            if (p.getX() < topmost.getX()) {
                p.copyTo(topmost);
            }
            if (bottommost.getX() < p.getX()) {
                p.copyTo(bottommost);
            }
        }
    }

}
