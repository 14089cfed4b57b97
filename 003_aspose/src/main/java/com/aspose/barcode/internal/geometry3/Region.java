package com.aspose.barcode.internal.geometry3;

import com.aspose.barcode.internal.drawing.Vector2;
import com.aspose.barcode.internal.ms.System.Drawing.Rectangle;

import java.util.ArrayList;
import java.util.List;

/**
 * The area a candidate covers, held as the points that span it; its bounds are the smallest whole
 * pixel rectangle around them.
 */
public class Region {
    private final List<Vector2> points = new ArrayList<Vector2>();

    public Region(List<Vector2> points) {
        for (int i = 0; i < points.size(); i++) {
            this.points.add(points.get(i).copy());
        }
    }

    /**
     * Copy constructor: the points are duplicated.
     */
    public Region(Region source) {
        this(source.points);
    }

    public Rectangle getBounds() {
        if (points.isEmpty()) {
            return new Rectangle();
        }
        float minX = Float.MAX_VALUE;
        float minY = Float.MAX_VALUE;
        float maxX = -Float.MAX_VALUE;
        float maxY = -Float.MAX_VALUE;
        for (int i = 0; i < points.size(); i++) {
            Vector2 p = points.get(i);
            minX = Math.min(minX, p.x());
            minY = Math.min(minY, p.y());
            maxX = Math.max(maxX, p.x());
            maxY = Math.max(maxY, p.y());
        }
        int left = (int) Math.floor(minX);
        int top = (int) Math.floor(minY);
        return new Rectangle(left, top, (int) Math.ceil(maxX) - left, (int) Math.ceil(maxY) - top);
    }
}
