/*
 * Turns a grid of detected cell points into bitmaps whose pixels hold image coordinates for
 * sampling. A cell's X counts as known when it is flagged, and its Y when it is visited. The two
 * edge passes copy unknown coordinates from known cells in the same column or row. buildLayout
 * walks the cells, forms each cell's quad from it and its right, lower and diagonal neighbours,
 * and measures the span to those neighbours. It then writes a point, a line or a sampled quad at
 * the cell's position. buildMatrix instead interpolates the four outer edges and intersects lines
 * between them to get the interior points.
 */
package com.aspose.barcode.internal.grid2;

import com.aspose.barcode.internal.bitmap.CellGrid;
import com.aspose.barcode.internal.bitmap.MatrixCell;
import com.aspose.barcode.internal.bitmap.PixelBitmap;
import com.aspose.barcode.internal.collections.ObjectList;
import com.aspose.barcode.internal.math.Holder;
import com.aspose.barcode.internal.tuples.Pair2;
import com.aspose.barcode.internal.core.MathUtil;
import com.aspose.barcode.internal.drawing.PointFloat;
import com.aspose.barcode.internal.drawing.PointInt;
import com.aspose.barcode.internal.threshold.BitmapUtils;
import com.aspose.barcode.internal.threshold.CellCorners;
import com.aspose.barcode.internal.threshold.DualPoint;
import com.aspose.barcode.internal.threshold.GeometryUtil;
import com.aspose.barcode.internal.threshold.Line;

import java.util.List;

public class GridUtils {
	/**
	 * A cell that is not flagged takes the mean X of the flagged cells in its column, and one not
	 * visited takes the mean Y of the visited cells in its row. Example: flagged X values 10 and
	 * 14 give 12. Flags are never changed, so a filled cell does not count as known for later
	 * cells. A coordinate with no known cell in its line stays as it was.
	 */
	public static void interpolateEdges(CellGrid grid) {
		for (int y = 0; y < grid.height; y++) {
			for (int x = 0; x < grid.width; x++) {
				MatrixCell cell = grid.getCell(x, y);
				// Cells with both coordinates known are left untouched.
				if (cell.flagged && cell.visited)
					continue;

				if (!cell.flagged) {
					final int col = x;
					Holder<Double> colX = averageColumnX(grid, col);
					if (colX != null) {
						cell.value = new PointFloat((float) (double) colX.value, cell.value.getY());
					}
				}

				if (!cell.visited) {
					Holder<Double> rowY = averageRowY(grid, y);
					if (rowY != null) {
						cell.value = new PointFloat(cell.value.getX(), (float) (double) rowY.value);
					}
				}
			}
		}
	}

	/**
	 * Same filling as interpolateEdges, but each value is copied from the nearest known cell
	 * rather than an average. The first two rows and columns are skipped and keep their values.
	 */
	public static void interpolateInnerEdges(CellGrid grid) {
		for (int y = 2; y < grid.height; y++) {
			for (int x = 2; x < grid.width; x++) {
				MatrixCell cell = grid.getCell(x, y);

				if (cell.flagged && cell.visited)
					continue;

				if (!cell.flagged) {
					final int col = x;
					Holder<Double> colX = nearestColumnX(grid, col, y);
					if (colX != null) {
						cell.value = new PointFloat((float) (double) colX.value, (float) (double) cell.value.getY());
					}
				}

				if (!cell.visited) {
					Holder<Double> rowY = nearestRowY(grid, x, y);
					if (rowY != null) {
						cell.value = new PointFloat((float) (double) cell.value.getX(), (float) (double) rowY.value);
					}
				}
			}
		}
	}

	/**
	 * Returns null when the row is outside the grid or has no visited cell, so callers leave Y
	 * unchanged.
	 */
	public static Holder<Double> averageRowY(CellGrid grid, final int row) {
		if (row < 0 || grid.height <= row) {
			return null;
		}

		int count = 0;
		double acc = 0;
		for (int i = 0; i < grid.width; i++) {
			MatrixCell cell = grid.getCell(i, row);
			if (cell.visited) {
				count++;
				acc += cell.value.getY();
			}
		}

		if (count == 0) {
			return null;
		}

		Double val = acc / count;
		return new Holder<Double>(val);
	}

	/**
	 * Searches outward in steps of 1, 2, ..., trying the right cell before the left one at each
	 * distance, and returns the first visited cell's Y. The limit of width - col steps reaches the
	 * last column, but can stop short on the left. Example: width 6 and col 4 give steps 1 and 2
	 * only, so columns 3 and 2 are checked but not 1 or 0.
	 */
	public static Holder<Double> nearestRowY(CellGrid grid, final int col, final int row) {
		if (row < 0 || grid.height <= row) {
			return null;
		}

		final int maxSeek = Math.abs(grid.width - col) + 1;
		for (int c = 1; c < maxSeek; c++) {
			MatrixCell cellRight = grid.getCellOrNull(col + c, row);
			if (cellRight != null && cellRight.visited) {
				return new Holder<Double>((double) cellRight.value.getY());
			}

			MatrixCell cellLeft = grid.getCellOrNull(col - c, row);
			if (cellLeft != null && cellLeft.visited) {
				return new Holder<Double>((double) cellLeft.value.getY());
			}
		}

		return null;
	}

	/**
	 * Column counterpart of averageRowY: the mean X of the flagged cells, or null when the column
	 * is out of range or none is flagged.
	 */
	public static Holder<Double> averageColumnX(CellGrid grid, final int col) {
		if (col < 0 || grid.width <= col) {
			return null;
		}

		int count = 0;
		double acc = 0;
		for (int i = 0; i < grid.height; i++) {
			MatrixCell cell = grid.getCell(col, i);
			if (cell.flagged) {
				count++;
				acc += cell.value.getX();
			}
		}

		if (count == 0) {
			return null;
		}

		Double val = acc / count;
		return new Holder<Double>(val);
	}

	/**
	 * Column counterpart of nearestRowY: tries below before above at each distance, for at most
	 * height - row steps, and returns the first flagged cell's X.
	 */
	public static Holder<Double> nearestColumnX(CellGrid grid, final int col, final int row) {
		if (col < 0 || grid.width <= col) {
			return null;
		}

		final int maxSeek = Math.abs(grid.height - row) + 1;
		for (int r = 1; r < maxSeek; r++) {
			MatrixCell cellDown = grid.getCellOrNull(col, row + r);
			if (cellDown != null && cellDown.flagged) {
				return new Holder<Double>((double) cellDown.value.getX());
			}

			MatrixCell cellUp = grid.getCellOrNull(col, row - r);
			if (cellUp != null && cellUp.flagged) {
				return new Holder<Double>((double) cellUp.value.getX());
			}
		}

		return null;
	}

	/**
	 * Returns the grid-position count of cells spanned (both ends included) and the absolute
	 * distance between the two values, along X when right is true and along Y otherwise. Example:
	 * positions x 3 and 7 with value X 20.0 and 30.0 give (5, 10.0). Returns null if either cell
	 * is outside the grid, or if measureFlagged is set and the second cell's coordinate on that
	 * axis is unknown.
	 */
	public static Pair2<Integer, Double> measureSpan(
			CellGrid grid,
			int x1, int y1,
			int x2, int y2,
			boolean right,
			boolean measureFlagged) {

		MatrixCell cell1 = grid.getCellOrNull(x1, y1);
		MatrixCell cell2 = grid.getCellOrNull(x2, y2);
		if (cell1 == null || cell2 == null)
			return null;

		int span;
		double acc;
		if (right) {
			if (measureFlagged && !cell2.flagged)
				return null;

			span = Math.abs(cell2.position.getX() - cell1.position.getX()) + 1; // +1 to include left-most column
			acc = Math.abs(cell2.value.getX() - cell1.value.getX());
		} else {
			if (measureFlagged && !cell2.visited)
				return null;

			span = Math.abs(cell2.position.getY() - cell1.position.getY()) + 1; // +1 to include top-most row
			acc = Math.abs(cell2.value.getY() - cell1.value.getY());
		}

		return new Pair2<Integer, Double>(span, acc);
	}

	/**
	 * All spans must count the same cells, or the result is null. The summed distances are divided
	 * by the number of measurements times the steps between cells (count minus one), giving a
	 * distance per step. Example: (5, 8.0) and (5, 12.0) give 20 / (2 × 4) = 2.5, returned as (5,
	 * 2.5). An empty list gives null.
	 */
	public static Pair2<Integer, Double> averageSpan(List<Pair2<Integer, Double>> spans) {
		if (spans.size() <= 0)
			return null;

		int searched = spans.get(0).first;
		double sum = 0.0;
		for (int i = 0; i < spans.size(); i++) {
			if (spans.get(i).first != searched)
				return null;

			sum += spans.get(i).second;
		}

		double avg = sum / (spans.size() * (searched - 1));
		return new Pair2<Integer, Double>(searched, avg);
	}

	public static void addSpan(List<Pair2<Integer, Double>> spans, Pair2<Integer, Double> span) {
		if (span != null) {
			spans.add(span);
		}
	}

	/**
	 * Measures the top edge and the edge one row down, each only when its right-hand cell has a
	 * known X. If neither qualifies, the top edge is measured regardless of flags. The last column
	 * has no neighbour and gets (1, 0.0). An edge below the grid comes back null and is dropped.
	 */
	public static Pair2<Integer, Double> spanRight(CellGrid grid, int x, int y) {
		if (x == grid.width - 1) {
			return new Pair2<Integer, Double>(1, 0.0);
		}

		List<Pair2<Integer, Double>> spans = new ObjectList<Pair2<Integer, Double>>();

		/* right edges */
		addSpan(spans, measureSpan(grid, x, y, x + 1, y, true, true));
		addSpan(spans, measureSpan(grid, x, y + 1, x + 1, y + 1, true, true));

		/* fallback */
		if (spans.size() <= 0) {
			addSpan(spans, measureSpan(grid, x, y, x + 1, y, true, false));
		}

		return averageSpan(spans);
	}

	/**
	 * Vertical counterpart of spanRight: measures the cell's left edge and the edge one column
	 * over, and gives (1, 0.0) in the last row.
	 */
	public static Pair2<Integer, Double> spanDown(CellGrid grid, int x, int y) {
		if (y == grid.height - 1) {
			return new Pair2<Integer, Double>(1, 0.0);
		}

		List<Pair2<Integer, Double>> spans = new ObjectList<Pair2<Integer, Double>>();

		/* bottom edges */
		addSpan(spans, measureSpan(grid, x, y, x, y + 1, false, true));
		addSpan(spans, measureSpan(grid, x + 1, y, x + 1, y + 1, false, true));

		/* fallback */
		if (spans.size() <= 0) {
			addSpan(spans, measureSpan(grid, x, y, x, y + 1, false, false));
		}
		return averageSpan(spans);
	}

	/**
	 * The output covers the position range from the first grid cell to the last, inclusive. Each
	 * cell's bitmap is copied at that cell's position.
	 */
	public static PixelBitmap buildLayout(CellGrid grid) {
		MatrixCell topLeft = grid.getCell(0, 0);
		MatrixCell botRight = grid.getCell(grid.width - 1, grid.height - 1);

		final int width = botRight.position.getX() - topLeft.position.getX() + 1;
		final int height = botRight.position.getY() - topLeft.position.getY() + 1;

		PixelBitmap module = new PixelBitmap(width, height);

		Pair2<Integer, Double> spanX;
		Pair2<Integer, Double> spanY;
		for (int y = 0; y < grid.height; y++) {
			for (int x = 0; x < grid.width; x++) {
				MatrixCell cell = grid.getCell(x, y);
				PointInt pos = cell.position;
				CellCorners c = cellCorners(grid, x, y);
				// A cell whose span can't be measured is left unwritten. spanDown runs only when
				// spanRight succeeded.
				if ((spanX = spanRight(grid, x, y)) == null ||
						(spanY = spanDown(grid, x, y)) == null) {
					continue;
				}
				// In the last column cellCorners repeats the left corners on the right, and in the
				// last row it repeats the top corners at the bottom. Those pairs coincide, so the
				// cell is drawn as a line from topLeft to bottomRight. Any other cell gets its
				// quad sampled by GridSampler using both span counts minus one.
				PixelBitmap bmp;

				/* Create cell bitmap */
				if (PointFloat.areEqual(c.topLeft, c.topRight) &&
						PointFloat.areEqual(c.topLeft, c.bottomRight) &&
						PointFloat.areEqual(c.topLeft, c.bottomLeft)) {
					// All four corners coincide, as cellCorners makes them for the bottom-right
					// cell, so the cell is a single point.
					bmp = new PixelBitmap(1, 1);
					bmp.copyPixel(0, 0, c.topLeft.copy());
				} else if ((PointFloat.areEqual(c.topLeft, c.topRight) && PointFloat.areEqual(c.bottomRight, c.bottomLeft)) ||
						(PointFloat.areEqual(c.topLeft, c.bottomLeft) && PointFloat.areEqual(c.topRight, c.bottomRight))) {
					/* corners coincide in pairs, the cell collapses to a line */
					bmp = interpolateLine(c.topLeft, c.bottomRight, spanX.first, spanY.first);
				} else {
					/* sample interior cell */
					bmp = GridSampler.mapGridToQuadCentered(c, spanY.first - 1, spanX.first - 1, 5, -2.5, -2.5);
				}

				/* Output cell bmp to layout */
				BitmapUtils.blitPoints(bmp, module, pos.getX(), pos.getY());
			}
		}

		return module;
	}

	/**
	 * The top edge comes from grid row 0 and the bottom edge from grid row 1. The side edges come
	 * from the first and last columns of those two rows. Returns null for a null grid, or when two
	 * interior lines do not cross.
	 */
	public static PixelBitmap buildMatrix(CellGrid grid) {
		if (grid == null) {
			return null;
		}

		MatrixCell topLeft = grid.getCell(0, 0);
		MatrixCell botRight = grid.getCell(grid.width - 1, grid.height - 1);

		final int width = botRight.position.getX() - topLeft.position.getX() + 1;
		final int height = botRight.position.getY() - topLeft.position.getY() + 1;

		PixelBitmap module = new PixelBitmap(width, height);

		/* Top and bottom edges */
		for (int x = 0; x < grid.width - 1; x++) {
			// top
			int dx = grid.getCell(x + 1, 0).position.getX() - grid.getCell(x, 0).position.getX() + 1;
			// interpolateLine gives dx - 1 points, from the left cell up to but not including the
			// right one. Consecutive segments therefore meet without overlap, and the next segment
			// writes the shared pixel.
			PixelBitmap top = interpolateLine(grid.getCell(x, 0).value.copy(), grid.getCell(x + 1, 0).value.copy(), dx, 1);
			for (int i = 0; i < top.width; i++) {
				module.copyPixel(i + grid.getCell(x, 0).position.getX(), 0, top.getPixel(i, 0).copy());
			}

			// bot
			PixelBitmap bot = interpolateLine(grid.getCell(x, 1).value.copy(), grid.getCell(x + 1, 1).value.copy(), dx, 1);

			// The bottom segment reuses the width dx measured on row 0, and is placed from row 1's
			// cell position.
			for (int i = 0; i < bot.width; i++) {
				module.copyPixel(i + grid.getCell(x, 1).position.getX(), height - 1, bot.getPixel(i, 0).copy());
			}
		}
		// Every segment stops one pixel short of its end cell, so nothing reaches the bottom row's
		// last pixel. It is copied from the last grid cell directly.
		module.copyPixel(width - 1, height - 1, grid.getCell(grid.width - 1, grid.height - 1).value.copy());

		/* Left and right edges */
		// left
		{
			// Both side edges use the first column's row spacing and give dy - 1 points each,
			// stopping above the bottom row, which the edge loops already filled.
			int dy = grid.getCell(0, 1).position.getY() - grid.getCell(0, 0).position.getY() + 1;
			PixelBitmap left = interpolateLine(grid.getCell(0, 0).value.copy(), grid.getCell(0, 1).value.copy(), 1, dy);
			for (int i = 0; i < left.height; i++) {
				module.copyPixel(0, i, left.getPixel(0, i).copy());
			}

			// right
			PixelBitmap right = interpolateLine(grid.getCell(grid.width - 1, 0).value.copy(),
					grid.getCell(grid.width - 1, 1).value.copy(), 1, dy);
			for (int i = 0; i < right.height; i++) {
				module.copyPixel(width - 1, i, right.getPixel(0, i).copy());
			}
		}

		/* Interpolate inner points */
		for (int x = 1; x < width - 1; x++) {
			for (int y = 1; y < height - 1; y++) {
				// Each inner point is where the line between its top and bottom edge pixels
				// crosses the line between its left and right ones. Only edge pixels are read, so
				// the order of filling does not matter.
				Line topBot = new Line(module.getPixel(x, 0), module.getPixel(x, height - 1));
				Line leftRight = new Line(module.getPixel(0, y), module.getPixel(width - 1, y));

				DualPoint pt = GeometryUtil.intersect(topBot, leftRight);

				// A single pair of lines that do not cross abandons the whole matrix.
				if (pt == null) {
					return null;
				}

				module.copyPixel(x, y, pt.getPrecisePoint().copy());
			}
		}

		return module;
	}

	/**
	 * Makes a strip of max(w, h) - 1 points starting at a and spaced evenly toward b, with b
	 * itself left out. The points after a come from GeometryUtil.chordEndpoint, given the line's
	 * angle and a distance of step × i. Example: a (0, 0), b (8, 0), w 5, h 1 give size 4 and step
	 * 2.0, so a plus points for distances 2, 4 and 6 fill a 4 × 1 bitmap.
	 */
	public static PixelBitmap interpolateLine(PointFloat a, PointFloat b, int w, int h) {
		ObjectList<PointFloat> pixels = new ObjectList<PointFloat>();

		final int size = MathUtil.max(w, h) - 1;
		final double step = GeometryUtil.distance(a, b) / size;
		final double dir = new Line(a, b).getAngle();
		pixels.addItem(a.copy());
		for (int i = 1; i < size; i++) {
			pixels.addItem(GeometryUtil.chordEndpoint(dir, step * i, a, b, true).copy());
		}


		PixelBitmap line;
		// w == 1 makes a vertical strip, and any other w a horizontal one. The copy loop takes one
		// list point per pixel, so callers pass 1 for one of the two sizes.
		if (w == 1) {
			line = new PixelBitmap(w, size);
		} else {
			line = new PixelBitmap(size, h);
		}
		for (int i = 0; i < line.pixels.length; i++) {
			line.pixels[i] = pixels.get(i);
		}

		return line;
	}

	/**
	 * Corners come from this cell's value and those of its right, lower and diagonal neighbours.
	 * Past the last column or row, the missing corners repeat the nearest present ones. Edge cells
	 * thus collapse to lines and the last cell to a point, which buildLayout handles separately.
	 */
	public static CellCorners cellCorners(CellGrid grid, int x, int y) {
		CellCorners c = new CellCorners();
		/* Get corners of current cell */

		grid.getCellOrNull(x, y).value.copyTo(c.topLeft);

		/* Repeat corners across edges */

		// right neighbour
		if (x == grid.width - 1) {
			c.topLeft.copyTo(c.topRight);
		} else {
			grid.getCellOrNull(x + 1, y).value.copyTo(c.topRight);
		}

		// lower neighbour
		if (y == grid.height - 1) {
			c.topLeft.copyTo(c.bottomLeft);
		} else {
			grid.getCellOrNull(x, y + 1).value.copyTo(c.bottomLeft);
		}

		// diagonal neighbour
		if (y == grid.height - 1 && x == grid.width - 1) {
			c.topLeft.copyTo(c.bottomRight);
		} else if (x == grid.width - 1) {
			// In the last column bottomRight repeats bottomLeft, so the right side equals the left
			// side.
			c.bottomLeft.copyTo(c.bottomRight);
		} else if (y == grid.height - 1) {
			// In the last row bottomRight repeats topRight, so the bottom side equals the top
			// side.
			c.topRight.copyTo(c.bottomRight);
		} else {
			grid.getCellOrNull(x + 1, y + 1).value.copyTo(c.bottomRight);
		}
		return c;
	}

	// Other names the recognition code calls these by.

	public static void stretchEdgesAverage(CellGrid grid) {
		// Here averaging means the whole-row and whole-column means that interpolateEdges takes.
		interpolateEdges(grid);
	}

	public static void stretchEdgesClosest(CellGrid grid) {
		// Here closest means the nearest-known-cell search, which leaves the first two rows and
		// columns unchanged.
		interpolateInnerEdges(grid);
	}
}
