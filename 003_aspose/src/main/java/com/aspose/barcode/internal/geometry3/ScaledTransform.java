package com.aspose.barcode.internal.geometry3;

import com.aspose.barcode.internal.bitmap.Point;

/**
 * Positions in a line sample that was resized to length values, taken back to image points:
 * position p is the pixel at p * n / length of the n pixels of the line from start to end (see
 * Binarizer.mapPoints, which is the case length == n).
 */
public class ScaledTransform {
    public static Point[] apply(Point start, Point end, int length, int[] positions) {
        int count = Binarizer.lineLength(start, end);
        int[] scaled = new int[positions.length];
        for (int i = 0; i < positions.length; i++) {
            int index = (int) ((long) positions[i] * count / length);
            scaled[i] = Math.max(0, Math.min(count - 1, index));
        }
        return Binarizer.mapPoints(start, end, scaled);
    }
}
