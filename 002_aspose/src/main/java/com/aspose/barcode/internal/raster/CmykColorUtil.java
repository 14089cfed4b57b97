/*
 * Converts a CmykColor to a packed RGB int using R = 255 - min(255, C + K), and G and B the same
 * way from M and Y.
 */
package com.aspose.barcode.internal.raster;

import com.aspose.barcode.internal.ms.System.Math;

public class CmykColorUtil {
    /**
     * Converts to the rgb color value.
     */
    public static int toRgbValue(CmykColor cmyk) {

        // Example: C = 100 and K = 50 give r = 150 and red 105; C = 230 and K = 50 clamp to 255
        // and give red 0.
        int r = Math.min(255, (cmyk.getCyan() & 0xff) + (cmyk.getBlack() & 0xff));
        int g = Math.min(255, (cmyk.getMagenta() & 0xff) + (cmyk.getBlack() & 0xff));
        int b = Math.min(255, (cmyk.getYellow() & 0xff) + (cmyk.getBlack() & 0xff));
        return ColorConverter.toPacked(ColorConverter.fromRgbComponents(255 - r, 255 - g, 255 - b));
    }
}
