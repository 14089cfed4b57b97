/*
 * Cuts each band bitmap of a BinarizeResult into row bitmaps, stored in band.segments. detectRows
 * stacks the bands side by side, estimates and upscales the row height, then places boundaries at
 * peaks of a run-length histogram. resampleRows instead cuts at equal spacing from the layout's
 * row count. updateRowCount and commitRowCount choose between these and keep columnCount and
 * layout.rows consistent; both paths replace any segments already stored.
 */
package com.aspose.barcode.internal.bands;

import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.cancellation.AbortCheck;
import com.aspose.barcode.internal.core.MathUtil;
import com.aspose.barcode.internal.detect.Pdf417Layout;
import com.aspose.barcode.internal.drawing.SizeInt;
import com.aspose.barcode.internal.options.AbUpdateRowsMode;
import com.aspose.barcode.internal.geometry2.Point2;
import com.aspose.barcode.internal.threshold.Binarizer;
import com.aspose.barcode.internal.threshold.Histogram;
import com.aspose.barcode.internal.threshold.ImageResampler;

import java.util.ArrayList;
import java.util.List;

public class RowDetector
{
	/**
	 * Short-circuits: with forceResample set, detection never runs. Otherwise detectRows runs
	 * first, and may already have written columnCount and segments, so the comparison sees the
	 * detected count. Any failure or mismatch is then overwritten by the uniform split.
	 */
	public static void updateRowCount(BinarizeResult binarizeResult, Pdf417Layout pdf417Layout, AbUpdateRowsMode mode)
	{
		if (mode.forceResample || !detectRows(binarizeResult, mode.abortCheck) || pdf417Layout.rows != binarizeResult.columnCount)
		{
			resampleRows(binarizeResult, pdf417Layout, mode.abortCheck);
		}
	}

	/**
	 * Adopts the detected count into the layout only when detection succeeds; on failure the
	 * layout is left unchanged.
	 */
	public static void commitRowCount(BinarizeResult binarizeResult, Pdf417Layout pdf417Layout, AbortCheck abortCheck)
	{
		if (detectRows(binarizeResult, abortCheck) && pdf417Layout.rows != binarizeResult.columnCount)
		{
			pdf417Layout.rows = binarizeResult.columnCount;
		}
	}

	public static void resampleRows(BinarizeResult br, Pdf417Layout layout, AbortCheck abortCheck)
	{
		int rowCount = layout.rows;
		// Counts outside 1..90 return without touching columnCount or segments.
		if (1 <= rowCount && 90 >= rowCount)
		{
			abortCheck.shouldAbort(true);
			br.columnCount = layout.rows;
			for (int i = 0; i < br.bands.size(); i++)
			{
				abortCheck.shouldAbort(true);
				Band band = br.bands.get_Item(i);
				ByteBitmap b = band.pixels;
				// Example: height 100 and 3 rows give offsets 0, 33, 67 and 100, so the row
				// heights are 33, 34 and 33.
				List<Point2> rowsOffsetList = uniformRowList(b.height, layout.rows);
				rowsOffsetList.get(rowsOffsetList.size() - 1).position = b.height;
				rowsOffsetList.get(0).position = 0;
				List<ByteBitmap> rows = new ArrayList<ByteBitmap>();
				for (int rowDetIdx = 0; rowDetIdx < rowsOffsetList.size() - 1; ++rowDetIdx)
				{
					abortCheck.shouldAbort(true);
					int rowOffset = rowsOffsetList.get(rowDetIdx).position;
					int rowHeight = gapAt(rowsOffsetList, rowDetIdx);
					int rowEnd = rowOffset + rowHeight;
					// Clips a row that runs past the bitmap bottom to the remaining height; a row
					// of height zero or less is skipped, so fewer segments than rows can result.
					if (b.height < rowEnd)
					{
						rowHeight -= MathUtil.abs(b.height - rowEnd);
					}

					if (0 < rowHeight)
					{
						ByteBitmap nb = new ByteBitmap(band.pixels.width, rowHeight);
						byte[] newPx = nb.pixels;
						for (int h = 0; h < nb.height; ++h)
						{
							ByteBitmap old = band.pixels;
							int oldOffset = (h + rowOffset) * old.width;
							int newOffset = h * nb.width;
							// Bitmaps are row-major, so one contiguous copy of width bytes moves a
							// whole pixel line.
							System.arraycopy(old.pixels, oldOffset, newPx, newOffset, nb.width);
						}

						rows.add(nb);
					}
				}

				band.segments = rows;
			}
		}
	}

	public static boolean detectRows(BinarizeResult binarizeResult, AbortCheck abortCheck)
	{
		abortCheck.shouldAbort(true);
		ByteBitmap rowsOnly = stackRows(binarizeResult, abortCheck);
		ByteBitmap scaled = rowsOnly;
		abortCheck.shouldAbort(true);
		float averageRowWidth = averageWidth(binarizeResult);
		abortCheck.shouldAbort(true);
		// Counted on the stacked image at its original scale; the result sets the upscale factor
		// below.
		int countedRows = countRows(rowsOnly, averageRowWidth, 3.0F, abortCheck);
		float widthPerHeight = (float) rowsOnly.height / (float) countedRows;
		int upsizeFactor = 1;
		// Example: height 40 with 10 counted rows gives 4 pixels per row, so the factor is
		// roundUp(1.25) = 2 and later steps see 8.
		if (widthPerHeight < 5.0F)
		{
			upsizeFactor = (int) MathUtil.roundUp(5.0F / widthPerHeight);
		}

		abortCheck.shouldAbort(true);
		if (1 < upsizeFactor)
		{
			scaled = ImageResampler.resizeNearest(scaled, new SizeInt(scaled.width * upsizeFactor, scaled.height * upsizeFactor));
		}

		widthPerHeight *= (float) upsizeFactor;
		abortCheck.shouldAbort(true);
		averageRowWidth *= (float) upsizeFactor;
		// Window for adaptive binarization is about half the scaled average band width, at least
		// 3.
		int mw = MathUtil.max((int) (averageRowWidth / 2.0F + 0.5F), 3);
		ByteBitmap binarizedFiltered = Binarizer.adaptiveBinarizeDefault(scaled, 0.05F, mw);
		abortCheck.shouldAbort(true);
		int[] runs = Histogram.compute(binarizedFiltered);
		abortCheck.shouldAbort(true);
		int[] filteredRuns = filterRunLengths(runs, 30, 1);

		// Drops peaks below 2 so weak bins cannot become row boundaries.
		for (int i = 0; i < filteredRuns.length; ++i)
		{
			if (filteredRuns[i] < 2)
			{
				filteredRuns[i] = 0;
			}
		}

		// Neighbour radius is about half the row height. For a height of 8 it is 3, and it is
		// capped by the histogram length.
		int avgRadius = Math.min(MathUtil.max((int) (widthPerHeight / 2.0F - 1.0F), 1), filteredRuns.length);
		boolean foundRows = isPatternValid(runs, filteredRuns, avgRadius, 0.1F);
		if (!foundRows)
		{
			return false;
		}
		else
		{
			abortCheck.shouldAbort(true);
			List<Point2> rowDistList = buildRunList(filteredRuns, 30);
			// Entries closer than 70% of the mean gap are treated as spurious: the first entry if
			// it sits too near the top, and the entry before the end sentinel if its gap is short.
			float threshold = averageGap(rowDistList) * 0.7F;
			if (rowDistList.get(0).position < threshold)
			{
				rowDistList.remove(0);
			}

			// Guarantees a boundary at position 0, so the first row starts at the top.
			rowDistList.add(0, new Point2(0, 30));
			int deltaIdx = rowDistList.size() - 2;
			float preDistance = (float)gapAt(rowDistList, deltaIdx);
			if (preDistance < threshold)
			{
				rowDistList.remove(rowDistList.size() - 2);
			}

			// Boundaries bound size - 1 intervals, and that interval count becomes columnCount.
			binarizeResult.columnCount = rowDistList.size() - 1;

			for (int i = 0; i < binarizeResult.bands.size(); ++i)
			{
				abortCheck.shouldAbort(true);
				Band band = binarizeResult.bands.get(i);
				ByteBitmap br = band.pixels;
				// Each band is upscaled by the same factor used for detection, so the boundary
				// positions match its pixel coordinates.
				if (1 < upsizeFactor)
				{
					br = ImageResampler.resizeNearest(br, new SizeInt(br.width * upsizeFactor, br.height * upsizeFactor));
				}

				abortCheck.shouldAbort(true);
				List<ByteBitmap> rows = splitByRows(br, rowDistList);
				band.segments = new ArrayList<ByteBitmap>();
				((List) band.segments).addAll(rows);
			}

			return true;
		}
	}

	// Fails when a neighbouring run within the radius exceeds the given fraction of a peak run.
	public static boolean isPatternValid(int[] runs, int[] pattern, int avgRadius, float sensitivity)
	{
		for (int i = 0; i < pattern.length; ++i)
		{
			if (pattern[i] > 0)
			{
				float runsMax = 0.0F;

				for (int k = -avgRadius; k <= avgRadius; ++k)
				{
					if (k != 0)
					{
						int runIdx = i + k;
						if (0 <= runIdx && pattern.length > runIdx)
						{
							runsMax = MathUtil.max(runsMax, (float) runs[runIdx]);
						}
					}
				}

				// Example: a peak run of 100 with a neighbour of 15 gives 0.15 > 0.1, so the
				// pattern is rejected.
				float patternRun = (float) runs[i];
				if (sensitivity < runsMax / patternRun)
				{
					return false;
				}
			}
		}

		return true;
	}

	// Keeps only the local peak values of the reduced run histogram.
	public static int[] filterRunLengths(int[] runs, int maxRun, int delta)
	{
		// Example with delta 1: reduced [0,2,5,3,1,4] yields [0,0,5,0,0,4]. A peak is recorded at
		// the last index before a drop, so a plateau keeps its final index.
		int[] reduced = Histogram.reduce(runs, maxRun);
		int[] filtered = new int[reduced.length];
		int localMax = -1;
		if (delta <= reduced[0])
		{
			localMax = 0;
		}

		for (int i = 1; i < filtered.length; ++i)
		{
			int vi = reduced[i];
			int vPrev = reduced[i - 1];
			int d = vi - vPrev;
			// Arms on a rise of at least delta. Once armed, the first drop emits the previous
			// value as the peak and disarms.
			if (localMax < 0 && delta <= d)
			{
				localMax = i;
			}
			else if (vi < vPrev && 0 <= localMax)
			{
				filtered[i - 1] = vPrev;
				localMax = -1;
			}
		}

		// A rise still armed at the end keeps the last value, since no drop followed it.
		if (0 < localMax)
		{
			filtered[filtered.length - 1] = reduced[filtered.length - 1];
		}

		return filtered;
	}

	/**
	 * Output is ordered by index. The final sentinel entry at filteredRuns.length closes the last
	 * interval.
	 */
	public static List<Point2> buildRunList(int[] filteredRuns, int maxRun)
	{
		List<Point2> runs = new ArrayList<Point2>();

		for (int i = 0; i < filteredRuns.length; ++i)
		{
			int v = filteredRuns[i];
			if (0 != v)
			{
				runs.add(new Point2(i, v));
			}
		}

		runs.add(new Point2(filteredRuns.length, maxRun));
		return runs;
	}

	/**
	 * Sums the size - 1 gaps and divides by size. Example: positions 0, 10, 20 give 20 / 3 ≈ 6.67;
	 * one entry gives 0.
	 */
	public static float averageGap(List<Point2> dist)
	{
		if (0 >= dist.size())
		{
			return 0.0F;
		}
		else
		{
			float sum = 0.0F;

			for (int i = 0; i < dist.size() - 1; ++i)
			{
				sum += (float)gapAt(dist, i);
			}

			return sum / (float)dist.size();
		}
	}

	/**
	 * Needs rowIdx + 1 < dist.size(); the gap is negative if the positions are out of order.
	 */
	public static int gapAt(List<Point2> dist, int rowIdx)
	{
		return dist.get(rowIdx + 1).position - dist.get(rowIdx).position;
	}

	/**
	 * Each consecutive pair of positions gives one row. Offsets must lie inside br, and rows
	 * clipped to zero height are skipped.
	 */
	public static List<ByteBitmap> splitByRows(ByteBitmap br, List<Point2> rowDetections)
	{
		List<ByteBitmap> rows = new ArrayList<ByteBitmap>();
		byte[] scaledPx = br.pixels;

		for (int rowDetectionIdx = 0; rowDetectionIdx < rowDetections.size() - 1; ++rowDetectionIdx)
		{
			int rowOffset = rowDetections.get(rowDetectionIdx).position;
			int rowHeight = gapAt(rowDetections, rowDetectionIdx);
			int rowEnd = rowOffset + rowHeight;
			if (br.height < rowEnd)
			{
				rowHeight -= MathUtil.abs(br.height - rowEnd);
			}

			if (0 < rowHeight)
			{
				ByteBitmap rowBitmap = new ByteBitmap(br.width, rowHeight);
				byte[] rowBitmapPixels = rowBitmap.pixels;

				for (int y = 0; y < rowBitmap.height; ++y)
				{
					for (int x = 0; x < rowBitmap.width; ++x)
					{
						rowBitmapPixels[y * rowBitmap.width + x] = scaledPx[(rowOffset + y) * br.width + x];
					}
				}

				rows.add(rowBitmap);
			}
		}

		return rows;
	}

	// Splits the height into the given number of equally spaced rows.
	public static List<Point2> uniformRowList(int height, int rows)
	{
		List<Point2> rowDetections = new ArrayList<Point2>();
		float rowOffset = (float) height / (float) rows;

		for (int i = 0; i < rows; ++i)
		{
			rowDetections.add(new Point2((int) (rowOffset * (float) i + 0.5F), 30));
		}

		rowDetections.add(new Point2(height, 30));
		return rowDetections;
	}

	public static int countRows(ByteBitmap br, float averageRowWidth, float rowHeight, AbortCheck abortCheck)
	{
		int rowCount = 0;
		// Rescales so that the average band width covers 17 units of rowHeight. Example: width 34
		// and rowHeight 3 give scale 1.5 and a window of 26.
		float scale = rowHeight / (averageRowWidth / 17.0F);
		int mw = MathUtil.max((int)(averageRowWidth / 2.0F * scale + 0.5F), 3);
		abortCheck.shouldAbort(true);
		ByteBitmap rowsScaled = ImageResampler.resizeBilinear(br, new SizeInt((int)((float)br.width * scale), (int)((float)br.height * scale)));
		abortCheck.shouldAbort(true);
		ByteBitmap rowsBinarized = Binarizer.adaptiveBinarizeDefault(rowsScaled, 0.05F, mw);
		abortCheck.shouldAbort(true);
		int[] runs = Histogram.compute(rowsBinarized);
		int[] filteredRuns = filterRunLengths(runs, 30, 1);

		// Only interior bins are counted, and only peaks above 2.
		for (int j = 1; j < filteredRuns.length - 1; ++j)
		{
			if (2 < filteredRuns[j])
			{
				++rowCount;
			}
		}

		// Adds one only when some peak was found, so an image with no peaks yields 0.
		if (0 < rowCount)
		{
			++rowCount;
		}

		return rowCount;
	}

	/**
	 * Places the bands left to right. The result is as wide as their sum and as tall as the
	 * tallest band, and shorter bands leave their lower area at the fill byte.
	 */
	public static ByteBitmap stackRows(BinarizeResult br, AbortCheck abortCheck)
	{
		int totalWidth = 0;
		int maxRowHeight = 0;

		for (int i = 0; i < br.bands.size(); ++i)
		{
			totalWidth += br.bands.get(i).pixels.width;
			maxRowHeight = MathUtil.max(maxRowHeight, br.bands.get(i).pixels.height);
		}

		ByteBitmap result = new ByteBitmap(totalWidth, maxRowHeight, (byte)-1);
		byte[] resultPx = result.pixels;
		int rowOffset = 0;

		for (int bandId = 0; bandId < br.bands.size(); ++bandId)
		{
			abortCheck.shouldAbort(true);
			ByteBitmap col = br.bands.get(bandId).pixels;
			byte[] colPx = col.pixels;

			for (int y = 0; y < col.height; ++y)
			{
				for (int x = 0; x < col.width; ++x)
				{
					System.arraycopy(colPx, y * col.width, resultPx, y * result.width + rowOffset, col.width);
				}
			}

			rowOffset += col.width;
		}

		return result;
	}

	/**
	 * Mean width of the band bitmaps, used as the scale reference for row counting and
	 * binarization.
	 */
	public static float averageWidth(BinarizeResult br)
	{
		float dx = 0.0F;

		for (int i = 0; i < br.bands.size(); ++i)
		{
			dx += (float)br.bands.get(i).pixels.width;
		}

		return dx / (float)br.bands.size();
	}
}
