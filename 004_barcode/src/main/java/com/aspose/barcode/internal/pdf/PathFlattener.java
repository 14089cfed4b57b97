/*
 * Turns an Android Path into straight PdfPath segments. It walks each contour with PathMeasure and
 * samples points at fixed distances along it, so curves become polylines whose fineness depends on
 * step.
 */
package com.aspose.barcode.internal.pdf;

import android.graphics.Path;
import android.graphics.PathMeasure;

public final class PathFlattener {

    /**
     * Flattens {@code nativePath} into {@code target}, sampling the path every
     * {@code step} pixels along each contour. Closes contours when the final
     * point coincides (within 1e-3) with the contour's moveTo.
     */
    public static void flatten(PdfPath target, Path nativePath, float step) {
        if (target == null || nativePath == null) return;
        PathMeasure pm = new PathMeasure(nativePath, false);
        float[] pos = new float[2];
        do {
            float len = pm.getLength();
            // In a do-while, continue jumps to the nextContour test, so a zero-length contour is
            // skipped without ending the walk.
            if (len <= 0) continue;
            pm.getPosTan(0, pos, null);
            float startX = pos[0];
            float startY = pos[1];
            target.moveTo(startX, startY);
            float lastX = startX;
            float lastY = startY;
            // step must be positive or d never advances. Example: len 10 and step 4 sample at 4
            // and 8, and the end point at 10 is added after the loop.
            for (float d = step; d < len; d += step) {
                pm.getPosTan(d, pos, null);
                float x = pos[0];
                float y = pos[1];
                // Consecutive samples at the same position are dropped so no zero-length segments
                // are emitted.
                if (x != lastX || y != lastY) {
                    target.lineTo(x, y);
                    lastX = x;
                    lastY = y;
                }
            }
            pm.getPosTan(len, pos, null);
            float endX = pos[0];
            float endY = pos[1];
            if (endX != lastX || endY != lastY) {
                target.lineTo(endX, endY);
            }
            if (Math.abs(endX - startX) < 0.001 && Math.abs(endY - startY) < 0.001) {
                target.close();
            }
        } while (pm.nextContour());
    }
}
