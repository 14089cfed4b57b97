package com.aspose.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core;

import com.aspose.barcode.internal.bitmap.Rectangle2;
import com.aspose.barcode.internal.render.IntPoint;

/**
 * The integer rectangle under the name the image decoders use: a {@link Rectangle2} made from a
 * corner point and a size.
 */
public class IntRectangle extends Rectangle2 {
    public IntRectangle() {
    }

    public IntRectangle(IntPoint location, IntSize size) {
        super(location.getX(), location.getY(), size.getWidth(), size.getHeight());
    }
}
