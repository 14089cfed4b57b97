/*
 * Static helpers that convert, pad, downscale, smooth, rotate, clip, crop and denoise 8-bit images
 * held in BitMatrix2, whose getData array the code indexes row-major as y * width + x. Each method
 * builds its result in a new matrix and returns it, reading pixels as unsigned values through &
 * 0xff. Float and short images come in through toByteImage and fromShortImage, where values are
 * clamped to 0..255. Rectangles pass through clipRectangle or clampRectangle before cropImage,
 * which throws on any rectangle that is not fully inside the source.
 */
package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.bitmap.FloatBitmap;

import com.aspose.barcode.internal.core.ArgumentException;
import com.aspose.barcode.internal.bitmap.PointF;
import com.aspose.barcode.internal.bitmap.Rectangle2;
import com.aspose.barcode.internal.bitmap.Size;
import com.aspose.barcode.internal.ms.System.Math;

class ImageWarper
{
	/**
	Converts float image to byte.
	*/
	public static BitMatrix2 toByteImage(FloatBitmap aimg)
	{
		// The result has the same size as the float bitmap, so index x addresses the same pixel in
		// both data arrays.
		BitMatrix2 img = new BitMatrix2(aimg.getWidth(), aimg.getHeight());
		
		float[] afdata = aimg.getData();
		byte[] bdata = img.getData();

		for (int x = 0; x < afdata.length; ++x)
		{
			// Adding 0.5 before the truncating cast rounds to nearest, e.g. 127.6 becomes 128.1
			// and is stored as 128, while 127.4 becomes 127.9 and is stored as 127.
			float tmp = afdata[x] + 0.5f;

			if (tmp < 0)   { tmp = 0; }
			if (255 < tmp) { tmp = 255; }

			// A stored 255 reads back as -1 as a signed byte, which is why readers mask it with &
			// 0xff.
			bdata[x] = (byte)tmp;
		}

		return img;
	}

	/**
	Converts byte image to short.
	*/
	public static ShortMatrix toShortImage(BitMatrix2 image)
	{
		ShortMatrix shortImg = new ShortMatrix(image.getWidth(), image.getHeight());

		short[] sdata = shortImg.getData();
		byte[] bdata = image.getData();

		for (int i = 0; i < sdata.length; i++)
		{
			// Masking turns the signed byte into 0..255, so a stored -1 becomes 255 rather than
			// -1.
			sdata[i] = (short)(bdata[i] & 0xff);
		}

		return shortImg;
	}

	/**
	Converts short image to byte image.
	*/
	public static BitMatrix2 fromShortImage(ShortMatrix shortImg)
	{
		BitMatrix2 out = new BitMatrix2(shortImg.getWidth(), shortImg.getHeight());

		short[] sdata = shortImg.getData();
		byte[] bdata = out.getData();

		for (int i = 0; i < sdata.length; i++)
		{
			short value = sdata[i];
			// Values outside 0..255 are clamped rather than wrapped, so -3 stores 0 and 300 stores
			// 255.
			if (value < 0) { value = 0; }
			if (255 < value) { value = 255; }

			bdata[i] = (byte)value;
		}

		return out;
	}

	/**
	Adds white border to an image.
	*/
	public static BitMatrix2 addBorder(BitMatrix2 src, int delta)
	{
		return addBorderFilled(src, delta, (byte)0xff);
	}

	/**
	Adds border to an image.
	*/
	public static BitMatrix2 addBorderFilled(BitMatrix2 src, int delta, byte filled)
	{

		// The target is delta pixels larger on every side and starts fully set to filled; only the
		// interior is overwritten below.
		BitMatrix2 target = new BitMatrix2(src.getWidth() + delta * 2, src.getHeight() + delta * 2, filled);

		int yend = src.getHeight();
		int xend = src.getWidth();

		byte[] tdata = target.getData();
		byte[] sdata = src.getData();

		for (int y = 0; y < yend; y++)
		{
			int base0 = y * src.getWidth();
			// Source row y lands on target row y + delta, shifted right by delta; with delta 2 and
			// source width 10, source pixel (0,0) goes to target index 2 * 14 + 2 = 30.
			int base1 = (y + delta) * target.getWidth() + delta;

			for (int x = 0; x < xend; x++)
			{
				tdata[base1 + x] = sdata[base0 + x];
			}
		}

		return target;
	}

	/**
	 * Integer division rounded up for positive arguments, e.g. ceilDiv(10, 4) gives 2 plus 1 for
	 * the remainder 2, which is 3.
	 */
	public static int ceilDiv(int a, int b)
	{
		int div = a / b;
		if (0 < a - div * b) { div++; }
		return div;
	}

	/**
	Downscacles image by averaging values of pixels.
	*/
	public static BitMatrix2 downscaleAverage(BitMatrix2 image, int factor)
	{
		// Rounding up keeps a partial block at the right and bottom edges, so a 10-pixel side with
		// factor 4 yields 3 output pixels, the last averaging only 2 source columns.
		int targetHeight = ceilDiv(image.getHeight(), factor);
		int targetWidth = ceilDiv(image.getWidth(), factor);

		BitMatrix2 result = new BitMatrix2(targetWidth, targetHeight, (byte)0);

		byte[] data = image.getData();

		// Every output pixel except those in the last row and column covers a full factor x factor
		// block, so this loop indexes the data without bounds checks.
		for (int row = 0; row < targetHeight - 1; row++)
		{
			for (int col = 0; col < targetWidth - 1; col++)
			{
				int sum = 0;
				int count = 0;

				for (int y = 0; y < factor; y++)
				{
					int basePos = (row * factor + y) * image.getWidth() + col * factor;

					for (int x = 0; x < factor; x++)
					{
						sum += data[basePos + x] & 0xff;
						count++;
					}
				}

				if (count == 0) { count = 1; }
				result.set(col, row, (byte)(sum / count));
			}
		}

		// The last output row may cover fewer than factor source rows, so each pixel is
		// bounds-checked and averaged only over the pixels that exist.
		int row0 = targetHeight - 1;

		for (int col = 0; col < targetWidth - 1; col++)
		{
			int sum = 0;
			int count = 0;

			for (int y = 0; y < factor; y++)
			{
				for (int x = 0; x < factor; x++)
				{
					int xp = col * factor + x;
					int yp = row0 * factor + y;

					if (image.getWidth() > xp && image.getHeight() > yp)
					{
						count++;
						sum += image.get(xp, yp) & 0xff;
					}
				}
			}

			if (count == 0) { count = 1; }
			result.set(col, row0, (byte)(sum / count));
		}

		// The last column is done for every row, including the bottom-right corner, so the corner
		// written here replaces nothing and counts only in-range pixels.
		int col0 = targetWidth - 1;

		for (int row = 0; row < targetHeight; row++)
		{
			int sum = 0;
			int count = 0;

			for (int y = 0; y < factor; y++)
			{
				for (int x = 0; x < factor; x++)
				{
					int xp = col0 * factor + x;
					int yp = row * factor + y;

					if (image.getWidth() > xp && image.getHeight() > yp)
					{
						count++;
						sum += image.get(xp, yp) & 0xff;
					}
				}
			}

			if (count == 0) { count = 1; }
			result.set(col0, row, (byte)(sum / count));
		}

		return result;
	}

	/**
	Downscales image by taking fixed pixel.
	*/
	public static BitMatrix2 downscaleNearest(BitMatrix2 image, int factor)
	{
		int targetHeight = ceilDiv(image.getHeight(), factor);
		int targetWidth = ceilDiv(image.getWidth(), factor);

		int sourceWidth = image.getWidth();

		BitMatrix2 result = new BitMatrix2(targetWidth, targetHeight, (byte)0xff);

		byte[] data = image.getData();
		byte[] resultData = result.getData();

		for (int row = 0; row < targetHeight; row++)
		{
			for (int col = 0; col < targetWidth; col++)
			{
				// The product equals (row * factor) * sourceWidth + col * factor, the top-left
				// pixel of each block; that pixel stays inside the source because (ceilDiv(n, f) -
				// 1) * f is at most n - 1.
				int sourcePos = row * sourceWidth + col;
				sourcePos *= factor;
				resultData[row * targetWidth + col] = data[sourcePos];
			}
		}

		return result;
	}

	/**
	Applies filter to an image.
	*
	\param[in] radius The filter radius.
	*/
	public static BitMatrix2 applyFilter(BitMatrix2 image, int radius)
	{
		int height = image.getHeight();
		int width = image.getWidth();
		BitMatrix2 result = new BitMatrix2(width, height);

		// One IntegralImage built from the source serves every boxMean call in the loop below.
		IntegralImage alg = new IntegralImage(image);

		byte[] data = result.getData();

		for (int y = 0; y < height; y++)
		{
			for (int x = 0; x < width; x++)
			{
				float tmp = alg.boxMean(x, y, radius);
				if (255 < tmp) { tmp = 255; }
				if (tmp < 0) { tmp = 0; }
				// The mean is clamped to 0..255 first and then rounded by adding 0.5, so 254.8
				// becomes 255.3 and is stored as 255.
				data[y * width + x] = (byte)(tmp + 0.5f);
			}
		}

		return result;
	}

	/**
	Builds a warp affine of an image.
	*/
	public static BitMatrix2 warpAffine(BitMatrix2 src, Size sz, PointF srcTr, double angle, byte color, boolean inverse)
	{
		// Every destination pixel starts as color and keeps it when its sampled source position
		// falls outside src.
		BitMatrix2 result = new BitMatrix2(sz.getWidth(), sz.getHeight(), color);

		float offsX = srcTr.getX();
		float offsY = srcTr.getY();
		float mat00;
		float mat01;
		float mat10;
		float mat11;

		// The two matrices differ only in the sign of the sine terms, so inverse rotates by
		// -angle; with angle 0 both are the identity and xi equals x + offsX rounded.
		if (inverse)
		{
			mat00 = (float)Math.cos(angle);
			mat01 = (float)Math.sin(angle);

			mat10 = (float)-Math.sin(angle);
			mat11 = (float)Math.cos(angle);
		}
		else
		{
			mat00 = (float)Math.cos(angle);
			mat01 = (float)-Math.sin(angle);

			mat10 = (float)Math.sin(angle);
			mat11 = (float)Math.cos(angle);
		}

		for (int y = 0; y < result.getHeight(); y++)
		{
			for (int x = 0; x < result.getWidth(); x++)
			{
				// Each destination pixel (x, y) is rotated about the origin and then shifted by
				// srcTr to find the source pixel it copies.
				float xx = mat00 * x + mat01 * y;
				float yy = mat10 * x + mat11 * y;

				// Nearest-neighbour sampling: adding 0.5 and truncating picks the closest source
				// pixel for non-negative coordinates.
				int xi = (int)(xx + 0.5f + offsX);
				int yi = (int)(yy + 0.5f + offsY);

				// The non-short-circuit | evaluates all four bounds checks; any true one leaves
				// the pixel at color.
				if ((yi < 0) | (src.getHeight() <= yi) | (xi < 0) | (src.getWidth() <= xi))
				{
					// out of source piece
					continue;
				}

				result.set(x, y, src.get(xi, yi));
			}
		}

		return result;
	}

	/**
	Trims border outside width and height. Negative and big values supported.
	*/
	public static Rectangle2 clipRectangle(Rectangle2 rect, int width, int height)
	{
		int top = rect.getTop();
		int left = rect.getLeft();

		if (top < 0) { top = 0; }
		if (left < 0) { left = 0; }

		int right = rect.getRight();
		int bottom = rect.getBottom();

		if (width < right)  { right = width; }
		if (height < bottom) { bottom = height; }

		// Width and height come from the clipped edges, so a rectangle lying fully outside gives a
		// negative size, e.g. left 50, width 10 clipped to width 30 gives width -20.
		return new Rectangle2(left, top, right - left, bottom - top);
	}

	/**
	 * The same clipping, done in place on the given rectangle.
	 */
	public static void clipRectangle(com.aspose.barcode.internal.ms.System.Drawing.Rectangle rect, int width, int height)
	{
		// The rectangle's fields are overwritten with the clipped values, so the caller's object
		// is changed.
		Rectangle2 clipped = clipRectangle(new Rectangle2(rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight()), width, height);
		rect.setX(clipped.getX());
		rect.setY(clipped.getY());
		rect.setWidth(clipped.getWidth());
		rect.setHeight(clipped.getHeight());
	}

	/**
	Trims border outside image size. Negative values allowed.
	*/
	public static Rectangle2 clampRectangle(BitMatrix2 img, Rectangle2 rect)
	{
		int top = rect.getTop();
		int left = rect.getLeft();

		if (top < 0) { top = 0; }
		if (left < 0) { left = 0; }

		int right = rect.getRight();
		int bottom = rect.getBottom();

		if (img.getWidth() < right) { right = img.getWidth(); }
		if (img.getHeight() < bottom) { bottom = img.getHeight(); }

		return new Rectangle2(left, top, right - left, bottom - top);
	}

	/**
	Creates a crop of the image by provided rectangle.
	*/
	public static BitMatrix2 cropImage(BitMatrix2 src, Rectangle2 rect)
	{
		// Only rectangles fully inside src are accepted; negative coordinates or edges past the
		// image throw instead of being clipped.
		if (!(rect.getX() >= 0 && rect.getY() >= 0 && rect.getRight() <= src.getWidth() && rect.getBottom() <= src.getHeight()))
		{
			throw new ArgumentException("Incorrect rectangle.");
		}

		BitMatrix2 result = new BitMatrix2(rect.getWidth(), rect.getHeight());

		byte[] tdata = result.getData();
		byte[] sdata = src.getData();

		for (int y = 0; y < rect.getHeight(); y++)
		{
			// Each target row copies width bytes starting at source row y + top, column left.
			int spos = (y + rect.getY()) * src.getWidth();
			spos += rect.getX();
			int tpos = y * result.getWidth();

			for (int x = 0; x < rect.getWidth(); x++)
			{
				tdata[tpos + x] = sdata[spos + x];
			}
		}

		return result;
	}

	/**
	 * The name CandidateFilter uses for cropImage.
	 */
	public static BitMatrix2 cropToRectangle(BitMatrix2 src, Rectangle2 rect)
	{
		return cropImage(src, rect);
	}

	/**
	 * The names BarcodeLocator calls: rotate is warpAffine, crop is cropImage.
	 */
	public static BitMatrix2 rotate(BitMatrix2 src, Size sz, PointF srcTr, double angle, byte color, boolean inverse)
	{
		return warpAffine(src, sz, srcTr, angle, color, inverse);
	}

	public static BitMatrix2 crop(BitMatrix2 src, com.aspose.barcode.internal.ms.System.Drawing.Rectangle rect)
	{
		return cropImage(src, new Rectangle2(rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight()));
	}

	/**
	Counts the zero pixels in the 3x3 neighbourhood of every pixel and sets to zero the pixels whose count exceeds the threshold.
	*/
	public static BitMatrix2 removeNoise(BitMatrix2 src, int threshold)
	{
		BitMatrix2 pxClone = new BitMatrix2(src);
		BitMatrix2 count = new BitMatrix2(src.getWidth(), src.getHeight());

		int width = src.getWidth();
		int height = src.getHeight();
		byte[] cdata = count.getData();
		byte[] vals = pxClone.getData();

		for (int y = 0; y < height; y++)
		{
			for (int x = 0; x < width; x++)
			{
				byte tmp = pxClone.get(x, y);

				// Only zero pixels add to the counts, so each count is how many zero pixels lie in
				// a pixel's 3x3 neighbourhood, itself included, at most 9.
				if ((byte)0 != tmp) { continue; }

				// Pixels on the image edge use bounds-checked increments because part of their
				// neighbourhood lies outside the image.
				if ((x == 0) || (y == 0) || (x == width - 1) || (y == height - 1))
				{
					for (int xi = -1; xi <= 1; xi++)
					{
						for (int yi = -1; yi <= 1; yi++)
						{
							int xr = x + xi;
							int yr = y + yi;
							if ((0 <= xr) && (0 <= yr) && (xr < width) && (yr < height))
							{
								count.increment(xr, yr);
							}
						}
					}

					continue;
				}

				int basepos = y * width + x;

				for (int yi = -1; yi <= 1; yi++)
				{
					int ypos = basepos + yi * width;

					for (int xi = -1; xi <= 1; xi++)
					{
						// Interior pixels have all nine neighbours in range, so the counts are
						// bumped directly through flat offsets of -1, 0 and +1 rows and columns.
						cdata[ypos + xi]++;
					}
				}
			}
		}

		for (int y = 0; y < height; y++)
		{
			for (int x = 0; x < width; x++)
			{
				int pos = y * width + x;

				// A pixel is set to zero when more than threshold of its neighbourhood is zero;
				// with threshold 4, a white pixel with 5 zero neighbours becomes 0, and a zero
				// pixel stays zero.
				if (threshold < (cdata[pos] & 0xff)) { vals[pos] = 0; }
			}
		}

		return pxClone;
	}
}
