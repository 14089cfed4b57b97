/*
 * For every pixel computes the smallest and largest intensity in a square neighbourhood centred on
 * it, kept in values and read through get. Window size 3 uses a direct clipped 3x3 scan; any other
 * size first filters each padded row with windowExtremes into values, then filters each column of
 * that row result the same way, so the row pass must finish before the column pass reads it.
 */
package com.aspose.barcode.internal.threshold;

import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.core.MathUtil;

// Running minimum and maximum filter; each value packs (max << 8) + min
public class RowWindow
{
	public int width, height;
	public int[] values;

	/**
	 * line.length must be a multiple of window, as paddedRow and paddedColumn ensure. Within each
	 * block left[i] holds the extremes from i to the block end and right[i] those from the block
	 * start to i.
	 */
	public static int[] windowExtremes(int[] line, int window)
	{
		int[] result = new int[line.length];
		int interval = line.length / window;
		int[] left = new int[line.length];
		int[] right = new int[line.length];

		for (int m = 0; m < interval; m += 1)
		{
			int index = m * window;

			int localValue = line[index + window - 1];
			left[index + window - 1] = localValue;

			int localMin = localValue & 0xff;
			int localMax = (localValue & 0xff00) >> 8;

			for (int n = window - 2; n >= 0; n -= 1)
			{
				int residual = line[index + n];

				int neighbourMin = residual & 0xff;
				int neighbourMax = (residual & 0xff00) >> 8;

				if (neighbourMin < localMin)
					localMin = neighbourMin;
				if (localMax < neighbourMax)
					localMax = neighbourMax;

				left[index + n] = (localMax << 8) + localMin;
			}

			localValue = line[index];
			right[index] = localValue;

			localMin = localValue & 0xff;
			localMax = (localValue & 0xff00) >> 8;

			for (int n = 1; n < window; n += 1)
			{
				int residual = line[index + n];

				int neighbourMin = residual & 0xff;
				int neighbourMax = (residual & 0xff00) >> 8;

				if (neighbourMin < localMin)
					localMin = neighbourMin;
				if (localMax < neighbourMax)
					localMax = neighbourMax;

				right[index + n] = (localMax << 8) + localMin;
			}
		}

		// left[n] with right[n + window - 1] covers n..n + window - 1, and right[n] with left[n -
		// window + 1] covers n - window + 1..n, so each result spans 2 * window - 1 entries
		// centred on n, shrinking at the ends where indices are clamped. Example: window 3 gives n
		// - 2..n + 2.
		for (int n = 0; n < result.length; n++)
		{
			int rightBound = MathUtil.min(n + window - 1, result.length - 1);
			int moveMin = MathUtil.min(left[n] & 0xff, right[rightBound] & 0xff);
			int moveMax = MathUtil.max((left[n] & 0xff00) >> 8, (right[rightBound] & 0xff00) >> 8);
			int leftBound = MathUtil.max(n - window + 1, 0);
			int mergeMin = MathUtil.min(moveMin, MathUtil.min(right[n] & 0xff, left[leftBound] & 0xff));
			int mergeMax = MathUtil.max(moveMax, MathUtil.max((right[n] & 0xff00) >> 8, (left[leftBound] & 0xff00) >> 8));
			result[n] = (mergeMax << 8) + mergeMin;
		}
		return result;
	}

	public static int[] neighborhoodExtremes(ByteBitmap map)
	{
		// Window size should be 3 in this case
		int width = map.width;
		// row and column track y * width and x + 1, so row + column - 1 is the pixel's own index;
		// column is pulled back by width after each row.
		int row = 0;
		int column = 0;
		int yStart, yEnd, xStart, xEnd;
		int height = map.height;
		byte[] pixels = map.pixels;
		int result[] = new int[pixels.length];
		for (int y = 0; y < height; y++)
		{
			for (int x = 0; x < width; x++)
			{
				int localMin = pixels[y * width + x] & 0xff;
				int localMax = localMin;
				column += 1;

				xStart = -1;
				xEnd = 1;
				yStart = -1;
				yEnd = 1;

				if (x == 0)
					xStart = 0;
				if (width - 1 == x)
					xEnd = 0;

				if (y == 0)
					yStart = 0;
				if (height - 1 == y)
					yEnd = 0;

				for (int m = yStart; m <= yEnd; m += 1)
				{
					int bias = (y + m) * width + x;
					for (int n = xStart; n <= xEnd; n += 1)
					{
						int test = pixels[bias + n] & 0xff;
						if (test < localMin)
							localMin = test;
						if (localMax < test)
							localMax = test;
					}
				}
				result[row + column - 1] = (localMax << 8) + localMin;
			}
			row += width;
			column -= width;
		}
		return result;
	}

	public RowWindow(ByteBitmap map, int window)
	{
		this.width = map.width;
		this.height = map.height;
		values = new int[width * height];
		this.compute(map, window);
	}

	public int get(int x, int y)
	{
		return values[y * width + x];
	}

	public void set(int x, int y, int value)
	{
		values[y * width + x] = value;
	}

	public int getWidth()
	{
		return width;
	}

	public int getHeight()
	{
		return height;
	}

	public int[] getValues()
	{
		return values;
	}

	public int[] paddedRow(ByteBitmap map, int index, int window)
	{
		// Length is rounded up to a multiple of window: width 10 and window 3 give 10 + (3 - 1) %
		// 3 = 12, while width 9 stays 9. Each pixel v is packed as (v << 8) + v, so its min and
		// max are both v.
		int result[] = new int[map.width + (window - (map.width % window)) % window];
		byte pixels[] = map.pixels;
		for (int x = 0, inPos = index * map.width, outPos = 0; x < map.width; x++, inPos++, outPos++)
		{
			int column = pixels[inPos] & 0xff;
			result[outPos] = (column << 8) + column;
		}
		int available = map.width;
		int required = result.length;
		// Padding repeats the last pixel, which already lies in every window that reaches the
		// padding, so the extremes of real pixels are unchanged.
		if (required - available > 0)
		{
			int reset = result[available - 1];
			for (int position = available; position < required; position += 1)
			{
				result[position] = reset;
			}
		}
		return result;
	}

	public void setRow(int[] row, int index)
	{
		for (int x = 0, bias = index * width; x < width; x += 1)
		{
			values[bias + x] = row[x];
		}
	}

	/**
	 * Reads from values, so it sees the row-pass results rather than raw pixels.
	 */
	public int[] paddedColumn(int index, int window)
	{
		int result[] = new int[height + (window - (height % window)) % window];
		for (int x = 0, position = 0; x < height; x++, position += width)
		{
			result[x] = values[position + index];
		}
		int available = height;
		int required = result.length;
		if (required - available > 0)
		{
			int padding = result[available - 1];
			for (int position = available; position < required; position++)
			{
				result[position] = padding;
			}
		}
		return result;
	}

	public void setColumn(int[] column, int index)
	{
		for (int x = 0, position = index; x < height; x += 1, position += width)
		{
			values[position] = column[x];
		}
	}

	public void compute(ByteBitmap map, int windowSize)
	{
		if (windowSize == 3)
			values = neighborhoodExtremes(map);
		else
		{
			// Half plus one makes windowExtremes span windowSize for odd sizes: 5 gives 3 and a
			// span of 5, 7 gives 4 and a span of 7; size 4 also gives 3, so its span is 5.
			int window = windowSize / 2 + 1;
			for (int index = 0; index < height; index++)
			{
				int row[] = paddedRow(map, index, window);
				this.setRow(windowExtremes(row, window), index);
			}
			for (int index = 0; index < width; index++)
			{
				int column[] = paddedColumn(index, window);
				this.setColumn(windowExtremes(column, window), index);
			}
		}
	}
}
