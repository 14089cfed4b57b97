/*
 * Keeps a palette's ARGB colours in two forms: ColorValue entries for the ColorPalette base, and
 * raster's IntArrayPalette, which answers index lookups.
 */
package com.aspose.barcode.internal.codec;

import com.aspose.barcode.internal.bitmap.ColorValue;
import com.aspose.barcode.internal.imaging.ColorPalette;
import com.aspose.barcode.internal.raster.IntArrayPalette;

/**
 * A colour palette given as ARGB values; colours are looked up through raster's IntArrayPalette.
 */
public class IndexedPalette extends ColorPalette {
    private final IntArrayPalette lookup;

    public IndexedPalette(int[] colors) {
        super(0, toColorValues(colors));
        // Built from the same array, so a found index names the matching base entry.
        lookup = new IntArrayPalette(colors);
    }

    @Override
    public int getColorIndex(int color) {
        return lookup.findIndex(color);
    }

    private static ColorValue[] toColorValues(int[] colors) {
        ColorValue[] values = new ColorValue[colors.length];
        for (int i = 0; i < colors.length; i++) {
            // Converts entry by entry and keeps the palette order.
            values[i] = ColorValue.fromArgb(colors[i]);
        }
        return values;
    }
}
