/*
 * Preprocessing and histogram measures for grayscale bitmaps. removeBackground chains the filters:
 * an edge-kernel convolution, range normalization, subtraction from the original and a 3%
 * percentile stretch. The measures bin a full or regional histogram into pairs of levels and
 * report the share of pixels that fall in bins holding at least 10% of all pixels.
 */
package com.aspose.barcode.internal.imagefilter;

import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.bitmap.ShortBitmap;
import com.aspose.barcode.internal.core.MathUtil;
import com.aspose.barcode.internal.drawing.IntRect;
import com.aspose.barcode.internal.threshold.BitmapUtils;

import java.util.Arrays;

public class ImageQualityChecker
{
	public static ByteBitmap removeBackground(ByteBitmap bitmap)
	{
		ShortBitmap old = BitmapUtils.toShortMatrix(bitmap);
		// Background 255 pads the border as white, and the convolved image is rescaled to 0..255
		// before the subtraction, so both terms share one range.
		ShortBitmap blurred = BitmapFilters.normalizeShortRange(ConvolutionFilters.convolveShorts(old, ConvolutionFilters.edgeKernel, 1, (short)255));
		// subtract blurred from old
		short[] p2 = blurred.getData();
		short[] p1 = old.getData();
		for (int i = 0; i < p1.length; ++ i)
		{
			// The difference is written into the data array of old, which is then normalized
			// again.
			p1[i] -= p2[i];
		}
		old = BitmapFilters.normalizeShortRange(old);
		// find the brightest 3% and make them white
		ByteBitmap output = BitmapUtils.fromShortMatrix(old);
		return BitmapFilters.stretchPercentile(output, 0.03f);
	}

	public static ByteBitmap preprocess(ByteBitmap bitmap)
	{
		return removeBackground(bitmap);
	}

	public static ByteBitmap sharpen(ByteBitmap bitmap)
	{
		return ConvolutionFilters.convolveBytes(bitmap, ConvolutionFilters.sharpenKernel, 2, (byte)0xFF);
	}
	
	public static int[] binHistogram(int[] histogram, int maxPower) {
		// binSize is 2 to the power maxPower, and the histogram length should be a multiple of it;
		// 256 levels with maxPower 1 give 128 bins.
		int binSize = (int)MathUtil.round(MathUtil.pow((float) 2, maxPower));
		int[] binned = new int[histogram.length / binSize];
		Arrays.fill(binned, 0);
		for (int i = 0; i < histogram.length; i++) {
			binned[i/binSize] += histogram[i];
		}
		return binned;
	}
	
	// Fraction of all values that lie in bins holding at least p * binSize of the total
	public static float percentileBelow(int[] histogram, int maxPower, float p) {
		int[] binned = binHistogram(histogram, maxPower);
		int binSize = (int)MathUtil.round(MathUtil.pow((float) 2, maxPower));
		int n = 0;
		for (int i = 0; i < binned.length; i++) {
			n += binned[i];
		}
		int m = 0;
		// Example: with 10000 pixels, maxPower 1 and p 0.05, t is 1000, so only bins with at least
		// 1000 pixels count. An empty histogram gives 0/0, which is NaN.
		float t = (float)n*p * binSize;
		for (int i = 0; i < binned.length; i++) {
			int f = binned[i];
			if (t <= f) {
				m += f;
			}
		}
		return m / (float)n;
	}
	
	public static float measureDarkFraction(ByteBitmap bitmap)
	{
		return percentileBelow(BitmapFilters.histogram(bitmap), 1, 0.05f);
	}
	
	public static float measureRegionDarkFraction(ByteBitmap bitmap, IntRect rect)
	{
		return percentileBelow(BitmapFilters.regionHistogram(bitmap, rect), 1, 0.05f);
	}
	
	public static boolean isMostlyLight(ByteBitmap bitmap)
	{
		// True when at most 45% of the pixels fall in such dense bins.
		return measureDarkFraction(bitmap) <= 0.45f;
	}

}
