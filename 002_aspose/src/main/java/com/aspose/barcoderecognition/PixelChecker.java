/*
 * Tests whether a pixel is dark. Points off the image count as light, a threshold of 0 or less
 * becomes 128, and the pixel's low byte must fall below the threshold.
 */
package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.bitmap.Point2;

class PixelChecker {
    static boolean isDarkPixel(Point2 pt, BitMatrix2 image, int threshold) {
        if (threshold <= 0) {
            threshold = 128;
        }

        if (pt.getX() < 0 || pt.getY() < 0 || pt.getX() >= image.getWidth() ||
                pt.getY() >= image.getHeight()) {
            return false;
        }

        Point2 c = pt.copy();
        int gray = image.getAt(c) & 0xFF;
        return gray < threshold;
    }
}
