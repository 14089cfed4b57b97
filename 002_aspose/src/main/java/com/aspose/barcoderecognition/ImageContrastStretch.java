package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.bitmap.FloatBitmap;

/** High-level auxiliary routines that perform various contrast enhancement operations on images.*/
class ImageContrastStretch
{

	/** Performs histogram equalization on the given input image and returns an image that
	 * approximates the input image as a byte matrix.*/
	public static BitMatrix2 equalizeHistogram(FloatBitmap image, int maxSym, float rangeCutOff)
	{
		// Reads element 0, so the image must hold at least one pixel.
		float min = image.getData()[0];
		float max = image.getData()[0];

		for (int i = 0; i < image.getData().length; i++)
		{
			float color = image.getData()[i];
			if (color < min)
				min = color;
			if (max < color)
				max = color;
		}

		float range = max - min;
		// A constant image has no range, so it is returned unstretched through ImageWarper.
		if (range <= 0.0F)
			return ImageWarper.toByteImage(image);

		float scale = (float)(maxSym);

		ShortMatrix result = new ShortMatrix(image.getWidth(), image.getHeight());

		for (int i = 0; i < image.getData().length; i++)
		{
			// Quantizes to 0..maxSym-1. Example with min 10, max 110 and maxSym 256: value 60
			// gives 50 * 256 / 100 = 128, and value 110 gives 256, which is clamped to 255.
			int level = (int)((image.getData()[i] - min) * scale / range);

			if (level < 0)
				level = 0;
			if (scale - 1.0F < level)
				level = (int)(scale) - 1;

			result.getData()[i] = (short)(level);
		}

		int firstSym = maxSym - 1;
		int lastSym = 0;

		int[] histogram = new int[maxSym];
		for (int i = 0; i < result.getData().length; i++)
		{
			// After clamping every level lies in 0..maxSym-1, so the index stays in range.
			histogram[result.getData()[i]]++;
		}

		float totalPixels = (image.getWidth() * image.getHeight());

		int sumBelow = 0;
		int sumAbove = 0;
		int threshold = (int)com.aspose.barcode.internal.ms.System.Math.max(totalPixels * rangeCutOff, 1.0F);

		// firstSym is the lowest level where the count from the bottom reaches threshold. lastSym
		// below mirrors this from the top.
		for (int x = 0; x < histogram.length; x++)
		{
			sumBelow += histogram[x];
			firstSym = x;
			if (threshold <= sumBelow)
				break;
		}

		for (int x = histogram.length - 1; 0 <= x; x--)
		{
			sumAbove += histogram[x];
			lastSym = x;
			if (threshold <= sumAbove)
				break;
		}

		int range2 = lastSym - firstSym;
		// If the cut-off leaves no span, it falls back to the plain byte image.
		if (range2 <= 0)
			return ImageWarper.toByteImage(image);

		BitMatrix2 finalImage = new BitMatrix2(image.getWidth(), image.getHeight());
		for (int i = 0; i < result.getData().length; i++)
		{
			// Example with firstSym 20, lastSym 220 and level 120: 255 * 100 / 200 = 127 after
			// integer division. Levels below firstSym clamp to 0.
			int val = 255 * (result.getData()[i] - firstSym) / range2;

			if (val < 0)
				val = 0;
			if (255 < val)
				val = 255;

			finalImage.getData()[i] = (byte)(val);
		}

		return finalImage;
	}

	/** Makes sure that the pixel values in the given float matrix span the complete [0..255] range and returns
	 * a float image where the pixel values are normalized to [0..255] range.*/
	public static FloatBitmap normalize(FloatBitmap src)
	{

		FloatBitmap dst = new FloatBitmap(src.getWidth(), src.getHeight());

		// Determine the overall dynamic range.
		float min = src.getData()[0];
		// Needs at least one element, since element 0 seeds min and max.
		float max = src.getData()[0];

		float[] dstData = dst.getData();
		float[] srcData = src.getData();
		for (int i = 0; i < srcData.length; i++)
		{
			float val = srcData[i];
			if (val < min)
				min = val;
			if (max < val)
				max = val;
		}

		float delta = max - min;
		if (delta <= 0.0F)
		{
			// The input is constant; there is no range. Create an exact copy.
			return (FloatBitmap)src.copy();
		}

		// Normalize into a [0...255] range.
		for (int i = 0; i < srcData.length; i++)
		{
			// Example with min 2 and max 12: 7 maps to 5 * 255 / 10 = 127.5, so values stay
			// fractional.
			dstData[i] = (srcData[i] - min) * 255.0F / delta;
		}

		return dst;
	}

	/** Makes sure that the pixel values in the given short matrix span the complete [0..255] range and returns
	 * a short image where the pixel values are normalized to [0..255] range.*/
	public static ShortMatrix normalizeShort(ShortMatrix src)
	{
		ShortMatrix dst = new ShortMatrix(src.getWidth(), src.getHeight());

		// Determine the overall dynamic range.
		short min = src.getData()[0];
		short max = src.getData()[0];

		short[] srcData = src.getData();
		short[] dstData = dst.getData();
		for (int i = 0; i < srcData.length; i++)
		{
			// Same as the float version but in integers: 7 with min 2 and max 12 gives 127.
			short val = src.getData()[i];
			if (val < min)
				min = val;
			if (max < val)
				max = val;
		}

		// Determine the overall dynamic range.
		short delta = (short)(max - min);
		if (delta <= 0) // Prevent division by zero.
		{
			// The input is constant; there is no range. Create an exact copy.
			return (ShortMatrix)src.copy();
		}

		// Normalize into a [0...255] range.
		for (int i = 0; i < srcData.length; i++)
			dst.getData()[i] = (short)((src.getData()[i] - min) * 255 / delta);

		return dst;
	}

	/** Computes the histogram of the given byte matrix.*/
	public static int[] histogram(BitMatrix2 map)
	{
		int[] result = new int[256];

		byte[] src = map.getData();
		for (int i = 0; i < src.length; i++)
		{
			// Masking reads bytes as 0..255. Without it, values above 127 would be negative
			// indexes.
			result[src[i] & 0xFF]++;
		}

		return result;
	}

	/** Performs contrast stretching to the given input image and returns the result as 
	 * a new byte matrix.*/
	public static BitMatrix2 stretchContrast(BitMatrix2 bmp, float rangeCutOff)
	{
		BitMatrix2 map = new BitMatrix2(bmp.getWidth(), bmp.getHeight());

		// Compute a histogram.
		int firstSym = 255;
		int lastSym = 0;

		int[] histogram = histogram(bmp);

		// Determine the number of pixels in each tail that should not be used.
		int threshold = (int)com.aspose.barcode.internal.ms.System.Math.max(bmp.getWidth() * bmp.getHeight() * rangeCutOff, 1.0F);

		// Find the starting gradient and the ending gradient for contrast stretching.
		int sumBelow = 0;
		int sumAbove = 0;

		// Find the smallest symbol missing from the beginning.
		for (int x = 0; x < histogram.length; x++)
		{
			sumBelow += histogram[x];
			firstSym = x;
			if (threshold <= sumBelow)
				break;
		}

		// Find the largest symbol missing from the end.
		for (int x = histogram.length - 1; 0 <= x; x--)
		{
			sumAbove += histogram[x];
			lastSym = x;
			if (threshold <= sumAbove)
				break;
		}

		// The span is at most 255, so masking with 255 recovers it from the byte.
		byte range = (byte)(lastSym - firstSym);
		if ((255 & range) <= 0)
			return (BitMatrix2)bmp.copy();

		// Subtract out the symbols from the beginning and increase the pixel
		// values to fit nicely into [0...255] symbol space.
		byte[] src = bmp.getData();
		byte[] dst = map.getData();
		for (int i = 0; i < src.length; i++)
		{
			int val = (255 & src[i]);
			// Example with firstSym 20, range 200 and pixel 120: the result is 127. Pixels below
			// firstSym go negative and clamp to 0.
			val = (255 * (val - firstSym) / (255 & range));

			if (val < 0)
				val = 0;
			if (255 < val)
				val = 255;

			dst[i] = (byte)(val);
		}

		return map;
	}
}
