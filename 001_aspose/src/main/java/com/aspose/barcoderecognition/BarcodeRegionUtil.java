/*
 * Geometry and raster helpers for candidate regions held as Shape2 objects. unionBounds reads a
 * shape's point list and writes shape.bounds. createPointMask and createFilteredMask then draw the
 * points into a padded byte mask in that frame, so bounds must be set first and must contain every
 * point. extractContour reads such a padded mask, replaces shape.points with boundary pixels
 * mapped back to image coordinates, and returns a thinned contour image. computeRotatedEdges
 * builds edge lines and corners from shape.extra, which computeWidthAnchor then uses to set
 * shape.score; in the masks, 0 marks a shape pixel and 0xff empty space.
 */
package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.bitmap.Point;
import com.aspose.barcode.internal.ms.System.Drawing.Rectangle;
import com.aspose.barcode.internal.collections.ObjectList;
import com.aspose.barcode.internal.ms.System.MathHelper;
import com.aspose.barcode.internal.collections.SortedList;
import net.sf.retrotranslator.runtime.java.lang._Integer;
import net.sf.retrotranslator.runtime.java.lang._Iterable;

import java.util.Iterator;

/**
 * Holds no state; every method is static and acts only on its arguments.
 */
class BarcodeRegionUtil
{
	/**
	 * Sets each center to the middle of its bounds with integer division, so odd sizes round down:
	 * x=3 with width 5 gives center x 5, and width 4 also gives 5. Needs bounds already filled,
	 * for example by unionBounds.
	 */
	public static void setCenters(ObjectList<Shape2> candidates)
	{
		Iterator iterator = _Iterable.iterator(candidates);
		while(iterator.hasNext())
		{
			Shape2 shape = (Shape2)iterator.next();
			shape.center.setX(shape.bounds.getX() + (shape.bounds.getWidth() / 2));
			shape.center.setY(shape.bounds.getY() + (shape.bounds.getHeight() / 2));
		}
	}

	/**
	 * Derives each edge line from one stored corner in shape.extra and the rotation, swapping
	 * lineThrough and crossLineThrough at the 45-degree test, then intersects adjacent edges to
	 * get the four corners. copyTo writes into the shape's existing corner objects rather than
	 * rebinding the fields, so other holders of those references see the new positions.
	 */
	public static void computeRotatedEdges(Shape2 shape, double rotation, int width, int height)
	{
		Segment bounds1 = new Segment(new Point(0, 0), new Point(0, height - 1));
		Segment bounds2 = new Segment(new Point(0, 0), new Point(width - 1, 0));
		// Rotations steeper than 45 degrees swap which construction is used for each edge pair
		if(0.7853981633974483d < MathHelper.abs(rotation))
		{
			shape.edgeTop = GeometryUtil.lineThrough(rotation, shape.extra.cornerA.copy());
			shape.edgeBottom = GeometryUtil.lineThrough(rotation, shape.extra.cornerB.copy());
			shape.edgeLeft = GeometryUtil.crossLineThrough(rotation, shape.extra.cornerC.copy());
			shape.edgeRight = GeometryUtil.crossLineThrough(rotation, shape.extra.cornerD.copy());
		}
		else
		{
			shape.edgeTop = GeometryUtil.crossLineThrough(rotation, shape.extra.cornerA.copy());
			shape.edgeBottom = GeometryUtil.crossLineThrough(rotation, shape.extra.cornerB.copy());
			shape.edgeLeft = GeometryUtil.lineThrough(rotation, shape.extra.cornerC.copy());
			shape.edgeRight = GeometryUtil.lineThrough(rotation, shape.extra.cornerD.copy());
		}

		// Single-element arrays act as out parameters for the intersection points
		Point[] gr1 = new Point[] {shape.cornerTopLeft};
		GeometryUtil.intersect(shape.edgeTop, shape.edgeLeft, gr1);
		gr1[0].copyTo(shape.cornerTopLeft);
		Point[] gr2 = new Point[] {shape.cornerTopRight};
		GeometryUtil.intersect(shape.edgeTop, shape.edgeRight, gr2);
		gr2[0].copyTo(shape.cornerTopRight);
		Point[] gr3 = new Point[] {shape.cornerBottomLeft};
		GeometryUtil.intersect(shape.edgeBottom, shape.edgeLeft, gr3);
		gr3[0].copyTo(shape.cornerBottomLeft);
		Point[] gr4 = new Point[] {shape.cornerBottomRight};
		GeometryUtil.intersect(shape.edgeBottom, shape.edgeRight, gr4);
		gr4[0].copyTo(shape.cornerBottomRight);

		// Both spans start at the top-left corner, and the same test picks the neighbour, so
		// diagonalA always runs along the edge built with crossLineThrough and diagonalB along the
		// lineThrough edge.
		if(0.7853981633974483d < MathHelper.abs(rotation))
		{
			shape.diagonalA = GeometryUtil.span(shape.cornerTopLeft.copy(), shape.cornerBottomLeft.copy());
			shape.diagonalB = GeometryUtil.span(shape.cornerTopLeft.copy(), shape.cornerTopRight.copy());
		}
		else
		{
			shape.diagonalA = GeometryUtil.span(shape.cornerTopLeft.copy(), shape.cornerTopRight.copy());
			shape.diagonalB = GeometryUtil.span(shape.cornerTopLeft.copy(), shape.cornerBottomLeft.copy());
		}
	}

	/**
	 * Sets shape.score where one edge meets an image border. Past 45 degrees the left edge meets
	 * the top row and score takes the crossing's x; otherwise the top edge meets the left column
	 * and score takes its y. If intersect reports no crossing, score keeps its earlier value;
	 * computeRotatedEdges must have run first.
	 */
	public static void computeWidthAnchor(Shape2 shape, double rotation, int width, int height)
	{
		Point result = new Point();
		// bounds1 runs down the left column from (0,0) to (0,height-1); bounds2 runs along the top
		// row to (width-1,0).
		Segment bounds1 = new Segment(new Point(0, 0), new Point(0, height - 1));
		Segment bounds2 = new Segment(new Point(0, 0), new Point(width - 1, 0));
		if(0.7853981633974483d < MathHelper.abs(rotation))
		{
			Point[] gr1 = new Point[] {result};
			boolean found = GeometryUtil.intersect(shape.edgeLeft, bounds2, gr1);
			gr1[0].copyTo(result);
			if(found)
			{
				shape.score = result.getX();
			}
		}
		else
		{
			Point[] gr2 = new Point[] {result};
			boolean found = GeometryUtil.intersect(shape.edgeTop, bounds1, gr2);
			gr2[0].copyTo(result);
			if(found)
			{
				shape.score = result.getY();
			}
		}
	}

	/**
	 * Scans shape.points for min and max x and y, writes the inclusive rectangle into shape.bounds
	 * and also returns it. Top and left start at height-1 and width-1 of initialBounds, and bottom
	 * and right at its top and left. With a 100x50 box at the origin and points (10,5) and (20,8),
	 * the result is left 10, top 5, width 11, height 4. An empty list yields a box built from the
	 * start values alone.
	 */
	public static Rectangle unionBounds(Shape2 shape, Rectangle initialBounds)
	{
		int top = initialBounds.getHeight() - 1;
		int left = initialBounds.getWidth() - 1;
		int bottom = initialBounds.getTop();
		int right = initialBounds.getLeft();
		int i = 0;
		int pointCount = shape.points.size();

		while(i < pointCount)
		{
			Point point = shape.points.getItem(i).copy();
			int x = point.getX();
			int y = point.getY();
			if(y < top)
			{
				top = y;
			}

			if(bottom < y)
			{
				bottom = y;
			}

			if(x < left)
			{
				left = x;
			}

			if(right < x)
			{
				right = x;
			}

			++i;
		}

		// Adds 1 because both ends are inclusive pixel coordinates.
		Rectangle bounds = new Rectangle(left, top, right - left + 1, bottom - top + 1);
		bounds.copyTo(shape.bounds);
		return bounds;
	}

	/**
	 * Builds an all-0xff mask padded by padding pixels on each side and clears each point's pixel
	 * to 0. With bounds x=10, y=20, width 5, height 3 and padding 2, the mask is 9x7 and point
	 * (10,20) lands at index (0+2)*9+(0+2) = 20. A point outside shape.bounds would index past its
	 * row or the array.
	 */
	public static ByteMatrix createPointMask(Shape2 shape, int padding)
	{
		int padLeft = -shape.bounds.getX() + padding;
		int padTop = -shape.bounds.getY() + padding;
		int maskWidth = shape.bounds.getWidth() + 2 * padding;
		int maskHeight = shape.bounds.getHeight() + 2 * padding;
		ByteMatrix mask = new ByteMatrix(maskWidth, maskHeight, (byte)0xff);
		byte[] data = mask.getData();
		int pointIndex = 0;
		int pointCount = shape.points.size();

		while(pointIndex < pointCount)
		{
			Point point = shape.points.getItem(pointIndex).copy();
			data[(point.getY() + padTop) * maskWidth + point.getX() + padLeft] = 0;
			++pointIndex;
		}

		return mask;
	}

	/**
	 * Draws the points as createPointMask does, then sets every pixel whose 3x3 window holds at
	 * least 4 set pixels. A pixel's own value counts toward its window.
	 */
	public static ByteMatrix createFilteredMask(Shape2 shape, int padding)
	{
		int padLeft = -shape.bounds.getX() + padding;
		int padTop = -shape.bounds.getY() + padding;
		int maskWidth = shape.bounds.getWidth() + 2 * padding;
		int maskHeight = shape.bounds.getHeight() + 2 * padding;
		ByteMatrix mask = new ByteMatrix(maskWidth, maskHeight, (byte)0xff);
		// Starts at zero and holds per-pixel counts; at most 9 sources touch a pixel, so a byte
		// never wraps.
		ByteMatrix blurMask = new ByteMatrix(maskWidth, maskHeight);
		byte[] maskData = mask.getData();
		byte[] blurData = blurMask.getData();
		int pointIndex = 0;
		int pointCount = shape.points.size();

		while(pointIndex < pointCount)
		{
			Point point = shape.points.getItem(pointIndex).copy();
			maskData[(point.getY() + padTop) * maskWidth + point.getX() + padLeft] = 0;
			++pointIndex;
		}

		int imageWidth = maskWidth - 1;
		int imageHeight = maskHeight - 1;

		// Count, for every pixel, how many set pixels lie in its 3x3 neighbourhood
		int row = 1;
		// Only interior pixels act as sources, so every dy/dx step stays inside the array. Set
		// pixels on the outermost ring add nothing, which can only happen with padding 0.
		while(row < imageHeight)
		{
			for(int col = 1; col < imageWidth; ++col)
			{
				if(maskData[row * maskWidth + col] == 0)
				{
					for(int dy = -1; dy <= 1; ++dy)
					{
						int rowBase = (row + dy) * maskWidth + col;
						for(int dx = -1; dx <= 1; ++dx)
						{
							++blurData[rowBase + dx];
						}
					}
				}
			}

			++row;
		}

		// All counts come from the mask before any pixel is set, so filling is a single step and
		// does not cascade. A lone point gives its neighbours a count of 1 and adds nothing, while
		// a gap pixel surrounded by 4 set pixels is filled.
		int y = 0;
		while(y < maskHeight)
		{
			for(int x = 0; x < maskWidth; ++x)
			{
				int idx = y * maskWidth + x;
				if(4 <= (blurData[idx] & 0xff))
				{
					maskData[idx] = 0;
				}
			}

			++y;
		}

		return mask;
	}

	/**
	 * Keeps each 0 pixel of the padded mask that touches a nonzero pixel, or lies on the matrix
	 * border, as a contour point. Each such point is marked in contourImage and added to a list,
	 * shifted back to image coordinates (the inverse of padLeft/padTop). shape.points becomes that
	 * first-pass list, which still holds points the second pass clears.
	 */
	public static ByteMatrix extractContour(Shape2 shape, ByteMatrix borderedImage, int padding)
	{
		int offsetLeft = shape.bounds.getX() - padding;
		int offsetTop = shape.bounds.getY() - padding;
		ObjectList<Point> contour = new ObjectList<Point>();
		ByteMatrix contourImage = new ByteMatrix(borderedImage.getWidth(), borderedImage.getHeight(), (byte)0xff);
		ByteMatrix display = new ByteMatrix(borderedImage.getWidth(), borderedImage.getHeight());
		int imgWidth = borderedImage.getWidth();
		int imgHeight = borderedImage.getHeight();
		byte[] srcData = borderedImage.getData();
		byte[] outData = contourImage.getData();
		byte[] dispData = display.getData();
		int y = 0;

		while(y < imgHeight)
		{
			int x = 0;
			while(x < imgWidth)
			{
				int idx = y * imgWidth + x;
				if(srcData[idx] == 0)
				{
					if(hasForegroundNeighbor(borderedImage, x, y))
					{
						contour.addItem(new Point(x + offsetLeft, y + offsetTop));
						outData[idx] = 0;
					}
					else
					{
						dispData[idx] = 1;
					}
				}
				++x;
			}
			++y;
		}

		// Clears contour pixels that have 6 or more 0 pixels in their 3x3 window, the pixel itself
		// included. Updates happen in place in raster order, so later pixels see earlier
		// clearings.
		y = 0;
		while(y < imgHeight)
		{
			for(int x = 0; x < imgWidth; ++x)
			{
				int idx = y * imgWidth + x;
				if(outData[idx] == 0)
				{
					int bgCount = countBackgroundNeighbors(contourImage, x, y);
					if(6 <= bgCount)
					{
						outData[idx] = (byte)0xff;
					}
				}
			}
			++y;
		}

		shape.points = contour;
		return contourImage;
	}

	/**
	 * Returns true for any pixel on the matrix's outer ring without reading data. Otherwise it
	 * returns true when some pixel in the 3x3 window, the center included, is nonzero.
	 */
	public static boolean hasForegroundNeighbor(ByteMatrix matrix, int x, int y)
	{
		int h = matrix.getHeight();
		int w = matrix.getWidth();
		int bottom = h - 1;
		byte[] data;
		int dx0;
		int dx1;
		int dy0;
		int dy1;
		if(x != 0 && x != w - 1 && y != 0 && y != bottom)
		{
			dx0 = -1;
			if(0 == x)
			{
				dx0 = 0;
			}

			dx1 = 1;
			if(w - 1 == x)
			{
				dx1 = 0;
			}

			dy0 = -1;
			if(0 == y)
			{
				dy0 = 0;
			}

			dy1 = 1;
			if(bottom == y)
			{
				dy1 = 0;
			}

			data = matrix.getData();
			for(int r = dy0; r <= dy1; ++r)
			{
				int offset = (y + r) * matrix.getWidth() + x;
				for(int d = dx0; d <= dx1; ++d)
				{
					if(data[offset + d] != 0)
					{
						return true;
					}
				}
			}
		}
		else
		{
			return true;
		}

		return false;
	}

	/**
	 * Counts pixels equal to 0 in the 3x3 window, the center included, clamping at the edges. A
	 * corner pixel checks 4 cells and an edge pixel 6, so the result ranges from 0 to 9.
	 */
	public static int countBackgroundNeighbors(ByteMatrix matrix, int x, int y)
	{
		int count = 0;
		int dx0 = -1;
		if(0 == x)
		{
			dx0 = 0;
		}

		int dx1 = 1;
		if(matrix.getWidth() - 1 == x)
		{
			dx1 = 0;
		}

		int dy0 = -1;
		if(0 == y)
		{
			dy0 = 0;
		}

		int dy1 = 1;
		if(matrix.getHeight() - 1 == y)
		{
			dy1 = 0;
		}

		byte[] data = matrix.getData();
		for(int r = dy0; r <= dy1; ++r)
		{
			int offset = (y + r) * matrix.getWidth() + x;
			for(int d = dx0; d <= dx1; ++d)
			{
				if(data[offset + d] == 0)
				{
					++count;
				}
			}
		}

		return count;
	}

	/**
	 * Keeps, for each y, the point with the largest x; on equal x the first one seen stays,
	 * because the comparison is strict. Stored and returned points are copies, so later edits to
	 * shape.points do not reach the result. Input (3,7), (9,7), (5,2) gives one point per row:
	 * (9,7) and (5,2).
	 */
	public static PointList rightmostPerRow(Shape2 shape)
	{
		PointList result = new PointList();
		SortedList map = new SortedList();

		Iterator iterator = _Iterable.iterator(shape.points);
		while(iterator.hasNext())
		{
			Point pt = (Point)iterator.next();
			if(map.containsKey(_Integer.valueOf(pt.getY())))
			{
				if(((Point)map.get(_Integer.valueOf(pt.getY()))).copy().getX() < pt.getX())
				{
					// setByIndex replaces the value in the row's existing slot, so a row never
					// gets a second entry.
					map.setByIndex(map.indexOfKey(_Integer.valueOf(pt.getY())), pt.copy());
				}
				continue;
			}
			map.add(_Integer.valueOf(pt.getY()), pt.copy());
		}

		Iterator values = _Iterable.iterator(map.getValues());
		while(values.hasNext())
			result.addItem(((Point)values.next()).copy());

		return result;
	}

	/**
	 * Mirrors rightmostPerRow but keeps the smallest x per row; (3,7) followed by (1,7) leaves
	 * (1,7) for row 7.
	 */
	public static PointList leftmostPerRow(Shape2 shape)
	{
		PointList result = new PointList();
		SortedList map = new SortedList();

		Iterator iterator = _Iterable.iterator(shape.points);
		while(iterator.hasNext())
		{
			Point pt = (Point)iterator.next();
			if(map.containsKey(_Integer.valueOf(pt.getY())))
			{
				Point current = ((Point)map.get(_Integer.valueOf(pt.getY()))).copy();
				if(pt.getX() < current.getX())
				{
					map.setByIndex(map.indexOfKey(_Integer.valueOf(pt.getY())), pt.copy());
				}
				continue;
			}
			map.add(_Integer.valueOf(pt.getY()), pt.copy());
		}

		Iterator values = _Iterable.iterator(map.getValues());
		while(values.hasNext())
			result.addItem(((Point)values.next()).copy());

		return result;
	}

	/**
	 * Uses the same scheme keyed by x, keeping the smallest y in each column; on equal y the
	 * earlier point stays.
	 */
	public static PointList topmostPerColumn(Shape2 shape)
	{
		PointList result = new PointList();
		SortedList map = new SortedList();

		Iterator iterator = _Iterable.iterator(shape.points);
		while(iterator.hasNext())
		{
			Point pt = (Point)iterator.next();
			if(map.containsKey(_Integer.valueOf(pt.getX())))
			{
				Point current = ((Point)map.get(_Integer.valueOf(pt.getX()))).copy();
				if(pt.getY() < current.getY())
				{
					map.setByIndex(map.indexOfKey(_Integer.valueOf(pt.getX())), pt.copy());
				}
				continue;
			}
			map.add(_Integer.valueOf(pt.getX()), pt.copy());
		}

		Iterator values = _Iterable.iterator(map.getValues());
		while(values.hasNext())
			result.addItem(((Point)values.next()).copy());

		return result;
	}

	/**
	 * Keyed by x like topmostPerColumn, but keeps the largest y in each column.
	 */
	public static PointList bottommostPerColumn(Shape2 shape)
	{
		PointList result = new PointList();
		SortedList map = new SortedList();

		Iterator iterator = _Iterable.iterator(shape.points);
		while(iterator.hasNext())
		{
			Point pt = (Point)iterator.next();
			if(map.containsKey(_Integer.valueOf(pt.getX())))
			{
				if(((Point)map.get(_Integer.valueOf(pt.getX()))).copy().getY() < pt.getY())
				{
					map.setByIndex(map.indexOfKey(_Integer.valueOf(pt.getX())), pt.copy());
				}
				continue;
			}
			map.add(_Integer.valueOf(pt.getX()), pt.copy());
		}

		Iterator values = _Iterable.iterator(map.getValues());
		while(values.hasNext())
			result.addItem(((Point)values.next()).copy());

		return result;
	}
}
