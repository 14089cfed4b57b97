/*
 * Receives one row of pixel data for a region, between start and end points.
 */
package com.aspose.barcode.internal.gif2;

import com.aspose.barcode.internal.raster.PixelRectangle;
import com.aspose.barcode.internal.bitmap.Point2;

public interface PixelRowWriter {
    void writeRow(PixelRectangle region, byte[] pixelData, Point2 start, Point2 end);
}
