/*
 * Static helpers for 8-bit grayscale bitmaps. They convert between byte, short and float pixel
 * storage, add and remove borders, crop and copy with offsets, downsample by blocks and upscale by
 * whole factors. They rotate by any angle through inverse mapping and by right angles through
 * index remapping, and run small neighbourhood filters. Projection scans find bright runs, and a
 * sampled module grid is rendered through ImageWarp and Binarization. Pixels are row-major, so (x,
 * y) sits at y * width + x, and signed bytes are read through & 0xFF to get 0..255. Most methods
 * allocate a new output; the copy and blit methods write into a target, and cropRotated can change
 * the rectangle it is given.
 */
package com.aspose.barcode.internal.threshold;

import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.bitmap.CellMatrix;
import com.aspose.barcode.internal.bitmap.FloatBitmap;
import com.aspose.barcode.internal.bitmap.PixelBitmap;
import com.aspose.barcode.internal.bitmap.ShortBitmap;
import com.aspose.barcode.internal.cancellation.AbortCheck;
import com.aspose.barcode.internal.cancellation.NeverAbort;
import com.aspose.barcode.internal.core.ArgumentException;
import com.aspose.barcode.internal.core.MathUtil;
import com.aspose.barcode.internal.core.SystemException;
import com.aspose.barcode.internal.drawing.IntRect;
import com.aspose.barcode.internal.drawing.PointFloat;
import com.aspose.barcode.internal.drawing.SizeInt;
import com.aspose.barcode.internal.grid2.Binarization;
import com.aspose.barcode.internal.grid2.GridSampler;
import com.aspose.barcode.internal.math.NumberUtil;
import com.aspose.barcode.internal.parallel.LoopState;
import com.aspose.barcode.internal.parallel.ParallelExecutor;
import com.aspose.barcode.internal.parallel.ParallelTask;

import java.util.ArrayList;
import java.util.List;

public class BitmapUtils
{
	/**
	 * Widens each byte to its unsigned value, so a stored -1 becomes 255.0f; without the mask,
	 * values above 127 would turn negative. The source pixel array must be at least as long as the
	 * result's value array.
	 */
	public static FloatBitmap toFloatMatrix(ByteBitmap bitmap)
	{
		FloatBitmap result = new FloatBitmap(bitmap.width, bitmap.height);
		float[] resultValues = result.values;
		byte[] bitmapPixels = bitmap.pixels;
		for (int i = 0; i < resultValues.length; i++)
		{
			resultValues[i] = bitmapPixels[i] & 0xFF;
		}

		return result;
	}

	/**
	 * Rounds to nearest by adding 0.5 before the truncating cast, and clamps to 0..255 so
	 * out-of-range floats cannot wrap. 12.4 gives 12, 12.5 gives 13, 254.6 gives 255 and -3 gives
	 * 0.
	 */
	public static ByteBitmap toByteMatrix(FloatBitmap floatBitmap)
	{
		ByteBitmap result = new ByteBitmap(floatBitmap.width, floatBitmap.height);
		float[] resultValues = floatBitmap.values;
		byte[] bitmapPixels = result.pixels;
		for (int i = 0; i < resultValues.length; i++)
		{
			float resultValue = resultValues[i] + 0.5f;
			if (resultValue < 0)
				resultValue = 0;
			if (255 < resultValue)
				resultValue = 255;
			bitmapPixels[i] = (byte)resultValue;
		}

		return result;
	}

	public static ShortBitmap toShortMatrix(ByteBitmap bitmap)
	{
		ShortBitmap result = new ShortBitmap(bitmap.width, bitmap.height);
		short[] resultValues = result.getData();
		byte[] bitmapPixels = bitmap.pixels;

		for (int i = 0; i < resultValues.length; i++)
		{
			resultValues[i] = (short)(bitmapPixels[i] & 0xFF);
		}

		return result;
	}

	/**
	 * Clamps each short to 0..255 before narrowing, so 300 becomes 255 and -7 becomes 0 instead of
	 * wrapping; no rounding is needed because the values are already whole.
	 */
	public static ByteBitmap fromShortMatrix(ShortBitmap shortMatrix)
	{
		ByteBitmap result = new ByteBitmap(shortMatrix.getWidth(), shortMatrix.getHeight());
		short[] resultValues = shortMatrix.getData();
		byte[] bitmapPixels = result.pixels;
		for (int i = 0; i < resultValues.length; i++)
		{
			short resultValue = resultValues[i];
			if (resultValue < 0)
				resultValue = 0;
			if (255 < resultValue)
				resultValue = 255;
			bitmapPixels[i] = (byte)resultValue;
		}

		return result;
	}

	public static ByteBitmap addBorder(ByteBitmap bitmap, int border)
	{
		// The added border is filled with 255, the largest byte value.
		return padWithBorder(bitmap, border, (byte)255);
	}

	/**
	 * Allocates a canvas of width + 2 * border by height + 2 * border filled with value, then
	 * copies each source row into it shifted by border on both axes. For a 10x8 source and border
	 * 2 the result is 14x12, and source (0,0) lands at (2,2).
	 */
	public static ByteBitmap padWithBorder(ByteBitmap bitmap, int border, byte value)
	{
		ByteBitmap result = new ByteBitmap(bitmap.width + border * 2, bitmap.height + border * 2, value);
		byte[] resultPixels = result.pixels;
		byte[] bitmapPixels = bitmap.pixels;
		for (int _y = 0; _y < bitmap.height; _y++)
		{
			int y = _y;
			int row = y * bitmap.width;
			int rowDest = (y + border) * result.width + border;
			for (int _x = 0; _x < bitmap.width; _x++)
			{
				resultPixels[rowDest + _x] = bitmapPixels[row + _x];
			}
		}

		return result;
	}

	/**
	 * Keeps the inner region after cutting border pixels from every side. Both dimensions must be
	 * at least 1 + 2 * border so the result is at least 1x1; otherwise a SystemException is
	 * thrown. For 14x12 with border 2 the result is 10x8, and result (0,0) reads source (2,2). The
	 * 255 fill is fully overwritten by the copy.
	 */
	public static ByteBitmap removeBorder(ByteBitmap bitmap, int border)
	{
		ByteBitmap result;
		if (MathUtil.min(bitmap.width, bitmap.height) >= 1 + 2 * border)
		{
			result = new ByteBitmap(bitmap.width - border * 2, bitmap.height - border * 2, (byte)255);
			byte[] resultPixels = result.pixels;
			byte[] bitmapPixels = bitmap.pixels;

			for (int _y = 0; _y < result.height; _y++)
			{
				int y = _y;
				int row = y * result.width;
				int rowSource = (y + border) * bitmap.width + border;
				for (int _x = 0; _x < result.width; _x++)
				{
					int x = _x;

					resultPixels[row + _x] = bitmapPixels[rowSource + x];
				}
			}

			return result;
		}
		else
		{
			throw new SystemException("Incorrect bitmap size in ReduceBitmap");
		}
	}

	/**
	 * Integer division rounded up, for a positive divider and a non-negative value. For 10 / 3 the
	 * quotient 3 leaves a remainder of 1, so 4 is returned; 9 / 3 stays 3.
	 */
	public static int ceilDiv(int value, int divider)
	{
		int ret = value / divider;
		if ((value - ret * divider) > 0)
			return ret + 1;
		else
			return ret;
	}

	/**
	 * Averages each k-by-k block into one output pixel, giving ceilDiv(height, k) rows and
	 * ceilDiv(width, k) columns. Every block outside the last row and column is full, because
	 * (rows - 1) * k < height, so the first loop reads without bounds checks. The bottom row and
	 * right column may be partial and count only pixels inside the image. For width 10 and k 4
	 * there are 3 columns, and the last one averages the 2 remaining pixel columns.
	 */
	public static ByteBitmap downsampleAverage(ByteBitmap bitmap, int k)
	{
		int rows = ceilDiv(bitmap.height, k);
		int cols = ceilDiv(bitmap.width, k);
		ByteBitmap result = new ByteBitmap(
				cols, rows,
				(byte)0);

		byte[] srcPixels = bitmap.pixels;

		// upper rows and central rectangle
		for (int y = 0; y < rows - 1; ++y)
		{
			for (int x = 0; x < cols - 1; ++x)
			{
				// group the pixels and average the (kx * ky) block
				int sum = 0, nsum = 0;
				for (int dyk = 0; dyk < k; ++dyk)
				{
					// Block (x, y) starts at source row y * k and column x * k; each dyk steps one
					// source row down.
					int srcLine = (y * k + dyk) * bitmap.width + x * k;
					for (int dxk = 0; dxk < k; ++dxk)
					{
						sum += srcPixels[srcLine + dxk] & 0xFF;

						++nsum;
					}
				}

				if (nsum == 0)
				{
					nsum = 1;
				}
				// Integer division truncates, so a block whose exact mean is 127.9 stores 127.
				result.setPixel(x, y, (byte)(sum / nsum));
			}
		}

		// bottom row
		for (int x = 0; x < cols - 1; ++x)
		{
			// Stops before the last column; the right-column loop below covers every row, the
			// bottom-right corner block included.
			int sum = 0, nsum = 0;
			for (int dyk = 0; dyk < k; ++dyk)
			{
				for (int dxk = 0; dxk < k; ++dxk)
				{
					int rx = x * k + dxk;
					int ry = (rows - 1) * k + dyk;
					// Only pixels inside the image are counted, so a partial block is averaged
					// over its real size: 4 wide by 2 high gives nsum 8.
					if (bitmap.width > rx
							&& bitmap.height > ry)
					{
						nsum++;
						sum += bitmap.getPixel(rx, ry) & 0xFF;
					}
				}
			}

			if (nsum == 0)
			{
				nsum = 1;
			}
			result.setPixel(x, rows - 1, (byte)(sum / nsum));
		}

		// right column
		for (int y = 0; y < rows; ++y)
		{
			// Same partial-block handling as the bottom row, for the last output column.
			int sum = 0, nsum = 0;
			for (int dyk = 0; dyk < k; ++dyk)
			{
				for (int dxk = 0; dxk < k; ++dxk)
				{
					int rx = (cols - 1) * k + dxk;
					int ry = y * k + dyk;
					if (bitmap.width > rx
							&& bitmap.height > ry)
					{
						nsum++;
						sum += bitmap.getPixel(rx, ry) & 0xFF;
					}
				}
			}

			if (nsum == 0)
			{
				nsum = 1;
			}
			result.setPixel(cols - 1, y, (byte)(sum / nsum));
		}

		return result;
	}

	/**
	 * Point sampling instead of averaging: each output cell copies a single source byte. The
	 * output is cols x rows from ceilDiv, like the averaging variants, and every cell overwrites
	 * the 0xFF fill.
	 */
	public static ByteBitmap subsample(ByteBitmap bitmap, int k)
	{
		int bLine = bitmap.width;
		int rows = ceilDiv(bitmap.height, k);
		int cols = ceilDiv(bitmap.width, k);

		ByteBitmap bmp = new ByteBitmap(cols, rows, (byte)0xFF);

		byte[] destBits = bmp.pixels;

		byte[] srcPixels = bitmap.pixels;

		for (int y = 0; y < rows; ++y)
			for (int x = 0; x < cols; ++x)
			{
				byte result = srcPixels[(y * bLine + x) * k];
				destBits[y * cols + x] = result;
			}

		return bmp;
	}

	/**
	 * For each s-by-s block, averages only the pixels on the block's left column and top row,
	 * walking both edges together with one offset dyk. An offset counts only when the left-column
	 * pixel's row and the top-row pixel's column are both inside the image. A block cut short on
	 * one side therefore shortens the other edge to match: with 2 columns left and s 4, only 2
	 * pixels of each edge are used.
	 */
	public static ByteBitmap downsampleEdgeAverage(ByteBitmap imgIn, int s)
	{
		int rows = ceilDiv(imgIn.height, s);
		int cols = ceilDiv(imgIn.width, s);

		ByteBitmap imgOut = new ByteBitmap(cols, rows, (byte)0xFF);

		byte[] destBits = imgOut.pixels;

		for (int y = 0; y < rows; ++y)
			for (int x = 0; x < cols; ++x)
			{
				int sum = 0, sum2 = 0, nsum = 0;
				int rxStart = x * s;
				int ryStart = y * s;
				for (int dyk = 0; dyk < s; ++dyk)
				{
					int rx = x * s + dyk;
					int ry = y * s + dyk;
					if (imgIn.width > rx
							&& imgIn.height > ry)
					{
						sum += imgIn.getPixel(rxStart, ry) & 0xFF;
						sum2 += imgIn.getPixel(rx, ryStart) & 0xFF;
						nsum++;
					}
				}
				if (nsum > 0)
				{
					// The two edge sums are added and divided by the count of both edges, so
					// the result stays within 0..255 before the byte cast.
					destBits[y * cols + x] = (byte)((sum + sum2) / (2 * nsum));
				}
			}

		return imgOut;
	}

	/**
	 * Point-samples every k pixels like subsample, but stores medianPixel's five-pixel cross
	 * median for each sample. A null input returns null. Samples whose source x or y is 0 are
	 * skipped, so the first output row and column keep the 0xFF fill; medianPixel itself returns
	 * the raw pixel on the other image edges.
	 */
	public static ByteBitmap downsampleSmooth(ByteBitmap bitmap, int k)
	{
		if (bitmap == null)
		{
			return null;
		}

		int rows = ceilDiv(bitmap.height, k);
		int cols = ceilDiv(bitmap.width, k);

		ByteBitmap res = new ByteBitmap(cols, rows, (byte)0xFF);

		for (int y = 0; y < rows; ++y)
		{
			for (int x = 0; x < cols; ++x)
			{
				int ry = y * k;
				int rx = x * k;
				if (rx > 0
						&& ry > 0
						&& rx < bitmap.width
						&& ry < bitmap.height)
				{
					res.setPixel(x, y, medianPixel(bitmap, rx, ry));
				}
			}
		}

		return res;
	}

	/**
	 * Copies out the bounding box of pixels whose value is exactly 0; any other value, even 1,
	 * counts as background. The box is inclusive, so zero pixels at x 3..7 give width 5. With no
	 * zero pixel, bottom stays -1 and a single white 1x1 bitmap is returned.
	 */
	public static ByteBitmap cropToForeground(ByteBitmap imgIn)
	{
		// top and left start at the far edge and bottom and right at -1, so the first zero pixel
		// found sets all four bounds.
		int top = imgIn.height - 1;
		int left = imgIn.width - 1;
		int bottom = -1;
		int right = -1;

		for (int y = 0; y < imgIn.height; ++y)
		{
			for (int x = 0; x < imgIn.width; ++x)
			{
				if (imgIn.getPixel(x, y) == 0) // find black pixels

				{
					top = MathUtil.min(top, y);
					bottom = MathUtil.max(bottom, y);
					left = MathUtil.min(left, x);
					right = MathUtil.max(right, x);
				}
			}
		}

		if (-1 == bottom)
		{
			return new ByteBitmap(1, 1, (byte)0xFF);
		}

		IntRect rect = new IntRect(left, top, right - left + 1, bottom - top + 1);

		ByteBitmap imgOut = new ByteBitmap(rect.getWidth(), rect.getHeight());
		byte[] destBits = imgOut.pixels;

		byte[] srcPixels = imgIn.pixels;

		for (int y = 0; y < rect.getHeight(); ++y)
		{
			for (int x = 0; x < rect.getWidth(); ++x)
			{
				destBits[y * imgOut.width + x] = srcPixels[(y + top) * imgIn.width + x + left];
			}
		}

		return imgOut;
	}

	/**
	 * Replaces each pixel with the rounded local mean that IntegralImage2 gives for window
	 * filterSize. ThresholdTask computes it in parallel, with a NeverAbort check as its progress
	 * object.
	 */
	public static ByteBitmap applyIntegralFilter(ByteBitmap bmp, int filterSize)
	{
		IntegralImage2 integral = new IntegralImage2(bmp);

		return (new ThresholdTask(bmp, integral, filterSize, new NeverAbort())).execute();
	}

	/**
	 * Mixes each pixel p with its local mean m (localMean with size 1, clamped to 0..255) as m +
	 * 0.5 * p * (1 - m / 255), then rounds. For p = 200 and m = 100 this is 100 + 100 * 155 / 255
	 * ≈ 160.8, stored as 161. With m = 255 the output is 255 whatever p is, and with m = 0 it is
	 * half of p.
	 */
	public static ByteBitmap adaptiveThreshold(ByteBitmap bmp)
	{
		int height = bmp.height;
		int width = bmp.width;

		ByteBitmap output = new ByteBitmap(width, height);

		IntegralImage2 integral = new IntegralImage2(bmp);

		byte[] destBits = output.pixels;

		int width2 = width;
		for (int y = 0; y < height; ++y)
			for (int x = 0; x < width; ++x)
			{
				float mean = integral.localMean(x, y, 1);
				if (255 < mean)
					mean = 255;
				if (0 > mean)
					mean = 0;
				float value = (bmp.getPixel(x, y) & 0xFF) * 0.5f + mean -
						(bmp.getPixel(x, y) & 0xFF) * mean * 0.5f / 255.0f;
				if (value > 255.0f)
					value = 255.0f;

				// With m in 0..255 the expression cannot go below zero, so only the upper clamp
				// precedes this rounding cast.
				byte br = (byte)(value + 0.5f);

				destBits[x + y * width2] = br;
			}

		return output;
	}

	/**
	 * Rotates about the image origin (0,0) by inverse mapping: each output pixel reads the source
	 * pixel at its rotated coordinates, rounded by adding 0.5 before the cast. Where those
	 * coordinates fall outside the image, the pixel keeps backgroundColor. The output has the
	 * input's size, so content rotated outside that area is lost. clockWise only flips the signs
	 * of the sine terms.
	 */
	public static ByteBitmap rotate(
			ByteBitmap image,
			double alpha,
			byte backgroundColor,
			boolean clockWise)
	{
		ByteBitmap output = new ByteBitmap(image.width, image.height, backgroundColor);

		float cs;
		float ss;
		float scs;
		float css;
		if (clockWise)
		{
			cs = (float)Math.cos(alpha);
			ss = (float)Math.sin(alpha);
			scs = (float)(-Math.sin(alpha));
			css = (float)Math.cos(alpha);
		}
		else
		{
			cs = (float)Math.cos(alpha);
			ss = (float)(-Math.sin(alpha));
			scs = (float)Math.sin(alpha);
			css = (float)Math.cos(alpha);
		}

		for (int _y = 0; _y < output.height; ++_y)
		{
			int y = _y;
			for (int _x = 0; _x < output.width; ++_x)
			{
				int x = _x;

				float xn = x,
						yn = y;
				int newx = (int)(cs * xn + ss * yn + 0.5f),
						newy = (int)(scs * xn + css * yn + 0.5f);

				if (newy < 0
						|| image.height <= newy
						|| newx < 0
						|| image.width <= newx)
				{
					continue;
				}

				output.setPixel(x, y, image.getPixel(newx, newy));
			}
		}

		return output;
	}

	public static ByteBitmap rotateInto(
			ByteBitmap image,
			SizeInt newSize,
			PointFloat translation,
			double alpha,
			byte backgroundColor,
			boolean clockWise)
	{
		// Bilinear rotation with its centre fixed at (0,0), so translation alone places the
		// rotated content in the newSize canvas.
		return BitmapUtils.rotateBilinear(
				image,
				newSize,
				new PointFloat(0, 0),
				translation,
				alpha,
				backgroundColor,
				clockWise);
	}

	/**
	 * For each output pixel, subtracts center, rotates, then adds translation to get a fractional
	 * source point. If the integer part of that point lies outside the source, the pixel keeps
	 * backgroundColor. Inside, the four neighbours of the point are blended by their fractional
	 * distances. At (3.25, 7.5) the weights are 0.375 for (3,7), 0.125 for (4,7), 0.375 for (3,8)
	 * and 0.125 for (4,8).
	 */
	public static ByteBitmap rotateBilinear(
			ByteBitmap image,
			SizeInt newSize,
			PointFloat center,
			PointFloat translation,
			double alpha,
			byte backgroundColor,
			boolean clockWise)
	{
		ByteBitmap output = new ByteBitmap(newSize.getWidth(), newSize.getHeight(), backgroundColor);
		byte[] outputPixels = output.pixels;
		byte[] imagePixels = image.pixels;
		int imageWidth = image.width;
		int outputWidth = output.width;

		float cs;
		float ss;
		float scs;
		float css;
		if (clockWise)
		{
			cs = (float)Math.cos(alpha);
			ss = (float)Math.sin(alpha);
			scs = (float)(-Math.sin(alpha));
			css = (float)Math.cos(alpha);
		}
		else
		{
			cs = (float)Math.cos(alpha);
			ss = (float)(-Math.sin(alpha));
			scs = (float)Math.sin(alpha);
			css = (float)Math.cos(alpha);
		}

		for (int y = 0; y < output.height; ++y)
		{
			for (int x = 0; x < output.width; ++x)
			{
				float newxf = cs * (x - center.getX()) + ss * (y - center.getY()) + translation.getX();
				float newyf = scs * (x - center.getX()) + css * (y - center.getY()) + translation.getY();
				int newx = (int)newxf, newy = (int)newyf;

				if (newy < 0 || image.height <= newy
						|| newx < 0 || image.width <= newx)
				{
					continue;
				}

				if (image.height - 1 > newy
						&& image.width - 1 > newx)
				{
					float q11 = imagePixels[newy * imageWidth + newx] & 0xFF;
					float q12 = imagePixels[newy * imageWidth + newx + 1] & 0xFF;
					float q21 = imagePixels[(newy + 1) * imageWidth + newx] & 0xFF;
					float q22 = imagePixels[(newy + 1) * imageWidth + newx + 1] & 0xFF;

					float dx = newxf - newx,
							dy = newyf - newy;

					// Adding 0.5 before the cast rounds to nearest; the clamps that follow keep
					// float error from pushing the value outside 0..255.
					float value = q11 * (1 - dx) * (1 - dy) + q12 * dx * (1 - dy) + q21 * dy * (1 - dx) + q22 * dx * dy + 0.5f;
					if (value < 0.0f)
					{
						value = 0.0f;
					}
					if (255.0f < value)
					{
						value = 255.0f;
					}
					outputPixels[y * outputWidth + x] = (byte)value;
				}
				else
				{
					// On the last source row or column the +1 neighbours do not exist, so the
					// truncated pixel is copied without blending.
					outputPixels[y * outputWidth + x] = imagePixels[newy * imageWidth + newx];
				}
			}
		}

		return output;
	}

	/**
	 * Nearest-neighbour rotation without a centre: the source point is the rotated (x, y) plus
	 * translation, rounded by adding 0.5. Output pixels whose source point lands outside the image
	 * keep backgroundColor.
	 */
	public static ByteBitmap rotateNearest(
			ByteBitmap image,
			SizeInt newSize,
			PointFloat translation,
			double alpha,
			byte backgroundColor,
			boolean clockWise)
	{
		ByteBitmap output = new ByteBitmap(newSize.getWidth(), newSize.getHeight(), backgroundColor);

		float cs;
		float ss;
		float scs;
		float css;
		if (clockWise)
		{
			cs = (float)Math.cos(alpha);
			ss = (float)Math.sin(alpha);
			scs = (float)(-Math.sin(alpha));
			css = (float)Math.cos(alpha);
		}
		else
		{
			cs = (float)Math.cos(alpha);
			ss = (float)(-Math.sin(alpha));
			scs = (float)Math.sin(alpha);
			css = (float)Math.cos(alpha);
		}

		for (int _y = 0; _y < output.height; ++_y)
		{
			int y = _y;
			for (int _x = 0; _x < output.width; ++_x)
			{
				int x = _x;

				float xn = x,
						yn = y;
				int newx = (int)(cs * xn + ss * yn + 0.5f + translation.getX()),
						newy = (int)(scs * xn + css * yn + 0.5f + translation.getY());

				if (newy < 0
						|| image.height <= newy
						|| newx < 0
						|| image.width <= newx)
				{
					continue;
				}

				output.setPixel(x, y, image.getPixel(newx, newy));
			}
		}

		return output;
	}

	/**
	 * Clips rect to the area from (0,0) to (right, bottom). top and left are raised to 0, and
	 * right and bottom become the smaller of the given limit and the rectangle's own edge. For a
	 * rect starting at x -5 with right edge 15 and a limit of 12, the result spans x 0 to 12.
	 */
	public static IntRect intersectRect(IntRect rect, int right, int bottom)
	{
		int top = rect.getY();
		int left = rect.getX();
		if (top < 0)
		{
			top = 0;
		}
		if (left < 0)
		{
			left = 0;
		}

		int rightRect = rect.getRight();
		int bottomRect = rect.getBottom();
		if (right >= rightRect)
		{
			right = rightRect;
		}
		if (bottom >= bottomRect)
		{
			bottom = bottomRect;
		}

		return new IntRect(
				left,
				top,
				right - left,
				bottom - top);
	}

	/**
	 * Clamps the four edges of rect one by one into 0..width or 0..height and rebuilds the
	 * rectangle from them. A rect partly outside is cut to the overlap, and one wholly outside
	 * collapses to zero width or height on the nearest edge. For a 40-wide image, a rect with left
	 * -3 and right 50 becomes left 0, width 40.
	 */
	public static IntRect clampRect(
			ByteBitmap image,
			IntRect rect)
	{
		int top = rect.getY();
		if (top < 0)
			top = 0;
		if (image.height < top)
			top = image.height;

		int left = rect.getX();
		if (left < 0)
			left = 0;
		if (image.width < left)
			left = image.width;

		int right = rect.getRight();
		if (right < 0)
			right = 0;
		if (image.width < right)
			right = image.width;

		int bottom = rect.getBottom();
		if (bottom < 0)
			bottom = 0;
		if (image.height < bottom)
			bottom = image.height;

		return new IntRect(
				left,
				top,
				right - left,
				bottom - top);
	}

	/**
	 * Copies source into target with source (0,0) placed at (offsetX, offsetY). A negative offset
	 * skips the source rows or columns that would land before the target's origin, and xEnd and
	 * yEnd stop where the target ends. With source width 10, target width 8 and offsetX 3, xEnd is
	 * min(10, 5) = 5, so source x 0..4 go to target x 3..7.
	 */
	public static void copyFloats(
			FloatBitmap source,
			FloatBitmap target,
			int offsetX,
			int offsetY)
	{
		int sourceWidth = source.width;
		int targetWidth = target.width;
		float[] sourceValues = source.values;
		float[] targetValues = target.values;
		int yStart = 0;
		int xStart = 0;
		if (offsetX < 0)
			xStart = -offsetX;
		if (offsetY < 0)
			yStart = -offsetY;

		int xEnd = MathUtil.min(sourceWidth, targetWidth - MathUtil.max(offsetX, 0));
		int yEnd = MathUtil.min(source.height, target.height - MathUtil.max(offsetY, 0));
		for (int y = yStart; y < yEnd; y++)
		{
			for (int x = xStart; x < xEnd; x++)
			{
				targetValues[(y + offsetY) * targetWidth + (x + offsetX)] = sourceValues[y * sourceWidth + x];
			}
		}
	}

	/**
	 * Same start and end bounds as copyFloats, applied to byte pixels.
	 */
	public static void copyBytes(
			ByteBitmap source,
			ByteBitmap target,
			int offsetX,
			int offsetY)
	{
		int sourceWidth = source.width;
		int targetWidth = target.width;
		byte[] sourcePixels = source.pixels;
		byte[] targetPixels = target.pixels;
		int yStart = 0;
		int xStart = 0;
		if (offsetX < 0)
			xStart = -offsetX;
		if (offsetY < 0)
			yStart = -offsetY;

		int xEnd = MathUtil.min(sourceWidth, targetWidth - MathUtil.max(offsetX, 0));
		int yEnd = MathUtil.min(source.height, target.height - MathUtil.max(offsetY, 0));
		for (int y = yStart; y < yEnd; y++)
		{
			for (int x = xStart; x < xEnd; x++)
			{
				targetPixels[(y + offsetY) * targetWidth + (x + offsetX)] = sourcePixels[y * sourceWidth + x];
			}
		}
	}

	/**
	 * Same bounds as copyFloats. Each point is copied with copyTo into the target's existing
	 * PointFloat, so source entries in the copied range must be non-null. This method never
	 * replaces entries of the target array.
	 */
	public static void copyPoints(
			PixelBitmap source,
			PixelBitmap target,
			int offsetX,
			int offsetY)
	{
		int sourceWidth = source.width;
		int targetWidth = target.width;
		PointFloat[] sourcePoints = source.pixels;
		PointFloat[] targetPoints = target.pixels;
		int yStart = 0;
		int xStart = 0;
		if (offsetX < 0)
			xStart = -offsetX;
		if (offsetY < 0)
			yStart = -offsetY;

		int xEnd = MathUtil.min(sourceWidth, targetWidth - MathUtil.max(offsetX, 0));
		int yEnd = MathUtil.min(source.height, target.height - MathUtil.max(offsetY, 0));
		for (int y = yStart; y < yEnd; y++)
		{
			for (int x = xStart; x < xEnd; x++)
			{
				sourcePoints[y * sourceWidth + x].copyTo(targetPoints[(y + offsetY) * targetWidth + (x + offsetX)]);
			}
		}
	}

	/**
	 * Copies the rectangle row by row. Unlike cropRotated, nothing is clamped: the rectangle must
	 * lie inside the bitmap, with left and top at least 0 and right and bottom no greater than the
	 * size, or an ArgumentException is thrown.
	 */
	public static FloatBitmap cropFloats(
			FloatBitmap floatBitmap,
			IntRect rect)
	{
		if (rect.getLeft() >= 0 && rect.getTop() >= 0 && rect.getRight() <= floatBitmap.width && rect.getBottom() <= floatBitmap.height)
		{
			FloatBitmap cropped = new FloatBitmap(rect.getWidth(), rect.getHeight());
			float[] floatBitmapValues = floatBitmap.values;
			float[] croppedValues = cropped.values;
			for (int y = 0; y < rect.getHeight(); y++)
			{
				int rowDest = y * cropped.width;
				int rowFrom = ((y + rect.getTop()) * floatBitmap.width) + rect.getLeft();
				for (int x = 0; x < rect.getWidth(); x++)
				{
					croppedValues[rowDest + x] = floatBitmapValues[rowFrom + x];
				}
			}

			return cropped;
		}
		else
		{
			throw new ArgumentException("Incorrect rectangle.");
		}
	}

	/**
	 * Byte counterpart of cropFloats, with the same containment check and exception.
	 */
	public static ByteBitmap cropBytes(
			ByteBitmap image,
			IntRect rect)
	{
		if (rect.getLeft() >= 0 && rect.getTop() >= 0 && rect.getRight() <= image.width && rect.getBottom() <= image.height)
		{
			ByteBitmap cropped = new ByteBitmap(rect.getWidth(), rect.getHeight());
			byte[] imagePixels = image.pixels;
			byte[] croppedPixels = cropped.pixels;
			for (int y = 0; y < rect.getHeight(); y++)
			{
				int rowDest = y * cropped.width;
				int rowFrom = ((y + rect.getTop()) * image.width) + rect.getLeft();
				for (int x = 0; x < rect.getWidth(); x++)
				{
					croppedPixels[rowDest + x] = imagePixels[rowFrom + x];
				}
			}

			return cropped;
		}
		else
		{
			throw new ArgumentException("Incorrect rectangle.");
		}
	}

	/**
	 * Clamps rect into the image, then crops it and turns the crop by angle. Only 90, 180 and 270
	 * rotate; any other value, 0 or 45 included, gives a plain crop. Negative left or top are
	 * fixed with setLeft and setTop on the caller's IntRect object itself. An overhanging right or
	 * bottom edge is fixed by building a new rectangle instead. null is returned if the rectangle
	 * still fails the containment check after clamping.
	 */
	public static ByteBitmap cropRotated(ByteBitmap image,
			IntRect rect,
			int angle)
	{
		if (rect.getLeft() < 0)
			rect.setLeft(0);
		if (rect.getTop() < 0)
			rect.setTop(0);
		if (rect.getRight() > image.width)
			rect = new IntRect(rect.getLeft(), rect.getTop(), image.width - rect.getLeft(), rect.getHeight());
		if (rect.getBottom() > image.height)
			rect = new IntRect(rect.getLeft(), rect.getTop(), rect.getWidth(), image.height - rect.getTop());

		if (rect.getLeft() >= 0 && rect.getTop() >= 0 && rect.getRight() <= image.width && rect.getBottom() <= image.height)

		{
			if (angle == 90)
			{
				return rotateRect90(image, rect);
			}
			else if (angle == 180)
			{
				return rotateRect180(image, rect);
			}
			else if (angle == 270)
			{
				return rotateRect270(image, rect);
			}
			else
			{
				return cropBytes(image, rect);
			}
		}
		else
		{
			return null;
		}
	}

	/**
	 * Crops rect and turns it: source (x, y) inside the rect goes to column y, row resultHeight -
	 * 1 - x. The result is rect height wide and rect width high. The rect's top row, left to
	 * right, fills the result's left column from bottom to top, and its top-right corner ends up
	 * at the result's top-left.
	 */
	public static ByteBitmap rotateRect90(
			ByteBitmap image,
			IntRect rect)
	{
		ByteBitmap result = new ByteBitmap(rect.getHeight(), rect.getWidth());
		byte[] imagePixels = image.pixels;
		byte[] resultPixels = result.pixels;
		for (int y = 0; y < rect.getHeight(); y++)
		{
			int rowFrom = ((y + rect.getTop()) * image.width) + rect.getLeft();
			for (int x = 0; x < rect.getWidth(); x++)
			{
				resultPixels[(result.height - 1 - x) * result.width + y] = imagePixels[rowFrom + x];
			}
		}

		return result;
	}

	/**
	 * Crops rect and reverses both axes: source (x, y) in the rect lands at (width - 1 - x, height
	 * - 1 - y), keeping the rect's size.
	 */
	public static ByteBitmap rotateRect180(
			ByteBitmap image,
			IntRect rect)
	{
		ByteBitmap result = new ByteBitmap(rect.getWidth(), rect.getHeight());
		byte[] imagePixels = image.pixels;
		byte[] resultPixels = result.pixels;
		for (int y = 0; y < rect.getHeight(); y++)
		{
			int rowFrom = ((y + rect.getTop()) * image.width) + rect.getLeft();
			for (int x = 0; x < rect.getWidth(); x++)
			{
				resultPixels[(result.height - 1 - y) * result.width + (result.width - 1 - x)] = imagePixels[rowFrom + x];
			}
		}

		return result;
	}

	/**
	 * Opposite turn to rotateRect90: source (x, y) in the rect goes to row x, column resultWidth -
	 * 1 - y. The rect's top row fills the result's rightmost column from top to bottom, and its
	 * top-left corner lands at the result's top-right.
	 */
	public static ByteBitmap rotateRect270(
			ByteBitmap image,
			IntRect rect)
	{
		ByteBitmap result = new ByteBitmap(rect.getHeight(), rect.getWidth());
		byte[] imagePixels = image.pixels;
		byte[] resultPixels = result.pixels;
		for (int y = 0; y < rect.getHeight(); y++)
		{
			int rowFrom = ((y + rect.getTop()) * image.width) + rect.getLeft();
			for (int x = 0; x < rect.getWidth(); x++)
			{
				resultPixels[x * result.width + result.width - 1 - y] = imagePixels[rowFrom + x];
			}
		}

		return result;
	}

	/**
	 * First counts, for every pixel, how many pixels of exactly 0 lie in its 3x3 neighbourhood,
	 * itself included. Then it sets to 0 each pixel whose count exceeds maxSpeckleLength. Pixels
	 * already 0 stay 0, so the pass can only darken. With maxSpeckleLength 4, a white pixel with
	 * five zero pixels around it becomes 0. Counts stay within 0..9, so the byte mask cannot
	 * overflow.
	 */
	public static ByteBitmap suppressSpeckles(
			ByteBitmap image,
			int maxSpeckleLength
	)
	{
		ByteBitmap output = new ByteBitmap(image);

		ByteBitmap mask = new ByteBitmap(image.width, image.height);
		int w = image.width;
		int h = image.height;
		byte[] maskData = mask.pixels;

		byte[] imageData = output.pixels;
		for (int y = 0; y < h; ++y)
		{
			for (int x = 0; x < w; ++x)
			{
				int offset = y * w + x;

				if (imageData[offset] == 0)
				{
					// Interior pixels take a fast path that walks the 3x3 block by flat offsets,
					// starting one row up and one column left. Border pixels use bounds-checked
					// coordinates so no neighbour outside the image is touched.
					if (x != 0 && y != 0 && x != w - 1 && y != h - 1)
					{
						for (int dy = offset - w - 1, k = 0; k < 3; ++k, dy += w)
						{
							for (int dx = 0; dx < 3; ++dx)
							{
								maskData[dy + dx] += 1;
							}
						}
					}
					else
					{
						for (int dx = -1; dx <= 1; ++dx)
						{
							for (int dy = -1; dy <= 1; ++dy)
							{
								int yy = y + dy;
								int xx = x + dx;
								if (xx >= 0 && yy >= 0 && xx < w && yy < h)
								{
									mask.setPixel(xx, yy, (byte)(1 + mask.getPixel(xx, yy)));
								}
							}
						}
					}
				}
			}
		}

		for (int y = 0; y < h; ++y)
		{
			for (int x = 0; x < w; ++x)
			{
				int offset = y * w + x;

				if ((maskData[offset] & 0xFF) > maxSpeckleLength)
				{
					imageData[offset] = 0;
				}
			}
		}

		return output;
	}

	/**
	 * Quarter turn with swapped dimensions: result (col, row) reads source (row, height - 1 -
	 * col). The source's bottom-left corner becomes the result's top-left, and the source's left
	 * column, read bottom to top, becomes the top row.
	 */
	public static ByteBitmap rotateImage90(ByteBitmap bmp)
	{
		ByteBitmap ret = new ByteBitmap(bmp.height, bmp.width);

		byte[] retPixels = ret.pixels;
		byte[] bmpPixels = bmp.pixels;
		for (int row = 0; row < ret.height; ++row)
		{
			for (int col = 0; col < ret.width; ++col)
			{
				int srcPos = (ret.width - 1 - col) * bmp.width + row;
				int dest = row * ret.width + col;
				retPixels[dest] = bmpPixels[srcPos];
			}
		}

		return ret;
	}

	public static ByteBitmap rotateImage180(ByteBitmap image)
	{
		// Reverses both axes through getPixel and setPixel, keeping the size.
		ByteBitmap output = new ByteBitmap(image.width, image.height);
		for (int y = 0; y < output.height; y++)
			for (int x = 0; x < output.width; x++)
				output.setPixel(x, y, image.getPixel(output.width - 1 - x, output.height - 1 - y));
		return output;
	}

	/**
	 * Opposite quarter turn to rotateImage90: result (col, row) reads source (width - 1 - row,
	 * col). The source's top-right corner becomes the result's top-left, and its right column,
	 * read top to bottom, becomes the top row.
	 */
	public static ByteBitmap rotateImage270(ByteBitmap bmp)
	{
		ByteBitmap ret = new ByteBitmap(bmp.height, bmp.width);

		byte[] retPixels = ret.pixels;
		byte[] bmpPixels = bmp.pixels;
		for (int row = 0; row < ret.height; ++row)
		{
			for (int col = 0; col < ret.width; ++col)
			{
				int srcPos = col * bmp.width + bmp.width - 1 - row;
				int dest = row * ret.width + col;
				retPixels[dest] = bmpPixels[srcPos];
			}
		}

		return ret;
	}

	/**
	 * Mean of the pixel and its four edge neighbours, truncated: values 10, 20, 30, 40 and 50 give
	 * 150 / 5 = 30. Pixels on the image border are returned unchanged because some of their
	 * neighbours lie outside.
	 */
	public static byte smoothPixel(ByteBitmap image, int x, int y)
	{
		if (x == 0 || y == 0 || x == image.width - 1 || y == image.height - 1)
		{
			return image.getPixel(x, y);
		}
		else
		{
			return (byte)(((image.getPixel(x, y) & 0xFF)
					+ (image.getPixel(x + 1, y) & 0xFF)
					+ (image.getPixel(x - 1, y) & 0xFF)
					+ (image.getPixel(x, y + 1) & 0xFF)
					+ (image.getPixel(x, y - 1) & 0xFF)) / 5);
		}
	}

	/**
	 * Returns the median of the pixel and its four edge neighbours using a fixed set of
	 * comparisons instead of a sort, or the pixel itself on the image border. For pixel 5, right
	 * 10, left 7, below 8 and above 1 the sorted order is 1, 5, 7, 8, 10, and 7 is returned.
	 */
	public static byte medianPixel(ByteBitmap image, int x, int y)
	{
		if (x == 0
				|| y == 0
				|| x == image.width - 1
				|| y == image.height - 1)
		{
			return image.getPixel(x, y);
		}
		else
		{
			byte lowA = image.getPixel(x, y);
			byte highA = image.getPixel(x + 1, y);
			byte lowB = image.getPixel(x - 1, y);
			byte highB = image.getPixel(x, y + 1);
			byte last = image.getPixel(x, y - 1);
			byte tempo;

			// order the pixel with its right neighbour and the left neighbour with the lower one
			if ((lowA & 0xFF) > (highA & 0xFF))
			{
				tempo = highA;
				highA = lowA;
				lowA = tempo;
			}
			if ((lowB & 0xFF) > (highB & 0xFF))
			{
				tempo = highB;
				highB = lowB;
				lowB = tempo;
			}

			// The smaller of lowA and lowB is the minimum of four of the five values, so at most
			// one value can lie below it and it cannot be the median. Each branch drops it and
			// arranges the other four into upper, middle, candidate and last. The comparisons
			// after the branches then pick the second smallest of those four, which is the median.
			byte upper;
			byte middle;
			byte candidate;
			if ((lowA & 0xFF) < (lowB & 0xFF))
			{
				if ((last & 0xFF) > (highA & 0xFF))
				{
					upper = last;
					middle = highB;
					candidate = lowB;
					last = highA;
				}
				else
				{
					upper = highA;
					middle = highB;
					candidate = lowB;
				}
			}
			else if ((last & 0xFF) > (highB & 0xFF))
			{
				upper = highA;
				middle = last;
				candidate = highB;
				last = lowA;
			}
			else
			{
				upper = highA;
				middle = highB;
				candidate = last;
				last = lowA;
			}

			if ((last & 0xFF) < (candidate & 0xFF))
			{
				if ((upper & 0xFF) < (candidate & 0xFF))
				{
					candidate = upper;
				}
			}
			else if ((middle & 0xFF) < (last & 0xFF))
			{
				candidate = middle;
			}
			else
			{
				candidate = last;
			}

			return candidate;
		}
	}

	/**
	 * Reverses each row so x maps to width - 1 - x while rows stay in place. Both indices use
	 * output.width, which equals the input width.
	 */
	public static ByteBitmap mirrorHorizontal(ByteBitmap image)
	{
		ByteBitmap output = new ByteBitmap(image.width, image.height);
		byte[] outputPixels = output.pixels;
		byte[] imagePixels = image.pixels;
		for (int y = 0; y < output.height; y++)
			for (int x = 0; x < output.width; x++)
			{
				outputPixels[y * output.width + x] = imagePixels[y * output.width + output.width - 1 - x];
			}
		return output;
	}

	public static ByteBitmap invert(ByteBitmap img)
	{
		ByteBitmap ret = new ByteBitmap(img);

		byte[] retPixels = ret.pixels;
		for (int i = 0; i < retPixels.length; i++)
		{
			// Subtracting the signed byte still gives the right unsigned inverse after the cast,
			// because the result wraps modulo 256. A pixel of 200 is stored as -56, 255 + 56 =
			// 311, and the cast keeps 55; a pixel of 255 gives 256, which casts to 0.
			retPixels[i] = (byte)(255 - (retPixels[i]));
		}

		return ret;
	}

	/**
	 * Steps a scan line from origin toward stop by direction and records where each run of bright
	 * lines starts. Each line's projectionSum is divided by the span length, giving its mean pixel
	 * value on 0..255, which is compared directly with minPercent. A bright line counts only if
	 * the next minOffset lines are bright too. After an accepted start, scanning skips to the
	 * first line that drops below minPercent, so each bright run yields one entry.
	 */
	public static List<Integer> findTransitions(
			ByteBitmap img,
			int origin,
			int stop,
			int yStart,
			int yEnd,
			int direction,
			boolean isHorizontal,
			int minPercent
	)
	{
		// Number of following lines that must also be bright before a line is accepted as the
		// start of a run.
		int minOffset = 6;
		List<Integer> transitions = new ArrayList<Integer>();

		// With no span to average over, nothing is scanned and the list comes back empty.
		if (yStart == yEnd)
		{
			return transitions;
		}

		// With isHorizontal false the scan position is a row index and the span runs across
		// columns, so each is clamped to the matching dimension; projectionSum pairs them the same
		// way.
		if (!isHorizontal)
		{
			origin = clampY(img, origin);
			yStart = clampX(img, yStart);
			yEnd = clampX(img, yEnd);
		}
		else
		{
			origin = clampX(img, origin);
			yStart = clampY(img, yStart);
			yEnd = clampY(img, yEnd);
		}

		while (direction < 0 && origin > stop || direction > 0 && origin < stop)
		{
			// origin is advanced before it is measured, so the starting line itself is never
			// scored.
			origin += direction;
			float sum = projectionSum(img, yStart, yEnd, origin, isHorizontal);
			float len = yEnd - yStart;
			float per = sum / len;
			if (per > minPercent)
			{
				boolean isBorderPoint = true;
				int testOrigin = origin;
				for (int t = 0; t < minOffset; t++)
				{
					testOrigin += direction;
					// Reaching stop during the look-ahead ends the check with isBorderPoint still
					// true. A bright run cut short by stop is therefore accepted even when it is
					// shorter than minOffset.
					if (direction < 0 && testOrigin <= stop || direction > 0 && testOrigin >= stop)
					{
						break;
					}

					per = projectionSum(img, yStart, yEnd, testOrigin, isHorizontal) / len;
					if (per <= minPercent)
					{
						isBorderPoint = false;
						break;
					}
				}

				if (isBorderPoint == true)
				{
					// testOrigin is stepped after each reading, so when a dark line is found it
					// already points one past that line, and origin resumes from there.
					while ((direction < 0 && testOrigin > stop) || (direction > 0 && testOrigin < stop))
					{
						sum = projectionSum(img, yStart, yEnd, testOrigin, isHorizontal);
						per = sum / len;
						testOrigin += direction;
						if (per < minPercent)
						{
							break;
						}
					}
				}

				if (isBorderPoint == true)
				{
					transitions.add(origin);
				}

				origin = testOrigin;
			}
		}

		return transitions;
	}

	/**
	 * Nearest-neighbour enlargement by a whole factor: each source pixel fills a k-by-k block. A
	 * 3x2 image with k 2 becomes 6x4, and source (1, 0) fills x 2..3, y 0..1.
	 */
	public static ByteBitmap scaleImage(ByteBitmap image, int k)
	{
		int srcWidth = image.width, srcHeigth = image.height;
		ByteBitmap result = new ByteBitmap(
				srcWidth * k, srcHeigth * k);

		byte[] resultBits = result.pixels;
		byte[] imageBits = image.pixels;

		for (int x = 0; x < srcWidth; ++x)
		{
			for (int y = 0; y < srcHeigth; ++y)
			{
				for (int dx = x * k; dx < (x + 1) * k; ++dx)
				{
					for (int dy = y * k; dy < (y + 1) * k; ++dy)
					{
						resultBits[dx + result.width * dy] = imageBits[x + srcWidth * y];
					}
				}
			}
		}

		return result;
	}

	/**
	 * Sums the pixels on one line, taking getPixel's first argument as x as elsewhere in this
	 * class. With isHorizontal set, the line is the column at xPos over rows yStart..yEnd - 1;
	 * otherwise it is the row at xPos over columns yStart..yEnd - 1. Each bound is clamped into
	 * the image first. A reversed range is not swapped: yStart is set to yEnd, so the range is
	 * empty and the sum is 0.
	 */
	public static float projectionSum(
			ByteBitmap image,
			int yStart,
			int yEnd,
			int xPos,
			boolean isHorizontal)
	{
		if (yEnd < yStart)
		{
			yStart = yEnd;
		}

		if (!isHorizontal)
		{
			xPos = clampY(image, xPos);
			yStart = clampX(image, yStart);
			yEnd = clampX(image, yEnd);
			return sumColumn(image, yStart, yEnd, xPos);
		}
		else
		{
			xPos = clampX(image, xPos);
			yStart = clampY(image, yStart);
			yEnd = clampY(image, yEnd);
			return sumRow(image, yStart, yEnd, xPos);
		}
	}

	public static int clampY(ByteBitmap image, int xPos)
	{
		// Limits a coordinate to 0..height - 1 whatever its parameter name; clampX below does the
		// same against the width.
		if (xPos < 0)
		{
			xPos = 0;
		}

		if (image.height <= xPos)
		{
			xPos = image.height - 1;
		}

		return xPos;
	}

	public static int clampX(ByteBitmap image, int xPos)
	{
		if (xPos < 0)
		{
			xPos = 0;
		}

		if (image.width <= xPos)
		{
			xPos = image.width - 1;
		}

		return xPos;
	}

	/**
	 * Walks getPixel's first coordinate from yStart to yEnd - 1 while the second stays at xPos,
	 * adding unsigned values; an empty range gives 0.
	 */
	public static float sumColumn(ByteBitmap img, int yStart, int yEnd, int xPos)
	{
		float sum = 0;
		for (int y = yStart; y < yEnd; y++)
		{
			byte currentValue = img.getPixel(y, xPos);
			sum += currentValue & 0xFF;
		}

		return sum;
	}

	/**
	 * Counterpart of sumColumn with the roles swapped: getPixel's first coordinate stays at yPos
	 * and the second runs from xStart to xEnd - 1.
	 */
	public static float sumRow(ByteBitmap img, int xStart, int xEnd, int yPos)
	{
		float sum = 0;
		for (int x = xStart; x < xEnd; x++)
		{
			byte currentValue = img.getPixel(yPos, x);
			sum += currentValue & 0xFF;
		}

		return sum;
	}

	/**
	 * Asks ImageWarp to map the image through cellCorners into a canvas of imageColumns *
	 * moduleSize by imageRows * moduleSize pixels, passing 0xFF as the background byte.
	 * interpolate picks the bilinear or the nearest-neighbour warp. For 21 columns, 21 rows and
	 * module size 4 the canvas is 84x84.
	 */
	public static ByteBitmap renderScaled(
			 CellCorners cellCorners,
			 ByteBitmap image,
			 int imageColumns,
			 int imageRows,
			 int moduleSize,
			 boolean interpolate)
	{
		ByteBitmap bmp;
		SizeInt size = new SizeInt(imageColumns * moduleSize, imageRows * moduleSize);

		if (interpolate)
			bmp = ImageWarp.warpBilinearCorners(
					image,
					size.copy(),
					cellCorners,
					(byte)0xFF);
		else
			bmp = ImageWarp.warpNearestCorners(
					image,
					size.copy(),
					cellCorners,
					(byte)0xFF);

		return bmp;
	}

	/**
	 * Renders the grid with renderScaled, then has GridSampler build a module-centred point grid,
	 * passing parity and correct through to it. Binarization turns that grid into a CellMatrix
	 * with window blurRadius * 2 + 1 (radius 2 gives 5), sized to the rendered bitmap, and
	 * blurMatrix blurs the rendering with it. When adaptive is set, the blurred bitmap is passed
	 * on to Binarizer.adaptiveBinarizeDefault.
	 */
	public static ByteBitmap renderProcessed(
			 CellCorners cellCorners,
			 ByteBitmap image,
			 int imageColumns,
			 int imageRows,
			 int moduleSize,
			 int blurRadius,
			 int parity,
			 int correct,
			 boolean interpolate,
			 boolean adaptive)
	{
		ByteBitmap bmp = renderScaled(
				cellCorners,
				image,
				imageColumns,
				imageRows,
				moduleSize,
				interpolate);

		PixelBitmap gridData = GridSampler.createModuleCenteredGrid(
				imageRows,
				imageColumns,
				moduleSize,
				parity,
				correct);
		CellMatrix integral = Binarization.buildGridFromPoints(
				gridData,
				blurRadius * 2 + 1,
				new SizeInt(bmp.width, bmp.height));
		ByteBitmap bmp2 = Binarization.blurMatrix(
				integral,
				bmp,
				0);

		if (adaptive)
			bmp2 = Binarizer.adaptiveBinarizeDefault(bmp2, 0.05f, 8);

		return bmp2;
	}

	/**
	 * Computes a clamped, rounded local mean for every pixel of imgIn from the integral image.
	 * execute splits the flat pixel array into contiguous parts that ParallelExecutor runs through
	 * run(LoopState). Each part writes only its own index range of imgOut, so the parts share the
	 * output array without overlapping writes. imgOut is allocated in execute before the parts
	 * start, and run relies on that.
	 */
	public static class ThresholdTask
			implements ParallelTask
	{
		public ByteBitmap imgIn;
		public IntegralImage2 integral;
		/**
		 * Window value passed unchanged to IntegralImage2.localMean for every pixel.
		 */
		public int ftrWinSize;
		public ByteBitmap imgOut;
		/**
		 * Called with shouldAbort(true) before and after the whole run, and with
		 * shouldAbort(false) at the start of each part.
		 */
		public AbortCheck progress;

		public ThresholdTask(
				ByteBitmap imgIn,
				IntegralImage2 integral,
				int ftrWinSize,
				AbortCheck progress)
		{
			this.imgIn = imgIn;
			this.integral = integral;
			this.ftrWinSize = ftrWinSize;
			this.progress = progress;
		}

		public ByteBitmap execute()
		{
			imgOut = new ByteBitmap(imgIn.width, imgIn.height);
			progress.shouldAbort(true);
			// About one part per 50000 pixels, and at least one: a 640x480 image has 307200 pixels
			// and gets 6 parts, while a 100x100 image gets 1.
			int partCount = MathUtil.max(imgIn.pixels.length / 50000, 1);
			ParallelExecutor.DEFAULT.execute(partCount, this);
			progress.shouldAbort(true);
			return imgOut;
		}

		@Override
		public void run(LoopState context)
		{
			// A part that sees an abort request returns without writing, leaving its range of
			// imgOut as allocated.
			if (progress.shouldAbort(false))
			{
				return;
			}

			int start;
			int end;
			int currpos;
			// size is the pixel count divided by the part count, rounded up, so the parts cover
			// every pixel and end clips the last one. For 100001 pixels in 2 parts size is 50001,
			// covering 0..50000 and 50001..100000.
			int size = (imgIn.pixels.length / context.count);
			if (imgIn.pixels.length % context.count != 0)
			{
				size++;
			}
			start = context.index * size;
			end = MathUtil.min(start + size, imgIn.pixels.length);
			int length = end - start;
			for (int i = 0; i < length; ++i)
			{
				currpos = start + i;
				// Turns the flat index back into (x, y) for localMean; with row-major storage, y
				// is the index divided by the width.
				int posY = currpos / imgIn.width;
				int posX = currpos - posY * imgIn.width;
				float mean = integral.localMean(posX, posY, ftrWinSize);

				// The mean is clamped to 0..255 and rounded by adding 0.5 before
				// NumberUtil.toByte.
				if (255 < mean)
					mean = 255;

				if (0 > mean)
					mean = 0;

				imgOut.pixels[currpos] = NumberUtil.toByte(mean + 0.5f, 13);
			}
		}
	}

	// Other names the recognition code calls these by.

	public static void blitBytes(ByteBitmap source, ByteBitmap target, int offsetX, int offsetY)
	{
		// Same bounds and offsets as copyBytes; each blit method just forwards to its copy
		// counterpart.
		copyBytes(source, target, offsetX, offsetY);
	}

	public static void blitFloats(FloatBitmap source, FloatBitmap target, int offsetX, int offsetY)
	{
		copyFloats(source, target, offsetX, offsetY);
	}

	public static void blitPoints(PixelBitmap source, PixelBitmap target, int offsetX, int offsetY)
	{
		copyPoints(source, target, offsetX, offsetY);
	}
}
