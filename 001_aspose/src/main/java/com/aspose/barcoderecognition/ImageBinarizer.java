/*
 * Binarizes a grayscale matrix by subtracting a local minimum-filtered copy of the image and then
 * thresholding the difference. The histogram helpers measure what share of the pixel count lies in
 * heavily populated bins, and isLowContrast flags the image when that share is 0.45 or less.
 */
package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.core.ArrayBase.ArrayWrapper;
import com.aspose.barcode.internal.core.MathUtil;

class ImageBinarizer
{
	/**
	 * Binarizes the specified image.
	 *
	 * @param originalImage   an original image.
	 * @return Binarized image.
	 */
	public static ByteMatrix binarize(ByteMatrix originalImage)
	{
		GrayImage image = ImageReader2.readGray(originalImage);

		GrayImage minImage = ImageConverter.toGrayImage(ImageOps2.filter(image, ImageOps2.MIN_FILTER, 1, (short) 255));

		short[] grayData = image.getData();
		short[] minData = minImage.getData();
		for (int i = 0; i < grayData.length; i++)
		{
			// Each pixel loses the filtered minimum at the same index, so only the difference from
			// the local dark level goes into thresholding.
			grayData[i] -= minData[i];
		}

		ByteMatrix grayMatrix = ImageConverter.toByteMatrix(image);
		GrayImage threshold = ImageReader2.readGray(grayMatrix);
		return ImageConverter.threshold(threshold, 0.03f);

	}

	protected static int[] downsample(int[] input, int amountI)
	{
		int amount = (int) MathUtil.round(MathUtil.pow(2.0, amountI));
		// The output has input.length / amount entries, so the input length is expected to be a
		// multiple of amount. With amountI 1, amount is 2 and a 256-bin histogram becomes 128
		// sums.
		int[] output = new int[input.length / amount];
		ArrayWrapper.clear(ArrayWrapper.fromJavaArray(output), 0, output.length);
		for (int i = 0; i < input.length; i++)
		{
			output[i / amount] += input[i];
		}

		return output;
	}

	protected static float averageRatio(int[] input, int amountI, float cpt)
	{
		int[] downsampled = downsample(input, amountI);
		int totalwd = (int) MathUtil.round(MathUtil.pow(2.0, amountI));
		int sum = 0;
		for (int i = 0; i < downsampled.length; i++)
		{
			sum += downsampled[i];
		}
		int averages = 0;
		for (int i = 0; i < downsampled.length; i++)
		{
			// A bin counts when it holds at least cpt * amount of the total. With cpt 0.05 and
			// amountI 1 that is 10%, so a total of 1000 needs 100 or more.
			if(sum * cpt * totalwd <= downsampled[i])
				averages += downsampled[i];
		}
		// An empty histogram gives 0/0, which is NaN, and NaN <= 0.45 is false.
		return averages / (float)sum;
	}

	public static float computeBlackRatio(ByteMatrix imageI)
	{
		int[] histogram = ImageConverter.histogram(imageI);
		return averageRatio(histogram, 1, 0.05f);
	}

	public static ByteMatrix binarizeWithDefaults(ByteMatrix originalImage)
	{
		return binarize(originalImage);
	}

	public static boolean isLowContrast(ByteMatrix originalImage)
	{
		return computeBlackRatio(originalImage) <= 0.45f;
	}
}
