/*
 * Composite context whose compose writes nothing, leaving the destination rasters exactly as
 * passed in.
 */
package com.aspose.barcode.internal.render2;

import java.awt.image.Raster;
import java.awt.image.WritableRaster;

final class EmptyCompositeContext
                extends CompositeContextBase
{

    @Override
    public void compose(Raster src, Raster dstIn, WritableRaster dstOut) {
    }

}
