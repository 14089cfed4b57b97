package com.aspose.barcode.internal.raster;

/**
 * Hands the pixels of a region to a processor.
 */
public interface RegionDispatcher
{
	void dispatch(PixelRectangle rect, RowProcessor processor);
}
