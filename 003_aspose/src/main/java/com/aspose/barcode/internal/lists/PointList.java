package com.aspose.barcode.internal.lists;

import com.aspose.barcode.internal.bitmap.Point;
import com.aspose.barcode.internal.collections.ObjectList;

import java.util.Iterator;

/**
 * The list of scan points (bitmap.Point) the postal decoder keeps per region of interest.
 */
public class PointList extends ObjectList<Point> {
    public PointList() {
    }

    public Point pointAt(int index) {
        return getItem(index);
    }

    public Iterator<Point> pointIterator() {
        return iterator();
    }
}
