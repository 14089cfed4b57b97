/*
 * Geometric helpers for barcode candidate shapes: they fit four edge lines to a shape's bound
 * points, intersect them into corners and a size, derive a position score, recompute bounding
 * boxes from contour points, draw contours into masks, reduce point sets to per-row or per-column
 * extremes, set region centres and trace the boundary of a binary region. All methods are static
 * and work either by changing the Shape passed in or by returning new BitMatrix2 buffers. Callers
 * must fill the fields a step reads before calling it; for example, locateVertex reads the edge
 * lines that computeCorners sets.
 */
package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.bitmap.Point2;
import com.aspose.barcode.internal.bitmap.Rectangle2;
import com.aspose.barcode.internal.collections.Map2;
import com.aspose.barcode.internal.collections.ArrayList2;
import com.aspose.barcode.internal.ms.System.Math;
import java.util.Iterator;

// Barcode recognition geometric computations

// Extraction, filling, center positioning
class BarcodeGeometry {
	// ************************** Edges and Corners **************************

	// Calculates the corners of a barcode region from its edge lines
	public static void computeCorners(Shape barcode, double rotation,
			int width, int height) {
		// Single-element array used as the out-parameter of intersectPoint; before each call pt[0]
		// is pointed at the corner to be written, and the result is then copied back into that
		// corner.
		Point2[] pt = { barcode.topLeft };

		@SuppressWarnings("unused")
		Line topEdge = new Line(new Point2(0, 0), new Point2(0, height - 1));

		@SuppressWarnings("unused")
		Line rightEdge = new Line(new Point2(0, 0), new Point2(width - 1, 0));

		// Above 45 degrees either way, the top and right lines follow the rotation angle through
		// the top and bottom bound points, and the other two are perpendicular. At or below 45
		// degrees the roles swap, so which pair of lines runs across the barcode depends on
		// orientation.
		if (java.lang.Math.PI / 4.0 < Math.abs(rotation)) {
			barcode.topLine = GeometryUtil
					.lineFromAnglePoint(rotation,
							barcode.details.topBound.copy());

			barcode.rightLine = GeometryUtil
					.lineFromAnglePoint(rotation,
							barcode.details.bottomBound.copy());

			barcode.bottomLine = GeometryUtil
					.perpendicularLinePoint(rotation,
							barcode.details.leftBound.copy());

			barcode.leftLine = GeometryUtil
					.perpendicularLinePoint(rotation,
							barcode.details.rightBound.copy());
		} else {
			barcode.topLine = GeometryUtil
					.perpendicularLinePoint(rotation,
							barcode.details.topBound.copy());

			barcode.rightLine = GeometryUtil
					.perpendicularLinePoint(rotation,
							barcode.details.bottomBound.copy());

			barcode.bottomLine = GeometryUtil
					.lineFromAnglePoint(rotation,
							barcode.details.leftBound.copy());

			barcode.leftLine = GeometryUtil
					.lineFromAnglePoint(rotation,
							barcode.details.rightBound.copy());
		}

		// Each corner is the crossing of one line from each family; intersectPoint's return value
		// is ignored, so whatever pt[0] holds after the call is copied into the corner.
		GeometryUtil.intersectPoint(barcode.topLine, barcode.bottomLine, pt);
		pt[0].copyTo(barcode.topLeft);

		pt[0] = barcode.topRight;
		GeometryUtil.intersectPoint(barcode.topLine, barcode.leftLine, pt);
		pt[0].copyTo(barcode.topRight);

		pt[0] = barcode.bottomRight;
		GeometryUtil.intersectPoint(barcode.rightLine, barcode.bottomLine, pt);
		pt[0].copyTo(barcode.bottomRight);

		pt[0] = barcode.bottomLeft;
		GeometryUtil.intersectPoint(barcode.rightLine, barcode.leftLine, pt);
		pt[0].copyTo(barcode.bottomLeft);

		// width is always the span along the perpendicular-type edge and height the span
		// along the angle-type edge, hence the swapped corner pairs.
		if (java.lang.Math.PI / 4.0 < Math.abs(rotation)) {
			barcode.width = GeometryUtil.pointDistance(
					barcode.topLeft.copy(),
					barcode.bottomRight.copy());

			barcode.height = GeometryUtil.pointDistance(
					barcode.topLeft.copy(),
					barcode.topRight.copy());
		} else {
			barcode.width = GeometryUtil.pointDistance(
					barcode.topLeft.copy(),
					barcode.topRight.copy());

			barcode.height = GeometryUtil.pointDistance(
					barcode.topLeft.copy(),
					barcode.bottomRight.copy());
		}
	}

	/**
	 * Derives a ranking value for the shape from where one of its edge lines meets an image axis
	 * line; if the intersection fails, barcode.score keeps its previous value.
	 */
	public static void locateVertex(Shape barcode, double rotation, int width,
			int height) {
		Line cornerEdge1;
		Line cornerEdge2;

		Point2 cornerPoint;
		Point2 result = new Point2();

		// Despite the names, topEdge runs along the column x = 0 and bottomEdge along the row y =
		// 0.
		Line topEdge = new Line(new Point2(0, 0), new Point2(0, height - 1));
		Line bottomEdge = new Line(new Point2(0, 0), new Point2(width - 1, 0));

		// For steep rotations the bottom line is crossed with the row y = 0 and the crossing's x
		// becomes the score; otherwise the top line is crossed with the column x = 0 and the
		// crossing's y is used.
		if (java.lang.Math.PI / 4.0 < Math.abs(rotation)) {
			cornerEdge1 = barcode.bottomLine;
			cornerEdge2 = bottomEdge;

			Point2[] pt = { result };
			boolean success = GeometryUtil.intersectPoint(cornerEdge1,
					cornerEdge2, pt);

			pt[0].copyTo(result);
			cornerPoint = result;

			if (success) {
				barcode.score = cornerPoint.getX();
			}
		} else {
			cornerEdge1 = barcode.topLine;
			cornerEdge2 = topEdge;

			Point2[] pt = { result };
			boolean success = GeometryUtil.intersectPoint(cornerEdge1,
					cornerEdge2, pt);

			pt[0].copyTo(result);
			cornerPoint = result;

			if (success) {
				barcode.score = cornerPoint.getY();
			}
		}
	}

	public static Rectangle2 expandBounds(Shape contour, Rectangle2 bounds) {
		// The minima are seeded from the height and width of bounds minus one, and the maxima from
		// its top and left; the points then push each extreme outward. The box is stored in
		// contour.bounds as well as returned.
		int up = bounds.getHeight() - 1;
		int left = bounds.getWidth() - 1;
		int down = bounds.getTop();
		int right = bounds.getLeft();

		int count = contour.points.size();
		for (int i = 0; i < count; i += 1) {
			Point2 point = contour.points.get(i).copy();

			int x = point.getX();
			int y = point.getY();

			if (y < up) {
				up = y;
			}

			if (down < y) {
				down = y;
			}

			if (x < left) {
				left = x;
			}

			if (right < x) {
				right = x;
			}
		}

		// Sizes are inclusive: points spanning x from 3 to 7 give a width of 5.
		Rectangle2 result = new Rectangle2(left, up, right
				- left + 1, down - up + 1);

		result.copyTo(contour.bounds);

		return result;
	}

	public static BitMatrix2 renderContourMask(Shape contour, int margin) {
		// Points are shifted so that bounds.getX() lands at column margin, with margin pixels of
		// space on every side; every point must lie inside contour.bounds or its index falls
		// outside the buffer.
		int shiftX = -contour.bounds.getX() + margin;
		int shiftY = -contour.bounds.getY() + margin;
		int width = contour.bounds.getWidth() + 2 * margin;
		int height = contour.bounds.getHeight() + 2 * margin;

		int stride = width;

		// Background is -1 (0xFF) and contour pixels are drawn as 0.
		BitMatrix2 bmap = new BitMatrix2(width, height, (byte) -1);
		byte[] pixels = bmap.getData();

		for (Point2 point : contour.points) {
			int x = point.getX() + shiftX;
			int y = point.getY() + shiftY;
			pixels[y * stride + x] = 0;
		}

		return bmap;
	}

	public static BitMatrix2 renderThinnedMask(Shape contour, int margin) {
		// Same drawing as renderContourMask, followed by a gap-closing pass that counts contour
		// pixels around every pixel.
		int shiftX = -contour.bounds.getX() + margin;
		int shiftY = -contour.bounds.getY() + margin;
		int width = contour.bounds.getWidth() + 2 * margin;
		int height = contour.bounds.getHeight() + 2 * margin;

		int stride = width;

		BitMatrix2 bmap = new BitMatrix2(width, height, (byte) -1);
		BitMatrix2 bcount = new BitMatrix2(width, height);

		byte[] pixels = bmap.getData();
		byte[] counters = bcount.getData();

		for (Point2 point : contour.points) {
			int x = point.getX() + shiftX;
			int y = point.getY() + shiftY;
			pixels[y * stride + x] = 0;
		}

		int h = height - 1;
		int w = width - 1;

		// Only contour pixels off the outermost ring are counted, so the 3x3 writes stay inside
		// the buffer; a contour pixel on the ring adds nothing to its neighbours.
		for (int y = 1; y < h; y += 1) {
			for (int x = 1; x < w; x += 1) {
				if (pixels[y * stride + x] == 0) {
					// Count the contour pixel in its 3x3 neighbourhood
					for (int dy = -1; dy <= 1; dy += 1) {
						int row = (y + dy) * stride + x;

						for (int dx = -1; dx <= 1; dx += 1) {
							counters[row + dx]++;
						}
					}
				}
			}
		}

		for (int y = 0; y < height; y += 1) {
			for (int x = 0; x < width; x += 1) {
				int p = y * stride + x;

				// Fill pixels with at least four contour pixels around them
				if (4 <= (counters[p] & 0xff)) {
					pixels[p] = 0;
				}
			}
		}

		return bmap;
	}

	// ************************** Max and Min Points per Line **************************

	public static PointList maxXPerRow(Shape region) {
		// Keeps the point with the largest x for each y value; ties keep the first point seen
		// because the comparison is strict. The result follows the order in which Map2 yields its
		// values.
		PointList result = new PointList();
		Map2 rows = new Map2();

		for (Point2 point : region.points) {
			if (rows.containsKey(point.getY())) {
				Point2 top = ((Point2) rows.get(Integer.valueOf(point.getY()))).copy();

				if (top.getX() < point.getX()) {
					rows.setByIndex(rows.indexOfKey(Integer.valueOf(point.getY())), point.copy());
				}
			} else {
				rows.add(Integer.valueOf(point.getY()), point.copy());
			}
		}

		Iterator iterator = rows.getValues().iterator();
		while (iterator.hasNext()) {
			result.add(((Point2) iterator.next()).copy());
		}

		return result;
	}

	public static PointList minXPerRow(Shape region) {
		// Same reduction per row, but keeping the smallest x.
		PointList result = new PointList();
		Map2 rows = new Map2();

		for (Point2 point : region.points) {
			if (rows.containsKey(point.getY())) {
				Point2 bottom = ((Point2) rows.get(Integer.valueOf(point.getY()))).copy();

				if (point.getX() < bottom.getX()) {
					rows.setByIndex(rows.indexOfKey(Integer.valueOf(point.getY())), point.copy());
				}
			} else {
				rows.add(Integer.valueOf(point.getY()), point.copy());
			}
		}

		Iterator iterator = rows.getValues().iterator();
		while (iterator.hasNext()) {
			result.add(((Point2) iterator.next()).copy());
		}

		return result;
	}

	public static PointList minYPerColumn(Shape region) {
		// Keeps the point with the smallest y for each x value, with ties going to the first point
		// seen.
		PointList result = new PointList();
		Map2 columns = new Map2();

		for (Point2 point : region.points) {
			if (columns.containsKey(point.getX())) {
				Point2 bottom = ((Point2) columns.get(Integer.valueOf(point.getX()))).copy();

				if (point.getY() < bottom.getY()) {
					columns.setByIndex(columns.indexOfKey(Integer.valueOf(point.getX())), point.copy());
				}
			} else {
				columns.add(Integer.valueOf(point.getX()), point.copy());
			}
		}

		Iterator iterator = columns.getValues().iterator();
		while (iterator.hasNext()) {
			result.add(((Point2) iterator.next()).copy());
		}

		return result;
	}

	public static PointList maxYPerColumn(Shape region) {
		// Keeps the point with the largest y for each x value, with ties going to the first point
		// seen.
		PointList result = new PointList();
		Map2 columns = new Map2();

		for (Point2 point : region.points) {
			if (columns.containsKey(point.getX())) {
				Point2 top = ((Point2) columns.get(Integer.valueOf(point.getX())))
						.copy();

				if (top.getY() < point.getY()) {
					columns.setByIndex(columns.indexOfKey(Integer.valueOf(point.getX())), point.copy());
				}
			} else {
				columns.add(Integer.valueOf(point.getX()), point.copy());
			}
		}

		Iterator iterator = columns.getValues().iterator();
		while (iterator.hasNext()) {
			result.add(((Point2) iterator.next()).copy());
		}

		return result;
	}

	// ************************** Region Centers and Contours **************************

	public static void centerRegions(ArrayList2<Shape> regions) {
		for (Shape region : regions) {
			// Integer division: bounds x = 10 with width 8 gives centre x 14, to the right of the
			// true middle, 13.5.
			region.center.setX(region.bounds.getX()
					+ region.bounds.getWidth() / 2);

			region.center.setY(region.bounds.getY()
					+ region.bounds.getHeight() / 2);
		}
	}

	public static BitMatrix2 extractContour(Shape region,
			BitMatrix2 input, int margin) {
		// Scans every zero pixel of input. A zero pixel with a non-zero pixel in its 3x3 window,
		// or one lying on the image border, becomes a contour point and is drawn as 0 in the
		// returned model. Other zero pixels are flagged in queue instead. The second pass clears
		// model pixels that have six or more zeros in their window, centre included. It edits
		// model in place, so pixels later in scan order see earlier clears, and region.points
		// keeps every raw point.
		int adjust = margin;
		int left = region.bounds.getX() - adjust;
		int top = region.bounds.getY() - adjust;

		ArrayList2<Point2> rawPoints = new ArrayList2<Point2>();
		BitMatrix2 model = new BitMatrix2(input.getWidth(),
				input.getHeight(), (byte) -1);

		BitMatrix2 queue = new BitMatrix2(input.getWidth(),
				input.getHeight());

		int width = input.getWidth();
		int height = input.getHeight();

		byte[] bsrc = input.getData();
		byte[] bdst = model.getData();
		byte[] queued = queue.getData();

		int start = 0;

		int p = 0;

		for (int y = 0; y < height; y += 1) {
			start = y * width;

			p = start;

			for (int x = 0; x < width; x += 1) {
				if (bsrc[p] == 0) {
					if ((hasNonZeroNeighbor(input, x, y) == true)) {
						rawPoints
								.add(new Point2(x + left, y + top));

						bdst[p] = 0;
					} else {
						queued[p] = 1;
					}
				}

				p++;
			}
		}

		p = 0;

		for (int y = 0; y < height; y += 1) {
			start = y * width;

			p = start;

			for (int x = 0; x < width; x += 1) {
				if (bdst[p] == 0) {
					if ((6 <= countZeroNeighbors(model, x, y))) {
						bdst[p] = -1; // mark as cleaned
					}
				}

				p++;
			}
		}

		region.points = rawPoints;

		return model;
	}

	// Border pixels always count as having a non-zero neighbour
	public static boolean hasNonZeroNeighbor(BitMatrix2 bitmap,
			int x, int y) {
		// The window includes the centre pixel, so a non-zero centre alone returns true.
		int minX = -1;
		int maxX = 1;

		int minY = -1;
		int maxY = 1;

		int limitY = bitmap.getHeight() - 1;
		int limitX = bitmap.getWidth() - 1;

		if (true == (x == 0 | x == limitX | y == 0 | y == limitY)) {
			return true;
		}

		if (0 == x) {
			minX = 0;
		}

		if (limitX == x) {
			maxX = 0;
		}

		if (0 == y) {
			minY = 0;
		}

		if (limitY == y) {
			maxY = 0;
		}

		int p = 0;
		int start = 0;

		byte[] pixels = bitmap.getData();

		for (int posY = minY; posY <= maxY; posY += 1) {
			start = (y + posY) * bitmap.getWidth() + x;

			p = start;

			for (int posX = minX; posX <= maxX; posX += 1) {
				if (pixels[p + posX] != 0) {
					return true;
				}
			}
		}

		return false;
	}

	public static int countZeroNeighbors(BitMatrix2 bitmap, int x,
			int y) {
		// Counts zeros in the 3x3 window with the centre included, clipped at the image edges; a
		// corner pixel is checked against at most four pixels.
		int zeros = 0;

		int minX = -1;
		int maxX = 1;

		int minY = -1;
		int maxY = 1;

		if (0 == x) {
			minX = 0;
		}

		if (bitmap.getWidth() - 1 == x) {
			maxX = 0;
		}

		if (0 == y) {
			minY = 0;
		}

		if (bitmap.getHeight() - 1 == y) {
			maxY = 0;
		}

		int p = 0;
		int start = 0;

		byte[] pixels = bitmap.getData();

		for (int posY = minY; posY <= maxY; posY += 1) {
			start = (y + posY) * bitmap.getWidth() + x;

			p = start;

			for (int posX = minX; posX <= maxX; posX += 1) {
				if (pixels[p + posX] == 0) {
					zeros++;
				}
			}
		}

		return zeros;
	}
}
