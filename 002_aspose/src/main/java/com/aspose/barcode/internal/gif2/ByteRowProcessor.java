package com.aspose.barcode.internal.gif2;

import com.aspose.barcode.internal.bitmap.Point2;
import com.aspose.barcode.internal.raster.PixelRectangle;

/**
 * Takes the palette index bytes of a region.
 */
interface ByteRowProcessor
{
	void writeBytes(PixelRectangle rect, byte[] indices, Point2 start, Point2 stride);
}
