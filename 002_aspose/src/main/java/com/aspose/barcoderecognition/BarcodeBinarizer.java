/*
 * Turns a grayscale BitMatrix2 into per-cell maps of dominant edge direction and contrast.
 * accumulateBlockStats sums, per block, a saturated gradient and four directional gradients into a
 * GradientData. refineMask binarizes the gradient map and clears direction values outside it.
 * buildDecodingMaps then compares each masked cell with neighbouring windows along four axes, via
 * scanWindows, evaluateCandidateWindow and normalizeRow, and fills a RegionData. preprocessImage
 * builds that RegionData's mask; the four steps must run in this order, since each reads fields
 * the previous one writes.
 */
package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.bitmap.FloatBitmap;

import com.aspose.barcode.internal.ms.System.Math;

class BarcodeBinarizer {
	/**
	 * Pairs each direction index with the one two places away: 0→2, 1→3, 2→0, 3→1. Because & binds
	 * tighter than ^, and ^ tighter than |, this is (a & 1) | ((a & 2) ^ 2).
	 */
	public static int remapBits(int alignmentSize)
	{
		return alignmentSize & 1 | (alignmentSize & 2 ^ 2);
	}

	
	
	/**
	 * Reads from the padded copy so every pixel has a full 3x3 neighbourhood; (x-1, y-1) is the
	 * matching original position. Output cells cover blockSize×blockSize blocks, rounded up, and
	 * hold sums rather than means.
	 */
	public static void accumulateBlockStats(BitMatrix2 image, int blockSize, float threshold, GradientData gradient)
	{
		BitMatrix2 extendedImage = ImageWarper.addBorder(image, 1);
		int numBlocksX = ImageWarper.ceilDiv(image.getWidth(), blockSize);
		int numBlocksY = ImageWarper.ceilDiv(image.getHeight(), blockSize);
		FloatBitmap firstGradient = new FloatBitmap(numBlocksX, numBlocksY);
		FloatBitmap secondGradient = new FloatBitmap(numBlocksX, numBlocksY);
		FloatBitmap thirdGradient = new FloatBitmap(numBlocksX, numBlocksY);
		FloatBitmap forthGradient = new FloatBitmap(numBlocksX, numBlocksY);
		FloatBitmap firthGradient = new FloatBitmap(numBlocksX, numBlocksY);
		byte[] imageBytes = extendedImage.getData();
		float[] firthBytes = firthGradient.getData();
		float[] firstBytes = firstGradient.getData();
		float[] secondBytes = secondGradient.getData();
		float[] thirdBytes = thirdGradient.getData();
		float[] forthBytes = forthGradient.getData();
		int rows = extendedImage.getHeight() - 1;
		int columns = extendedImage.getWidth() - 1;
		int[] deltas = new int[4];
		
		for (int y = 1; y < rows; y++)
		{
			for (int x = 1; x < columns; x++)
			{
				// Starts at the top-left neighbour and walks the 3x3 window; each step of width-2
				// wraps from the right of one row to the left of the next.
				int currentIndex = (y - 1) * extendedImage.getWidth() + (x - 1);
				// After this block the slots hold 0 = top+bottom, 1 = top-right+bottom-left, 2 =
				// left+right and 3 = top-left+bottom-right, each a sum of two absolute differences
				// from the centre.
				deltas[3] = imageBytes[currentIndex] & 255;
				currentIndex++;
				deltas[0] = imageBytes[currentIndex] & 255;
				currentIndex++;
				deltas[1] = imageBytes[currentIndex] & 255;
				currentIndex += extendedImage.getWidth() - 2;
				deltas[2] = imageBytes[currentIndex] & 255;
				currentIndex++;
				int centerValue = imageBytes[currentIndex] & 255;
				deltas[0] = Math.abs(deltas[0] - centerValue);
				deltas[1] = Math.abs(deltas[1] - centerValue);
				deltas[2] = Math.abs(deltas[2] - centerValue);
				deltas[3] = Math.abs(deltas[3] - centerValue);
				deltas[2] += Math.abs((imageBytes[++currentIndex] & 255) - centerValue);
				currentIndex += extendedImage.getWidth() - 2;
				deltas[1] += Math.abs((imageBytes[currentIndex] & 255) - centerValue);
				deltas[0] += Math.abs((imageBytes[++currentIndex] & 255) - centerValue);
				deltas[3] += Math.abs((imageBytes[++currentIndex] & 255) - centerValue);
				// The pixel's gradient is the largest pair sum; for example, slots 10, 30, 4, 12
				// give 30.
				int gradientValue = deltas[0];
				
				for (int i = 1; i < deltas.length; i++)
				{
					if (gradientValue < deltas[i])
					{
						gradientValue = deltas[i];
					}
				}
				
				// Strong pixels all add 255, so a block total counts strong edges rather than
				// their size.
				if (threshold < (float)gradientValue)
				{
					gradientValue = 255;
				}
				
				// remove the part shared by opposite directions
				int common = Math.min(deltas[0], deltas[2]);
				// For example, slots 0 and 2 holding 30 and 12 become 18 and 0.
				deltas[0] -= common;
				deltas[2] -= common;
				common = Math.min(deltas[1], deltas[3]);
				deltas[1] -= common;
				deltas[3] -= common;
				// Row-major block index; with blockSize 8, original pixel (19, 9) falls in block
				// row 1, column 2.
				int gradientIndex = (y - 1) / blockSize * numBlocksX + (x - 1) / blockSize;
				firthBytes[gradientIndex] += (float)gradientValue;
				firstBytes[gradientIndex] += (float)deltas[0];
				secondBytes[gradientIndex] += (float)deltas[1];
				thirdBytes[gradientIndex] += (float)deltas[2];
				forthBytes[gradientIndex] += (float)deltas[3];
			}
		
		}
		
		gradient.intensityMap = firthGradient;
		gradient.channelMaps = new FloatBitmap[] { firstGradient, secondGradient, thirdGradient, forthGradient };
	}

	/**
	 * For each pixel, averages the centre box mean with each of two neighbour boxes along four
	 * axes in turn (horizontal, anti-diagonal, vertical, main diagonal). It keeps the largest
	 * average, clamped to 0..255. Neighbour positions are clamped to the image.
	 */
	public static BitMatrix2 applyDirectionalSmoothing(BitMatrix2 bitMatrix2, int kernelSize)
	{
		int rows = bitMatrix2.getHeight();
		int columns = bitMatrix2.getWidth();
		BitMatrix2 bitMatrix3 = new BitMatrix2(columns, rows);
		IntegralImage integralImage = new IntegralImage(bitMatrix2);
		
		for (int y = 0; y < rows; y++)
		{
			for (int x = 0; x < columns; x++)
			{
				float gradientValue = integralImage.boxMean(x, y, kernelSize);
				// A neighbour counts only if its mean exceeds half the centre's, so weak
				// neighbours cannot pull the result down; centre 100 with neighbours 40 and 160
				// averages to 130.
				float halfValue = gradientValue / 2;
				// Starting from the centre mean means the output is never below it.
				float result1 = gradientValue;
				float sum = gradientValue;
				float count = 1.0f;
				// Axial neighbours are 2*kernelSize away; the diagonal axes below use kernelSize+1
				// on both coordinates.
				float sample = integralImage.boxMean(Math.max(x - kernelSize * 2, 0), y, kernelSize);
				if (halfValue < sample)
				{
					sum += sample;
					count++;
				}
				
				// each neighbour box mean is tested on its own
				float accumulated = integralImage.boxMean(Math.min(x + kernelSize * 2, columns - 1), y, kernelSize);
				if (halfValue < accumulated)
				{
					sum += accumulated;
					count++;
				}
				
				float mean = sum / count;
				if (result1 < mean)
				{
					result1 = mean;
				}
				
				sum = gradientValue;
				count = 1.0f;
				accumulated = integralImage.boxMean(Math.min(x + kernelSize + 1, columns - 1), Math.max(y - kernelSize - 1, 0), kernelSize);
				if (halfValue < accumulated)
				{
					sum += accumulated;
					count++;
				}
				
				accumulated = integralImage.boxMean(Math.max(x - kernelSize - 1, 0), Math.min(y + kernelSize + 1, rows - 1), kernelSize);
				if (halfValue < accumulated)
				{
					sum += accumulated;
					count++;
				}
				
				mean = sum / count;
				if (result1 < mean)
				{
					result1 = mean;
				}
				
				sum = gradientValue;
				count = 1.0f;
				accumulated = integralImage.boxMean(x, Math.max(y - kernelSize * 2, 0), kernelSize);
				if (halfValue < accumulated)
				{
					sum += accumulated;
					count++;
				}
				
				accumulated = integralImage.boxMean(x, Math.min(y + kernelSize * 2, rows - 1), kernelSize);
				if (halfValue < accumulated)
				{
					sum += accumulated;
					count++;
				}
				
				mean = sum / count;
				if (result1 < mean)
				{
					result1 = mean;
				}
				
				sum = gradientValue;
				count = 1.0f;
				accumulated = integralImage.boxMean(Math.max(x - kernelSize - 1, 0), Math.max(y - kernelSize - 1, 0), kernelSize);
				if (halfValue < accumulated)
				{
					sum += accumulated;
					count++;
				}
				
				accumulated = integralImage.boxMean(Math.min(x + kernelSize + 1, columns - 1), Math.min(y + kernelSize + 1, rows - 1), kernelSize);
				if (halfValue < accumulated)
				{
					sum += accumulated;
					count++;
				}
				
				mean = sum / count;
				if (result1 < mean)
				{
					result1 = mean;
				}
				
				if (result1 < 0.0f)
				{
					result1 = 0.0f;
				}
				
				if (255.0f < result1)
				{
					result1 = 255.0f;
				}
				
				// The cast keeps the low 8 bits, so 200 is stored as a negative byte that reads
				// back as 200 when masked with 255.
				bitMatrix3.set(x, y, (byte)result1);
			}
		
		}
		
		return bitMatrix3;
	}

	
	
	/**
	 * Equalizes gradient.intensityMap and smooths it with maxIntensity as the kernel size. The
	 * result is filtered and binarized into gradient.binaryImage, and intensityMap is then
	 * dropped. Direction channels are zeroed wherever the mask is 0, so the channel maps must be
	 * at least as large as the binary image.
	 */
	public static void refineMask(GradientData gradient, int maxIntensity)
	{
		BitMatrix2 bitMatrix2 = HistogramUtil.binarize(ImageWarper.applyFilter(applyDirectionalSmoothing(ImageContrastStretch.equalizeHistogram(gradient.intensityMap, 1024, 0.03f), maxIntensity), maxIntensity), 3);
		gradient.binaryImage = bitMatrix2;
		gradient.intensityMap = null;
		int height = gradient.binaryImage.getHeight();
		int width = gradient.binaryImage.getWidth();
		
		for (int y = 0; y < height; y++)
		{
			for (int x = 0; x < width; x++)
			{
				if (bitMatrix2.get(x, y) == 0)
				{
					gradient.channelMaps[0].set(x, y, 0.0f);
					gradient.channelMaps[1].set(x, y, 0.0f);
					gradient.channelMaps[2].set(x, y, 0.0f);
					gradient.channelMaps[3].set(x, y, 0.0f);
				}
			}
		
		}
	}

	/**
	 * Shifts the row in place so that its minimum becomes 0, returning that minimum and the
	 * largest shifted value through single-element arrays. For example, [3, 7, 5, 4] becomes [0,
	 * 4, 2, 1], with outputs 3 and 4. The row must not be empty.
	 */
	public static void normalizeRow(float[][] rawGradient, float[] amplitudeBounds, float[] totalIntensity)
	{
		amplitudeBounds[0] = rawGradient[0][0];
		
		for (int i = 1; i < rawGradient[0].length; i++)
		{
			if (rawGradient[0][i] < amplitudeBounds[0])
			{
				amplitudeBounds[0] = rawGradient[0][i];
			}
		}
		
		for (int i = 0; i < rawGradient[0].length; i++)
		{
			rawGradient[0][i] = rawGradient[0][i] - amplitudeBounds[0];
		}
		
		totalIntensity[0] = rawGradient[0][0];
		
		for (int i = 1; i < rawGradient[0].length; i++)
		{
			if (totalIntensity[0] < rawGradient[0][i])
			{
				totalIntensity[0] = rawGradient[0][i];
			}
		}
	}

	
	
	/**
	 * Scores one axis: each of the two windows joins the centre means only if its channel sum is
	 * at least sensitivity times the centre sum intValue. The averaged, min-shifted row replaces
	 * the best so far only when its maximum is strictly larger. Ties therefore keep the earlier
	 * axis, and a row with all channels equal never wins.
	 */
	public static void evaluateCandidateWindow(IntegralImage[] gradients, int firstX, int lastY, int secondX, int secondY, int r, int width, int height, float sensitivity, float[] histogram, float intValue, float[] highestValue, float[] highestAmplitude, float[][] highestIntensity)
	{
		// Positions are clamped to 0..width and 0..height, which scanWindows passes as the last
		// valid column and row.
		if (firstX < 0)
		{
			firstX = 0;
		}
		
		if (secondX < 0)
		{
			secondX = 0;
		}
		
		if (lastY < 0)
		{
			lastY = 0;
		}
		
		if (secondY < 0)
		{
			secondY = 0;
		}
		
		if (width < firstX)
		{
			firstX = width;
		}
		
		if (width < secondX)
		{
			secondX = width;
		}
		
		if (height < lastY)
		{
			lastY = height;
		}
		
		if (height < secondY)
		{
			secondY = height;
		}
		
		float[] averaged = new float[4];
		float minValue = 0f;
		float maxValue = 0f;
		float[] samples = new float[4];
		float firstSum = 0f;
		float secondSum = 0f;
		float count = 1f;
		
		// Works on a copy so the centre means stay unchanged for the next axis.
		for (int i = 0; i < averaged.length; i++)
		{
			averaged[i] = histogram[i];
		}
		
		
		for (int i = 0; i < samples.length; i++)
		{
			samples[i] = gradients[i].boxMean(firstX, lastY, r);
		}
		
		firstSum = 0f;
		
		for (int i = 0; i < samples.length; i++)
		{
			firstSum += samples[i];
		}
		
		
		// With a centre sum of 40, a window summing 36 passes at 0.9. If intValue is 0, a positive
		// window sum gives infinity and passes, while an all-zero one gives NaN and fails.
		if (sensitivity <= firstSum / intValue)
		{
			for (int i = 0; i < averaged.length; i++)
			{
				averaged[i] += samples[i];
			}
			
			count += 1f;
		}
		
		for (int i = 0; i < samples.length; i++)
		{
			samples[i] = gradients[i].boxMean(secondX, secondY, r);
		}
		
		secondSum = 0f;
		
		
		for (int i = 0; i < samples.length; i++)
		{
			secondSum += samples[i];
		}
		
		
		if (sensitivity <= secondSum / intValue)
		{
			for (int i = 0; i < averaged.length; i++)
			{
				averaged[i] += samples[i];
			}
			
			count += 1f;
		}
		
		for (int i = 0; i < averaged.length; i++)
		{
			averaged[i] = averaged[i] / count;
		}
		
		float[][] rowHolder = new float[][] { averaged };
		float[] minHolder = new float[] { minValue };
		float[] maxHolder = new float[] { maxValue };
		normalizeRow(rowHolder, minHolder, maxHolder);
		float[] rawGradient = rowHolder[0];
		float amplitudeBounds = minHolder[0];
		float totalIntensity = maxHolder[0];
		if (highestAmplitude[0] < totalIntensity)
		{
			highestAmplitude[0] = totalIntensity;
			highestValue[0] = amplitudeBounds;
			
			for (int k = 0; k < rawGradient.length; k++)
			{
				highestIntensity[0][k] = rawGradient[k];
			}
		}
	}

	
	
	/**
	 * Resets the outputs and uses the centre's four channel box means and their sum as reference.
	 * It then tries the horizontal, anti-diagonal, vertical and main-diagonal neighbour pairs with
	 * threshold 0.9. The axis kept is the one whose averaged channels spread widest; if none does,
	 * the outputs stay 0 and a zero row.
	 */
	public static void scanWindows(IntegralImage[] gradients, int centerX, int centerY, int windowSize, float[] highestValue, float[] highestAmplitude, float[][] highestIntensity)
	{
		int width = gradients[0].getWidth() - 1;
		int height = gradients[0].getHeight() - 1;
		highestValue[0] = 0f;
		highestAmplitude[0] = 0f;
		highestIntensity[0] = new float[4];
		float[] centerMeans = new float[4];
		
		for (int i = 0; i < centerMeans.length; i++)
		{
			centerMeans[i] = gradients[i].boxMean(centerX, centerY, windowSize);
		}
		
		float intValue = 0f;
		
		
		for (int i = 0; i < centerMeans.length; i++)
		{
			intValue += centerMeans[i];
		}
		
		float sensitivity = 0.9f;
		evaluateCandidateWindow(gradients, centerX - 2 * windowSize, centerY, centerX + 2 * windowSize, centerY, windowSize, width, height, sensitivity, centerMeans, intValue, highestValue, highestAmplitude, highestIntensity);
		evaluateCandidateWindow(gradients, centerX + windowSize + 1, centerY - windowSize - 1, centerX - windowSize - 1, centerY + windowSize + 1, windowSize, width, height, sensitivity, centerMeans, intValue, highestValue, highestAmplitude, highestIntensity);
		evaluateCandidateWindow(gradients, centerX, centerY - 2 * windowSize, centerX, centerY + 2 * windowSize, windowSize, width, height, sensitivity, centerMeans, intValue, highestValue, highestAmplitude, highestIntensity);
		evaluateCandidateWindow(gradients, centerX - windowSize - 1, centerY - windowSize - 1, centerX + windowSize + 1, centerY + windowSize + 1, windowSize, width, height, sensitivity, centerMeans, intValue, highestValue, highestAmplitude, highestIntensity);
	}
	
	/**
	 * Adds the strongest channel other than the chosen one and its remapBits partner, but only
	 * when the chosen value is at most three times that channel: chosen 5 with 2 gives 7, while
	 * chosen 9 with 2 stays 9. bitsLocation must be 0..3.
	 */
	public static void measureContrast(float[] rawGradient, int bitsLocation, float[] amplitude)
	{
		amplitude[0] = 0f;
		int oppositeIndex = remapBits(bitsLocation);
		int index = 0;
		float secondMax = 0f;
		
		for (int i = 0; i < rawGradient.length; i++)
		{
			if (i != bitsLocation && i != oppositeIndex && secondMax < rawGradient[i])
			{
				index = i;
				secondMax = rawGradient[i];
			}
		}
		
		float amplitudeContribution = rawGradient[bitsLocation];
		if (amplitudeContribution <= secondMax * 3)
		{
			amplitudeContribution += secondMax;
		}
		
		amplitude[0] = amplitudeContribution;
	}
	
	
	/**
	 * For each mask cell, runs scanWindows over one IntegralImage per channel, using maxIntensity
	 * as the window size. It writes the chosen shifted row to regions.channelMaps, its contrast to
	 * intensityMap and the removed minimum to sumMap. Cells outside the mask are left as created.
	 */
	public static void buildDecodingMaps(GradientData gradient, RegionData regions, int maxIntensity)
	{
		IntegralImage[] integralGradients = new IntegralImage[gradient.channelMaps.length];
		
		for (int i = 0; i < integralGradients.length; i++)
		{
			integralGradients[i] = new IntegralImage(gradient.channelMaps[i]);
		}
		
		int height = gradient.channelMaps[0].getHeight();
		int width = gradient.channelMaps[0].getWidth();
		regions.intensityMap = new FloatBitmap(width, height);
		regions.channelMaps = new FloatBitmap[integralGradients.length];
		
		for (int i = 0; i < regions.channelMaps.length; i++)
		{
			regions.channelMaps[i] = new FloatBitmap(width, height);
		}
		
		regions.sumMap = new FloatBitmap(width, height);
		
		for (int y = 0; y < height; y++)
		{
			for (int x = 0; x < width; x++)
			{
				if (0 != gradient.binaryImage.get(x, y))
				{
					float highestValue = 0f;
					float highestAmplitude = 0f;
					float[][] highestIntensity = new float[][] { null };
					float[] highestValueHolder = new float[] { highestValue };
					float[] highestAmplitudeHolder = new float[] { highestAmplitude };
					scanWindows(integralGradients, x, y, maxIntensity, highestValueHolder, highestAmplitudeHolder, highestIntensity);
					highestValue = highestValueHolder[0];
					highestAmplitude = highestAmplitudeHolder[0];
					float[] rawGradient = highestIntensity[0];
					// The best maximum was copied from a row entry, so exact equality finds its
					// channel; the first match wins, and an all-zero row gives 0.
					int bitsLocation = 0;
					
					for (int i = 0; i < rawGradient.length; i++)
					{
						if (highestAmplitude == rawGradient[i])
						{
							bitsLocation = i;
							break;
						}
					}
					
					float[] amplitude = new float[] { 0f };
					measureContrast(rawGradient, bitsLocation, amplitude);
					float amplitudeInstance = amplitude[0];
					regions.intensityMap.set(x, y, amplitudeInstance);
					
					for (int i = 0; i < rawGradient.length; i++)
					{
						regions.channelMaps[i].set(x, y, rawGradient[i]);
					}
					
					regions.sumMap.set(x, y, highestValue);
				}
			}
		
		}
	}

	
	
	/**
	 * Returns the largest channel total divided by one more than the sum of the other three;
	 * totals 100, 10, 5, 5 give 100 / 21 ≈ 4.76. The +1 keeps the result finite when one channel
	 * holds everything.
	 */
	protected static float computeSharpness(RegionData gradient)
	{
		float[] firstEdge = gradient.channelMaps[0].getData();
		float[] secondEdge = gradient.channelMaps[1].getData();
		float[] thirdEdge = gradient.channelMaps[2].getData();
		float[] forthEdge = gradient.channelMaps[3].getData();
		int t = firstEdge.length;
		float[] axes = new float[4];
		
		for (int i = 0; i < t; i++)
		{
			axes[0] += firstEdge[i];
			axes[1] += secondEdge[i];
			axes[2] += thirdEdge[i];
			axes[3] += forthEdge[i];
		}
		
		float total = 0f;
		float maxAxis = 0f;
		
		for (int i = 0; i < axes.length; i++)
		{
			if (maxAxis < axes[i])
			{
				maxAxis = axes[i];
			}
			
			total += axes[i];
		}
		
		
		total -= maxAxis;
		return maxAxis / (total + 1f);
	}

	/**
	 * The mask is read by RegionGrower2 as 0 = free to grow into. Maps under 40000 cells with
	 * sharpness above 5 get a new BitMatrix2 of the same size; all others are equalized, filtered,
	 * binarized and inverted.
	 */
	public static void preprocessImage(RegionData regions)
	{
		if (regions.intensityMap.getData().length < 40000 && 5 < computeSharpness(regions))
		{
			regions.maskImage = new BitMatrix2(regions.intensityMap.getWidth(), regions.intensityMap.getHeight());
		}
		else
		{
			regions.maskImage = ImageContrastStretch.equalizeHistogram(regions.intensityMap, 1024, 0.15f);
			regions.maskImage = ImageWarper.applyFilter(regions.maskImage, 2);
			regions.maskImage = HistogramUtil.binarize(regions.maskImage);
			byte[] data = regions.maskImage.getData();
			
			// After inversion, cells the binarization left at 0 become 255 and are skipped when
			// growing.
			for (int i = 0; i < data.length; i++)
			{
				data[i] = (byte)(255 - (data[i] & 255));
			}
		}
	}
}
