/*
 * Encodes packed RGB pixels as one luminance byte each, and the top byte of each int is dropped.
 */
package com.aspose.barcode.internal.pixels;

import com.aspose.barcode.internal.loaders.RawDataLoader;
import com.aspose.barcode.internal.util.MathUtils;

public class GrayPixelWriter extends PixelWriter {
    public GrayPixelWriter(RawDataLoader sink) {
        super(sink);
    }

    @Override
    protected byte[] encode(int[] bandData) {
        byte[] result = new byte[bandData.length];
        // The weights sum to 0.99, so white (255,255,255) gives 252.45, which truncates to 252; no
        // pixel reaches 255.
        for (int idx = 0; idx < bandData.length; idx++) {
            int rgb = bandData[idx];
            int b = rgb & 0xFF;
            int g = (rgb >> 8) & 0xFF;
            int r = (rgb >> 16) & 0xFF;
            // Weighted luminance, clamped to the byte range.
            result[idx] = (byte) MathUtils.max(0,
                    MathUtils.min(0xFF, 0.21 * r + 0.71 * g + 0.07 * b));
        }
        return result;
    }
}
