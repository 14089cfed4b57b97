/*
 * Holds the default DPI constant and creates a BitmapSurface of the given size.
 */
package com.aspose.barcode.internal.graphics;

import com.aspose.barcode.internal.drawing.BitmapSurface;

public class Dpi {
    public static final int defaultDpi = 96;

    public static BitmapSurface createSurface(int width, int height) {
        return new BitmapSurface(width, height);
    }
}
