/*
 * Exposes an image's width, height and palette through getters only.
 */
package com.aspose.barcode.internal.raster;

public class ImageSpec
{
	public int getWidth()
	{
		return width;
	}
	private int width;
	public int getHeight()
	{
		return height;
	}
	private int height;
	public Palette getPalette()
	{
		return palette;
	}
	private Palette palette;
}
