package com.aspose.barcode.internal.qrcode;

/**
 Describes a region within a two-dimensional coordinate system.
*/
public class Region
{
	/**
	 * Fields are public, so they can be changed without going through the setters.
	 */
	public int x;
	public int y;
	public int width;
	public int height;
	public boolean enabled;
	/**
	 Gets the horizontal location of the left edge of the region.
	*/
	public int getX()
	{
		 return x;
	}
	public void setX(int value)
	{
		 x = value;
	}
	/**
	 Gets the vertical location of the upper edge of the region.
	*/
	public int getY()
	{
		 return y;
	}
	public void setY(int value)
	{
		 y = value;
	}
	/**
	 Gets the width of the region.
	*/
	public int getWidth()
	{
		 return width;
	}
	public void setWidth(int value)
	{
		 width = value;
	}
	/**
	 Gets the height of the region.
	*/
	public int getHeight()
	{
		 return height;
	}
	public void setHeight(int value)
	{
		 height = value;
	}
	/**
	 Gets the area of the region.
	*/
	public int area()
	{
		 // The product is not checked, so negative or very large sizes give a negative or
		 // overflowed area.
		 return this.getWidth() * this.getHeight();
	}
	/**
	 Gets or sets a value indicating whether this region is enabled.
	*/
	public boolean isEnabled()
	{
		 return enabled;
	}
	public void setEnabled(boolean value)
	{
		 enabled = value;
	}
	/**
	 Initializes a new instance of the {@link Region} class associated with the specified coordinates.

	 @param x The horizontal location of the left edge of the region.
	 @param y The vertical location of the upper edge of the region.
	 @param width The width of the region.
	 @param height The height of the region.
	 @param enabled Specifies whether the region is enabled.
	*/
	public Region(int  x, int  y, int  width, int  height, boolean enabled)
	{
		this.setX(x);
		this.setY(y);
		this.setWidth(width);
		this.setHeight(height);
		this.setEnabled(enabled);
	}
}
