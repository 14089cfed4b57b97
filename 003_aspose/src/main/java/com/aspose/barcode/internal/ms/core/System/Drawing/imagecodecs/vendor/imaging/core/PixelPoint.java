package com.aspose.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core;

import com.aspose.barcode.internal.bitmap.Point;

/**
 * The integer point under the name the image decoders' pixel loaders use: a {@link Point} whose
 * copy keeps this name.
 */
public class PixelPoint extends Point {
    public PixelPoint() {
    }

    public PixelPoint(int x, int y) {
        super(x, y);
    }

    @Override
    public PixelPoint copy() {
        return new PixelPoint(getX(), getY());
    }
}
