package com.aspose.barcode.internal.raster;

/**
 * Is called for each region of an image.
 */
public interface RegionVisitor
{
	void visit(PixelRectangle region);
}
