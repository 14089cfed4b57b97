/*
 * Measures how much of a bitmap a list of rectangles covers and adds that amount, scaled, to the
 * shared MeteringState. Each constructor fills the list, by default with one rectangle over the
 * whole bitmap. reportArea then scales the capped total from computeArea and passes it on.
 */
package com.aspose.barcode.internal.metering;

import android.graphics.Bitmap;
import android.graphics.Rect;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ImageAreaMeter {
    public final Bitmap bitmap;
    public final List<Rect> rects;

    public ImageAreaMeter(Bitmap bitmap) {
        rects = new ArrayList<Rect>();
        this.bitmap = bitmap;
        rects.add(new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()));
    }

    public ImageAreaMeter(Bitmap bitmap, Rect rect) {
        rects = new ArrayList<Rect>();
        this.bitmap = bitmap;
        rects.add(rect);
    }

    public ImageAreaMeter(Bitmap bitmap, Rect[] rects) {
        this.rects = new ArrayList<Rect>();
        this.bitmap = bitmap;
        this.rects.addAll(Arrays.asList(rects));
    }

    /**
     * Adds the measured image area to the pending metered quantity.
     */
    public void reportArea() {
        double area = computeArea();

        // Divides by 4 * 1024 * 1024 = 4,194,304, so a full 2048x2048 bitmap adds exactly 1.0.
        area /= 4.0 * 1024.0 * 1024.0;

        MeteringState.getInstance().addArea(area);
    }

    public final double computeArea() {
        double result = 0;
        for (Rect rect : rects) {
            result += rect.width() * rect.height();
        }

        // Overlapping rectangles are each counted in full, so the sum is capped at the bitmap's
        // pixel count.
        return Math.min(result, bitmap.getWidth() * bitmap.getHeight());
    }
}
