package com.aspose.barcode.internal.codecs;

import com.aspose.barcode.internal.bmp.BmpEncoder;

/**
 * Turns the linear 16-bit samples of the 64-bit pixel formats (0..8192) back into 8-bit
 * samples: the inverse of BmpEncoder.toLinear.
 */
public final class SampleConverter {
    private SampleConverter() {
    }

    /**
     * The 8-bit sample whose linear value is nearest to the given one.
     */
    public static int convert(int linear) {
        if (linear <= 0) {
            return 0;
        }
        int low = 0;
        int high = 255;
        while (low < high) {
            int mid = (low + high) >>> 1;
            if (BmpEncoder.toLinear((byte) mid) < linear) {
                low = mid + 1;
            } else {
                high = mid;
            }
        }
        if (low > 0 && linear - BmpEncoder.toLinear((byte) (low - 1)) < BmpEncoder.toLinear((byte) low) - linear) {
            return low - 1;
        }
        return low;
    }

    /**
     * A premultiplied sample: the alpha in bits 16 to 31, the sample in bits 0 to 15. The sample
     * is divided by the alpha before it is converted.
     */
    public static int convert(long premultiplied) {
        int alpha = (int) ((premultiplied >> 16) & 0xFFFF);
        int sample = (int) (premultiplied & 0xFFFF);
        if (alpha == 0) {
            return 0;
        }
        return convert((int) Math.min(8192L, (long) sample * 8192L / alpha));
    }
}
