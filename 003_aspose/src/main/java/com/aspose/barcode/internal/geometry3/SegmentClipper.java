package com.aspose.barcode.internal.geometry3;

import com.aspose.barcode.internal.bitmap.Point;
import com.aspose.barcode.internal.drawing.PointInt;
import com.aspose.barcode.internal.threshold.GeometryClipper;
import com.aspose.barcode.internal.threshold.LineSegment2;

/**
 * Clips a segment to a rectangle, as GeometryClipper.clipSegmentPoints does: each end outside the
 * rectangle (bounds inclusive) moves to the nearest point where the segment's line crosses its
 * edges; null when the line misses the rectangle.
 */
public class SegmentClipper {
    public static Bounds clip(Bounds segment, int left, int top, int width, int height) {
        LineSegment2 clipped = GeometryClipper.clipSegmentPoints(
                new PointInt(segment.start.getX(), segment.start.getY()),
                new PointInt(segment.end.getX(), segment.end.getY()),
                left, top, width, height);
        if (clipped == null) {
            return null;
        }
        return new Bounds(new Point(clipped.from.getX(), clipped.from.getY()),
                new Point(clipped.to.getX(), clipped.to.getY()));
    }
}
