package com.aspose.barcode.internal.decoding2;

import com.aspose.barcode.internal.bitmap.Point;
import com.aspose.barcode.internal.decoder.PointSelector;
import com.aspose.barcode.internal.drawing.Vector2;
import com.aspose.barcode.internal.geometry3.Bounds;
import com.aspose.barcode.internal.geometry3.Line;

import java.util.ArrayList;
import java.util.List;

/**
 * The edge fitting of decoder's PointSelector under the names PatternAligner uses: the two
 * corner points of a line fitted to the scan-line ends, as a bound.
 */
public class PatternUtil extends PointSelector {
    /** The ends fitted freely; see findCornerPoints. */
    public static Bounds projectPoints(List<?> points, double angle) {
        return findCornerPoints(toPoints(points), angle);
    }

    /** The ends weighted by their distance to the given line; see findBalancedDistantPoints. */
    public static Bounds projectPointsOnLine(List<?> points, double angle, Line line, boolean fromTop) {
        return findBalancedDistantPoints(toPoints(points), angle, line, fromTop);
    }

    /** Points as they are; float points (the ends of integer scan lines) rounded to the pixel. */
    private static List<Point> toPoints(List<?> items) {
        List<Point> points = new ArrayList<Point>(items.size());
        for (Object item : items) {
            if (item instanceof Vector2) {
                Vector2 v = (Vector2) item;
                points.add(new Point(Math.round(v.getX()), Math.round(v.getY())));
            } else {
                points.add((Point) item);
            }
        }
        return points;
    }
}
