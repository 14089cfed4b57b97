package com.aspose.barcode.internal.geometry3;

import com.aspose.barcode.internal.bitmap.Point;
import com.aspose.barcode.internal.drawing.Vector2;

/**
 * The point where two lines cross, as Geometry.intersect gives it (null stands for parallel
 * lines). The point getters round to the nearest pixel.
 */
public class Intersection {
    private final double x;
    private final double y;

    public Intersection(double x, double y) {
        this.x = x;
        this.y = y;
    }

    public Point getPoint() {
        return new Point((int) Math.round(x), (int) Math.round(y));
    }

    public Point asPoint() {
        return getPoint();
    }

    public Point toPoint() {
        return getPoint();
    }

    public Vector2 getVector() {
        return new Vector2((float) x, (float) y);
    }

    public Vector2 asVector() {
        return getVector();
    }

    public Vector2 toVector() {
        return getVector();
    }
}
