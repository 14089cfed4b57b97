package com.aspose.barcode.internal.raster;

/**
 An image node of the raster object tree: its size, bounds and color palette, over the stream it is kept in.
*/
public abstract class RasterNode2 extends StreamHolder
{
	private Palette palette;

	protected RasterNode2()
	{
	}

	protected RasterNode2(Palette palette)
	{
		this.palette = palette;
	}

	public abstract int getWidth();

	public abstract int getHeight();

	/** Gets the bounds, (0, 0, width, height). */
	public PixelRectangle getRect()
	{
		return new PixelRectangle(0, 0, getWidth(), getHeight());
	}

	/** Gets the bounds (getRect). */
	public PixelRectangle getBounds()
	{
		return getRect();
	}

	public Palette getPalette()
	{
		return palette;
	}

	public void setPalette(Palette value)
	{
		Palette oldPalette = palette;
		onPaletteChanging(oldPalette, value);
		palette = value;
		onPaletteChanged(oldPalette, value);
	}

	/** Called before a new palette is set. */
	protected void onPaletteChanging(Palette oldPalette, Palette newPalette)
	{
	}

	/** Called after a new palette is set. */
	protected void onPaletteChanged(Palette oldPalette, Palette newPalette)
	{
	}

	/** Throws once the node is disposed. */
	protected void ensureReady()
	{
		checkNotDisposed();
	}

	/** Gets the part of the region that lies inside the bounds. */
	protected PixelRectangle clip(PixelRectangle region)
	{
		return PixelRectangle.intersect(region, getRect());
	}

	/** Gets the part of the region to be written with the pixels that lies inside the bounds. */
	protected PixelRectangle clipPixels(PixelRectangle region, int[] pixels)
	{
		return clip(region);
	}
}
