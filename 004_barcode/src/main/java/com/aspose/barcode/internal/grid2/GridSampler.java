package com.aspose.barcode.internal.grid2;

import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.bitmap.CellMatrix;
import com.aspose.barcode.internal.bitmap.PixelBitmap;
import com.aspose.barcode.internal.core.MathUtil;
import com.aspose.barcode.internal.drawing.IntRect;
import com.aspose.barcode.internal.drawing.PointFloat;
import com.aspose.barcode.internal.threshold.CellCorners;
import com.aspose.barcode.internal.threshold.ImageWarp;

/**
 * Builds sampling grids in a square scene and maps them through a perspective transform into image
 * coordinates, then samples pixels at them.
 */
public class GridSampler
{
	public static PixelBitmap mapGridToQuadCentered(CellCorners corners, int rows, int cols, double cellSize, double xOffset, double yOffset)
	{
		// The scene spans cols by rows cells with corners at its full size, and the grid points
		// lie at cell centres within it.
		int sceneWidth = (int)MathUtil.round(cellSize * cols);
		int sceneHeight = (int)MathUtil.round(cellSize * rows);
		CellCorners corners1 = new CellCorners(new PointFloat(0f, 0f), new PointFloat(sceneWidth, 0), new PointFloat(sceneWidth, sceneHeight), new PointFloat(0, sceneHeight));
		ImageWarp.PerspectiveTransform pt = new ImageWarp.PerspectiveTransform(corners1, corners);
		PixelBitmap centerGrid = createCenteredGrid(rows, cols, cellSize, xOffset, yOffset);
		PixelBitmap target = new PixelBitmap(cols, rows);

		for (int y = 0; y < centerGrid.height; ++y)
		{
			for (int x = 0; x < centerGrid.width; ++x)
			{
				PointFloat point = centerGrid.getPixel(x, y);
				PointFloat newPoint = pt.mapPoint(point);
				target.copyPixel(x, y, newPoint);
			}
		}

		return target;
	}

	/**
	 * The module centres of a grid of cols by rows cells mapped into the quadrilateral, as
	 * mapGridToQuadCentered, with the column count first.
	 */
	public static PixelBitmap sample(CellCorners corners, int cols, int rows, double cellSize, double xOffset, double yOffset)
	{
		return mapGridToQuadCentered(corners, rows, cols, cellSize, xOffset, yOffset);
	}

	/**
	 * @param corners
	 *            the four corners of the result image
	 * @param rows
	 *            the number of rows in the grid
	 * @param cols
	 *            the number of columns in the grid
	 * @param cellSize
	 *            the side of a square grid cell in the image
	 * @param left
	 *            the left start offset for the grid
	 * @param top
	 *            the top start offset for the grid
	 * @return a new grid of points that map the cell starting points to the
	 *         given quadrilateral
	 */

	public static PixelBitmap mapGridToQuad(CellCorners corners, int rows, int cols, double cellSize, double left, double top)
	{
		// Here the scene spans cols-1 by rows-1 cells so the outermost cell start points land on
		// the quadrilateral corners.
		int sceneWidth = (int)MathUtil.round(cellSize * (cols - 1));
		int sceneHeight = (int)MathUtil.round(cellSize * (rows - 1));
		CellCorners corners1 = new CellCorners(new PointFloat(0f, 0f), new PointFloat(sceneWidth, 0), new PointFloat(sceneWidth, sceneHeight), new PointFloat(0, sceneHeight));
		ImageWarp.PerspectiveTransform pt = new ImageWarp.PerspectiveTransform(corners1, corners);
		PixelBitmap cellGrid = createGrid(rows, cols, cellSize, left, top);
		PixelBitmap target = new PixelBitmap(cols, rows);

		for (int y = 0; y < cellGrid.height; ++y)
		{
			for (int x = 0; x < cellGrid.width; ++x)
			{
				PointFloat point = cellGrid.getPixel(x, y);
				PointFloat newPoint = pt.mapPoint(point);
				target.copyPixel(x, y, newPoint);
			}
		}

		return target;
	}

	public static ByteBitmap sampleGridBilinear(ByteBitmap source, PixelBitmap grid, byte default_)
	{
		ByteBitmap target = new ByteBitmap(grid.width, grid.height);
		byte[] data = target.pixels;
		byte[] srcdata = source.pixels;
		int srcscan = source.width;
		int scan = target.width;

		for (int y = 0; y < target.height; ++y)
		{
			for (int x = 0; x < scan; ++x)
			{
				PointFloat point = grid.getPixel(x, y);
				int pixelOffset = y * scan + x;
				// Preset to the default so points mapping outside the source keep it.
				data[pixelOffset] = default_;
				float sourceX = point.getX();
				float sourceY = point.getY();
				// Casting truncates toward zero, so slightly negative coordinates become 0 and are
				// still sampled.
				int x0 = (int)sourceX;
				int y0 = (int)sourceY;
				if (y0 >= 0 && source.height > y0 && x0 >= 0 && source.width > x0)
				{
					// Bilinear interpolation needs the right and lower neighbour; on the last row
					// or column the nearest pixel is copied instead.
					if (source.height - 1 > y0 && source.width - 1 > x0)
					{
						float f00 = srcdata[y0 * srcscan + x0] & 0x0FF;
						float f10 = srcdata[y0 * srcscan + x0 + 1] & 0x0FF;
						float f01 = srcdata[(y0 + 1) * srcscan + x0] & 0x0FF;
						float f11 = srcdata[(y0 + 1) * srcscan + x0 + 1] & 0x0FF;
						float x_diff = sourceX - x0;
						float y_diff = sourceY - y0;
						float x_if = 1.0F - x_diff;
						float y_if = 1.0F - y_diff;
						float intensity = f00 * x_if * y_if + f10 * x_diff * y_if + f01 * y_diff * x_if + f11 * x_diff * y_diff;
						// Adding 0.5 before the truncating cast rounds to nearest; the clamp keeps
						// the value within a byte.
						intensity += 0.5f; // rounding

						if (intensity < 0.0F)
						{
							intensity = 0.0F;
						}

						if (255.0F < intensity)
						{
							intensity = 255.0F;
						}

						data[pixelOffset] = (byte)intensity;
					}
					else
					{
						data[pixelOffset] = srcdata[y0 * srcscan + x0];
					}
				}
			}
		}

		return target;
	}

	/**
	 * Sample the source pixels at the given points of the grid with nearest
	 * neighbor algorithm.
	 *
	 * @param source
	 *            the source pixels to sample
	 * @param grid
	 *            the grid to use
	 * @param default_
	 *            the default pixel data
	 * @return the sampled pixels
	 */
	public static ByteBitmap sampleGridNearest(ByteBitmap source, PixelBitmap grid, byte default_)
	{
		ByteBitmap target = new ByteBitmap(grid.width, grid.height, default_);

		for (int y = 0; y < grid.height; ++y)
		{
			for (int x = 0; x < grid.width; ++x)
			{
				PointFloat point = grid.getPixel(x, y);
				int sourcePixelX = (int)point.getX();
				int sourcePixelY = (int)point.getY();

				if (sourcePixelY >= 0 && source.height > sourcePixelY && sourcePixelX >= 0 && source.width > sourcePixelX)
				{
					target.setPixel(x, y, source.getPixel(sourcePixelX, sourcePixelY));
				}
			}
		}

		return target;
	}

	public static PixelBitmap computeGridCenters(CellMatrix cellList)
	{
		PixelBitmap newGrid = new PixelBitmap(cellList.width, cellList.height);

		for (int x = 0; x < newGrid.width; ++x)
		{
			for (int y = 0; y < newGrid.height; ++y)
			{
				IntRect cell = cellList.getCell(x, y);
				// Half the cell size, rounded up on .5; a 5-pixel cell gives offset 3.
				int centerPixelX = (int)(cell.getWidth() / 2.0F + 0.5F);
				int centerPixelY = (int)(cell.getHeight() / 2.0F + 0.5F);
				newGrid.copyPixel(x, y, new PointFloat(cell.getX() + centerPixelX, cell.getY() + centerPixelY));
			}
		}

		return newGrid;
	}

	/**
	 * @param rows
	 *            the number of rows
	 * @param cols
	 *            the number of columns
	 * @param spacing
	 *            the cell spacing
	 * @param left
	 *            the left start offset for the grid
	 * @param top
	 *            the top start offset for the grid
	 * @return the mod center points as a grid of points
	 */

	public static PixelBitmap createCenteredGrid(int rows, int cols, double spacing, double left, double top)
	{
		PixelBitmap target = new PixelBitmap(cols, rows);
		// Each point sits half a spacing past its cell start, e.g. spacing 4 puts the first centre
		// at 2+left.
		double middle = spacing / 2;

		for (int y = 0; y < target.height; ++y)
		{
			for (int x = 0; x < target.width; ++x)
			{
				PointFloat point = new PointFloat((float)(x * spacing + middle + left), (float)(y * spacing + middle + top));
				target.copyPixel(x, y, point);
			}
		}

		return target;
	}

	/**
	 * @param rows
	 *            the number of rows
	 * @param cols
	 *            the number of columns
	 * @param spacing
	 *            the cell spacing
	 * @param left
	 *            the left start offset for the grid
	 * @param top
	 *            the top start offset for the grid
	 * @return a grid with the starting points of each cell
	 */
	public static PixelBitmap createGrid(int rows, int cols, double spacing, double left, double top)
	{
		PixelBitmap target = new PixelBitmap(cols, rows);

		for (int y = 0; y < target.height; ++y)
		{
			for (int x = 0; x < target.width; ++x)
			{
				PointFloat point = new PointFloat((float)(x * spacing + left), (float)(y * spacing + top));
				target.copyPixel(x, y, point);
			}
		}

		return target;
	}

	/**
	 * @param rows
	 *            number of rows
	 * @param cols
	 *            number of columns
	 * @param spacing
	 *            cell height
	 * @param left
	 *            starting left offset
	 * @param top
	 *            starting top offset
	 * @return a grid of points
	 */
	public static PixelBitmap createModuleCenteredGrid(int rows, int cols, int spacing, int left, int top)
	{
		PixelBitmap grid = new PixelBitmap(cols, rows);
		// The half spacing is bumped to an even number: spacing 6 gives 3, raised to 4.
		int spacing2 = spacing / 2;

		if (spacing2 % 2 != 0)
		{
			++spacing2;
		}

		for (int y = 0; y < grid.height; ++y)
		{
			for (int x = 0; x < grid.width; ++x)
			{
				grid.copyPixel(x, y, new PointFloat(x * spacing + spacing2 + left, y * spacing + spacing2 + top));
			}
		}

		return grid;
	}
}
