/*
 * List of integer points with geometry helpers: sorting by one coordinate, binary search on a
 * sorted coordinate, translation, polygon area and a point-in-polygon test. area and containsPoint
 * treat the points as polygon vertices in list order, with the last vertex joined back to the
 * first. binarySearch expects the list already ordered by the searched coordinate, either
 * ascending or descending, which sortByX or sortByY can provide.
 */
package com.aspose.barcode.internal.numeric;

import com.aspose.barcode.internal.collections.ObjectList;
import com.aspose.barcode.internal.core.ArgumentNullException;
import com.aspose.barcode.internal.drawing.PointInt;

public class PointList extends ObjectList<PointInt> {
    public PointList(ObjectList<PointInt> points) {
        for (int i = 0; i < points.size(); i++) {
            addItem(points.getItem(i).copy());
        }
    }

    public PointList() {
    }

    // Returns the index of the matching coordinate, or -(insertion point + 1) when absent.
    public static int binarySearch(ObjectList<PointInt> points, int start, boolean byX) {
        // The first and last coordinates decide the direction, so the list needs at least one
        // point and must be monotone in that coordinate.
        int first = byX ? points.getItem(0).getX() : points.getItem(0).getY();
        int last = byX ? points.getItem(points.size() - 1).getX() : points.getItem(points.size() - 1).getY();

        boolean descending = first > last;
        // binary search over the chosen coordinate, in either sort direction
        int l = 0, res = -1, h = points.size(), mid;
        while (l < h) {
            mid = l + (h - l) / 2;
            int m = byX ? points.getItem(mid).getX() : points.getItem(mid).getY();
            if (m == start) {
                res = mid;
                break;
            }
            // In ascending data a middle value above start sends the search left, and the XOR
            // flips this for descending data. Searching 4 in Y values [9,6,3] moves right past 6,
            // then left at 3, ends with l=2 and returns -3.
            if (descending ^ m > start) {
                h = mid;
            } else {
                l = mid + 1;
            }
        }
        if (res == -1) {
            // Not found
            res = -(l + 1);
        }
        return res;
    }

    public PointList deepCopy() {
        PointList result = new PointList();
        for (PointInt point : this) {
            result.add(new PointInt(point.getX(), point.getY()));
        }
        return result;
    }

    /**
     * Sorts in place by ascending Y with pairwise swaps, taking O(n²) comparisons; sortByX does
     * the same on X.
     */
    public void sortByY() {
        for (int i = 0; i < this.size(); i++) {
            for (int j = i + 1; j < this.size(); j++) {
                if (getItem(i).getY() > getItem(j).getY()) {
                    PointInt t = getItem(i);
                    setItem(i, getItem(j));
                    setItem(j, t);
                }
            }
        }
    }

    public void sortByX() {
        for (int i = 0; i < this.size(); i++) {
            for (int j = i + 1; j < this.size(); j++) {
                if (getItem(i).getX() > getItem(j).getX()) {
                    PointInt t = getItem(i);
                    setItem(i, getItem(j));
                    setItem(j, t);

                }
            }
        }
    }

    public void translate(int horizontal, int vertical) {
        for (int i = 0; i < this.size(); i++) {
            PointInt t = getItem(i).copy();
            t.offset(horizontal, vertical);
            setItem(i, t);
        }

    }

    public void translateBy(PointInt location) {
        for (int i = 0; i < this.size(); i++) {
            // Offsets the stored point object itself, unlike translate, so any other holder of the
            // same PointInt sees the move; setItem puts the same object back.
            PointInt t = getItem(i);
            t.offset(location.getX(), location.getY());
            setItem(i, t);
        }
    }

    @Override
    public PointInt[] toArray() {
        PointInt[] result = new PointInt[size()];
        for (int i = 0; i < size(); i++) {
            result[i] = get(i);
        }
        return result;

    }

    public PointInt first() {
        return getItem(0);
    }

    public PointInt last() {
        return getItem(size() - 1);
    }

    public PointList clonePoints() {
        PointList result = new PointList();
        for (PointInt pi : this) {
            result.add(pi.copy());
        }
        return result;
    }

    // Shoelace formula; the index advances inside the loop body.
    public double area() {
        int n = size();
        if (n < 3) {
            return 0;
        }

        // Each vertex's Y is multiplied by its left neighbour's X minus its right neighbour's X,
        // wrapping at both ends, and the first term uses the last vertex as the left neighbour.
        // For the square (0,0),(2,0),(2,2),(0,2) the sum is 8 and the area is 4.
        double a = get(0).getY() * (get(n - 1).getX() - get(1).getX());
        for (int i = 1; i < n; ) {
            a += get(i).getY() * (get(i - 1).getX() - get(++i % n).getX());
        }

        return Math.abs(a / 2);
    }

    /**
     * Stops at the first control point that lies inside the polygon or on one of its vertices; a
     * null argument throws ArgumentNullException.
     */
    public boolean containsAnyPoint(PointList controls) {
        if (controls != null) {
            for (int i = 0; i < controls.size(); i++) {
                if (containsPoint(controls.get(i))) {
                    return true;
                }
            }

            return false;
        }

        throw new ArgumentNullException();
    }

    public boolean containsPoint(PointInt p) {
        int i, j;
        int intersectCount = 0;

        // Ray casting: a vertex counts as inside, otherwise count edge crossings left of the point.
        for (i = 0, j = 0; i < size(); i++) {
            // j runs one ahead of i and wraps to 0 at the last vertex, so each edge is (i, i+1)
            // and the last edge closes the polygon.
            if (i == size() - 1) {
                j = 0;
            } else {
                j++;
            }
            boolean apexA = p.getX() == get(i).getX() && p.getY() == get(i).getY();
            boolean apexC = p.getX() == get(j).getX() && p.getY() == get(j).getY();
            if (apexA || apexC) {
                return true;
            }

            // Horizontal edges are skipped; the crossing formula below would divide by zero on
            // them.
            if (get(i).getY() == get(j).getY()) {
                continue;
            }

            // The half-open Y range counts a crossing at a shared vertex once, not twice.
            if (!((p.getY() >= get(i).getY() && p.getY() < get(j).getY()) || (p.getY() >= get(j).getY() && p.getY() < get(i).getY()))) {
                continue;
            }

            // The edge's X at the point's Y is computed with integer division, so it is truncated
            // toward zero.
            if (p.getX() < (get(j).getX() - get(i).getX()) * (p.getY() - get(i).getY()) / (get(j).getY() - get(i)
                    .getY()) + get(i).getX()) {
                intersectCount++;
            }
        }

        return intersectCount % 2 > 0;
    }
}
