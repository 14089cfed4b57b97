/*
 * Turns 8-bit grayscale bitmaps into black-and-white ones, writing 0 for black and 255 for white,
 * using either one global threshold or per-pixel local thresholds. The global methods build a
 * 256-bin histogram and pick a value from it: the Otsu split, the upper-class mean at that split,
 * or a percentile. The local methods compute statistics around each pixel and compare the pixel
 * against them. Those statistics are window min/max from RowWindow or box means from
 * IntegralImage2. Many entry points are thin wrappers that fix a radius, factor or AbortCheck and
 * forward to one core routine. All methods are static and share no state.
 */
package com.aspose.barcode.internal.threshold;

import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.bitmap.FloatBitmap;
import com.aspose.barcode.internal.cancellation.AbortCheck;
import com.aspose.barcode.internal.cancellation.NeverAbort;
import com.aspose.barcode.internal.core.MathUtil;

public class Binarizer {

    // -----------------------------------------------------------------------
    // Histogram
    // -----------------------------------------------------------------------

    public static int[] histogram(ByteBitmap image) {
        // One bin per unsigned pixel value. The & 0xFF below undoes Java's signed bytes, so a
        // pixel stored as -1 is counted in bin 255.
        int[] histogram = new int[256];
        byte[] pixels = image.pixels;
        for (int i = 0; pixels.length > i; i++) {
            int v = pixels[i] & 0xFF;
            histogram[v] = histogram[v] + 1;
        }
        return histogram;
    }

    // -----------------------------------------------------------------------
    // Otsu threshold (between-class variance maximisation)
    // -----------------------------------------------------------------------

    public static byte otsuThreshold(ByteBitmap bmp) {
        return otsuThreshold(histogram(bmp));
    }

    public static byte otsuThreshold(int[] histogram) {
        // The index 0..255 is narrowed to a byte, so values above 127 become negative and callers
        // must read it back with & 255.
        return (byte) findMaxVarianceIndex(histogram);
    }

    /**
     * Otsu split: each candidate index i puts bins 0..i in the left class and the rest in the
     * right class. Each split is scored by (meanLeft - meanRight)^2 * countLeft * countRight, the
     * between-class variance up to a constant factor. Example: 2 pixels at 10 and 2 at 200 give,
     * at i = 10, a score of 190^2 * 2 * 2 = 144400. Indices 11..199 tie but do not replace it
     * because the test is strict, so 10 is returned.
     */
    public static int findMaxVarianceIndex(int[] histogram) {
        float totalSum = 0;
        int totalCount = 0;
        for (int i = 0; histogram.length > i; i++) {
            totalSum += (float) (i * histogram[i]);
            totalCount += histogram[i];
        }
        float leftSum = 0;
        int leftCount = 0;
        float maxVariance = 0;
        int bestIndex = 0;
        for (int i = 0; histogram.length > i; i++) {
            leftCount += histogram[i];
            // Leading empty bins are skipped, so the left mean never divides by zero.
            if (leftCount == 0) continue;
            int rightCount = totalCount - leftCount;
            // Once every pixel is on the left no split remains. A histogram with a single occupied
            // value, or with no pixels at all, therefore returns 0.
            if (rightCount == 0) break;
            // Bins passed over by the continue are empty, so adding here keeps leftSum matched to
            // leftCount.
            leftSum += (float) (i * histogram[i]);
            float diff = (leftSum / (float) leftCount) - ((totalSum - leftSum) / (float) rightCount);
            float var = diff * diff * (float) leftCount * (float) rightCount;
            if (maxVariance < var) {
                maxVariance = var;
                bestIndex = i;
            }
        }
        return bestIndex;
    }

    // -----------------------------------------------------------------------
    // Mean of the upper class at the Otsu split
    // -----------------------------------------------------------------------

    public static byte triangleThreshold(ByteBitmap bmp) {
        return triangleThresholdIndex(histogram(bmp));
    }

    /**
     * Runs the same Otsu search but returns the rounded mean of the upper class at the best split
     * instead of the split index. With the 10/200 example above the result is 200; when no split
     * exists it is 0.
     */
    public static byte triangleThresholdIndex(int[] histogram) {
        float totalSum = 0;
        int totalCount = 0;
        for (int i = 0; histogram.length > i; i++) {
            totalSum += (float) (i * histogram[i]);
            totalCount += histogram[i];
        }
        float leftSum = 0;
        int leftCount = 0;
        float bestDist = 0;
        float bestMeanTop = 0;
        for (int i = 0; histogram.length > i; i++) {
            leftCount += histogram[i];
            if (leftCount == 0) continue;
            int rightCount = totalCount - leftCount;
            if (rightCount == 0) break;
            leftSum += (float) (i * histogram[i]);
            float diff = (leftSum / (float) leftCount) - ((totalSum - leftSum) / (float) rightCount);
            float dist = diff * diff * (float) leftCount * (float) rightCount;
            if (bestDist < dist) {
                // Taken only when the score strictly improves, so ties keep the upper mean of the
                // earliest best split.
                bestMeanTop = (totalSum - leftSum) / (float) rightCount;
                bestDist = dist;
            }
        }
        return (byte) MathUtil.round(bestMeanTop);
    }

    // -----------------------------------------------------------------------
    // Apply threshold
    // -----------------------------------------------------------------------

    public static ByteBitmap applyThreshold(ByteBitmap src, byte threshold) {
        int w = src.width;
        int h = src.height;
        // The output has the source's size and the source pixels are only read.
        ByteBitmap dst = new ByteBitmap(w, h);
        byte[] srcPixels = src.pixels;
        byte[] dstPixels = dst.pixels;
        // Pixels at or below the unsigned threshold become 0 and all others 255. A threshold of
        // 255 blackens the whole image, and 0 leaves only pure-black pixels black.
        int thresh = threshold & 255;
        for (int i = 0; srcPixels.length > i; i++) {
            dstPixels[i] = (byte) 255;
            int v = srcPixels[i] & 255;
            if (v <= thresh) {
                dstPixels[i] = (byte) 0;
            }
        }
        return dst;
    }

    public static ByteBitmap otsuBinarize(ByteBitmap src) {
        int w = src.width;
        int h = src.height;
        ByteBitmap dst = new ByteBitmap(w, h);
        byte thresh = otsuThreshold(src);
        byte[] srcPixels = src.pixels;
        byte[] dstPixels = dst.pixels;
        // Same loop as applyThreshold with the Otsu index, so pixels equal to the split index fall
        // on the dark side.
        int tVal = thresh & 255;
        for (int i = 0; srcPixels.length > i; i++) {
            dstPixels[i] = (byte) 255;
            int v = srcPixels[i] & 255;
            if (v <= tVal) {
                dstPixels[i] = (byte) 0;
            }
        }
        return dst;
    }

    // -----------------------------------------------------------------------
    // Percentile threshold
    // -----------------------------------------------------------------------

    public static byte percentileThreshold(ByteBitmap bmp, double fraction) {
        return percentileIndex(histogram(bmp), fraction, bmp.pixels.length);
    }

    /**
     * Returns the bin just below the one where the running count first exceeds target =
     * floor(total * fraction), because idx lags i by one step. Example: 4 pixels at 10 and 4 at 20
     * with fraction 0.5 give target 4. The count reaches 4 at bin 10 without exceeding it, exceeds
     * it at bin 20, and 19 is returned. If the count never exceeds the target, as with fraction 1,
     * the last index 255 comes back as byte -1.
     */
    public static byte percentileIndex(int[] hist, double fraction, int totalPixels) {
        int total = totalPixels;
        // A zero pixel count is replaced by the sum of the bins.
        if (totalPixels <= 0) {
            for (int i = 0; hist.length > i; i++) {
                total += hist[i];
            }
        }
        int target = (int) ((double) total * fraction);
        int cumulative = 0;
        int idx = 0;
        int i = 0;
        while (hist.length > i) {
            cumulative += hist[i];
            if (target < cumulative) {
                return (byte) idx;
            }
            idx = i;
            i = i + 1;
        }
        return (byte) idx;
    }

    // -----------------------------------------------------------------------
    // Local binarize (uses windowStatsBinarize with radius 5)
    // -----------------------------------------------------------------------

    public static ByteBitmap localBinarize(ByteBitmap bmp) {
        // Fixes radius 5, an 11-pixel window.
        return windowStatsBinarize(bmp, 5);
    }

    public static ByteBitmap windowStatsBinarize(ByteBitmap src, int radius) {
        int w = src.width;
        int h = src.height;
        ByteBitmap dst = new ByteBitmap(w, h);
        int windowSize = 2 * radius + 1;
        RowWindow rowWindow = new RowWindow(src, windowSize);
        // Per the packing noted here, each entry holds the window maximum in bits 8-15 and the
        // minimum in bits 0-7. The loops below assume one entry per source pixel, in the same
        // order as src.pixels.
        int[] packed = rowWindow.getValues(); // (max << 8) | min
        int[] rangeHist = new int[256];
        int[] meanHist = new int[256];
        int pixelCount = packed.length;
        int[] meanValues = new int[pixelCount];
        for (int i = 0; packed.length > i; i++) {
            int val = packed[i];
            int min = val & 255;
            int max = (val & 65280) >> 8;
            // mean is the window midrange, not an average. For example, min 40 and max 200 give
            // mean 120 and range 160, both within 0..255, so they index the histograms directly.
            int mean = (max + min) / 2;
            int range = max - min;
            // Repacked as (range << 8) | mean for the second pass.
            int j = ((range << 8) + mean) & 65535;
            meanHist[mean]++;
            rangeHist[range]++;
            meanValues[i] = j;
        }
        // Both cut-offs come from Otsu over the statistics of the whole image, so the local rule
        // adapts to the image's overall brightness and contrast.
        byte meanThresh = otsuThreshold(meanHist);
        byte rangeThresh = otsuThreshold(rangeHist);
        byte[] srcPixels = src.pixels;
        byte[] dstPixels = dst.pixels;
        for (int i = 0; packed.length > i; i++) {
            int stat = meanValues[i];
            int mean = stat & 255;
            int range = (stat & 65280) >> 8;
            int pix = srcPixels[i] & 255;
            dstPixels[i] = (byte) 255;
            // Decision order: pure black stays black. In a high-contrast window (range above
            // rangeThresh), a pixel at or below the midrange is black. In a low-contrast window a
            // pixel is black only if both the window and the pixel are darker than meanThresh, so
            // flat dark areas stay dark and flat light ones turn white. With min 40, max 200 and
            // rangeThresh 50, a pixel of 100 is black and one of 130 is white.
            if (pix == 0) {
                dstPixels[i] = (byte) 0;
            } else if (pix <= mean && range > (rangeThresh & 255)) {
                dstPixels[i] = (byte) 0;
            } else if (mean < (meanThresh & 255) && pix < (meanThresh & 255) && range <= (rangeThresh & 255)) {
                dstPixels[i] = (byte) 0;
            }
        }
        return dst;
    }

    // -----------------------------------------------------------------------
    // Mean binarize (using IntegralImage2)
    // -----------------------------------------------------------------------

    public static ByteBitmap meanBinarize(ByteBitmap src, int radius) {
        int w = src.width;
        int h = src.height;
        ByteBitmap dst = new ByteBitmap(w, h);
        // Box means over the given radius come from IntegralImage2.
        IntegralImage2 integral2 = new IntegralImage2(src);
        byte[] pixels = src.pixels;
        int idx = 0;
        int[] meanHist = new int[256];
        int[] rangeHist = new int[256];
        int pixelCount = pixels.length;
        int[] packed = new int[pixelCount];
        for (int y = 0; h > y; y++) {
            for (int x = 0; w > x; x++) {
                float localMean = integral2.localMean(x, y, radius);
                // Rounded to nearest and clamped to 0..255, so it can index meanHist.
                int mean = (int) (localMean + 0.5f);
                if (255 < mean) {
                    mean = 255;
                }
                if (mean < 0) {
                    mean = 0;
                }
                // Here the "range" is the pixel's absolute distance from its local mean, not the
                // window max-min used by windowStatsBinarize. For example, pixel 90 with mean 120
                // gives 30.
                int diff = MathUtil.abs((pixels[idx] & 255) - mean);
                int stat = (diff << 8) + mean;
                meanHist[mean]++;
                rangeHist[diff]++;
                packed[idx] = stat & 65535;
                idx++;
            }
        }
        byte meanThresh = otsuThreshold(meanHist);
        byte rangeThresh = otsuThreshold(rangeHist);
        byte[] srcPixels = src.pixels;
        byte[] dstPixels = dst.pixels;
        for (int i = 0; pixels.length > i; i++) {
            int stat = packed[i];
            int mean = stat & 255;
            int range = (stat & 65280) >> 8;
            int pix = srcPixels[i] & 255;
            dstPixels[i] = (byte) 255;
            // Same three-way rule as windowStatsBinarize, with the local mean in place of the
            // midrange and the pixel's distance from it in place of the window range.
            if (pix == 0) {
                dstPixels[i] = (byte) 0;
            } else if (pix <= mean && range > (rangeThresh & 255)) {
                dstPixels[i] = (byte) 0;
            } else if (mean < (meanThresh & 255) && pix < (meanThresh & 255) && range <= (rangeThresh & 255)) {
                dstPixels[i] = (byte) 0;
            }
        }
        return dst;
    }

    // -----------------------------------------------------------------------
    // Adaptive binarize (calls AdaptiveBinarizer)
    // -----------------------------------------------------------------------

    public static ByteBitmap defaultAdaptiveBinarize(ByteBitmap bmp) {
        // Defaults: percentTOP 0.05, sizeDivider 22, and a NeverAbort check.
        return adaptiveBinarize(bmp, 0.05f, 22, new NeverAbort());
    }

    public static ByteBitmap adaptiveBinarizeWithProgress(ByteBitmap bmp, AbortCheck call) {
        return adaptiveBinarize(bmp, 0.05f, 22, call);
    }

    public static ByteBitmap adaptiveBinarizeDefault(ByteBitmap bmp, float percentTOP, int sizeDivider) {
        return adaptiveBinarize(bmp, percentTOP, sizeDivider, new NeverAbort());
    }

    public static ByteBitmap adaptiveBinarize(ByteBitmap image, float percentTOP, int sizeDivider, AbortCheck call) {
        // Passes low = false; adaptiveBinarizeOptions is the only entry point that lets the caller
        // set it.
        return new AdaptiveThresholder(image, percentTOP, sizeDivider, false, call).binarize();
    }

    public static ByteBitmap adaptiveBinarizeOptions(ByteBitmap image, float percentTOP, int sizeDivider, boolean low, AbortCheck call) {
        return new AdaptiveThresholder(image, percentTOP, sizeDivider, low, call).binarize();
    }

    // -----------------------------------------------------------------------
    // localMeanBinarize (float map version)
    // -----------------------------------------------------------------------

    public static ByteBitmap localMeanBinarizeDefault(ByteBitmap bmp, int radius) {
        // Default factor 0.9 marks a pixel black when it is at most 90% of its doubly smoothed
        // local mean.
        return localMeanBinarize(bmp, radius, 0.9f);
    }

    public static ByteBitmap localMeanBinarize(ByteBitmap bmp, int radius, float factor) {
        int height = bmp.height;
        int width = bmp.width;
        FloatBitmap meanBmp = new FloatBitmap(width, height);
        float[] meanPixels = meanBmp.values;
        byte[] pixels = bmp.pixels;
        IntegralImage2 integral = new IntegralImage2(bmp);
        for (int y = 0; height > y; y++) {
            for (int x = 0; width > x; x++) {
                float mean = integral.localMean(x, y, radius);
                meanPixels[y * width + x] = mean;
            }
        }
        // (byte)-1 is 255, so every pixel starts white and only the test below writes black.
        ByteBitmap dst = new ByteBitmap(bmp.width, bmp.height, (byte)-1);
        byte[] dstPixels = dst.pixels;
        // A second box filter runs over the mean map, so each threshold is a mean of means over
        // the same radius, a smoother and wider neighbourhood than a single pass.
        IntegralImage2 meanIntegral = new IntegralImage2(meanBmp);
        for (int y = 0; height > y; y++) {
            for (int x = 0; width > x; x++) {
                float localMean = meanIntegral.localMean(x, y, radius);
                // Example: a smoothed mean of 150 with factor 0.9 gives threshold 135, so a pixel
                // of 135 is black and 136 is white.
                float threshold = localMean * factor;
                int v = pixels[y * width + x] & 255;
                if ((float) v <= threshold) {
                    dstPixels[y * width + x] = (byte) 0;
                }
            }
        }
        return dst;
    }

    // -----------------------------------------------------------------------
    // meanBinarize with ratio-based stddev formula
    // -----------------------------------------------------------------------

    public static ByteBitmap meanBinarizeRatio(ByteBitmap src, int radius) {
        return localMeanBinarizeWithProgress(src, radius, 0.5f, new NeverAbort());
    }

    // -----------------------------------------------------------------------
    // Block binarize (radius 7, factor 0.5)
    // -----------------------------------------------------------------------

    public static ByteBitmap blockBinarize(ByteBitmap src) {
        // Fixes radius 7 and factor 0.5, the same as blockBinarizeWithProgress without abort
        // checks.
        return localMeanBinarizeWithProgress(src, 7, 0.5f, new NeverAbort());
    }

    // -----------------------------------------------------------------------
    // localMeanBinarize with ratio+stddev formula (AbortCheck version)
    // -----------------------------------------------------------------------

    public static ByteBitmap localMeanBinarizeRatio(ByteBitmap bmp, int radius, float factor) {
        return localMeanBinarizeWithProgress(bmp, radius, factor, new NeverAbort());
    }

    public static ByteBitmap meanBinarizeWithProgress(ByteBitmap src, int radius, AbortCheck call) {
        return localMeanBinarizeWithProgress(src, radius, 0.5f, call);
    }

    public static ByteBitmap blockBinarizeWithProgress(ByteBitmap src, AbortCheck call) {
        return localMeanBinarizeWithProgress(src, 7, 0.5f, call);
    }

    /**
     * Four stages over row-major arrays indexed y * width + x. First the local mean m, then |v^2 -
     * m^2| for each pixel, then the square root of that value's local mean as a deviation estimate
     * s. Last, each pixel is thresholded against m * |factor * (s / 128 - 1) + 1|.
     */
    public static ByteBitmap localMeanBinarizeWithProgress(ByteBitmap bmp, int radius, float factor, AbortCheck call) {
        int height = bmp.height;
        int width = bmp.width;
        byte[] pixels = bmp.pixels;
        // call.shouldAbort(true) is polled before each stage and each row; its return value is not
        // used here.
        call.shouldAbort(true);
        IntegralImage2 integral = new IntegralImage2(bmp);
        call.shouldAbort(true);
        FloatBitmap meanBmp = new FloatBitmap(bmp.width, bmp.height);
        float[] meanPixels = meanBmp.values;
        for (int y = 0; height > y; y++) {
            call.shouldAbort(true);
            for (int x = 0; width > x; x++) {
                float localMean = integral.localMean(x, y, radius);
                int idx = y * width + x;
                meanPixels[idx] = localMean;
            }
        }
        call.shouldAbort(true);
        FloatBitmap sqMeanBmp = new FloatBitmap(bmp.width, bmp.height);
        float[] sqPixels = sqMeanBmp.values;
        for (int y = 0; height > y; y++) {
            call.shouldAbort(true);
            for (int x = 0; width > x; x++) {
                float val = pixels[(y * width) + x] & 255;
                float mean = meanPixels[(y * width) + x];
                int idx = y * width + x;
                // abs keeps the value non-negative, so the square root taken later is defined.
                sqPixels[idx] = MathUtil.abs((val * val) - (mean * mean));
            }
        }
        call.shouldAbort(true);
        IntegralImage2 sqIntegral = new IntegralImage2(sqMeanBmp);
        for (int y = 0; height > y; y++) {
            call.shouldAbort(true);
            for (int x = 0; width > x; x++) {
                float localVar = sqIntegral.localMean(x, y, radius);
                int idx = y * width + x;
                sqPixels[idx] = (float) MathUtil.sqrt(localVar);
            }
        }
        ByteBitmap dst = new ByteBitmap(bmp.width, bmp.height, (byte)-1);
        byte[] dstPixels = dst.pixels;
        // 128 is the deviation at which the threshold equals the local mean exactly.
        float half = 128.0f;
        for (int y = 0; height > y; y++) {
            call.shouldAbort(true);
            for (int x = 0; width > x; x++) {
                float meanVal = meanPixels[(y * width) + x];
                float variance = sqPixels[(y * width) + x];
                // Example with factor 0.5 and mean 160: s = 64 gives 0.5 * (0.5 - 1) + 1 = 0.75
                // and threshold 120. s = 0 gives 0.5 and threshold 80, and s = 128 gives 1 and
                // threshold 160. Low-contrast areas therefore need a much darker pixel to turn
                // black.
                float stddev = MathUtil.abs(factor * ((variance / half) - 1.0f) + 1.0f);
                float localThreshold = meanVal * stddev;
                byte pixelByte = pixels[(y * width) + x];
                int pix = pixelByte & 255;
                if (pix <= localThreshold) {
                    dstPixels[(y * width) + x] = (byte) 0;
                }
            }
        }
        return dst;
    }

    // -----------------------------------------------------------------------
    // Combined binarize (Otsu + block, union of black pixels)
    // -----------------------------------------------------------------------

    public static ByteBitmap combinedBinarize(ByteBitmap src) {
        // Both full results are computed before the merge, and each pixel can take black from
        // either one.
        ByteBitmap otsu = otsuBinarize(src);
        ByteBitmap block = blockBinarize(src);
        ByteBitmap dst = new ByteBitmap(src.width, src.height);
        for (int x = 0; dst.width > x; x++) {
            for (int y = 0; dst.height > y; y++) {
                byte pixelVal = src.getPixel(x, y);
                // Pixels that are not near-white become black if either the Otsu or the block result marks them black
                if ((pixelVal & 0xFF) < 250 &&
                        ((otsu.getPixel(x, y) & 0xFF) == 0 || (block.getPixel(x, y) & 0xFF) == 0)) {
                    dst.setPixel(x, y, (byte) 0);
                    continue;
                }
                // Everything else is written white as (byte) -1, including any source pixel of 250
                // or more, whatever the two results say.
                dst.setPixel(x, y, (byte) -1);
            }
        }
        return dst;
    }

    // Other names the recognition code calls these by.

    public static ByteBitmap binarize(ByteBitmap src, byte threshold) {
        return applyThreshold(src, threshold);
    }

    public static byte[] binarizeAuto(ByteBitmap line) {
        // Hands the raw pixel array to ImageBinarizer; width and height are not passed.
        return ImageBinarizer.binarize(line.pixels);
    }

    public static int maxVarianceIndex(int[] histogram) {
        return findMaxVarianceIndex(histogram);
    }

    /**
     * The Otsu threshold of a 256-bin histogram.
     */
    public static int otsuBinarize(int[] histogram) {
        // Uses Histogram.otsuIndex instead of findMaxVarianceIndex, and returns an int, unlike the
        // ByteBitmap overload of the same name.
        return Histogram.otsuIndex(histogram);
    }
}
