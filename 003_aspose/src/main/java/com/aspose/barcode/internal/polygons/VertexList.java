package com.aspose.barcode.internal.polygons;

import com.aspose.barcode.internal.bitmap.Point;
import com.aspose.barcode.internal.collections.ElementList;

import java.util.Comparator;

/**
 * The vertices of a polygon, in order around it.
 */
public class VertexList extends ElementList<Point> {
    public VertexList() {
    }

    /**
     * A new list holding copies of the vertices.
     */
    public VertexList cloneList() {
        VertexList result = new VertexList();
        for (int i = 0; i < size(); i++) {
            result.add(get(i).copy());
        }
        return result;
    }

    /**
     * Sorts the vertices by X, then by Y (points have no natural order).
     */
    @Override
    public void sort() {
        sort(new Comparator<Point>() {
            @Override
            public int compare(Point a, Point b) {
                if (a.getX() != b.getX()) {
                    return a.getX() < b.getX() ? -1 : 1;
                }
                return a.getY() < b.getY() ? -1 : (a.getY() == b.getY() ? 0 : 1);
            }
        });
    }
}
