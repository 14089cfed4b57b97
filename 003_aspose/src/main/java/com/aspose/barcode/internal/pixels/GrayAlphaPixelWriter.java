/*
 * Encodes packed ARGB pixels as two bytes each, a luminance byte followed by the alpha byte, for
 * PixelWriter to pass on to its sink.
 */
package com.aspose.barcode.internal.pixels;

import com.aspose.barcode.internal.loaders.RawDataLoader;
import com.aspose.barcode.internal.util.MathUtils;

public class GrayAlphaPixelWriter extends PixelWriter {
    public GrayAlphaPixelWriter(RawDataLoader sink) {
        super(sink);
    }

    @Override
    protected byte[] encode(int[] bandData) {
        // The output is twice the input length, and idx advances by two for each pixel.
        byte[] result = new byte[bandData.length * 2];
        int idx = 0;
        for (int idx2 = 0; idx2 < bandData.length; idx2++) {
            int rgb = bandData[idx2];
            int a = (rgb >> 24) & 0xFF;
            int b = rgb & 0xFF;
            int g = (rgb >> 8) & 0xFF;
            int r = (rgb >> 16) & 0xFF;
            // For example, pure green (0,255,0) gives 0.71*255 = 181.05, and the cast stores 181.
            result[idx] = (byte) MathUtils.max(0,
                    MathUtils.min(0xFF, 0.21 * r + 0.71 * g + 0.07 * b));
            result[idx + 1] = (byte) a;
            idx += 2;
        }
        return result;
    }
}
