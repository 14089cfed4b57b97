/*
 * Static helpers that cut strips out of a ByteBitmap and turn one-dimensional pixel data into runs
 * and pattern hits. The extract and sample methods copy pixels into new bitmaps, and cells that
 * fall outside the source take fillValue. runLengthEncode turns a byte array, such as one from
 * extractRowBytes, into Run lists colored 0 or 255. Those runs can then be smoothed, mirrored,
 * rendered back into a one-row bitmap or matched against a width pattern by matchPattern.
 * findNearbyHit searches a list of Hit values by position.
 */
package com.aspose.barcode.internal.threshold;

import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.core.ArgumentException;
import com.aspose.barcode.internal.core.MathUtil;
import com.aspose.barcode.internal.drawing.PointInt;

import java.util.ArrayList;
import java.util.List;

public class BitMatrixScan
{
	/**
	 * Samples along the down-right diagonal from (x, y). Column c reads source (x + c - radius +
	 * row, y + c), so each of the 1 + 2*radius rows is the diagonal shifted horizontally by row -
	 * radius. The length stops where the diagonal from (x, y) reaches the right or bottom edge.
	 * Example: in a 10x8 bitmap, x=2, y=3, radius=1 gives length min(8, 5) = 5; row 0 column 0
	 * reads (1, 3), and row 2 column 4 reads (7, 7).
	 */
	public static ByteBitmap extractHorizontalWindow(ByteBitmap bitmap, int x, int y, int radius, byte fillValue)
	{
		if((x < 0) || (bitmap.width <= x))
		{
			throw new ArgumentException("Incorrect X coord");
		}
		if((y < 0) || (bitmap.height <= y))
		{
			throw new ArgumentException("Incorrect Y coord");
		}
		int length = MathUtil.min(bitmap.width - x, bitmap.height - y);
		ByteBitmap byteMap = new ByteBitmap(length, 1 + 2 * radius);
		int row = 0;
		for (int i = byteMap.height; row < i; row++)
		{
			int col = 0;
			for (int j = byteMap.width; col < j; col++)
			{

				int srcY = y + col;
				int srcX = (x + col) - radius + row;
				if((((srcX >= 0) && (bitmap.width > srcX)) && (srcY >= 0)) && (bitmap.height > srcY))
				{
					byteMap.pixels[(row * byteMap.width) + col] = bitmap.pixels[(srcY * bitmap.width) + srcX];
				}
				else
				{
					byteMap.pixels[(row * byteMap.width) + col] = fillValue;
				}
			}
		}
		return byteMap;
	}

	/**
	 * Works like extractHorizontalWindow but along the down-left diagonal: column c reads (x - c -
	 * radius + row, y + c). The length min(x + 1, height - y) keeps the unshifted diagonal inside
	 * the left and bottom edges. For x=2, y=3 in a 10x8 bitmap it is min(3, 5) = 3.
	 */
	public static ByteBitmap extractVerticalWindow(ByteBitmap bitmap, int x, int y, int radius, byte fillValue)
	{
		if((x < 0) || (bitmap.width <= x))
		{
			throw new ArgumentException("Incorrect X coord");
		}
		if((y < 0) || (bitmap.height <= y))
		{
			throw new ArgumentException("Incorrect Y coord");
		}
		int length = MathUtil.min(x + 1, bitmap.height - y);
		ByteBitmap byteMap = new ByteBitmap(length, (1 + (2 * radius)));
		int row = 0;
		for (int i = byteMap.height; row < i; row++)
		{
			int col = 0;
			for (int j = byteMap.width; col < j; col++)
			{

				int srcY = y + col;
				int srcX = (x - col) - radius + row;
				if((((srcX >= 0) && (bitmap.width > srcX)) && (srcY >= 0)) && (bitmap.height > srcY))
				{
					byteMap.pixels[(row * byteMap.width) + col] = bitmap.pixels[(srcY * bitmap.width) + srcX];
				}
				else
				{
					byteMap.pixels[(row * byteMap.width) + col] = fillValue;
				}
			}
		}
		return byteMap;
	}

	/**
	 * Builds a one-row bitmap with one pixel per point, in list order. A point outside the bitmap
	 * gets fillValue instead of failing.
	 */
	public static ByteBitmap sampleAtPoints(ByteBitmap bitmap, List<PointInt> points, byte fillValue)
	{
		ByteBitmap byteMap = new ByteBitmap(points.size(), 1);
		int index = 0;
		int count = points.size();
		while(index < count)
		{
			PointInt rect = points.get(index);
			int x = rect.getX();
			int y = rect.getY();
			if(((x >= 0) && (y >= 0)) && ((bitmap.width > x) && (bitmap.height > y)))
			{
				byteMap.pixels[index] = bitmap.pixels[(y * bitmap.width) + x];
			}
			else
			{
				byteMap.pixels[index] = fillValue;
			}
			index++;
		}
		return byteMap;
	}

	/**
	 * Calls extractRowRange over the full width, so the output is bitmap.width wide.
	 */
	public static ByteBitmap extractRow(ByteBitmap bitmap, int y, int radius, byte fillValue)
	{
		return extractRowRange(bitmap, y, 0, bitmap.width - 1, radius, fillValue);
	}

	/**
	 * Copies columns x1..x2 of the 1 + 2*radius source rows centred on y, one output row per
	 * source row. Rows above or below the bitmap are filled with fillValue. Only y is validated:
	 * x1 and x2 are clamped into the bitmap, and x2 is raised to x1, so the output is at least one
	 * column wide.
	 */
	public static ByteBitmap extractRowRange(ByteBitmap bitmap, int y, int x1, int x2, int radius, byte fillValue)
	{
		if((y < 0) || (bitmap.height <= y))
		{
			throw new ArgumentException("Incorrect Y coord");
		}
		if(x1 < 0)
		{
			x1 = 0;
		}
		if(bitmap.width <= x1)
		{
			x1 = bitmap.width - 1;
		}
		if(bitmap.width <= x2)
		{
			x2 = bitmap.width - 1;
		}
		if(x2 < x1)
		{
			x2 = x1;
		}

		// Example: width 10 with x1 = -3 and x2 = 20 clamps to 0..9, giving a 10 x (1 + 2*radius)
		// bitmap; x1 = 12 and x2 = 4 becomes 9..9, a single column.
		ByteBitmap byteMap = new ByteBitmap(1 + (x2 - x1), 1 + (2 * radius));
		for (int j = -radius; j <= radius; j++)
		{
			int srcY = j + y;
			if((srcY >= 0) && (bitmap.height > srcY))
			{
				int srcOffset = srcY * bitmap.width;
				int dstOffset = (j + radius) * byteMap.width;
				for (int k = x1; k <= x2; k++)
				{
					byteMap.pixels[(dstOffset + k) - x1] = bitmap.pixels[srcOffset + k];
				}
			}
			else
			{
				int dstOffset = (j + radius) * byteMap.width;
				for (int k = x1; k <= x2; k++)
				{
					byteMap.pixels[(dstOffset + k) - x1] = fillValue;
				}
			}
		}
		return byteMap;
	}

	public static ByteBitmap extractColumn(ByteBitmap bitmap, int x, int radius, byte fillValue)
	{
		return extractColumnRange(bitmap, x, 0, bitmap.height - 1, radius, fillValue);
	}

	/**
	 * Transposes columns into rows: output row i holds source column x + i - radius, read from y1
	 * to y2. The result therefore has the same layout as extractRowRange and can be scanned row by
	 * row. y1 and y2 are clamped the way x1 and x2 are there, and a column left or right of the
	 * bitmap becomes a row of fillValue.
	 */
	public static ByteBitmap extractColumnRange(ByteBitmap bitmap, int x, int y1, int y2, int radius, byte fillValue)
	{
		if((x < 0) || (bitmap.width <= x))
		{
			throw new ArgumentException("Incorrect X coord");
		}
		if(y1 < 0)
		{
			y1 = 0;
		}
		if(bitmap.height <= y1)
		{
			y1 = bitmap.height - 1;
		}
		if(bitmap.height <= y2)
		{
			y2 = bitmap.height - 1;
		}
		if(y2 < y1)
		{
			y2 = y1;
		}
		ByteBitmap byteMap = new ByteBitmap(1 + y2 - y1, 1 + 2 * radius);
		int i = 0;
		for (int m = byteMap.height; i < m; i++)
		{
			int k = 0;
			for (int l = byteMap.width; k < l; k++)
			{
				int srcX = (x + i) - radius;
				if((srcX >= 0) && (bitmap.width > srcX))
				{
					byteMap.pixels[i * byteMap.width + k] = bitmap.pixels[(k + y1) * bitmap.width + srcX];
				}
				else
				{
					byteMap.pixels[i * byteMap.width + k] = fillValue;
				}
			}
		}
		return byteMap;
	}

	/**
	 * Splits the array into maximal stretches of identical bytes and records each with its start
	 * index and length. The run color is normalised to 0 for a zero byte and 255 for any other
	 * byte, so adjacent stretches of different non-zero bytes stay separate runs, both colored
	 * 255. Null or empty input gives an empty list. Example: {0,0,9,9,9,0} gives (0, length 2,
	 * start 0), (255, 3, 2), (0, 1, 5).
	 */
	public static List<Run> runLengthEncode(byte[] values)
	{
		if(values == null)
		{
			return new ArrayList<Run>();
		}
		if(values.length <= 0)
		{
			return new ArrayList<Run>();
		}
		List<Run> list = new ArrayList<Run>();
		int startIndex = 0;
		byte current = values[0];
		int i = startIndex + 1;
		int count = values.length;
		while(i < count)
		{
			if((current & 0xff) != (values[i] & 0xff))
			{
				if((current & 0xff) == 0)
				{
					list.add(new Run((byte)0, i - startIndex, startIndex));
				}
				else
				{
					list.add(new Run((byte)255, i - startIndex, startIndex));
				}
				startIndex = i;
				current = values[i];
			}
			i++;
		}
		// The final run is closed here because the loop only emits a run when the value changes.
		if((current & 0xff) == 0)
		{
			list.add(new Run((byte)0, values.length - startIndex, startIndex));
		}
		else
		{
			list.add(new Run((byte)255, values.length - startIndex, startIndex));
		}
		return list;
	}

	/**
	 * Copies row y into a new array; a y at or past the bottom reads the last row instead.
	 */
	public static byte[] extractRowBytes(ByteBitmap bitmap, int y)
	{
		byte[] row = new byte[bitmap.width];
		if(bitmap.height <= y)
		{
			y = bitmap.height - 1;
		}
		byte[] pixels = bitmap.pixels;
		int i = 0;
		for (int j = row.length; i < j; i++)
		{
			row[i] = pixels[(y * bitmap.width) + i];
		}
		return row;
	}

	// Folds every inner run of the given color that is not longer than minLength, together with
	// the run after it, into the preceding run.
	public static List<Run> mergeShortRuns(List<Run> runs, byte color, int minLength)
	{
		// Needs at least one run, and the first and last runs are never treated as inner runs.
		// Lengths are added into the Run objects taken from runs, so the caller's runs change. The
		// absorbed runs' starts are dropped, and the preceding run keeps its own start.
		List<Run> list = new ArrayList<Run>(runs.size());
		list.add(runs.get(0));
		int i = 1;
		int count = runs.size() - 1;
		while(i < count)
		{
			Run run = runs.get(i);
			if(((run.color & 0xff) == (color & 0xff)) && (run.length <= minLength))
			{
				int last = list.size() - 1;
				list.get(last).length += run.length;
				// Example with color 255 and minLength 2: lengths 0:3, 255:1, 0:4, 255:5 become
				// 0:8, 255:5. The short white run and the black run after it join the first black
				// run.
				list.get(last).length += runs.get(i + 1).length;
				i += 2;
			}
			else
			{
				list.add(run);
				i++;
			}
		}
		// The loop stops before the last run, which is appended only when its color differs from
		// the list's last entry. With alternating colors, this keeps the last run out when a merge
		// at the second-to-last position already absorbed it.
		if((list.get(list.size() - 1).color & 0xff) != (runs.get(runs.size() - 1).color & 0xff))
		{
			list.add(runs.get(runs.size() - 1));
		}
		return list;
	}

	/**
	 * Folds short white runs first, then short black runs, with the same length limit for both.
	 * mustCopy makes the merges work on copies, because mergeShortRuns changes the lengths of the
	 * Run objects it keeps.
	 */
	public static List<Run> smoothRuns(List<Run> runs, int maxLengthValue, boolean mustCopy)
	{
		if(mustCopy)
		{
			runs = copyRuns(runs);
		}
		runs = mergeShortRuns(runs, (byte)255, maxLengthValue);
		runs = mergeShortRuns(runs, (byte)0, maxLengthValue);
		return runs;
	}

	/**
	 * Returns the index of the first hit whose x and y each differ from hit's by at most
	 * tolerance, or -1 when none does.
	 */
	public static int findNearbyHit(List<Hit> hits, Hit hit, int tolerance)
	{
		for (int i = 0; i < hits.size(); i++)
		{
			Hit hit1 = hits.get(i);
			if((MathUtil.abs(hit1.y - hit.y) <= tolerance) && (MathUtil.abs(hit1.x - hit.x) <= tolerance))
			{
				return i;
			}
		}
		return -1;
	}

	/**
	 * Builds new Run objects so that later merges don't change the source list's runs.
	 */
	public static List<Run> copyRuns(List<Run> runs)
	{
		List<Run> list = new ArrayList<Run>(runs.size());
		int i = 0;
		int count = runs.size();
		while(i < count)
		{
			list.add(new Run(runs.get(i)));
			i++;
		}
		return list;
	}

	/**
	 * Reverses the run order and reflects each start, so a run keeps its length but sits at the
	 * mirrored position in a row of currentRowWidth. Example: with width 10, a run at start 2 with
	 * length 3 covers 2..4 and becomes start 10 - 5 = 5, covering 5..7.
	 */
	public static List<Run> mirrorRuns(List<Run> runs, int currentRowWidth)
	{
		List<Run> list = new ArrayList<Run>(runs.size());
		int i = 0;
		int count = runs.size();
		while(i < count)
		{
			Run run1 = new Run(runs.get((runs.size() - 1) - i));
			run1.start = currentRowWidth - (run1.start + run1.length);
			list.add(run1);
			i++;
		}
		return list;
	}

	/**
	 * Renders to the width of the furthest run end; the list needs at least one run.
	 */
	public static ByteBitmap renderRuns(List<Run> runs, byte backColor)
	{
		int width = runs.get(0).start + runs.get(0).length;
		int i = 1;
		int count = runs.size();
		while(i < count)
		{
			int end = runs.get(i).start + runs.get(i).length;
			if(width < end)
			{
				width = end;
			}
			i++;
		}
		return renderRunsToWidth(runs, width, backColor);
	}

	/**
	 * Paints each run's color over its span in a one-row bitmap created with backColor. Runs are
	 * painted in list order, so later runs win where they overlap. Every run must end at or before
	 * outputWidth.
	 */
	public static ByteBitmap renderRunsToWidth(List<Run> runs, int outputWidth, byte backColor)
	{
		ByteBitmap b1 = new ByteBitmap(outputWidth, 1, backColor);
		byte[] pixels = b1.pixels;
		int i = 0;
		int j = runs.size();
		while(i < j)
		{
			Run run = runs.get(i);
			int startIndex = run.start;
			byte color = run.color;
			int k = 0;
			int m = run.length;
			while(k < m)
			{
				pixels[startIndex + k] = color;
				k++;
			}
			i++;
		}
		return b1;
	}

	// Compares the run lengths starting at startIndex with the pattern scaled to patternWidth.
	public static Hit matchPattern(List<Run> runs, int startIndex, byte[] pattern, float patternWidth, float maxError, float minScore)
	{
		Hit result = null;
		// Returns null when fewer than pattern.length runs follow startIndex.
		if(runs.size() < startIndex + pattern.length)
		{
			return result;
		}
		int totalLength = 0;
		for (int k = 0; k < pattern.length; k++)
		{
			totalLength += runs.get(k + startIndex).length;
		}
		// scale maps the runs' total length onto patternWidth, so each scaled run length can be
		// compared directly with its pattern element, read as unsigned.
		float scale = patternWidth / totalLength;
		float totalError = 0f;
		int i = 0;
		int count = pattern.length;
		while(i < count)
		{
			float error = MathUtil.abs((pattern[i] & 0xff) - runs.get(i + startIndex).length * scale);
			totalError += error;
			// Any single element off by more than maxError rejects the match. The summed error
			// then sets score = (patternWidth - totalError) / patternWidth.
			if(maxError < error)
			{
				return null;
			}
			i++;
		}
		// Example: pattern {1,1,3,1,1} with patternWidth 7 and lengths 2,2,6,2,2 gives scale 0.5,
		// every error 0 and score 1. Lengths 2,2,8,2,2 give scale 0.4375, errors 0.125, 0.125,
		// 0.5, 0.125, 0.125 and score (7 - 1) / 7 ≈ 0.857.
		float score = (patternWidth - totalError) / patternWidth;
		if(score < minScore)
		{
			return null;
		}
		Hit hit = new Hit();
		hit.value = runs.get(startIndex).color;
		hit.score = score;
		// x is the start of the first matched run and y the last index covered by the last matched
		// run, so the two values bound the match along the row rather than giving a point.
		hit.x = runs.get(startIndex).start;
		hit.y = (runs.get((startIndex + pattern.length) - 1).start + runs.get((startIndex + pattern.length) - 1).length) - 1;
		return hit;
	}

	/**
	 * One run of equal pixels: its color, its length and its start index in the row.
	 */
	public static class Run
	{
		public byte color;
		public int length;
		public int start;

		public Run(byte color, int length, int start)
		{
			this.color = color;
			this.length = length;
			this.start = start;
		}

		public Run(Run other)
		{
			color = other.color;
			length = other.length;
			start = other.start;
		}
	}

	/**
	 * A pattern match holding the first run's color, a score that defaults to 1, and the match's
	 * start and end positions as matchPattern fills them.
	 */
	public static class Hit
	{
		public byte value = 0;
		public float score = 1;
		public int x;
		public int y;

		public Hit()
		{
		}

		public Hit(Hit other)
		{
			value = other.value;
			score = other.score;
			x = other.x;
			y = other.y;
		}
	}

	/**
	 * Another name for runLengthEncode.
	 */
	public static List<Run> findRuns(byte[] values)
	{
		return runLengthEncode(values);
	}
}
