package com.aspose.barcode.internal.raster;

import com.aspose.barcode.internal.bitmap.Point2;

/**
 * Takes the packed pixels of a region.
 */
public interface RowProcessor
{
	void process(PixelRectangle rectangle, int[] pixels, Point2 start, Point2 stride);
}
