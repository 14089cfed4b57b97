/*
 * Resizes a byte image to a target size, either by bilinear blending of four neighbouring source
 * pixels or by picking the nearest source pixel. Both methods write into a new matrix and only
 * read the source.
 */
package com.aspose.barcoderecognition;

class ImageResampler
{
	public static BitMatrix2 resampleBilinear(BitMatrix2 src,
		com.aspose.barcode.internal.bitmap.Size target)
	{
		int targetWidth = target.getWidth();
		int targetHeight = target.getHeight();

		int srcWidth = src.getWidth();
		int srcHeight = src.getHeight();


		BitMatrix2 result = new BitMatrix2(target.getWidth(), target.getHeight());
		byte[] dstBuf = result.getData();
		byte[] srcBuf = src.getData();

		// Compute the scale factors.
		float xsf = (float)((src.getWidth()) - 1) / targetWidth;
		float ysf = (float)((src.getHeight()) - 1) / targetHeight;

		// Resample using bilinear interpolation. Perform one loop for each pixel.
		for (int y = 0; y < targetHeight; y++)
		{
			for (int x = 0; x < targetWidth; x++)
			{
				// Compute source image coordinates.
				float xsrc = x * xsf;
				float ysrc = y * ysf;

				// Compute floored integer coordinates and leftovers
				int xflr = (int)xsrc;
				int yflr = (int)ysrc;
				float xleftover = xsrc - xflr;
				float yleftover = ysrc - yflr;

				// Do the actual biliniear interpolation.
				int pos = yflr * srcWidth + xflr;
				float p00 = (srcBuf[pos] & 0xFF);
				float p01 = srcBuf[pos + 1] & 0xFF;
				float p10 = srcBuf[pos + srcWidth] & 0xFF;
				float p11 = srcBuf[pos + srcWidth + 1] & 0xFF;
				float p = p00 * (1.0F - xleftover) * (1.0F - yleftover) +
						  p01 * xleftover * (1.0F - yleftover) +
						  p10 * yleftover * (1.0F - xleftover) +
						  p11 * xleftover * yleftover;

				// Assign the interpolated color to the output pixel.
				dstBuf[y * targetWidth + x] = (byte)(p);
			}
		}

		return result;
	}

	public static BitMatrix2 resampleNearest(BitMatrix2 src,
		com.aspose.barcode.internal.bitmap.Size target)
	{
		int targetWidth = target.getWidth();
		int targetHeight = target.getHeight();

		BitMatrix2 result = new BitMatrix2(target.getWidth(), target.getHeight());

		float xsf = (float)src.getWidth() / targetWidth;
		float ysf = (float)src.getHeight() / targetHeight;

		byte[] srcArr = src.getData();
		byte[] dstArr = result.getData();

		int srcWidth = src.getWidth();
		int dstWidth = result.getWidth();

		int maxX = src.getWidth() - 1;
		int maxY = src.getHeight() - 1;

		for (int y = 0; y < targetHeight; y++)
		{
			for (int x = 0; x < targetWidth; x++)
			{
				int xSrc = (int)(xsf * x);
				int ySrc = (int)(ysf * y);

				// The clamp keeps a product that rounds up inside the source. With a source width
				// of 10 and a target width of 4, xsf is 2.5 and x = 3 maps to column 7.
				if (maxX < xSrc)
					xSrc = maxX;
				if (maxY < ySrc)
					ySrc = maxY;


				dstArr[y * dstWidth + x] = srcArr[ySrc * srcWidth + xSrc];
			}
		}

		return result;
	}
	
}
