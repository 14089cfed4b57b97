package com.aspose.barcode.internal.raster;

import com.aspose.barcode.internal.globalization.CultureInfo;
import com.aspose.barcode.internal.ms.lang.Struct;

/**
 Stores an ordered pair of integers, typically the width and height of a rectangle.
*/
public class PixelSize extends Struct
{
	private static final PixelSize EMPTY = new PixelSize();

	private int width;
	private int height;

	/**
	 Gets the horizontal component of this {@link PixelSize} structure.
	 @return The horizontal component of this {@link PixelSize} structure, typically measured in pixels.
	 */
	public int getWidth()
	{
		return width;
	}

	/**
	 Gets the vertical component of this {@link PixelSize} structure.
	 @return The vertical component of this {@link PixelSize} structure, typically measured in pixels.
	 */
	public int getHeight()
	{
		return height;
	}

	/**
	 Initializes a new instance of the {@link PixelSize} structure with zero dimensions.
	 */
	public PixelSize()
	{
	}

	/**
	 Initializes a new instance of the {@link PixelSize} structure from the specified dimensions.
	 @param width The width component of the new {@link PixelSize} structure.
	 @param height The height component of the new {@link PixelSize} structure.
	 */
	public PixelSize(int width, int height)
	{
		this.width = width;
		this.height = height;
	}

	/**
	 Specifies whether this {@link PixelSize} contains the same coordinates as a specified {@link PixelSize} structure.
	 @param obj The object to test.
	 @return This method returns true if obj is a {@link PixelSize} structure and has the same coordinates as this {@link PixelSize} structure, otherwise false.
	 */
	@Override
	public boolean equals(Object obj)
	{
		if (!(obj instanceof PixelSize))
		{
			return false;
		}

		// Equal only when both width and height match.
		PixelSize temp = ((PixelSize)obj).copy();
		return temp.width == width && temp.height == height;
	}

	/**
	 Returns the hash code for this {@link PixelSize} structure.
	 @return The hash code for this {@link PixelSize} structure.
	 */
	@Override
	public int hashCode()
	{
		// Swapped sizes collide, for example 3^5 and 5^3 are both 6; any square gives 0.
		return width ^ height;
	}

	/**
	 Converts a {@link PixelSize} structure to a string.
	 @return The string representation of this {@link PixelSize}.
	 */
	@Override
	public String toString()
	{
		// Example output: {Width=3, Height=5}.
		return com.aspose.barcode.internal.ms.System.Strings.format(CultureInfo.getInvariantCulture(), "{{Width={0}, Height={1}}}", new Object[]{width, height});
	}

	/**
	 * Overwrites both fields of the target.
	 */
	public void copyTo(PixelSize size)
	{
		size.width = width;
		size.height = height;
	}

	/**
	 * clone and copyValue also return independent copies through this method.
	 */
	public PixelSize copy()
	{
		PixelSize copy = new PixelSize();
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
