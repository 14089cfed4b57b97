package com.aspose.barcode.internal.imaging;

import com.aspose.barcode.internal.bitmap.Point;

/**
 * Image helpers of the finder: whether a point lies on the image.
 */
public class ImageUtils {
    /** True when the point is a pixel of the image (0 <= x < width, 0 <= y < height). */
    public static boolean isInside(GrayImage image, Point p) {
        return p.getX() >= 0 && p.getY() >= 0 && p.getX() < image.width && p.getY() < image.height;
    }
}
