/*
 * Provides the shared base for TIFF strip decoders. The constructor hands the options and pixel
 * layout to TiffRasterConverter, then requires both strip offsets and strip byte counts to be
 * present. Subclasses implement decode to feed a pixel rectangle to a RowProcessor.
 */
package com.aspose.barcode.internal.ccitt;

import com.aspose.barcode.internal.raster.PixelRectangle;
import com.aspose.barcode.internal.raster.RowProcessor;

abstract class BaseImageDecoder extends TiffRasterConverter {
    protected BaseImageDecoder(TiffImageOptions options, int bitsPerPixel, int samplesPerPixel) {
        super(options, bitsPerPixel, samplesPerPixel);
        long[] stripOffsets = options.getStripOffsets();
        long[] stripByteCounts = options.getStripByteCounts();

        if (stripOffsets == null || stripByteCounts == null) {
            throw new IllegalArgumentException("Cannot read image data. The strip offset counts or strip byte counts were undefined.");
        }
        // Each strip needs both an offset and a byte count, so the two arrays must pair up one to
        // one.
        if (stripOffsets.length != stripByteCounts.length) {
            throw new IllegalArgumentException("Cannot read image data. The strip offset counts and strip byte counts array lengths are not equal.");
        }
    }

    public abstract void decode(DecodeContext decodeContext, PixelRectangle rect, RowProcessor processor);
}
