/*
 * Orders ShapeState objects by half their width plus half their height, taken from the extremes
 * computeBounds stores, so larger shapes sort later.
 */
package com.aspose.barcode.internal.tracing;

import com.aspose.barcode.internal.geometry4.ShapeState;

import java.util.Comparator;

public class SizeComparator implements Comparator
{

    public int compareSize(final ShapeState c1, final ShapeState c2)
    {
        int dx1 = c1.bottomLeft.getX() - c1.topRight.getX();
        int dy1 = c1.center.getY() - c1.bottomRight.getY();

        int dx2 = c2.bottomLeft.getX() - c2.topRight.getX();
        int dy2 = c2.center.getY() - c2.bottomRight.getY();

        // Each half is truncated separately: extents 3 and 4 give 3.
        return (dx1 + dy1) / 2 - (dx2 + dy2) / 2;

    }

    @Override
    public int compare(final Object o1, final Object o2)
    {
        return compareSize((ShapeState) o1, (ShapeState) o2);
    }
}
