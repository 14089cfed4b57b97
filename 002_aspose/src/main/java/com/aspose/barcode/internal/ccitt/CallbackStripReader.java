/*
 * Turns sample arrays into encoded output through one SampleEncoder built in the constructor from
 * the options, size and rows per strip; encode ignores the area.
 */
package com.aspose.barcode.internal.ccitt;

import com.aspose.barcode.internal.raster.PixelRectangle;
import com.aspose.barcode.internal.raster.ScanSink;

class CallbackStripReader extends RasterEncoder
{
    private final SampleEncoder encoder;

    public CallbackStripReader(TiffImageOptions options, int width, int height)
    {
        super(options, width, height);
        encoder = createEncoder(getOptions(), width, height, getRowsPerStrip());
    }

    @Override
    public void encode(int[] samples, PixelRectangle area, ScanSink sink)
    {
        // Null samples are skipped, so nothing reaches the sink.
        if (samples != null)
        {
            encoder.encode(samples, sink);
        }
    }
}
