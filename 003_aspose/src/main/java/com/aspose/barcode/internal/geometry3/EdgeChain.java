package com.aspose.barcode.internal.geometry3;

import com.aspose.barcode.internal.bitmap.Point;

import java.util.ArrayList;
import java.util.List;

/**
 * The points along one traced edge, in order: one side of a detected corner.
 */
public class EdgeChain {
    public List<Point> points = new ArrayList<Point>();

    public EdgeChain() {
    }

    /**
     * A copy of other, with its own points.
     */
    public EdgeChain(EdgeChain other) {
        for (int i = 0; i < other.points.size(); i++) {
            this.points.add(other.points.get(i).copy());
        }
    }
}
