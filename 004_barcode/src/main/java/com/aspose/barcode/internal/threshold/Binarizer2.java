/*
 * Turns a grayscale ByteBitmap into a new bitmap whose pixels are either left at zero or set to -1
 * (0xff), deciding from a 256-bin intensity histogram. softBinarizeWith compares each pixel with a
 * value scaled around the histogram mean, binarizeWith derives one threshold from the mean and
 * spread, and thresholdWith scales the mean by a factor. The short overloads build the histogram
 * with Binarizer.histogram over the whole image, while windowHistogram builds it from lines
 * sampled across a quadrangle. weightedMean feeds all three, and the methods after the alias
 * comment only forward to the others.
 */
package com.aspose.barcode.internal.threshold;

import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.core.MathUtil;
import com.aspose.barcode.internal.geometry4.ShortPoint;

public class Binarizer2
{
	public static ByteBitmap softBinarize(ByteBitmap source)
	{
		return softBinarizeWith(source, Binarizer.histogram(source), 0.05f);
	}

	public static ByteBitmap softBinarize(ByteBitmap source, float fuzziness)
	{
		return softBinarizeWith(source, Binarizer.histogram(source), fuzziness);
	}

	public static ByteBitmap softBinarizeWith(ByteBitmap source, int histogram[])
	{
		return softBinarizeWith(source, histogram, 0.05f);
	}

	/**
	 * Pixels at 0 stay black and pixels at 255 always turn white; every other pixel turns white
	 * only when its membership value falls below its own intensity. The source is read row-major,
	 * so pixels must hold width * height entries.
	 */
	public static ByteBitmap softBinarizeWith(ByteBitmap source, int histogram[], float fuzziness)
	{
		float mean = (float)weightedMean(histogram);

		byte sourcePixels[] = source.pixels;
		ByteBitmap map = new ByteBitmap(source.width, source.height);
		byte targetPixels[] = map.pixels;
		for (int y = 0; y < source.height; y++)
		{
			for (int x = 0; x < source.width; x++)
			{
				int intensity;
				if ((intensity = sourcePixels[y * source.width + x] & 0xff) == 0)
					continue;
					// Does not need to be set to black, as target bitmap pixels are set to zero initially.
				if (intensity == 255)
					targetPixels[y * source.width + x] = -1;
				else
				{
					// Calculate the fuzzy membership value, which also represents the new pixel intensity
					float FuzzyMembership;
					// Intensity is at most 254 here and the mean is not negative, so difference is
					// at most 254 and the divisor 255 - difference never reaches zero. Example:
					// mean 50, intensity 200 gives difference 150, power 150 / 105 - 1 = 0.4286,
					// times fuzziness 0.05 gives 0.0214, so the exponent argument is 1.0214; with
					// fuzziness 0 the argument is exactly 1 for every pixel.
					float difference = (float)intensity - mean;

					float power = difference / (255 - difference);
					power -= 1.0f;
					power *= fuzziness;
					FuzzyMembership = (float) (mean * MathUtil.exp(power + 1.0f) + 0.5f);
					if (255 < FuzzyMembership)
						FuzzyMembership = 255f;
					// The input pixel intensity is now binarized by comparing its 'fuzzy' intensity with its
					// actual intensity: if its 'fuzzy' intensity is lower then it is considered a foreground pixel
					if (FuzzyMembership < (float)intensity)
						targetPixels[y * source.width + x] = -1;
				}
			}
		}
		return map;
	}

	public static ByteBitmap binarize(ByteBitmap source)
	{
		return binarizeWith(source, Binarizer.histogram(source), 0.5f);
	}

	public static ByteBitmap binarize(ByteBitmap source, float fuzziness)
	{
		return binarizeWith(source, Binarizer.histogram(source), fuzziness);
	}

	public static ByteBitmap binarizeWith(ByteBitmap source, int histogram[])
	{
		return binarizeWith(source, histogram, 0.5f);
	}

	/**
	 * One threshold serves the whole image; only pixels strictly above it turn white, so a pixel
	 * equal to the threshold stays black.
	 */
	public static ByteBitmap binarizeWith(ByteBitmap source, int histogram[], float fuzziness)
	{
		double intensityMean, meanSpread;

		// Find the adaptive threshold for the window histogram
		intensityMean = (float)weightedMean(histogram);

		meanSpread = (float)weightedSpread(histogram, intensityMean);

		// Calculate the fuzzy membership value, which also represents the threshold for the pixel intensity
		int FuzzyThreshold = MathUtil.min((int)(intensityMean * MathUtil.exp((fuzziness * (meanSpread / 128.0f - 1.0f)) + 1.0f) + 0.5), 255);

		byte sourcePixels[] = source.pixels;
		ByteBitmap map = new ByteBitmap(source.width, source.height);
		byte targetPixels[] = map.pixels;
		for (int y = 0; y < source.height; y++)
		{
			for (int x = 0; x < source.width; x++)
			{
				int action = sourcePixels[y * source.width + x] & 0xff;
				if (action == 0)
					continue;
					// Does not need to be set to black, as target bitmap pixels are set to zero initially.
				else if (action > FuzzyThreshold)
					targetPixels[y * source.width + x] = -1;
			}
		}
		return map;
	}

	public static ByteBitmap thresholdWith(ByteBitmap source, int histogram[])
	{
		return thresholdWith(source, histogram, 0.9f);
	}
	
	public static ByteBitmap thresholdWith(ByteBitmap source, int histogram[], float fuzziness)
	{
		// The threshold is the histogram mean times fuzziness, rounded and capped at 255; with the
		// default 0.9 and mean 120 it is 108, so pixels from 109 up turn white. Zero pixels need
		// no skip here because they never exceed a non-negative threshold.
		int threshold = MathUtil.min((int)((double)(float)weightedMean(histogram) * fuzziness + 0.5), 255);
		byte sourcePixels[] = source.pixels;
		ByteBitmap map = new ByteBitmap(source.width, source.height);
		byte targetPixels[] = map.pixels;
		for (int y = 0; y < source.height; y++)
		{
			for (int x = 0; x < source.width; x++)
			{
				if (threshold < (sourcePixels[y * source.width + x] & 0xff))
					targetPixels[y * source.width + x] = -1;
			}
		}
		return map;
	}

	/**
	 * Sums index times count and divides by the total count; an empty or all-zero histogram gives
	 * 0 because the divisor is at least 1. Example: 3 samples at 10 and 1 at 50 give (30 + 50) / 4
	 * = 20.
	 */
	public static double weightedMean(int histogram[])
	// Calculates the weighted mean of the histogram
	{
		int totalBins = 0;
		double totalOccurrence = 0;
		for (int index = 0; index < histogram.length; index++)
		{
			int occurrence;
			if ((occurrence = histogram[index]) != 0)
			{
				totalBins += occurrence;
				totalOccurrence += (double)index * occurrence;
			}
		}

		return totalOccurrence / MathUtil.max(totalBins, 1);
	}

	/**
	 * Averages the squared distance of each sampled intensity from mean before MathUtil.sqrt; with
	 * 3 samples at 10, 1 at 50 and mean 20 the average is (3 * 100 + 900) / 4 = 300.
	 */
	public static double weightedSpread(int histogram[], double mean)
	// Calculates the weighted spread of the histogram, given its mean
	{
		int totalBins = 0;
		double totalOccurrence = 0;
		for (int index = 0; index < histogram.length; index++)
		{
			int occurrence;
			if ((occurrence = histogram[index]) != 0)
			{
				totalBins += occurrence;
				double difference = mean - (double)index;
				totalOccurrence += (difference * difference) * occurrence;
			}
		}
		return MathUtil.sqrt(totalOccurrence / MathUtil.max(totalBins, 1));
	}

	/**
	 * Fills a fresh 256-bin histogram in two LineHistogram passes: lines between the left and
	 * right edges, then lines between the top and bottom edges, both adding into the same bins.
	 * lineLength is fixed at 20 here.
	 */
	public static int[] windowHistogram(ByteBitmap map, Corners quadrangle)
	{
		int histogram[], lineLength = 20;
		LineSegment2 entry, rowEnd, columnEnd;

		histogram = new int[256];
		entry = new LineSegment2(quadrangle.topLeft, quadrangle.bottomLeft);
		rowEnd = new LineSegment2(quadrangle.topRight, quadrangle.bottomRight);
		ShortPoint line[] = LineHistogram.sampleLine(entry, rowEnd, lineLength);
		LineHistogram.accumulate(line, map, histogram);

		entry = new LineSegment2(quadrangle.topLeft, quadrangle.topRight);
		columnEnd = new LineSegment2(quadrangle.bottomLeft, quadrangle.bottomRight);
		line = LineHistogram.sampleLine(entry, columnEnd, lineLength);
		LineHistogram.accumulate(line, map, histogram);

		return histogram;
	}

	/**
	 * Same two-pass sampling as the overload above, with the caller choosing lineLength.
	 */
	public static int[] windowHistogram(ByteBitmap map, Corners quadrangle, int lineLength)
	{
		int histogram[];
		LineSegment2 entry, rowEnd, columnEnd;

		histogram = new int[256];
		entry = new LineSegment2(quadrangle.topLeft, quadrangle.bottomLeft);
		rowEnd = new LineSegment2(quadrangle.topRight, quadrangle.bottomRight);
		ShortPoint line[] = LineHistogram.sampleLine(entry, rowEnd, lineLength);

		LineHistogram.accumulate(line, map, histogram);

		entry = new LineSegment2(quadrangle.topLeft, quadrangle.topRight);
		columnEnd = new LineSegment2(quadrangle.bottomLeft, quadrangle.bottomRight);
		line = LineHistogram.sampleLine(entry, columnEnd, lineLength);
		LineHistogram.accumulate(line, map, histogram);

		return histogram;
	}

	/**
	 * Samples the quadrangle the same way as windowHistogram but returns Binarizer.otsuThreshold
	 * of the result instead of the histogram.
	 */
	public static byte windowThreshold(ByteBitmap source, Corners quadrangle, int lineLength)
	{
		int histogram[];
		LineSegment2 entry, rowEnd, columnEnd;

		histogram = new int[256];
		entry = new LineSegment2(quadrangle.topLeft, quadrangle.bottomLeft);
		rowEnd = new LineSegment2(quadrangle.topRight, quadrangle.bottomRight);
		ShortPoint line[] = LineHistogram.sampleLine(entry, rowEnd, lineLength);
		LineHistogram.accumulate(line, source, histogram);

		entry = new LineSegment2(quadrangle.topLeft, quadrangle.topRight);
		columnEnd = new LineSegment2(quadrangle.bottomLeft, quadrangle.bottomRight);
		line = LineHistogram.sampleLine(entry, columnEnd, lineLength);
		LineHistogram.accumulate(line, source, histogram);

		return Binarizer.otsuThreshold(histogram);
	}

	// Other names the recognition code calls these by.

	public static int[] buildHistogram(ByteBitmap map, Corners quadrangle)
	{
		return windowHistogram(map, quadrangle);
	}

	public static double findSplitPoint(int histogram[])
	{
		return weightedMean(histogram);
	}

	public static double computeSpread(int histogram[], double mean)
	{
		return weightedSpread(histogram, mean);
	}

	public static byte binarizeAt(ByteBitmap source, Corners quadrangle, int lineLength)
	{
		return windowThreshold(source, quadrangle, lineLength);
	}

	public static byte sampleCorners(ByteBitmap source, Corners quadrangle, int lineLength)
	{
		return windowThreshold(source, quadrangle, lineLength);
	}

	public static byte thresholdQuad(ByteBitmap source, Corners quadrangle, int lineLength)
	{
		return windowThreshold(source, quadrangle, lineLength);
	}

	public static int[] sampleQuad(ByteBitmap map, Corners quadrangle)
	{
		return windowHistogram(map, quadrangle);
	}

	/**
	 * Builds the histogram over the whole source, unlike the quadrangle aliases above.
	 */
	public static ByteBitmap binarizeByRatio(ByteBitmap source, float fuzziness)
	{
		return binarize(source, fuzziness);
	}
}
