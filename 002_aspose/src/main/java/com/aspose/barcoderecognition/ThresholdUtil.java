/*
 * removeBackground subtracts a normalized blur of the image from the image itself in a
 * short-valued buffer, then normalizes and contrast-stretches the difference. isMostlyDark bins
 * the histogram and reports whether heavily filled bins hold at most 0.45 of all samples.
 */
package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.ms.System.Math;
import com.aspose.barcode.internal.ms.System.MemoryStream;

class ThresholdUtil
{

    public static BitMatrix2 removeBackground(BitMatrix2 src)
    {
        ShortMatrix srcShort, blurImage;
        short[] srcBuffer, blurBuffer;

        srcShort = ImageWarper.toShortImage(src);
        blurImage = ImageContrastStretch
         .normalizeShort(ImageConvolution
         .convolve(srcShort, ImageConvolution.blurKernel, 1, (short)0xFF));
        srcBuffer = srcShort.getData();
        blurBuffer = blurImage.getData();
        // The subtraction runs in place in srcShort's own buffer, so srcShort now holds the
        // difference.
        for (int i = 0; i < srcBuffer.length; i++)
            srcBuffer[i] -= blurBuffer[i];

        srcBuffer = null;
        blurBuffer = null;
        blurImage = null;

        srcShort = ImageContrastStretch.normalizeShort(srcShort);
        return ImageContrastStretch.stretchContrast(
         ImageWarper.fromShortImage(srcShort), 0.03f);
    }

    public static BitMatrix2 removeBackgroundDefault(BitMatrix2 src)
    {
        return removeBackground(src);
    }

    protected static int[] binCounts(int[] histogram, int bits)
    {
        // each bin sums 2^bits histogram entries
        int spare = (int)Math.ceiling(Math.pow(2, bits));
        // For a histogram of 256 entries and bits 1, there are 128 bins, each adding up two
        // neighbouring entries.
        int[] bins = new int[histogram.length / spare];
        MemoryStream.clear(MemoryStream.wrap(bins), 0, bins.length);
        for (int i = 0; i < histogram.length; i++)
            bins[i / spare] += histogram[i];

        return bins;
    }

    protected static float computeDarkFraction(int[] histogram, int bits,
     float threshold)
    {
        int[] binned = binCounts(histogram, bits);
        int sum = 0;
        int spare = (int)Math.ceiling(Math.pow(2, bits));
        for (int i = 0; i < binned.length; i++)
            sum += binned[i];

        int dark = 0;
        for (int i = 0; i < binned.length; i++)
        {
            // A bin counts when it holds at least threshold times 2^bits of all samples. With
            // measureDarkRatio's bits 1, threshold 0.05 and 1000 samples, a bin needs 100. An
            // empty histogram gives 0 / 0, which is NaN.
            if (sum * threshold * spare <= binned[i])
                dark += binned[i];
        }

        return ((float)dark) / sum;
    }

    public static float measureDarkRatio(BitMatrix2 image)
    {
        int[] histogramm = ImageContrastStretch.histogram(image);
        int bitCount = 1;
        float magic = 0.05f;
        return computeDarkFraction(histogramm, bitCount, magic);
    }

    public static boolean isMostlyDark(BitMatrix2 image)
    {
        // NaN compares false, so an empty histogram is not reported as mostly dark.
        return measureDarkRatio(image) <= 0.45f;
    }

}
