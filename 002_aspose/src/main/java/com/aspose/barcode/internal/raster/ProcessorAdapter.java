/*
 * Forwards each rectangle, as a copy, and its pixel array to the RasterSource's saveRegion,
 * ignoring resolution and stride.
 */
package com.aspose.barcode.internal.raster;
import com.aspose.barcode.internal.bitmap.Point2;

public class ProcessorAdapter implements RowProcessor
{

    private final RasterSource target;

    public ProcessorAdapter(RasterSource target)
    {
        this.target = target;
    }

    @Override
    public void process(PixelRectangle rectangle, int pixels[], Point2 resolution, Point2 stride)
    {
        target.saveRegion(rectangle.copy(), pixels);
    }
}
