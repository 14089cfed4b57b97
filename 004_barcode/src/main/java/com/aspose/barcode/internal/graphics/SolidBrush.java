/*
 * Mutable PenColor holding one public color int; dispose has nothing to release.
 */
package com.aspose.barcode.internal.graphics;

public class SolidBrush implements PenColor {

    public int color;

    public SolidBrush(int color) {
        this.color = color;
    }

    @Override
    public int getColor() {
        return this.color;
    }

    @Override
    public void dispose() {
    }

}
