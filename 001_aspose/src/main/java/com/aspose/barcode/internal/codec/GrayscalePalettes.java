package com.aspose.barcode.internal.codec;

import com.aspose.barcode.internal.imaging.ColorPalette;
import com.aspose.barcode.internal.raster.PaletteFactory;

/**
 * raster's PaletteFactory grey ramps as colour palettes: 16 or 256 levels, from white when
 * whiteIsZero is set, else from black.
 */
public class GrayscalePalettes {
    public static ColorPalette createFourBit(boolean whiteIsZero) {
        return new IndexedPalette(PaletteFactory.createGrayscale16(whiteIsZero).getEntries());
    }

    public static ColorPalette createEightBit(boolean whiteIsZero) {
        return new IndexedPalette(PaletteFactory.createGrayscale256(whiteIsZero).getEntries());
    }
}
