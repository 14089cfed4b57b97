package com.aspose.barcode.internal.raster;
import com.aspose.barcode.internal.bitmap.Point2;

import com.aspose.barcode.internal.globalization.CultureInfo;
import com.aspose.barcode.internal.ms.lang.Struct;

/**
 Stores a set of four integers that represent the location and size of a rectangle
*/
public class PixelRectangle extends Struct
{
	/**
	 * Shared by empty() and intersect(). copyTo writes into its argument, so this instance must
	 * never be a copyTo target; callers take copy() first.
	 */
	private static final PixelRectangle EMPTY = new PixelRectangle();

	private int x;
	private int y;
	private int width;
	private int height;

	/** Gets the x-coordinate of the upper-left corner of the rectangle represented by the {@link PixelRectangle} structure.
	        <value>Returns X</value>*/
	public int getLeft()
	{
		return x;
	}

	/** Gets the y-coordinate of the upper-left corner of the rectangle represented by the {@link PixelRectangle} structure.
	        <value>Returns Y</value>*/
	public int getTop()
	{
		return y;
	}

	/** Gets the x-coordinate that is the sum of the X and Width values of the {@link PixelRectangle} structure.
	        <value>Returns X + Width</value>*/
	public int getRight()
	{
		// Exclusive edge. Example: x 10, width 5 gives 15, the first column outside.
		return getX() + getWidth();
	}

	/** Gets the y-coordinate that is the sum of the Y and Height values of the {@link PixelRectangle} structure.
	        <value>Returns Y + Height</value>*/
	public int getBottom()
	{
		return getY() + getHeight();
	}

	/** Tests whether all numeric properties of this {@link PixelRectangle} have values of zero.
	        <value>True if all values are zero; otherwise false.</value>*/
	public boolean isEmpty()
	{
		// All four fields must be zero; a zero-size rectangle at a nonzero location is not empty.
		return height == 0 && width == 0 && x == 0 && y == 0;
	}

	/**
	 Creates a new instance of the {@link PixelRectangle} structure with all values zero.
	 */
	public PixelRectangle()
	{
	}

	/**
	 Creates a new instance of the {@link PixelRectangle} structure with the specified location and size.
	 @param x The x-coordinate of the upper-left corner of the rectangle.
	 @param y The y-coordinate of the upper-left corner of the rectangle.
	 @param width The width of the rectangle.
	 @param height The height of the rectangle.
	 */
	public PixelRectangle(int x, int y, int width, int height)
	{
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}

	/**
	 Creates a new instance of the {@link PixelRectangle} structure with the specified location and size.
	 @param point The location of the upper-left corner of the rectangle.
	 @param size The width and height of the rectangle.
	 */
	public PixelRectangle(Point2 point, PixelSize size)
	{
		x = point.getPointX();
		y = point.getPointY();
		width = size.getWidth();
		height = size.getHeight();
	}

	/**
	 Gets the shared empty {@link PixelRectangle}.
	 @return An instance of the {@link PixelRectangle} structure with all values zero.
	 */
	public static PixelRectangle empty()
	{
		// Returns the shared instance itself, not a copy.
		return EMPTY;
	}

	/**
	 Gets the coordinates of the upper-left corner of the rectangle represented by the {@link PixelRectangle} structure.
	 @return A {@link Point2} that represents the upper-left corner of the rectangle.
	 */
	public Point2 getLocation()
	{
		return new Point2(getX(), getY());
	}

	/**
	 Gets the x-coordinate of the upper-left corner of the rectangle represented by the {@link PixelRectangle} structure.
	 @return The x-coordinate of the upper-left corner of the rectangle represented by this {@link PixelRectangle} structure.
	 */
	public int getX()
	{
		return x;
	}

	/**
	 Gets the y-coordinate of the upper-left corner of the rectangle represented by the {@link PixelRectangle} structure.
	 @return The y-coordinate of the upper-left corner of the rectangle represented by this {@link PixelRectangle} structure.
	 */
	public int getY()
	{
		return y;
	}

	/**
	 Gets the width of the rectangle represented by the {@link PixelRectangle} structure.
	 @return The width of the rectangle represented by this {@link PixelRectangle} structure.
	 */
	public int getWidth()
	{
		return width;
	}

	/**
	 Gets the height of the rectangle represented by the {@link PixelRectangle} structure.
	 @return The height of the rectangle represented by this {@link PixelRectangle} structure.
	 */
	public int getHeight()
	{
		return height;
	}

	/**
	 Computes the intersection of two rectangles.
	 @param a First rectangle.
	 @param b Second rectangle.
	 @return The common area, or the empty rectangle if they do not intersect.
	 */
	public static PixelRectangle intersect(PixelRectangle a, PixelRectangle b)
	{
		int left = com.aspose.barcode.internal.ms.System.Math.max(a.getX(), b.getX());
		// iWidth holds the smaller right edge, not a width; iHeight likewise holds the smaller
		// bottom edge.
		int iWidth = com.aspose.barcode.internal.ms.System.Math.min(a.getX() + a.getWidth(), b.getX() + b.getWidth());

		int top = com.aspose.barcode.internal.ms.System.Math.max(a.getY(), b.getY());
		int iHeight = com.aspose.barcode.internal.ms.System.Math.min(a.getY() + a.getHeight(), b.getY() + b.getHeight());
		// Rectangles that only touch produce a zero-size result rather than EMPTY. Example:
		// (0,0,10,10) and (10,0,5,10) give (10,0,0,10).
		if (iWidth < left || iHeight < top)
		{
			return EMPTY;
		}
		// Example: (0,0,10,10) and (5,5,10,10) give (5,5,5,5).
		return new PixelRectangle(left, top, iWidth - left, iHeight - top);
	}

	/**
	 Compares two rectangles.
	 @param a First.
	 @param b Second.
	 @return True if all sizes are same.
	 */
	public static boolean areEqual(PixelRectangle a, PixelRectangle b)
	{
		return a.getX() == b.getX() && a.getY() == b.getY() && a.getWidth() == b.getWidth() && a.getHeight() == b.getHeight();
	}

	/**
	 Tests whether the {@link PixelRectangle} structure contains the specified point.
	 @param x The x-coordinate of the point to test.
	 @param y The y-coordinate of the point to test.
	 @return True if the point (<em which="">x</em> , <em which="">y</em> ) is contained within this {@link PixelRectangle}; otherwise false.
	 */
	public boolean contains(int x, int y)
	{
		// Half-open: points on the right or bottom edge are outside.
		return getX() <= x && x < getX() + getWidth() && getY() <= y && y < getY() + getHeight();
	}

	/**
	 Tests if a {@link PixelRectangle} structure is entirely or partly contained in this {@link PixelRectangle}.
	 @param rect The rectangle to test.
	 @return True if there is at least one pixel of <em which="">rect</em>that is contained in this {@link PixelRectangle}; otherwise false.
	 */
	public boolean intersects(PixelRectangle rect)
	{
		// Strict comparisons, so touching or zero-size rectangles never intersect, although
		// intersect() returns a zero-size result for touching ones.
		return rect.getX() < getX() + getWidth() && getX() < rect.getX() + rect.getWidth() && rect.getY() < getY() + getHeight() && getY() < rect.getY() + rect.getHeight();
	}

	/**
	 Tests whether obj is a PixelRectangle with the same location and size of this {@link PixelRectangle}.
	 @param obj The {@link Object} to test.
	 @return True if obj is a {@link PixelRectangle} equivalent to this {@link PixelRectangle}; otherwise, false.
	 */
	@Override
	public boolean equals(Object obj)
	{
		if (!(obj instanceof PixelRectangle))
		{
			return false;
		}

		PixelRectangle temp = ((PixelRectangle)obj).copy();
		return temp.getX() == getX() && temp.getY() == getY() && temp.getWidth() == getWidth() && temp.getHeight() == getHeight();
	}

	/**
	 Returns a hash code generated from the values of all four integers that represent the rectangle.
	 @return The hash code.
	 */
	@Override
	public int hashCode()
	{
		// For non-negative values each shifted pair acts as a 32-bit rotation: Y by 13, width by
		// 26, height by 7.
		return getX() ^ (getY() << 13 | getY() >> 19) ^ (getWidth() << 26 | getWidth() >> 6) ^ (getHeight() << 7 | getHeight() >> 25);
	}

	/**
	 Returns a string representation of the {@link PixelRectangle} with its X, Y, Width and Height values.
	 @return A string representation of the {@link PixelRectangle}.
	 */
	@Override
	public String toString()
	{
		// Doubled braces are literal braces. Example output: {X=1, Y=2, Width=3, Height=4}.
		return com.aspose.barcode.internal.ms.System.Strings.format(CultureInfo.getInvariantCulture(), "{{X={0}, Y={1}, Width={2}, Height={3}}}", new Object[]{x, y, width, height});
	}

	public void copyTo(PixelRectangle rect)
	{
		rect.height = height;
		rect.width = width;
		rect.x = x;
		rect.y = y;
	}

	/**
	 * The rectangle's bounds: a copy of it (the name the CCITT decoder uses).
	 */
	public PixelRectangle getBounds()
	{
		return copy();
	}

	public PixelRectangle copy()
	{
		PixelRectangle copy = new PixelRectangle();
		copyTo(copy);
		return copy;
	}

	@Override
	public Object clone()
	{
		return copy();
	}

	@Override
	public Object copyValue()
	{
		return copy();
	}
}
