package com.aspose.barcode.internal.raster;

/**
 * A part of an image (a frame, a block) that belongs to a raster source: the image model sets
 * itself as the parent of each such part it holds.
 */
public interface SupportsRasterSource
{
	RasterSource getParent();

	void setParent(RasterSource parent);
}
