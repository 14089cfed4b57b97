package com.aspose.barcode.internal.detector2;

import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.core.MathUtil;
import com.aspose.barcode.internal.drawing.PointInt;
import com.aspose.barcode.internal.threshold.LineSegment2;

/**
 * Checks a candidate grid line of a sampled matrix symbol against the size of the grid cell.
 */
public class SegmentValidator {
    /**
     * True when both ends lie in the bitmap and the segment is about lineLen modules of the given
     * scale long: off by at most a quarter, or one module for short cells.
     */
    public static boolean isValidSegment(ByteBitmap bmp, LineSegment2 segment, double scale, int lineLen) {
        if (!isInside(bmp, segment.from) || !isInside(bmp, segment.to)) {
            return false;
        }
        double expected = scale * lineLen;
        double dx = segment.to.getX() - segment.from.getX();
        double dy = segment.to.getY() - segment.from.getY();
        double length = Math.sqrt(dx * dx + dy * dy);
        return Math.abs(length - expected) <= MathUtil.max(scale, expected * 0.25);
    }

    private static boolean isInside(ByteBitmap bmp, PointInt point) {
        return point.getX() >= 0 && point.getY() >= 0 && point.getX() < bmp.width && point.getY() < bmp.height;
    }
}
