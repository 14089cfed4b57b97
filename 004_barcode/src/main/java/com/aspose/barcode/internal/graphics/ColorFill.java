/*
 * Immutable PenColor holding one color int that drawing calls read; dispose has nothing to
 * release.
 */
package com.aspose.barcode.internal.graphics;

public class ColorFill implements PenColor {

    public final int color;

    public ColorFill(int color) {
        this.color = color;
    }

    @Override
    public int getColor() {
        return color;
    }

    @Override
    public void dispose() {
    }
}
