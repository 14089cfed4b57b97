/*
 * Adapts a JpegDecoder2 to RegionDispatcher: each dispatch runs a fresh TileTask, built from the
 * decoder and the row processor, over dest.copy() rather than over dest.
 */
package com.aspose.barcode.internal.jpeg;

import com.aspose.barcode.internal.raster.PixelRectangle;
import com.aspose.barcode.internal.raster.RegionDispatcher;
import com.aspose.barcode.internal.raster.RowProcessor;

class ScanVisitor implements RegionDispatcher {
    private final JpegDecoder2 context;

    public ScanVisitor(JpegDecoder2 context) {
        this.context = context;
    }

    @Override
    public void dispatch(PixelRectangle dest, RowProcessor process) {
        new TileTask(context, process).visit(dest.copy());
    }
}
