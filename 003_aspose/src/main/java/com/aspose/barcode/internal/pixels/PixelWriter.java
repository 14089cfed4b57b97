/*
 * Base for loaders that turn a band of int pixels into bytes through the subclass's encode. Each
 * band, its encoded bytes and both points are forwarded to one RawDataLoader sink.
 */
package com.aspose.barcode.internal.pixels;

import com.aspose.barcode.internal.loaders.PixelLoader;
import com.aspose.barcode.internal.loaders.RawDataLoader;
import com.aspose.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelPoint;
import com.aspose.barcode.internal.raster.PixelRectangle;

public abstract class PixelWriter implements PixelLoader {
    /**
     * Set once in the constructor, so every processed band goes to this same sink.
     */
    private final RawDataLoader sink;

    public PixelWriter(RawDataLoader sink) {
        this.sink = sink;
    }

    public void process(PixelRectangle band, int[] bandData, PixelPoint writableRect,
                  PixelPoint done) {
        sink.process(band.copy(), encode(bandData), writableRect.copy(), done.copy());
    }

    protected abstract byte[] encode(int[] bandData);
}
