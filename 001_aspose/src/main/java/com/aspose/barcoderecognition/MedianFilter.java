/*
 * Median-filters the image held by an ImageSource and stores the result back as a new PixelGrid.
 * Pixels are copied into a ByteMatrix, and a square window then moves through it in a serpentine
 * path: right along one row, down one step, left along the next. A 256-bin histogram of the window
 * is updated as it moves, together with pos, the number of window pixels below the current median.
 * Reads outside the image clamp to the nearest edge pixel.
 */
package com.aspose.barcoderecognition;

/**
 * Median filter task.
 */
class MedianFilter extends BaseReader
{
	/**
	 * windowSize - Width and length of window. default - 3;
	 */
	private int windowSize;

	MedianFilter()
	{
		windowSize = 3;
	}

	@Override
	void process(ImageSource context)
	{
		applyMedianFilter(context);
	}
	
	/**
	 * Replaces every pixel by the median of its window. The window moves along the rows
	 * in a serpentine path and a running histogram of the window is kept up to date.
	 */
	void applyMedianFilter(ImageSource context)
	{
		BitMatrix2 matrix = context.getContext();
		// The constructor's default of 3 is overwritten here on every call.
		windowSize = context.getMedianSmoothingWindowSize();
		int imageWidth = context.getRect().getWidth();
		int imageHeight = context.getRect().getHeight();
		byte[] outData = new byte[matrix.getData().length];
		ByteMatrix source = new ByteMatrix(imageWidth, imageHeight);
		
		//copy source image to byte matrix
		for (int y = 0; y < imageHeight; ++y)
		{
			for (int x = 0; x < imageWidth; ++x)
			{
				// The matrix data is read as row-major with a stride equal to the rect width.
				setPixel(matrix.getData()[y * imageWidth + x], x, y, source);
			}
		}
		
		ByteMatrix extra = new ByteMatrix(imageWidth, imageHeight);

		int deltal = 1;
		int startX;
		int[] intensityHist = new int[256];
		byte a, b, intensity = 0;
		int Lexit, Rexit;
		int pos;
		int thresh;

		Rexit = windowSize / 2;
		Lexit = Rexit;
		intensity = 0;
		// thresh is the median's rank: a 3x3 window gives (9 + 1) / 2 = 5, the fifth smallest of
		// nine values.
		thresh = (windowSize * windowSize + 1) / 2;

		// init histogram
		for (int i = 0; i < 256; i++) intensityHist[i] = 0;
		// The first window is centred on (0, 0); clamped reads count edge pixels more than once,
		// so for 3x3, pixel (0, 0) is counted four times.
		for (int i = -Lexit; i <= Rexit; i++)
		{
			for (int j = -Lexit; j <= Rexit; j++)
			{
				intensity = getPixel(i, j, source);
				intensityHist[intensity & 0xff]++;
			}
		}

		// median of the first window
		pos = 0;
		// Bins are summed upward until the running count reaches thresh; intensity is then the
		// median, and after the subtraction below, pos counts the pixels strictly under it.
		for (intensity = 0; (intensity & 0xff) <= 255; intensity++)
		{
			pos += intensityHist[intensity & 0xff];
			if (pos >= thresh) break;
		}
		pos -= intensityHist[intensity & 0xff];

		int newThresh = thresh;

		//filter loop
		int h, l;
		// The first window's median goes to (0, 0), and the walk starts at x = 1 because the
		// histogram already covers the window at the origin.
		setPixel(intensity, 0, 0, extra);
		startX = 1;
		int x = startX;
		for (int y = 0; y < source.getHeight(); y++)
		{
			while (x >= 0 && x < source.getWidth())
			{
				int Lint, Rint;

				Lint = x - deltal * (Lexit + 1);
				Rint = x + deltal * Rexit;

				// The column leaving the window (Lint) is swapped for the one entering (Rint). pos
				// changes only for values below the median, and equal pairs are skipped because
				// they cancel.
				for (l = y - Lexit; l <= y + Rexit; l++)
				{
					a = getPixel(Lint, l, source);
					b = getPixel(Rint, l, source);
					if ((a != b))
					{
						intensityHist[a & 0xff]--;
						if ((a & 0xff) < (intensity & 0xff)) pos--;
						intensityHist[b & 0xff]++;
						if ((b & 0xff) < (intensity & 0xff)) pos++;
					}
				}
				newThresh = thresh;

				// Walks intensity down while at least thresh pixels lie below it, or up while the
				// pixels below it plus those equal to it are still fewer than thresh, so it ends
				// on the thresh-th smallest value.
				if (pos >= newThresh)
				{
					while (pos >= newThresh)
					{
						intensity--;
						if (intensityHist[intensity & 0xff] > 0) pos -= intensityHist[intensity & 0xff];
					}
				}
				else
				{
					while (pos + intensityHist[intensity & 0xff] < newThresh)
					{
						if (intensityHist[intensity & 0xff] > 0) pos += intensityHist[intensity & 0xff];
						intensity++;
					}
				}

				setPixel(intensity, x, y, extra);

				x += deltal;
			}
			// At the row end x is one step past the edge: stepping back and negating deltal puts
			// the window on the last column. The top row is then swapped for the row below it, and
			// the next row is walked the other way.
			if (y < source.getHeight() - 1)
			{
				x = x - deltal;
				deltal *= -1;

				int Lhigh, Rlow;
				Lhigh = y - Rexit;
				Rlow = y + Rexit + 1;

				for (h = x - Lexit; h <= x + Lexit; h++)
				{
					a = getPixel(h, Lhigh, source);
					b = getPixel(h, Rlow, source);
					if ((a != b))
					{
						intensityHist[a & 0xff]--;
						if ((a & 0xff) < (intensity & 0xff)) pos--;
						intensityHist[b & 0xff]++;
						if ((b & 0xff) < (intensity & 0xff)) pos++;
					}
				}

				newThresh = thresh;
				if (pos >= newThresh)
				{
					while (pos >= newThresh)
					{
						intensity--;
						if (intensityHist[intensity & 0xff] > 0) pos -= intensityHist[intensity & 0xff];
					}
				}
				else
				{
					while (pos + intensityHist[intensity & 0xff] < newThresh)
					{
						if (intensityHist[intensity & 0xff] > 0) pos += intensityHist[intensity & 0xff];
						intensity++;
					}
				}
				// The pixel below the turn point is written here, so the walk of the next row
				// starts one column in from it.
				setPixel(intensity, x, y+1, extra);
				x = x + deltal;
			}
		}
		for (int i = 0; i < extra.getHeight(); i++) 
			for (int j = 0; j < extra.getWidth(); j++)
			{
				outData[i * extra.getWidth() + j] = getPixel(j, i, extra);
			}
		context.setContext(new PixelGrid(outData, imageWidth));
	}

	/**
	 * Clamping both coordinates repeats the border pixels for windows that hang over the edge.
	 */
	private static byte getPixel(int x, int y, ByteMatrix source)
	{
		if (x < 0)
			x = 0;
		else if (x >= source.getWidth())
			x = source.getWidth() - 1;

		if (y < 0)
			y = 0;
		else if (y >= source.getHeight())
			y = source.getHeight() - 1;

		return source.getData()[y * source.getWidth() + x];
	}
	
	/**
	 * Clamps like getPixel, so an out-of-range write lands on the nearest edge pixel.
	 */
	private static void setPixel(byte data, int x, int y, ByteMatrix source)
	{
		if (x < 0)
			x = 0;
		else if (x >= source.getWidth())
			x = source.getWidth() - 1;

		if (y < 0)
			y = 0;
		else if (y >= source.getHeight())
			y = source.getHeight() - 1;

		source.getData()[y * source.getWidth() + x] = data;
	}
}
