/*
 * Traces the outer boundaries of foreground regions in a byte bitmap whose pixels are read as
 * BACKGROUND or FOREGROUND and overwritten with VISITED as they are traced. traceAllContours
 * binarizes the source (or wraps it in a new bitmap), traceContoursFromMatrix gathers start points
 * from ComponentCollector, and traceContoursFromStarts walks one contour from each start that is
 * still FOREGROUND. Each walk in traceContourFrom asks findNextNeighbor for the next FOREGROUND
 * pixel that shares a BACKGROUND neighbor with the current pixel, and marks each pixel it takes as
 * VISITED. That marking is the shared state: it stops a walk from revisiting pixels, and it makes
 * later starts on an already traced contour be skipped.
 */
package com.aspose.barcode.internal.threshold;

import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.cancellation.AbortCheck;
import com.aspose.barcode.internal.core.EnumBase;
import com.aspose.barcode.internal.geometry4.ShortPoint;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ContourTracer
{
	/**
	 * Tracing reads FOREGROUND and BACKGROUND, and writes VISITED over each pixel it adds to a
	 * contour; on the bitmap border, positions outside the image are read as BACKGROUND.
	 */
	public static final byte BACKGROUND = -1;
	public static final byte EMPTY = (byte)0;
	public static final byte FOREGROUND = (byte)1;
	public static final byte VISITED = (byte)2;

	/**
	 * The byte constants match the values registered with SequentialEnumInfo, and findNextNeighbor
	 * switches on them to choose a search order.
	 */
	public static final class Direction extends EnumBase
	{
		public static final byte UP = (byte)0;
		public static final byte RIGHT = (byte)1;
		public static final byte DOWN = (byte)2;
		public static final byte LEFT = (byte)3;

		static {
			register(new SequentialEnumInfo(Direction.class, Byte.class) {
				{
					addValue("Up", 0L);
					addValue("Right", 1L);
					addValue("Down", 2L);
					addValue("Left", 3L);
				}
			});
		}
	}

	// Neighbor search orders: a default one and one for each walking direction
	public static Neighbor neighborsDefault[] = {
		new Neighbor(Direction.LEFT, (short)-1, (short)1),
		new Neighbor(Direction.LEFT, (short)-1, (short)0),
		new Neighbor(Direction.UP, (short)-1, (short)-1),
		new Neighbor(Direction.UP, (short)0, (short)-1),
		new Neighbor(Direction.RIGHT, (short)1, (short)-1),
		new Neighbor(Direction.RIGHT, (short)1, (short)0),
		new Neighbor(Direction.DOWN, (short)1, (short)1),
		new Neighbor(Direction.DOWN, (short)0, (short)1)
	};
	/**
	 * Used after a step RIGHT: the search starts at the up-left and up neighbors and goes
	 * clockwise. Each table is the same eight-neighbor cycle rotated, and neighborsDefault, used
	 * after UP, starts at down-left and left.
	 */
	public static Neighbor neighborsDir1[] = {
		new Neighbor(Direction.UP, (short)-1, (short)-1),
		new Neighbor(Direction.UP, (short)0, (short)-1),
		new Neighbor(Direction.RIGHT, (short)1, (short)-1),
		new Neighbor(Direction.RIGHT, (short)1, (short)0),
		new Neighbor(Direction.DOWN, (short)1, (short)1),
		new Neighbor(Direction.DOWN, (short)0, (short)1),
		new Neighbor(Direction.LEFT, (short)-1, (short)1),
		new Neighbor(Direction.LEFT, (short)-1, (short)0)
	};
	/**
	 * Used after a step DOWN: the search begins at the up-right and right neighbors.
	 */
	public static Neighbor neighborsDir2[] = {
		new Neighbor(Direction.RIGHT, (short)1, (short)-1),
		new Neighbor(Direction.RIGHT, (short)1, (short)0),
		new Neighbor(Direction.DOWN, (short)1, (short)1),
		new Neighbor(Direction.DOWN, (short)0, (short)1),
		new Neighbor(Direction.LEFT, (short)-1, (short)1),
		new Neighbor(Direction.LEFT, (short)-1, (short)0),
		new Neighbor(Direction.UP, (short)-1, (short)-1),
		new Neighbor(Direction.UP, (short)0, (short)-1)
	};
	/**
	 * Used after a step LEFT: the search begins at the down-right and down neighbors.
	 */
	public static Neighbor neighborsDir3[] = {
		new Neighbor(Direction.DOWN, (short)1, (short)1),
		new Neighbor(Direction.DOWN, (short)0, (short)1),
		new Neighbor(Direction.LEFT, (short)-1, (short)1),
		new Neighbor(Direction.LEFT, (short)-1, (short)0),
		new Neighbor(Direction.UP, (short)-1, (short)-1),
		new Neighbor(Direction.UP, (short)0, (short)-1),
		new Neighbor(Direction.RIGHT, (short)1, (short)-1),
		new Neighbor(Direction.RIGHT, (short)1, (short)0)
	};

	/**
	 * In the search tables dx and dy are offsets, but in the objects that findNextNeighbor returns
	 * they hold the absolute coordinates of the chosen pixel; direction becomes the next walking
	 * direction.
	 */
	public static class Neighbor
	{
		public byte direction;
		public short dx;
		public short dy;

		public Neighbor(byte direction, short dx, short dy)
		{
			this.direction = direction;
			this.dx = dx;
			this.dy = dy;
		}
	}

	/**
	 * With isBinary false the source is adaptively binarized first; otherwise tracing runs on new
	 * ByteBitmap(src). copy is then passed as false because the bitmap was just created here.
	 */
	public static List<List<ShortPoint>> traceAllContours(ByteBitmap src, AbortCheck abort, boolean isBinary, boolean optimize)
	{
		abort.shouldAbort(true);

		ByteBitmap binImg = !isBinary ? Binarizer.adaptiveBinarizeWithProgress(src, abort) : new ByteBitmap(src);

		abort.shouldAbort(true);

		return traceContoursFromMatrix(binImg, false, optimize, abort);
	}



	/**
	 * Keeps contours with at least minContourLength points, in input order, as the same list
	 * objects; for example, with minimum 4, sizes 3, 4 and 10 keep the last two.
	 */
	public static List<List<ShortPoint>> filterContoursByLength(List<List<ShortPoint>> contours, int minContourLength)
	{
		List<List<ShortPoint>> contoursResult = new ArrayList<List<ShortPoint>>();
		for (int i = 0; i < contours.size(); i++)
		{
			if (contours.get(i).size() >= minContourLength)
			{
				contoursResult.add(contours.get(i));
			}
		}
		return contoursResult;
	}

	/**
	 * With copy false, the caller's bitmap is overwritten with VISITED marks while tracing; with
	 * copy true, the work happens on new ByteBitmap(image).
	 */
	public static List<List<ShortPoint>> traceContoursFromMatrix(ByteBitmap image, boolean copy, boolean optimize, AbortCheck abort)
	{
		if (copy)
		{
			image = new ByteBitmap(image);
		}
		abort.shouldAbort(true);

		ComponentCollector collector = new ComponentCollector(image, optimize, abort);
		final List<ShortPoint> starts = collector.collectComponents();

		abort.shouldAbort(true);

		return traceContoursFromStarts(image, starts, abort);
	}


	public static List<List<ShortPoint>> traceContoursFromStarts(ByteBitmap image, List<ShortPoint> starts, AbortCheck abort)
	{
		List<List<ShortPoint>> contours = new ArrayList<List<ShortPoint>>();
		short x, y;
		short w = (short) image.width;
		byte[] imgPix = image.pixels;
		for (int i = 0; i < starts.size(); ++i)
		{
			abort.shouldAbort(true);

			ShortPoint start = starts.get(i);
			x = start.x;
			y = start.y;
			// A start that an earlier contour already marked VISITED is skipped, so a boundary
			// reached from several starts is traced once; the index y * w + x assumes every start
			// lies inside the bitmap.
			if (FOREGROUND == imgPix[y * w + x])
			{
				List<ShortPoint> contour = traceContourFrom(image, x, y);
				if (contour.size() > 0)
				{
					contours.add(contour);
				}
			}
		}

		return contours;
	}


	public static List<ShortPoint> traceContourFrom(ByteBitmap buffer, short x0, short y0)
	{
		List<ShortPoint> contour = new ArrayList<ShortPoint>();

		// A start that is not FOREGROUND gives an empty list, and traceContoursFromStarts drops
		// empty lists.
		if (FOREGROUND != (0xff & buffer.getPixel(x0, y0)))
		{
			return contour;
		}

		//start walking
		buffer.setPixel(x0, y0, VISITED);
		contour.add(new ShortPoint(x0, y0));
		extendContour(contour, Direction.RIGHT, buffer);

		// Contour start point may in the middle of a straight line
		if (hasForegroundInBlock(contour.get(0), buffer))
		{
			// Example: a start in the middle of an edge produces walk A from the start to one end.
			// Reversing puts the start last, and walk B then appends points from the start toward
			// the other end, giving one path end-A … start … end-B.
			Collections.reverse(contour);

			extendContour(contour, Direction.LEFT, buffer);
		}

		return contour;
	}

	/**
	 * Grows the contour from its last point and stops when findNextNeighbor returns null. Each
	 * pixel is marked VISITED before the next search, so it can't be chosen twice.
	 */
	public static void extendContour(List<ShortPoint> contour, byte currentDir, ByteBitmap buffer)
	{
		Neighbor neighbour;
		while ((neighbour = findNextNeighbor(contour.get(contour.size() - 1), currentDir, buffer)) != null)
		{
			currentDir = neighbour.direction;
			contour.add(new ShortPoint(neighbour.dx, neighbour.dy));
			buffer.setPixel(neighbour.dx, neighbour.dy, VISITED);
		}
	}

	// 8-connectivity. Walk over outer boundaries
	public static Neighbor findNextNeighbor(ShortPoint point, byte currentDir, ByteBitmap buffer)
	{
		Neighbor[] neighbours;
		// The search order depends on the last step: RIGHT uses neighborsDir1, DOWN uses
		// neighborsDir2, LEFT uses neighborsDir3, and UP or any other value uses neighborsDefault;
		// the first qualifying neighbor wins.
		switch (currentDir)
		{
		case Direction.LEFT: neighbours = neighborsDir3; break;
		case Direction.RIGHT: neighbours = neighborsDir1; break;
		case Direction.DOWN: neighbours = neighborsDir2; break;
		default: neighbours = neighborsDefault; break;
		}

		short x0 = point.x;
		short y0 = point.y;
		int i, ix, iy;

		//Border case
		if (x0 == 0 || x0 == buffer.width - 1 || y0 == 0 || y0 == buffer.height - 1)
		{
			// On the border some neighbors lie outside the image, so getPixelOrDefault reads them
			// as BACKGROUND instead of indexing the array.
			for (i = 0; i < neighbours.length; ++i)
			{
				Neighbor neighbor = neighbours[i];
				ix = x0 + neighbor.dx;
				iy = y0 + neighbor.dy;
				if (FOREGROUND == buffer.getPixelOrDefault(ix, iy, BACKGROUND))
				{
					// A FOREGROUND neighbor is taken only if it and the current pixel touch a
					// common BACKGROUND pixel, which keeps the walk on the outer edge instead of
					// crossing the region's interior.
					if (hasAdjacentBackgroundPixel(buffer, x0, y0, ix, iy))
					{
						return (new Neighbor(neighbor.direction, (short) ix, (short) iy));
					}
				}
			}
		}
		//Normal case
		else
		{
			// Interior points have all eight neighbors inside the bitmap, so the raw array is
			// indexed directly.
			short w = (short) buffer.width;
			byte[] array = buffer.pixels;
			for (i = 0; i < neighbours.length; ++i)
			{
				Neighbor neighbor = neighbours[i];
				ix = x0 + neighbor.dx;
				iy = y0 + neighbor.dy;
				if (FOREGROUND == array[iy * w + ix])
				{
					if (hasAdjacentBackgroundPixel(buffer, x0, y0, ix, iy))
					{
						return (new Neighbor(neighbor.direction, (short) ix, (short) iy));
					}
				}
			}
		}
		return null;
	}

	/**
	 * Returns true when any pixel in the 3x3 block, the center included, is still FOREGROUND.
	 */
	public static boolean hasForegroundInBlock(ShortPoint point, ByteBitmap buffer)
	{
		short x0 = point.x;
		short y0 = point.y;

		//Border case
		if (x0 == 0 || x0 == buffer.width - 1 || y0 == 0 || y0 == buffer.height - 1)
		{
			for (int dy = y0 - 1; dy <= y0 + 1; ++dy)
			{
				for (int dx = x0 - 1; dx <= x0 + 1; ++dx)
				{
					if (FOREGROUND == buffer.getPixelOrDefault(dx, dy, BACKGROUND))
					{
						return true;
					}
				}
			}
		}
		//Normal case
		else
		{
			short w = (short) buffer.width;
			byte[] array = buffer.pixels;
			for (int dy = y0 - 1; dy <= y0 + 1; ++dy)
			{
				for (int dx = x0 - 1; dx <= x0 + 1; ++dx)
				{
					if (FOREGROUND == array[dy * w + dx])
					{
						return true;
					}
				}
			}
		}
		return false;
	}

	/**
	 * Looks for a BACKGROUND pixel in the 3x3 block around (x1, y1) that is also within one step
	 * of (x0, y0) on both axes. Example: with current pixel (5,5) and candidate (6,5), BACKGROUND
	 * at (6,4) counts (js=-1, ks=1), but BACKGROUND at (7,5) does not (js=-2). VISITED pixels are
	 * not BACKGROUND and never count.
	 */
	public static boolean hasAdjacentBackgroundPixel(ByteBitmap buffer, int x0, int y0, int x1, int y1)
	{
		//Border case
		if (x1 == 0 || x1 == buffer.width - 1 || y1 == 0 || y1 == buffer.height - 1)
		{
			// Positions outside the image count as BACKGROUND here, as in findNextNeighbor.
			for (int dy = y1 - 1; dy <= y1 + 1; ++dy)
			{
				for (int dx = x1 - 1; dx <= x1 + 1; ++dx)
				{
					if ((buffer.getPixelOrDefault(dx, dy, BACKGROUND)) == BACKGROUND)
					{
						int ks = y0 - dy;
						int js = x0 - dx;
						if (2 > js && -2 < js && 2 > ks && -2 < ks)
						{
							return true;
						}
					}
				}
			}
		}
		//Normal case
		else
		{
			short w = (short) buffer.width;
			byte[] array = buffer.pixels;
			for (int dy = y1 - 1; dy <= y1 + 1; ++dy)
			{
				for (int dx = x1 - 1; dx <= x1 + 1; ++dx)
				{
					if ((array[dy * w + dx]) == BACKGROUND)
					{
						int ks = y0 - dy;
						int js = x0 - dx;
						if (2 > js && -2 < js && 2 > ks && -2 < ks)
						{
							return true;
						}
					}
				}
			}
		}
		return false;
	}


	/**
	 * Interior pixels return true when a 4-connected neighbor is BACKGROUND. Border pixels are not
	 * examined and return topLeftOnly, so (0, 3) gives true only when topLeftOnly is set.
	 */
	public static boolean isOuterBoundary(ByteBitmap bitmap, int x, int y, boolean topLeftOnly)
	{
		if (x == 0 || x == bitmap.width - 1 || y == 0 || y == bitmap.height - 1)
		{
			if (topLeftOnly)
			{
				return true;
			}
		}
		else
		{
			byte[] buffer = bitmap.pixels;
			int bx = x;
			int by = y;
			int bw = bitmap.width;
			if (buffer[by * bw + bx - 1] == BACKGROUND)
			{
				return true;
			}

			if (buffer[by * bw + bx + 1] == BACKGROUND)
			{
				return true;
			}

			if (buffer[(by - 1) * bw + bx] == BACKGROUND)
			{
				return true;
			}

			if (buffer[(by + 1) * bw + bx] == BACKGROUND)
			{
				return true;
			}
		}
		return false;
	}
}
