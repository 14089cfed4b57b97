package com.aspose.barcode.internal.threshold;

import com.aspose.barcode.internal.core.MathUtil;

import java.util.Arrays;

/**
 * Class performs all kind of transformation on gray-scale images.
 */
public class ImageBinarizer {
    /**
     * Binarizes an 8-bit grayscale pixel array. Uses a small-sample threshold
     * estimator for less than 150 pixels and a histogram threshold otherwise.
     *
     * @param pixels row-major grayscale pixels
     * @return binary pixels where foreground is 0 and background is 255
     */
    public static byte[] binarize(byte[] pixels) {
        // Arrays under 150 pixels use the two-class variance search below, larger ones use the
        // 256-bin histogram threshold; both end in thresholdAtLevel, so a pixel equal to the level
        // becomes foreground.
        if (pixels.length < 150) {
            return thresholdAtLevel(pixels, computeThreshold(pixels));
        } else {
            int level = histogramThreshold(pixels);
            return thresholdAtLevel(pixels, (byte)level);
        }
    }

    /**
     * Calculates an absolute threshold level for a small-sample segment/image.
     *
     * @param pixels grayscale pixels
     * @return threshold level
     */
    public static byte computeThreshold(byte[] pixels) {
        // Levels below 61 all start in the dark class, levels 61..194 go into 67 bins of two
        // levels each, and levels 195 and above always stay in the light class.
        float total = 0.0F;
        float darkTotal = 0.0F;
        int darkCount = 0;
        final int histLevels = 67;
        int[] histogram = new int[67];
        for (int i = 0; i < pixels.length; ++i) {
            total += (float)(pixels[i] & 255);
            int value;
            if ((pixels[i] & 255) < 61) {
                ++darkCount;
                // The value is sign-extended here, and the "256 + value & 255" below folds it back
                // to 0..255.
                value = pixels[i];
                darkTotal += (float)(256 + value & 255);
            } else if ((pixels[i] & 255) < 195) {
                // levels from 61 upwards are grouped into bins of two
                value = (256 + pixels[i] - 61 & 255) / 2;
                ++histogram[value];
            }
        }
        int pixelCount = pixels.length;
        // If every pixel is dark, pixelCount - darkCount is zero and right becomes NaN, so no
        // later score can beat the initial one and the level stays 60.
        float left = (darkCount == 0)?0.0F:(darkTotal / (float)darkCount);
        float right = (total - darkTotal) / (float)(pixelCount - darkCount);
        float bestScore = left - right;
        // The score is the between-class variance times n squared: (meanDark - meanLight)^2 *
        // nDark * nLight. The search keeps the split where it is largest.
        bestScore = bestScore * bestScore * (float)darkCount * (float)(pixelCount - darkCount);
        // The default level of 60 matches the starting split, where dark means 0..60.
        int bestLevel = 60;
        for (int i = 0; i < histLevels; ++i) {
            if (histogram[i] == 0) {
                continue;
            }

            // Bins are added to the dark class in ascending order, so darkCount and darkTotal
            // accumulate across iterations and must not be reset.
            darkCount += histogram[i];
            int rightCount = pixelCount - darkCount;
            // Once every pixel is dark there is no light class left to compare, and later bins
            // cannot add pixels, so the loop stops.
            if (rightCount == 0) {
                break;
            }

            int level = i * 2;
            // Each bin's pixels are counted at the bin centre, for example bin 3 covers 67..68 and
            // adds 67.5 per pixel.
            darkTotal = darkTotal + (level + 0.5F + 61.0F) * histogram[i];
            left = darkTotal / (float)darkCount;
            right = (total - darkTotal) / (float)rightCount;
            float score = left - right;
            score = score * score * (float)darkCount * (float)rightCount;
            if (score > bestScore) {
                bestScore = score;
                // Bin i covers levels 61+2i and 62+2i, so level + 62 is the top of that bin. For
                // bin 3 that is 68, and thresholdAtLevel then counts 68 as dark.
                bestLevel = level + 62;
                continue;
            }
        }
        return (byte)bestLevel;
    }

    /**
     * Calculates an absolute threshold level using the histogram.
     *
     * @param pixels grayscale pixels
     * @return threshold value
     */
    public static byte histogramThreshold(byte[] pixels) {
        int[] histogram = new int[256];
        for (int i = 0; i < pixels.length; i++) {
            ++histogram[(pixels[i] & 255)];
        }
        // The returned level is cast to a byte and read back unsigned by thresholdAtLevel, so
        // values 128..255 survive the cast.
        int threshold = Binarizer.otsuThreshold(histogram);
        return (byte)threshold;
    }

    /**
     * Thresholds pixels using an absolute threshold level.
     *
     * @param pixels     source grayscale pixels
     * @param thresholds absolute threshold value
     * @return binary pixels where foreground is 0 and background is 255
     */
    public static byte[] thresholdAtLevel(byte[] pixels, byte thresholds) {
        byte[] result = new byte[pixels.length];
        for (int index = 0; index < pixels.length; index++) {
            result[index] = (byte)255;
            // Both sides are compared unsigned. A pixel equal to the threshold is foreground (0),
            // and a threshold of 255 makes every pixel 0.
            if ((pixels[index] & 255) <= (thresholds & 255)) {
                result[index] = 0;
            }
        }
        return result;
    }

    /**
     * Resizes an 8-bit grayscale pixel array to a linear buffer.
     *
     * @param pixels    source grayscale pixels
     * @param newLength requested output length
     * @return resized grayscale pixels
     */
    public static byte[] resizeLinear(byte[] pixels, int newLength) {
        // Equal lengths return a copy, so the caller never shares the input array.
        if (newLength == pixels.length) {
            return Arrays.copyOf(pixels, pixels.length);
        } else if (pixels.length == 0) {
            return new byte[newLength];
        } else if (pixels.length == 1) {
            byte[] res = new byte[newLength];
            byte a = pixels[0];
            for (int i = 0; i < newLength; i++) {
                res[i] = a;
            }
            return res;
        } else {
            byte[] result = new byte[newLength];
            // The ratio k maps output index i to source position i*k. For 4 pixels resized to 8, k
            // is 0.5 and output 3 reads position 1.5, halfway between pixels 1 and 2.
            float k = (float)pixels.length / (float)newLength;
            for (int i = 0; i < newLength; i++) {
                float pos = i * k;
                int index = (int)pos;
                float alpha = pos - (float)index;
                byte a = pixels[index];
                byte b = a;
                // At the last source pixel there is no right neighbour, so the pixel is blended
                // with itself.
                if (pixels.length - 1 > index) {
                    b = pixels[index + 1];
                }
                // The result is truncated toward zero, not rounded.
                result[i] = (byte)((1.0F - alpha) * (a & 255) + alpha * (b & 255));
            }
            return result;
        }
    }

    /**
     * Resizes an 8-bit grayscale pixel array to a linear buffer.
     *
     * @param pixels    source grayscale pixels
     * @param newLength requested output length
     * @return resized grayscale pixels
     */
    public static byte[] resizeNearest(byte[] pixels, int newLength) {
        if (newLength == pixels.length) {
            return Arrays.copyOf(pixels, pixels.length);
        } else if (pixels.length == 0) {
            return new byte[newLength];
        } else if (pixels.length == 1) {
            byte[] res = new byte[newLength];
            byte a = pixels[0];
            for (int i = 0; i < newLength; i++) {
                res[i] = a;
            }
        }
        byte[] result = new byte[newLength];
        float k = (float)pixels.length / (float)newLength;
        for (int i = 0; i < newLength; i++) {
            // Truncating i*k never reaches pixels.length when newLength is positive, so no clamp
            // is needed.
            int index = (int)(i * k);
            result[i] = pixels[index];
        }
        return result;
    }

    /**
     * Applies mean adaptive thresholding.
     *
     * @param pixels source grayscale pixels
     * @param length window length
     * @param c multiplier
     * @return binary pixels where foreground is 0 and background is 255
     */
    public static byte[] applyLocalThreshold(byte[] pixels, int length, float c) {
        byte[] results = new byte[pixels.length];
        IntegralImage integralImage = new IntegralImage(pixels);
        float[] means = new float[pixels.length];
        for (int i = 0; i < pixels.length; i++) {
            // Window means are computed before any output is written. They depend only on the
            // source pixels and the window length.
            means[i] = integralImage.windowMean(i, length);
        }
        for (int i = 0; i < pixels.length; i++) {
            float pixel = (float)(pixels[i] & 255);
            // Pure black stays 0 and pure white stays 255 without consulting the window.
            if (pixel == 0.0F) {
                continue;
            } else if (pixel == 255.0F) {
                results[i] = (byte)255;
            } else {
                float roundedPixel = means[i];
                // The threshold is the window mean scaled by |c*(d/(255-d) - 1) + 1|, where d is
                // the pixel minus the mean, plus 0.5 for rounding. With c = 0 the threshold is
                // just mean + 0.5.
                float roundedThreshold = roundedPixel * MathUtil.abs(c * (((pixel - roundedPixel) / (255.0F - (pixel - roundedPixel))) - 1.0F) + 1.0F) + 0.5F;
                if (255.0F < roundedThreshold) {
                    roundedThreshold = 255.0F;
                }
                // Only pixels strictly brighter than the threshold become background. The results
                // array starts at 0, so every other pixel stays foreground.
                if (roundedThreshold < pixel) {
                    results[i] = (byte)255;
                }
            }
        }
        return results;
    }

    /**
     * Applies deviation adaptive thresholding.
     *
     * @param pixels source grayscale pixels
     * @param length window length
     * @param c multiplier
     * @return binary pixels where foreground is 0 and background is 255
     */
    public static byte[] applyDeviationThreshold(byte[] pixels, int length, float c) {
        byte[] results = new byte[pixels.length];
        IntegralImage integralImage = new IntegralImage(pixels);

        float[] means = new float[pixels.length];
        for (int i = 0; i < pixels.length; i++) {
            means[i] = integralImage.windowMean(i, length);
        }

        float[] deviations = new float[pixels.length];
        for (int i = 0; i < pixels.length; i++) {
            // These are absolute deviations from the local mean, not squared ones, and their
            // windowed mean acts as a local contrast measure.
            float value = (float)(pixels[i] & 255) - means[i];
            if (value < 0.0F) {
                value = -value;
            }
            deviations[i] = value;
        }

        float[] means2 = new float[pixels.length];
        IntegralImage integralImage2 = new IntegralImage(deviations);
        float maxDeviation = 0.0F;
        for (int i = 0; i < pixels.length; i++) {
            float deviationMean = integralImage2.windowMean(i, length);
            means2[i] = deviationMean;
            if (maxDeviation < deviationMean) {
                maxDeviation = deviationMean;
            }
        }

        // The normaliser is the largest mean deviation, clamped to 30..128. This keeps a flat
        // image from inflating the ratio and a noisy one from flattening it.
        float deviationDenom = maxDeviation;
        if (128.0F < deviationDenom) {
            deviationDenom = 128.0F;
        }
        if (deviationDenom < 30.0F) {
            deviationDenom = 30.0F;
        }

        for (int i = 0; i < pixels.length; i++) {
            // When the local deviation equals the normaliser, the factor is 1 and the threshold is
            // the plain window mean. Lower contrast moves the factor by -c per unit of shortfall.
            float threshold = MathUtil.abs(c * ((means2[i] / deviationDenom) - 1.0F) + 1.0F) * means[i];
            results[i] = (byte)255;
            if ((pixels[i] & 255) <= threshold) {
                results[i] = 0;
            }
        }

        return results;
    }

    /**
     * Applies mean adaptive thresholding with a fixed coefficient.
     *
     * @param pixels source grayscale pixels
     * @param length window length
     * @param c multiplier
     * @return binary pixels where foreground is 0 and background is 255
     */
    public static byte[] applyMeanThreshold(byte[] pixels, int length, float c) {
        byte[] results = new byte[pixels.length];

        IntegralImage integralImage = new IntegralImage(pixels);
        for (int i = 0; i < pixels.length; i++) {
            // The threshold is c times the local mean. For example, c = 0.9 with a mean of 200
            // marks pixels of 180 or less as foreground.
            float threshold = c * integralImage.windowMean(i, length);
            results[i] = (byte)255;
            if ((pixels[i] & 255) <= threshold) {
                results[i] = 0;
            }
        }

        return results;
    }

    /**
     * Applies global mean thresholding with a fixed coefficient.
     *
     * @param pixels source grayscale pixels
     * @param c      multiplier
     * @return binary pixels where foreground is 0 and background is 255
     */
    public static byte[] applyGlobalMeanThreshold(byte[] pixels, float c) {
        byte[] results = new byte[pixels.length];

        double sum = 0;
        for (int i = 0; i < pixels.length; i++) {
            sum += (pixels[i] & 255);
        }

        // An empty array gives 0/0, or NaN. No loop then runs, so an empty array is returned.
        double threshold = sum * c / pixels.length;
        for (int i = 0; i < pixels.length; i++) {
            results[i] = (byte)255;
            if ((pixels[i] & 255) <= threshold) {
                results[i] = 0;
            }
        }

        return results;
    }

    /**
     * Removes a single isolated foreground or background pixel.
     *
     * @param pixels     source binary pixels
     * @param foreground indicates whether isolated foreground pixels should be removed
     * @return cleaned binary pixels
     */
    public static byte[] removeIsolatedPixels(byte[] pixels, boolean foreground) {
        byte[] results = Arrays.copyOf(pixels, pixels.length);
        // Arrays of up to two pixels have no interior pixel to test and are returned as copies.
        if (results.length <= 2) {
            return results;
        }
        if (foreground) {
            // The first pixel is flipped when its only neighbour differs from it.
            if ((pixels[0] & 255) == 0 && (pixels[1] & 255) != 0) {
                results[0] = (byte)255;
            }
            for (int i = 1; i < pixels.length - 1; i++) {
                // Decisions read the untouched source, so a flip never affects its neighbours
                // within the same pass. The second-neighbour check leaves a pixel alone when it
                // starts a run of exactly two.
                if ((pixels[i] & 255) == 0 && (i >= pixels.length - 2 || (pixels[i + 1] & 255) != 0 || (pixels[i + 2] & 255) == 0)) {
                    boolean prevEmpty = (pixels[i - 1] & 255) != 0;
                    boolean nextEmpty = (pixels[i + 1] & 255) != 0;
                    // A pixel is flipped only when exactly one side differs. A pixel with both
                    // neighbours different is kept, and so is the last pixel.
                    if (prevEmpty ^ nextEmpty) {
                        results[i] = (byte)255;
                    }
                }
            }
        } else {
            if ((pixels[0] & 255) != 0 && (pixels[1] & 255) == 0) {
                results[0] = 0;
            }
            for (int i = 1; i < results.length - 1; i++) {
                if ((pixels[i] & 255) != 0 && (i >= pixels.length - 2 || (pixels[i + 1] & 255) == 0 || (pixels[i + 2] & 255) != 0)) {
                    boolean prevEmpty = (pixels[i - 1] & 255) == 0;
                    boolean nextEmpty = (pixels[i + 1] & 255) == 0;
                    if (prevEmpty ^ nextEmpty) {
                        results[i] = 0;
                    }
                }
            }
        }
        return results;
    }
}
