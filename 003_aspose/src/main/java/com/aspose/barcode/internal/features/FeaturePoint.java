package com.aspose.barcode.internal.features;

import com.aspose.barcode.internal.bitmap.Point;

/**
 * A small feature found on the image (a module-sized dark patch), kept by its position; the
 * locator fits the candidate's edges through these.
 */
public class FeaturePoint {
    private final Point position;

    public FeaturePoint(Point position) {
        this.position = position.copy();
    }

    public Point getPosition() {
        return position;
    }
}
