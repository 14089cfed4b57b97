/*
 * Serves as the abstract base for converters that encode pixel rows into a ScanSink, with
 * subclasses implementing encode for a rectangle.
 */
package com.aspose.barcode.internal.ccitt;

import com.aspose.barcode.internal.raster.PixelRectangle;
import com.aspose.barcode.internal.raster.ScanSink;

public abstract class ScanlineEncoder extends TiffRasterConverter {
    protected ScanlineEncoder(TiffImageOptions options, int bitsPerPixel, int samplesPerPixel) {
        super(options, bitsPerPixel, samplesPerPixel);
    }

    public abstract void encode(int[] rowObj, PixelRectangle rect, ScanSink sink);
}
