/*
 * Keeps one location both as a float point and as an integer pixel point, filling both from
 * whichever form the caller has.
 */
package com.aspose.barcode.internal.threshold;

import com.aspose.barcode.internal.drawing.PointFloat;
import com.aspose.barcode.internal.drawing.PointInt;

public class DualPoint {
    public PointFloat precisePoint = new PointFloat();
    public PointInt pixelPoint = new PointInt();

    public PointInt getPixelPoint() {
        return pixelPoint;
    }

    public PointFloat getPrecisePoint() {
        return precisePoint;
    }

    public DualPoint(PointFloat point) {
        precisePoint = point.copy();
        // Adds 0.5 and truncates toward zero: (2.4, 2.6) gives pixel (2, 3), while -1.3 gives 0,
        // not -1.
        final int x = (int) (point.getX() + 0.5);
        final int y = (int) (point.getY() + 0.5);
        pixelPoint = new PointInt(x, y);
    }

    public DualPoint(PointInt point) {
        precisePoint = new PointFloat((float) point.getX(), (float) point.getY());
        // The given PointInt instance is stored as is, not copied.
        pixelPoint = point;
    }

    // Other names the recognition code calls these by.

    public PointInt toPointInt() {
        return getPixelPoint();
    }

    public PointFloat getFloatPoint() {
        return getPrecisePoint();
    }

    public PointFloat getPointF() {
        return getPrecisePoint();
    }

    /**
     * Copies both points, so the copy does not share the pixel with this one.
     */
    public DualPoint copy() {
        DualPoint result = new DualPoint(precisePoint);
        // Replaces the rounded pixel that the constructor derived, so the copy keeps this pixel
        // even where it differs from the rounded precise point.
        result.pixelPoint = pixelPoint.copy();
        return result;
    }

    public DualPoint Clone() {
        return copy();
    }
}
