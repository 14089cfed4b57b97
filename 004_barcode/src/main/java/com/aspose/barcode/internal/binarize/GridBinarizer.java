/*
 * Turns a barcode region, split into a grid of cells with four corners each, into either a grid of
 * sample positions or a bitmap of module bytes. The whole-grid methods walk state.grid, which is
 * indexed [x][y]. They treat each cell as one block whose size is the region size divided by the
 * grid dimensions, and copy that block into the result at its offset. Per-cell decoding finds the
 * symbol's bounds, then splits each axis into runs, either by edge transitions or by peaks in row
 * and column sums. It pairs row runs with column runs into rectangles and averages each rectangle
 * of the source. Sample-position grids start evenly spaced and are then nudged one pixel toward
 * higher local contrast, rows before columns.
 */
package com.aspose.barcode.internal.binarize;

import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.bitmap.CellMatrix;
import com.aspose.barcode.internal.bitmap.PixelBitmap;
import com.aspose.barcode.internal.cancellation.AbortCheck;
import com.aspose.barcode.internal.collections.ObjectList;
import com.aspose.barcode.internal.core.ArrayBase;
import com.aspose.barcode.internal.core.MathUtil;
import com.aspose.barcode.internal.detector2.PathMerger;
import com.aspose.barcode.internal.drawing.IntRect;
import com.aspose.barcode.internal.drawing.PointFloat;
import com.aspose.barcode.internal.drawing.PointInt;
import android.graphics.Point;
import com.aspose.barcode.internal.grid2.Binarization;
import com.aspose.barcode.internal.grid2.GridSampler;
import com.aspose.barcode.internal.numeric.IntList;
import com.aspose.barcode.internal.threshold.BitmapUtils;
import com.aspose.barcode.internal.threshold.Binarizer;
import com.aspose.barcode.internal.threshold.CellCorners;
import com.aspose.barcode.internal.threshold.Corners;
import com.aspose.barcode.internal.threshold.Histogram;
import com.aspose.barcode.internal.tuples.Pair;

import java.util.Arrays;

/**
 * Grid Binarizer - extracts modules (grid cells) from barcode matrix.
 *
 * <p>The module extraction works as follows:
 * <ol>
 *   <li>Find top/left boundaries of the barcode</li>
 *   <li>Detect run lengths along both axes</li>
 *   <li>Build a matrix of cell rectangles from the runs</li>
 *   <li>Average each cell for the final binarization</li>
 * </ol>
 *
 * @see WorkState for barcode context
 * @see ByteBitmap for binary output format
 */
public class GridBinarizer {

    /**
     * Assemble the sampling grids of the individual cells into one grid.
     *
     * @param ctx the barcode context containing cell data
     * @return combined sampling grid as PixelBitmap
     */
	public static PixelBitmap assembleBlocks(WorkState ctx)
	{
		// grid.length is the number of cell columns and grid[0].length the number of cell rows; an
		// empty grid fails on grid[0].
		CellCorners[][] grid = ctx.state.grid;
		PixelBitmap result = new PixelBitmap(ctx.region.width, ctx.region.height);
		// Integer division leaves the remainder uncovered: a region 20 wide over 3 cell columns
		// gives blocks of 6, so only columns 0 to 17 are filled.
		int cellHeight = ctx.region.height / grid[0].length;
		int cellWidth = ctx.region.width / grid.length;
		for (int x = 0; x < ctx.state.grid.length; x++)
			for (int y = 0; y < grid[0].length; y++)
			{
				CellCorners cell = grid[x][y];
				// Each cell is mapped to its own cellHeight by cellWidth block of sample points,
				// which is then copied so cell (x, y) starts at column cellWidth*x and row
				// cellHeight*y.
				PixelBitmap partWarpMatrix = GridSampler.mapGridToQuadCentered(cell, cellHeight, cellWidth, 5, 0, 0);
				BitmapUtils.blitPoints(partWarpMatrix, result, cellWidth * x, cellHeight * y);
			}
		return result;
	}

	/**
	 * Compute the sample positions of a cell, with rows and columns moved onto the strongest edges.
	 *
	 * @param source  source image
	 * @param input   barcode corners
	 * @param size    target grid size
	 * @param watcher abort checker
	 * @return grid of sample positions
	 */
	public static PixelBitmap sampleGrid(ByteBitmap source, Corners input, Region size, AbortCheck watcher) {
		PixelBitmap result = new PixelBitmap(size.width, size.height);
		// Top comes from the top-right corner, bottom from the bottom-right, left from the
		// top-left and right from the top-right, so the grid spans an axis-aligned box and no
		// other corner coordinate is read.
		int top = input.topRight.getY();
		int bottom = input.bottomRight.getY();
		int left = input.topLeft.getX();
		int right = input.topRight.getX();

		IntList rows = new IntList();

		while (rows.size() < size.height) {
			// Each row sits at the centre of its band, rounded: top 10, bottom 30 and 5 rows give
			// 12, 16, 20, 24 and 28.
			int pos = top + (int) ((bottom - top) * 1.0f * ((float) rows.size() + 0.5f) / size.height + 0.5f);
			rows.addItem(pos);
		}

		IntList columns = new IntList();

		while (columns.size() < size.width) {
			int pos = left + (int) ((right - left) * 1.0f * ((float) columns.size() + 0.5f) / size.width + 0.5f);
			columns.addItem(pos);
		}
		// The abort checker is consulted before each refinement pass.
		watcher.shouldAbort(true);
		// Rows are refined first by comparing pixels across the unrefined column positions.
		// Columns are then refined across the already refined rows, so swapping these two calls
		// changes the result.
		rows = refineColumnEdges(source, rows, columns);
		watcher.shouldAbort(true);
		columns = refineRowEdges(source, rows, columns);

		// Each result pixel (col, row) holds the point whose x is the column position and whose y
		// is the row position.
		for (int col = 0; col < columns.size(); col++)
			for (int row = 0; row < rows.size(); row++)
				result.copyPixel(col, row, new PointFloat(columns.getItem(col), rows.getItem(row)));

		return result;
	}

	/**
	 * Assemble the refined sampling grids of all cells into one grid.
	 *
	 * @param input       barcode context
	 * @param abortCheck  abort checker
	 * @return combined sampling grid
	 */
	public static PixelBitmap assembleSampledBlocks(WorkState input, AbortCheck abortCheck) {
		CellCorners[][] grid = input.state.grid;
		PixelBitmap result = new PixelBitmap(input.region.width, input.region.height);
		// As in assembleBlocks, width here is divided by grid.length and height by
		// grid[0].length.
		int cellWidth = input.region.width / grid.length;
		int cellHeight = input.region.height / grid[0].length;

		for (int y = 0; y < grid[0].length; y++)
			for (int x = 0; x < grid.length; x++)
			{
				// Unlike assembleBlocks, the positions come from sampleGrid, which reads only the
				// top-left, top-right and bottom-right corners and then adjusts rows and columns
				// to the image.
				CellCorners cell = grid[x][y];
				PixelBitmap partWarpMatrix = sampleGrid(input.source, new Corners(cell), new Region(5, 5, cellWidth, cellHeight), abortCheck);
				// The loop order does not change the result, since each block is written at its
				// own offset.
				BitmapUtils.blitPoints(partWarpMatrix, result, cellWidth * x, cellHeight * y);
			}
		return result;
	}

    /**
     * Decode the module values of every cell and join them into one image.
     *
     * @param input     barcode context with grid data
     * @param threshold binarization threshold
     * @param abortCheck abort checker
     * @return module values of all blocks
     */
	public static ByteBitmap renderBlocks(WorkState input, int threshold, AbortCheck abortCheck) {
		CellCorners[][] grid = input.state.grid;
		ByteBitmap result = new ByteBitmap(input.region.width, input.region.height);
		// Every cell gets the same block size, the region divided by the grid dimensions with
		// integer division, so no cell writes leftover right and bottom strips.
		Region size = new Region(5, 5, input.region.width / grid.length, input.region.height / grid[0].length);

		for (int x = 0; x < grid.length; x++) {
			for (int y = 0; y < grid[0].length; y++) {
				CellCorners cell = grid[x][y];
				// A separate work state is built for each cell from its corners and the shared
				// source, so bounds and runs are found per cell.
				WorkState cellProgress = RegionUtil.createWorkState(cell, input.source, size, true, abortCheck);
				ByteBitmap cellModules = buildDecodedMatrix(cellProgress, threshold);
				// The cell's module bytes land at block (x, y) of the result.
				BitmapUtils.blitBytes(cellModules, result, size.width * x, size.height * y);
			}
		}
		return result;
	}

	public static ByteBitmap renderBlocksRefined(WorkState input, int threshold, AbortCheck abortCheck) {
		CellCorners[][] grid = input.state.grid;
		ByteBitmap result = new ByteBitmap(input.region.width, input.region.height);
		Region size = new Region(5, 5, input.region.width / grid.length, input.region.height / grid[0].length);

		for (int x = 0; x < grid.length; x++) {
			for (int y = 0; y < grid[0].length; y++) {
				CellCorners cell = grid[x][y];
				WorkState cellProgress = RegionUtil.createWorkState(cell, input.source, size, true, abortCheck);
				// The Otsu output replaces the cell's source field. findLeftBound,
				// collectRunBoundaries and applyModuleFilter inside decodeWithEdges therefore all
				// see the binarized cell, while findTopBound still reads the binary field.
				cellProgress.source = Binarizer.otsuBinarize(cellProgress.source);
				ByteBitmap cellModules = decodeWithEdges(cellProgress, threshold);
				BitmapUtils.blitBytes(cellModules, result, size.width * x, size.height * y);
			}
		}
		return result;
	}

	public static ByteBitmap decodeWithEdges(WorkState input, int threshold)
	{
		// Top is the first row with a balanced mix of the two pixel counts (ratio 0.375 to 0.625
		// for coefficient 0.75). The right bound is the last column with a ratio of 0.25 to 0.75.
		Pair<Integer, Integer> rowBounds = findTopBound(input, 0.75);
		Pair<Integer, Integer> columnBounds = findLeftBound(input, 0.75);
		// Row runs are measured on short horizontal segments ending at that right column, and
		// column runs on short vertical segments starting at that top row. Both axes are thus
		// split along the balanced edges the bound search found.
		ObjectList<Point> rowRuns = collectRunBoundaries(input.source, rowBounds, columnBounds.second, input.region.scaleY, true);
		ObjectList<Point> columnRuns = collectRunBoundaries(input.source, columnBounds, rowBounds.first, input.region.scaleX, false);
		// rowRuns index the rows of the matrix and columnRuns its columns.
		CellMatrix cells = buildCorrelationMatrix(rowRuns, columnRuns);
		return applyModuleFilter(cells, input.source, threshold);
	}

	/**
	 * Each run is a Point whose x is the start and whose y is the length.
	 */
	public static ObjectList<Point> collectRunBoundaries(ByteBitmap source, Pair<Integer, Integer> range, int fixedPos, double size, boolean outputReverse)
	{
		// Segments are 60% of the module scale long: scale 10 gives 6 pixels, and the search for
		// the first boundary starts 6 pixels past range.first.
		int minRun = (int)MathUtil.round(size * 0.6);
		// Row scans (outputReverse true) first wait for a not-low segment, column scans for a low
		// one. The expectation flips after each boundary, so boundaries alternate between low and
		// not-low segments.
		boolean expectLow = !outputReverse;
		ObjectList<Point> runs = new ObjectList<>();
		runs.add(new Point(range.first, 0));
		int pos = range.first + minRun;
		while (pos <= range.second)
		{
			// With outputReverse the segment runs horizontally from fixedPos leftward; otherwise
			// it runs vertically from fixedPos downward. Both are minRun pixels long.
			PointInt from = outputReverse ? new PointInt(fixedPos, pos) : new PointInt(pos, fixedPos);
			PointInt to = outputReverse ? new PointInt(fixedPos - minRun + 1, pos) : new PointInt(pos, fixedPos + minRun - 1);
			Pair<Integer, Integer> counts = PathMerger.countPixels(from, to, source);
			// If both counts are zero the division gives NaN, which fails the < 0.35 test, so the
			// segment counts as not low.
			double ratio = (double) counts.first / (counts.first + counts.second);
			boolean isLow = ratio < 0.35;
			if (isLow && expectLow || !isLow && !expectLow)
			{
				runs.add(new Point(pos, 0));
				// The new boundary closes the previous run, whose length becomes the distance
				// between the two starts.
				runs.get(runs.size() - 2).y = runs.get(runs.size() - 1).x - runs.get(runs.size() - 2).x;
				expectLow = !expectLow;
			}
			// pos advances by one, so the next boundary may come right after this one.
			pos++;
		}
		// The last run extends to range.second; when no boundary is found, the list holds one run
		// spanning the whole range.
		runs.get(runs.size() - 1).y = range.second - runs.get(runs.size() - 1).x;
		return runs;
	}

	public static ByteBitmap buildDecodedMatrix(WorkState input, int threshold)
	{
		// Row and column sums come from the binary image, while the final averaging reads source.
		int[] rowSums = Histogram.rowSums(input.binary);
		int[] columnSums = Histogram.columnSums(input.binary);
		findTopBound(input, 0.75);
		findLeftBound(input, 0.75);

		// Runs shorter than half a module scale keep growing, and runs of twice the scale or more
		// are split: scale 10 gives a minimum of 5 and a maximum of 10.
		int rowMinRun = (int)MathUtil.round(input.region.scaleY / 2.0);
		int rowMaxRun = (int)MathUtil.round(input.region.scaleY);

		// region.height sets how many of the largest sums feed the median, so it acts as the
		// expected number of rows.
		int[] rowPeaks = smoothAndThreshold(rowSums, input.region.height, input.region.scaleY, 0.4);
		int[] columnPeaks = smoothAndThreshold(columnSums, input.region.width, input.region.scaleX, 0.4);

		// The run search covers the whole sum array, from index 0 to its last entry.
		ObjectList<Point> rowRuns = collectRuns(rowPeaks, new Pair<>(0, rowSums.length - 1), rowMinRun, rowMaxRun);
		int columnMinRun = (int)MathUtil.round(input.region.scaleX / 2.0);
		int columnMaxRun = (int)MathUtil.round(input.region.scaleX);
		ObjectList<Point> columnRuns = collectRuns(columnPeaks, new Pair<>(0, columnSums.length - 1), columnMinRun, columnMaxRun);
		CellMatrix cells = buildCorrelationMatrix(rowRuns, columnRuns);
		return applyModuleFilter(cells, input.source, threshold);
	}

	/**
	 * Shifts each inner row position by at most one pixel. A candidate row scores the summed
	 * absolute difference, over all crossPositions columns, between its pixels and those of the
	 * neighbouring positions above and below, so a higher score means more contrast with its
	 * neighbours.
	 */
	public static IntList refineColumnEdges(ByteBitmap source, IntList positions, IntList crossPositions)
	{
		IntList refined = new IntList();
		for (int i = 0; i < positions.size(); i++)
		{
			// The first and last positions are kept as given.
			if (i == 0 || i == positions.size() - 1)
			{
				refined.addItem(positions.getItem(i));
				continue;
			}
			int stay = 0, forward = 0, back = 0;
			// Neighbours come from the input list, not from refined values, so each position is
			// judged independently.
			int previous = positions.getItem(i - 1);
			int current = positions.getItem(i);
			int next = positions.getItem(i + 1);
			for (int j = 0; j < crossPositions.size(); j++)
			{
				int cross = crossPositions.getItem(j);
				stay += MathUtil.abs((source.getPixelSafe(cross, next) & 0xFF) -(source.getPixelSafe(cross, current) & 0xFF))+ 
						MathUtil.abs((source.getPixelSafe(cross, previous) & 0xFF) -(source.getPixelSafe(cross, current) & 0xFF));
				forward += MathUtil.abs((source.getPixelSafe(cross, next) & 0xFF) -(source.getPixelSafe(cross, current + 1) & 0xFF))+ 
						MathUtil.abs((source.getPixelSafe(cross, previous) & 0xFF) -(source.getPixelSafe(cross, current + 1) & 0xFF));
				back += MathUtil.abs((source.getPixelSafe(cross, next) & 0xFF) -(source.getPixelSafe(cross, current - 1) & 0xFF))+ 
						MathUtil.abs((source.getPixelSafe(cross, previous) & 0xFF) -(source.getPixelSafe(cross, current - 1) & 0xFF));
			}

			// The nested tests reduce to one rule. The position moves to whichever of current+1
			// and current-1 scores higher, if that score is strictly above staying, and a tie
			// between them goes to +1. Stay 5, forward 5, back 7 moves to current-1; stay 5,
			// forward 5, back 3 stays.
			if (stay < forward || stay < back) {
				if (stay != forward || stay < back) {
					if (forward >= stay && forward >= back) {
						refined.addItem(current + 1);
						continue;
					} else if (back >= forward && back >= stay) {
						refined.addItem(current - 1);
						continue;
					}
				}
			}
			refined.addItem(current);
		}

		return refined;
	}

	/**
	 * Same rule as refineColumnEdges with the axes swapped: positions are column x values and
	 * crossPositions the row y values. Note that crossPositions comes first in this parameter
	 * list.
	 */
	public static IntList refineRowEdges(ByteBitmap source, IntList crossPositions, IntList positions) {
		IntList refined = new IntList();

		for (int i = 0; i < positions.size(); i++) {
			if (i == 0 || i == positions.size() - 1) {
				refined.addItem(positions.getItem(i));
				continue;
			}
			int stay = 0, forward = 0, back = 0;
			int previous = positions.getItem(i - 1);
			int current = positions.getItem(i);
			int next = positions.getItem(i + 1);
			for (int j = 0; j < crossPositions.size(); j++) {
				int cross = crossPositions.getItem(j);
				stay += MathUtil.abs((source.getPixelSafe(next, cross) & 0xFF) - (source.getPixelSafe(current, cross) & 0xFF)) +
						MathUtil.abs((source.getPixelSafe(previous, cross) & 0xFF) - (source.getPixelSafe(current, cross) & 0xFF));
				forward += MathUtil.abs((source.getPixelSafe(next, cross) & 0xFF) - (source.getPixelSafe(current + 1, cross) & 0xFF)) +
						MathUtil.abs((source.getPixelSafe(previous, cross) & 0xFF) - (source.getPixelSafe(current + 1, cross) & 0xFF));
				back += MathUtil.abs((source.getPixelSafe(next, cross) & 0xFF) - (source.getPixelSafe(current - 1, cross) & 0xFF)) +
						MathUtil.abs((source.getPixelSafe(previous, cross) & 0xFF) - (source.getPixelSafe(current - 1, cross) & 0xFF));
			}

			if (stay < forward || stay < back) {
				if (stay != forward || stay < back) {
					if (forward >= stay && forward >= back) {
						refined.addItem(current + 1);
						continue;
					} else if (back >= forward && back >= stay) {
						refined.addItem(current - 1);
						continue;
					}
				}
			}
			refined.addItem(current);
		}

		return refined;
	}

	/**
	 * The result has one byte per rectangle, sized by the cell matrix rather than by the image.
	 */
	public static ByteBitmap applyModuleFilter(CellMatrix cells, ByteBitmap source, int threshold) {
		ByteBitmap result = new ByteBitmap(cells.width, cells.height);
		for (int i = 0; i < cells.height; i++) {
			for (int j = 0; j < cells.width; j++) {
				IntRect info = cells.getCell(j, i);
				// shrinkRect works on a copy, so the matrix keeps its rectangles; the average over
				// the shrunk rectangle is rounded before the byte cast.
				double average = Binarization.regionAverage(Binarization.shrinkRect(info.copy(), source, threshold), source);
				result.setPixel(j, i, (byte) MathUtil.round(average));
			}
		}
		return result;
	}
	
	public static int[] smoothAndThreshold(int[] values, int count, double size, double coeff) {
		// The radius is a third of the scale, at least 1: scale 10 gives 3 and scale 2 gives 1.
		values = dilateMax(Arrays.copyOf(values, values.length), MathUtil.max(1, (int) (size / 3)));
		return thresholdByMedian(values, count, coeff);
	}
	
	public static int[] thresholdByMedian(int[] values, int count, double factor) {
		values = Arrays.copyOf(values, values.length);
		int[] peaks = selectTopPeaks(values, count);
		// The limit is factor times the middle of the count largest values. With a top five of 90,
		// 80, 70, 60 and 50 and factor 0.4 the limit is 28, and every value below 28 becomes zero.
		// An empty array or a count of zero leaves nothing to index and throws.
		int limit = (int) MathUtil.round(peaks[peaks.length / 2] * factor);
		for (int i = 0; i < values.length; i++)
			if (values[i] < limit) values[i] = 0;
		return values;
	}
	
	public static int[] selectTopPeaks(int[] values, int count) {
		int[] sorted = values.clone();
		Arrays.sort(sorted);
		// The sorted copy is reversed, so the peaks are the largest values.
		ArrayBase.reverse(ArrayBase.wrapArray(sorted));
		// If count exceeds the array length, all values are returned in descending order.
		return Arrays.copyOf(sorted, MathUtil.min(sorted.length, count));
	}

	/**
	 * Leaves at most one non-zero value per window: for each index, the window of that radius is
	 * cleared and its largest value written back at its own index. The sweep works in place, so
	 * earlier windows affect later ones; with radius 1, the values 1, 5, 3 become 0, 5, 0.
	 */
	public static int[] dilateMax(int[] values, int radius) {
		values = Arrays.copyOf(values, values.length);
		for (int x = 0; x < values.length; x++) {
			int upper = x + radius, lower = x - radius;
			if (lower < 0) lower = 0;
			if (values.length <= upper) upper = values.length - 1;
			// Starting from the centre value means ties keep the centre; otherwise the first
			// strictly larger value wins.
			int maxValue = values[x], maxIndex = x;
			for (int i = lower; i <= upper; i++) {
				int value = values[i];
				values[i] = 0;
				if (maxValue < value) {
					maxValue = value;
					maxIndex = i;
				}
			}
			values[maxIndex] = maxValue;
		}
		return values;
	}
	
	public static ObjectList<Point> collectRuns(int[] values, Pair<Integer, Integer> bounds, int length, int range)
	{
		ObjectList<Point> runs = new ObjectList<>();
		// The first run starts at bounds.first with length 1, whatever the value there.
		Point run = new Point(bounds.first, 1);
		runs.addItem(run);

		for (int x = bounds.first + 1; x < values.length; x++)
		{
			if (bounds.second < x) break;
			// Zero entries always extend the current run. A non-zero entry also extends it while
			// the run is shorter than length, so a peak closer than length to the run start is
			// absorbed.
			if (values[x] == 0) run.y++;
			else if ((values[x] != 0) && (run.y < length))
				run.y++;
			else
			{
				// split runs that are too long into two halves
				if (run.y >= range * 2)
				{
					// A run of 2*range or more is split once, with the second half taking any odd
					// pixel: for range 10, a run of 23 starting at 10 becomes (10, 11) and (21,
					// 12).
					int half = run.y / 2;
					int rest = run.y - half;
					run.y = half;
					runs.addItem(new Point(run.x + half, rest));
				}
				run = new Point(x, 1);
				runs.addItem(run);
			}
		}

		// This is always true, because the first run is added before the loop.
		if (runs.size() > 0)
		{
			Point last = runs.getItem(runs.size() - 1);
			// The final run is split by the same rule, and whichever piece ends the list is
			// dropped if it is shorter than length.
			if (last.y >= range * 2)
			{
				int half = last.y / 2;
				int rest = last.y - half;
				last.y = half;
				last = new Point(last.x + half, rest);
				runs.addItem(last);
			}
			if (last.y < length)
				runs.removeAt(runs.size() - 1);
		}

		return runs;
	}

	/**
	 * Build a matrix of cell rectangles from two run lists.
	 */
	public static CellMatrix buildCorrelationMatrix(ObjectList<Point> runsX, ObjectList<Point> runsY) {
		// The matrix is runsY.size() wide and runsX.size() high. Each rectangle is built from the
		// runsY start, the runsX start, the runsY length and the runsX length, in that order.
		CellMatrix cells = new CellMatrix(runsY.size(), runsX.size(), false);
		for (int x = 0; x < cells.height; x++) {
			for (int y = 0; y < cells.width; y++) {
				Point lineX = runsX.getItem(x);
				Point lineY = runsY.getItem(y);
				cells.setCell(y, x, new IntRect(lineY.x, lineX.x, lineY.y, lineX.y));
			}
		}
		return cells;
	}

	/**
	 * Find top and bottom boundaries of the barcode.
	 */
	public static Pair<Integer, Integer> findTopBound(WorkState input, double coeff) {
		// Rows are read from input.binary, though the stop limit uses source.height.
		int lastRow = input.binary.height - 1;
		// The search stays within about one module scale of each edge: scale 10 gives stop 11, so
		// top is sought in rows 0 to 11 and bottom down to row height - 11.
		int stop = MathUtil.min(input.source.height - 1, (int) MathUtil.round(input.region.scaleY) + 1);
		ByteBitmap temp = input.binary;
		int previous = 0;
		int top = 0;
		while (true) {
			// If no row qualifies, top falls back to previous, the last row tested, which equals
			// stop.
			if (top > stop) {
				top = previous;
				break;
			}
			Pair<Integer, Integer> linePixels = PathMerger.countPixels(
					new PointInt(0, top),
					new PointInt(temp.width - 1, top),
					temp);
			double ratio = (double) linePixels.first / MathUtil.max(1, linePixels.first + linePixels.second);
			double margin = coeff / 2.0;
			// With coeff 0.75 the margin is 0.375, so the first row whose ratio lies between 0.375
			// and 0.625 becomes top.
			if (margin <= ratio && 1.0 - margin >= ratio) break;
			previous = top;
			top++;
		}
		int next = lastRow;
		int bottom = temp.height - 1;
		while (true) {
			// When the scan passes height - stop, bottom falls back to next, the last row tested.
			if (temp.height - stop > bottom) {
				bottom = next;
				break;
			}
			Pair<Integer, Integer> linePixels = PathMerger.countPixels(
					new PointInt(0, bottom),
					new PointInt(temp.width - 1, bottom),
					temp);
			double ratio = (double) linePixels.first / MathUtil.max(1, linePixels.first + linePixels.second);
			// Bottom is the first row, scanning upward, with fewer than 3 second-count pixels or a
			// ratio of at least coeff.
			if (linePixels.second < 3 || coeff <= ratio) break;
			next = bottom;
			bottom--;
		}
		// This keeps the pair ordered when the two searches cross.
		if (bottom < top) bottom = top;
		return new Pair<Integer, Integer>(top, bottom);
	}

	/**
	 * Find left and right boundaries of the barcode.
	 */
	public static Pair<Integer, Integer> findLeftBound(WorkState input, double coeff) {
		// Unlike findTopBound, this scans input.source rather than input.binary.
		int width = input.source.width;
		int lastColumn = width - 1;
		int stop = MathUtil.min(width - 1, (int) MathUtil.round(input.region.scaleX) + 1);
		ByteBitmap temp = input.source;
		int previous = 0;
		int left = 0;
		while (true) {
			if (left > stop) {
				left = previous;
				break;
			}
			Pair<Integer, Integer> linePixels = PathMerger.countPixels(
					new PointInt(left, 0),
					new PointInt(left, temp.height - 1),
					temp);
			double ratio = (double) linePixels.first / MathUtil.max(1, linePixels.first + linePixels.second);
			// Left is the first column with fewer than 3 second-count pixels or a ratio of at
			// least coeff, the same test findTopBound uses for its bottom.
			if (linePixels.second < 3 || coeff <= ratio) break;
			previous = left;
			left++;
		}
		int next = lastColumn;
		int right = temp.width - 1;
		while (true) {
			if (temp.width - stop > right) {
				right = next;
				break;
			}
			Pair<Integer, Integer> linePixels = PathMerger.countPixels(
					new PointInt(right, 0),
					new PointInt(right, temp.height - 1),
					temp);
			double ratio = (double) linePixels.first / MathUtil.max(1, linePixels.first + linePixels.second);
			// Right is the last column whose ratio lies between 1 - coeff and coeff, which is 0.25
			// to 0.75 for coeff 0.75, a wider band than the top row's.
			if (1.0 - coeff <= ratio && coeff >= ratio) break;
			next = right;
			right--;
		}
		if (right < left) right = left;
		return new Pair<Integer, Integer>(left, right);
	}
}
